/*
 * Checks the profile screen opened from the personal tab: the fields it loads, the popups and
 * dialog that change sex, duty, unit and departments, the avatar flow through gallery, camera and
 * crop, rows hidden by role, and the loading dialog closing when offline. Every change is checked
 * on screen and then in the server's first Account. openUserCenter is static and package-private,
 * so it can be called from outside this class.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import schoolserver.SchoolData.Account;
import schoolserver.SchoolServer;

/** J28: the personal tab's header opens 个人信息, where the profile shows and its fields change. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * Replaced before each test; the tests read its first Account.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void profileShowsAndItsFieldsAndPictureChange() throws Exception {
        Activity_UserCenter screen = openUserCenter();
        assertEquals("13800000001", text(screen, R.id.userNameText));
        assertEquals("张晓明", text(screen, R.id.nameText));
        assertEquals("男", text(screen, R.id.sexText));
        assertEquals("xiaoming@school.example", text(screen, R.id.emailText));
        assertEquals("本院职工", text(screen, R.id.tv_role));
        assertEquals("主治医师", text(screen, R.id.jobText));
        assertEquals("内科,康复科", text(screen, R.id.departmentText));

        click(screen, R.id.linear4);
        pick(screen.popupWindow_Sex, "女");
        TestSupport.await(() -> "女".equals(text(screen, R.id.sexText)));

        click(screen, R.id.linear6);
        // The duty and department popups show only after a wait, so the test waits for them before
        // picking.
        TestSupport.await(() -> screen.popupWindow_Duty.isShowing());
        pick(screen.popupWindow_Duty, "副主任医师");
        TestSupport.await(() -> "副主任医师".equals(text(screen, R.id.jobText)));

        click(screen, R.id.linear7);
        AlertDialog unit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) unit.findViewById(R.id.editText)).setText("市第二人民医院");
        unit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "市第二人民医院".equals(text(screen, R.id.unitText)));

        click(screen, R.id.linear8);
        TestSupport.await(() -> screen.popupWindow_DepartMent.isShowing());
        pick(screen.popupWindow_DepartMent, "外科");
        // Departments are multi-select and confirmed with tv_ok. The shown text lists the two
        // earlier names plus the new one, in a different order than before.
        screen.popupWindow_DepartMent.getContentView().findViewById(R.id.tv_ok).performClick();
        TestSupport.await(() -> "康复科,内科,外科".equals(text(screen, R.id.departmentText)));

        // The server stores sex as a string flag, duty as an id, and departments as an id list
        // plus a name list, as in 0,170,171|康复科.
        Account me = server.data().Accounts.get(0);
        assertEquals("false", me.Sex);
        assertEquals("218", me.DutyId);
        assertEquals("市第二人民医院", me.Hospital);
        assertEquals("0,170,171|康复科", me.DepartmentId + "|" + me.OtherDepartment);

        // the avatar: a picture from the gallery goes to the crop app
        click(screen, R.id.icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_picture).performClick();
        IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The gallery URI becomes the data of the next activity started for result, the crop step.
        assertEquals(picked, shadowOf(screen).getNextStartedActivityForResult().intent.getData());
        // the camera is told where to put its photo, the crop app writes its square where it is told
        click(screen, R.id.icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_camera).performClick();
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT tells the camera where to write. The camera result brings no data, so the
        // crop must start from this URI.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The crop runs under request code 69.
        assertEquals(69, crop.requestCode);
        assertEquals(photo, crop.intent.getData());
        Uri square = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Bytes are written at the crop output path so the upload has a file to send.
        try (OutputStream out = new FileOutputStream(new File(square.getPath()))) {
            out.write(new byte[]{4, 5, 6});
        }
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        screen.findViewById(R.id.linear7).performClick(); // the unit's dialog opens while the picture uploads
        // The head image path changes while the unit value stays, and the stored icon URL becomes
        // Url.ip plus that path. The screen reports result code 300 to its caller.
        TestSupport.await(() -> me.HeadImg.startsWith("/UploadFile/HeadImg/"));
        assertEquals("市第二人民医院", me.Hospital);
        TestSupport.await(() -> (Url.ip + me.HeadImg).equals(Utils.getIconUrl()));
        assertEquals(300, shadowOf(screen).getResultCode());
    }

    /** A profile that can't be loaded, or a change that can't be sent, closes the loading dialog. */
    @Test
    public void aLoadOrChangeWithoutNetworkClosesTheLoadingDialog() {
        // Signs in here because this test builds the screen directly instead of going through
        // openUserCenter.
        TestSupport.signIn(TestSupport.STUDENT, TestSupport.PASSWORD);
        Activity_UserCenter[] screen = new Activity_UserCenter[1];
        // Built inside offline, so the profile load fails. The one-slot array holds the activity
        // because a lambda can only assign through an effectively final reference.
        TestSupport.offline(() -> screen[0] = Robolectric.buildActivity(Activity_UserCenter.class).setup().get());
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(screen[0], R.id.linear7);
        AlertDialog unit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) unit.findViewById(R.id.editText)).setText("市第二人民医院");
        TestSupport.offline(() -> click(unit.getButton(AlertDialog.BUTTON_POSITIVE)));
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Role 114 (进修人员) hides the duty row; 168 (在校学生) hides duty, unit and department. */
    @Test
    public void rowsHiddenByRole() {
        Activity_UserCenter screen = openUserCenter();
        Account me = server.data().Accounts.get(0);
        // Changing RolesId on the server and calling onRefresh reloads the profile with the new
        // role.
        me.RolesId = "114";
        screen.onRefresh();
        TestSupport.await(() -> "进修人员".equals(text(screen, R.id.tv_role)));
        assertEquals(View.GONE, screen.linear6.getVisibility());
        assertEquals(View.VISIBLE, screen.linear7.getVisibility());
        assertEquals(View.VISIBLE, screen.linear8.getVisibility());
        me.RolesId = "168";
        screen.onRefresh();
        TestSupport.await(() -> "在校学生".equals(text(screen, R.id.tv_role)));
        assertEquals(View.GONE, screen.linear7.getVisibility());
        assertEquals(View.GONE, screen.linear8.getVisibility());
    }

    /** Opens 个人信息 from the personal tab's header once it shows the profile. */
    static Activity_UserCenter openUserCenter() {
        MainActivity main = TestSupport.openMeTab();
        click(main, R.id.linear1);
        // Built from the intent the tab started; waiting for the name field confirms that the
        // profile has loaded.
        Activity_UserCenter screen = Robolectric.buildActivity(Activity_UserCenter.class, TestSupport.nextStarted(main)).setup().get();
        TestSupport.await(() -> "张晓明".equals(text(screen, R.id.nameText)));
        return screen;
    }

    /** Taps the popup's row that shows the name. */
    private static void pick(PopupWindow popup, String name) {
        // Idling runs the popup's pending work first, so its rows exist before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(popup.getContentView(), name);
        // The matched label's parent is clicked, since that parent is the row.
        click((View) row.getParent());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals name, or null when none
     * does, which makes pick fail with a NullPointerException.
     */
    private static View find(View view, String name) {
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
