/*
 * Robolectric tests for the account screens: log in, guest browsing, registration with a phone
 * code, the profile form, password reset and the hospital grade picker, followed by tests of the
 * rules login and the form enforce. Each test builds activities with Robolectric, fills fields
 * with type, and chooses entries from popup lists with pick. It then reads the outcome from
 * toasts, started intents, activity results, shared preferences and the server's data. A fresh
 * server is made before each test, and the server can also be reset partway through a test so the
 * same account can be filled in twice.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.PASSWORD;
import static com.nortatia.educationlive.TestSupport.STUDENT;
import static com.nortatia.educationlive.TestSupport.await;
import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.fragment;
import static com.nortatia.educationlive.TestSupport.nextStarted;
import static com.nortatia.educationlive.TestSupport.signIn;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.teacherUI.MainActivity_Teacher;
import com.nortatia.educationlive.ui.fragment.Fragment_Me;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolData;
import schoolserver.SchoolServer;

/** Account jobs: log in, browse as a guest, register, complete the profile, reset the password, pick a hospital grade. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private SchoolServer server;

    /**
     * Despite its name this starts no activity; it only gives each test a new server.
     */
    @Before
    public void start() {
        server = TestSupport.server();
    }

    @Test
    public void aStudentWithACompleteProfileLogsInToTheMainScreen() {
        Intent next = signIn(STUDENT, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs the main screen through create, start and resume; the test passes if that
        // completes without an exception.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void aGuestBrowsesWithoutAToken() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        click(login, R.id.tv_toMain);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
        // Browsing as a guest stores no token, so later taps must ask the user to log in.
        assertEquals("", Tools.getToken());
        RecyclerView lives = main.findViewById(R.id.recyclerView2);
        await(() -> lives.getChildCount() > 0);
        lives.getChildAt(0).performClick();
        // Tapping a live as a guest shows a dialog whose message says that watching needs a login.
        assertEquals("需要登录才能观看", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));

        Intent hours = new Intent(main, Activity_Course_List.class).putExtra("type", "1").putExtra("courseID", "1");
        Activity_Course_List list = Robolectric.buildActivity(Activity_Course_List.class, hours).setup().get();
        RecyclerView items = list.findViewById(R.id.curriculum_recyclerview);
        // Waits for more than three rows because the fourth row is tapped next.
        await(() -> items.getChildCount() > 3);
        items.getChildAt(3).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        click(main, R.id.mainRadio4);
        // The personal tab sends a guest to the login screen instead.
        assertEquals(Activity_Login.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aNewUserRegistersWithThePhoneCode() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        click(login, R.id.registerText);
        Activity_Register register = Robolectric.buildActivity(Activity_Register.class, nextStarted(login)).setup().get();
        type(register, R.id.phoneEdit, "13700000009");
        type(register, R.id.passwordEdit, "secret");
        click(register, R.id.codeButton);
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the code's reply has reached the screen
        // The server keeps each code under "register:" plus the phone number.
        String code = server.data().Codes.get("register:13700000009");
        assertFalse(logged(code)); // only the phone gets the code
        // A wrong code is rejected with the 验证码有误 toast.
        type(register, R.id.codeEdit, "000000");
        click(register, R.id.registButton);
        await(() -> "验证码有误".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.phoneEdit, "13700000008"); // not the phone the code went to
        type(register, R.id.codeEdit, code);
        click(register, R.id.registButton);
        // A valid code sent from a different phone creates no account.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(account("13700000008"));

        // The code field still holds the valid code, so only the phone number changes for the
        // successful attempt.
        type(register, R.id.phoneEdit, "13700000009");
        click(register, R.id.registButton);
        assertEquals(Activity_RegisterData.class.getName(), nextStarted(register).getComponent().getClassName());
        // The newest session belongs to the new account, and its token is the one the app stored.
        assertEquals(account("13700000009").Uid, server.data().Sessions.get(server.data().Sessions.size() - 1).Uid);
        assertEquals(server.data().Sessions.get(server.data().Sessions.size() - 1).Token, Tools.getToken());
    }

    @Test
    public void anIncompleteProfileIsFilledInFromTheServersLookups() {
        // An account with an incomplete profile is routed to Activity_RegisterData by the login.
        Intent next = signIn(TestSupport.INCOMPLETE_STUDENT, PASSWORD);
        Activity_RegisterData form = Robolectric.buildActivity(Activity_RegisterData.class, next).setup().get();
        type(form, R.id.edtName, "赵六");
        pick(form, R.id.ll_select_role, "本院职工");
        type(form, R.id.edt_phone, TestSupport.INCOMPLETE_STUDENT);
        type(form, R.id.edtEmail, "zhao@school.example");
        pick(form, R.id.class_select_layout, "2024级临床一班");
        pick(form, R.id.ll_select_sex, "女");
        click(form, R.id.tvBirthday);
        // The birthday picker is confirmed without scrolling, which leaves its default date.
        ShadowDialog.getLatestDialog().findViewById(R.id.loop_confirm_tv).performClick();
        pick(form, R.id.card_type_layout, "护照");
        type(form, R.id.edtIDCard, "E12345678");
        type(form, R.id.edtStudentNum, "20240202");
        type(form, R.id.edtUnit, "市第二人民医院");
        pick(form, R.id.ll_select_hospitelRank, "二级甲等");
        // Two departments are ticked, and 其他 makes the free-text department field required.
        pick(form, R.id.ll_select_department, "外科", "其他");
        type(form, R.id.tv_other_department, "康复科");
        pick(form, R.id.ll_select_member, "规培学员");
        pick(form, R.id.ll_select_Duty, "主治医师");
        pick(form, R.id.ll_select_cengji, "N2");
        click(form, R.id.button);
        Activity_Register_Success success = Robolectric.buildActivity(Activity_Register_Success.class, nextStarted(form)).setup().get();
        click(success, R.id.success_login_btn);
        assertEquals(Activity_Login.class.getName(), nextStarted(success).getComponent().getClassName());

        SchoolData.Account a = account(TestSupport.INCOMPLETE_STUDENT);
        assertTrue(a.IsFull);
        // The birthday is stored as the year twenty years before the current year followed by 01;
        // the other ids come from the lookup entries for the names picked above, joined in the
        // order listed here.
        assertEquals("赵六|110|2|false|" + (java.time.Year.now().getValue() - 20) + "01|297|0,171|康复科|223|217|209|3",
                String.join("|", a.Name, a.RolesId, a.ClassId, a.Sex, a.Brith, a.IdCardCategoryId, a.DepartmentId,
                        a.OtherDepartment, a.StudentRoleTypeIds, a.DutyId, a.StudentLevel, a.HospitalRankId));
    }

    @Test
    public void theProfileFormReturnsToThePersonalTabOrTheUserCentre() {
        signIn(TestSupport.INCOMPLETE_STUDENT, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mainRadio4);
        View me = fragment(main, Fragment_Me.class).getView();
        // The personal tab shows 用户信息尚未完善 until the account's profile is complete.
        await(() -> "用户信息尚未完善".equals(text(me, R.id.userName)));
        me.findViewById(R.id.linear1).performClick();
        Intent fromMe = nextStarted(main);
        // inType records where the form was opened from, and that decides where the form goes
        // after saving.
        assertEquals("fragment_me", fromMe.getStringExtra("inType"));
        Activity_RegisterData form = Robolectric.buildActivity(Activity_RegisterData.class, fromMe).setup().get();
        fillBriefly(form);
        // Opened from the personal tab, a saved form moves on to the user centre and stores isFull
        // as "True".
        assertEquals(Activity_UserCenter.class.getName(), nextStarted(form).getComponent().getClassName());
        assertEquals("True", SharepreferencesUtils.getInstance().getString("isFull"));

        server.reset();
        signIn(TestSupport.INCOMPLETE_STUDENT, PASSWORD);
        Activity_UserCenter center = Robolectric.buildActivity(Activity_UserCenter.class).setup().get();
        // For an incomplete account, the user centre starts the form at once, tagged userCenter.
        Intent fromCentre = nextStarted(center);
        assertEquals("userCenter", fromCentre.getStringExtra("inType"));
        form = Robolectric.buildActivity(Activity_RegisterData.class, fromCentre).setup().get();
        fillBriefly(form);
        await(form::isFinishing);
        // Opened from the user centre, the form finishes with RESULT_OK instead of starting
        // another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Robolectric does not pass results between activities, so the form's result is given to
        // the centre by hand; the centre then shows the new name.
        shadowOf(center).receiveResult(fromCentre, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        TextView name = center.findViewById(R.id.nameText);
        await(() -> "钱七".equals(name.getText().toString()));
    }

    /** The shortest form: role 社会人员 asks only for name, phone and email. */
    private static void fillBriefly(Activity_RegisterData form) {
        type(form, R.id.edtName, "钱七");
        pick(form, R.id.ll_select_role, "社会人员");
        type(form, R.id.edt_phone, TestSupport.INCOMPLETE_STUDENT);
        type(form, R.id.edtEmail, "qian@school.example");
        click(form, R.id.button);
    }

    @Test
    public void aForgottenPasswordIsResetWithThePhoneCode() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        click(login, R.id.forgetPwdText);
        Activity_ForgetPassword forget = Robolectric.buildActivity(Activity_ForgetPassword.class, nextStarted(login)).setup().get();
        type(forget, R.id.forget_phone, STUDENT);
        // With the network down, the code request only raises the connection toast.
        TestSupport.offline(() -> click(forget, R.id.forget_code_btn));
        await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.answeredInOrder(() -> click(forget, R.id.forget_code_btn)); // the code's reply reaches the screen in the tap
        String code = server.data().Codes.get("forget:" + STUDENT);
        assertFalse(logged(code)); // only the phone gets the code
        type(forget, R.id.forget_code, code);
        type(forget, R.id.forget_pwd1, "654321");
        type(forget, R.id.forget_pwd2, "654322");
        click(forget, R.id.forget_btn);
        // When the passwords differ, the app toasts 密码不一致 and clears the first password field.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(forget, R.id.forget_pwd1));

        type(forget, R.id.forget_pwd1, "654321");
        type(forget, R.id.forget_pwd2, "654321");
        TestSupport.offline(() -> click(forget, R.id.forget_btn));
        await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // This submit succeeds and returns to the login screen with the phone filled in; the new
        // password then logs in.
        click(forget, R.id.forget_btn);
        Intent back = nextStarted(forget);
        Activity_Login again = Robolectric.buildActivity(Activity_Login.class, back).setup().get();
        assertEquals(STUDENT, text(again, R.id.phoneEdit));
        assertEquals(MainActivity.class.getName(), signIn(STUDENT, "654321").getComponent().getClassName());
    }

    @Test
    public void theHospitalGradePickerReturnsThePickedGrade() {
        Activity_HospitalGrade grades = Robolectric.buildActivity(Activity_HospitalGrade.class).setup().get();
        ListView list = grades.findViewById(R.id.hospital_list);
        // The adapter is only set once the grade list has loaded.
        await(() -> list.getAdapter() != null);
        assertEquals("三级乙等", list.getAdapter().getItem(1));
        // The row is clicked at position 1 without a view; the click listener works from the
        // position alone.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(grades).getResultCode());
        // The result carries the picked grade's id and name, and the picker finishes itself.
        assertEquals("2", shadowOf(grades).getResultIntent().getStringExtra("hospitalID"));
        assertEquals("三级乙等", shadowOf(grades).getResultIntent().getStringExtra("hospitalName"));
        assertTrue(grades.isFinishing());
    }

    // the rules the jobs rest on

    @Test
    public void loginRoutesByAccountTypeAndProfileAndSendsNoEmptyField() {
        assertEquals(Activity_RegisterData.class.getName(), signIn(TestSupport.INCOMPLETE_STUDENT, PASSWORD).getComponent().getClassName());
        assertEquals(MainActivity_Teacher.class.getName(), signIn(TestSupport.TEACHER, PASSWORD).getComponent().getClassName());
        // The teacher signed in last, so the stored role is the teacher's.
        assertEquals(1, SharepreferencesUtils.getInstance().getInt("role"));

        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        type(login, R.id.phoneEdit, STUDENT);
        type(login, R.id.passwordEdit, "654321");
        click(login, R.id.loginButton);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The session count is taken after the failed login; the attempts with empty fields below
        // must not add to it.
        int sessions = server.data().Sessions.size();
        type(login, R.id.passwordEdit, "");
        // An empty password shakes the password row and sends nothing.
        assertTrue(shakes(login, R.id.loginButton, R.id.login_linear2));
        type(login, R.id.phoneEdit, "");
        type(login, R.id.passwordEdit, PASSWORD);
        assertTrue(shakes(login, R.id.loginButton, R.id.login_linear1));
        assertTrue(!login.isFinishing() && shadowOf(login).getNextStartedActivity() == null);
        assertEquals(sessions, server.data().Sessions.size());
        // The only toast is from the wrong password; empty fields show no toast at all.
        assertEquals(1, ShadowToast.shownToastCount());

        account(TestSupport.TEACHER).IsFull = false; // a teacher's account the school has not finished
        type(login, R.id.phoneEdit, TestSupport.TEACHER);
        click(login, R.id.loginButton);
        await(() -> "帐号有误!请联系管理员".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theProfileFormShowsTheRowsOfTheRoleAndStopsABadForm() {
        signIn(TestSupport.INCOMPLETE_STUDENT, PASSWORD);
        Activity_RegisterData form = Robolectric.buildActivity(Activity_RegisterData.class).setup().get();
        submit(form, "请输入姓名");
        type(form, R.id.edtName, "孙八");
        submit(form, "请选择角色");
        pick(form, R.id.ll_select_role, "社会人员");
        // Role 社会人员 hides the sex row, because that role needs only name, phone and email.
        assertEquals(View.GONE, form.findViewById(R.id.ll_sex_root).getVisibility());
        type(form, R.id.edtEmail, "sun@school.example");
        // A ten-digit phone number is rejected by the phone check.
        type(form, R.id.edt_phone, "1380000000");
        submit(form, "请输入正确的手机号码");
        // Role 在校学生 shows the sex row but hides the unit row.
        pick(form, R.id.ll_select_role, "在校学生");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_sex_root).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_unit_root).getVisibility());
        submit(form, "请选择性别");

        // Role 进修人员 shows the unit row and hides the duty row.
        pick(form, R.id.ll_select_role, "进修人员");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_unit_root).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_duty_root).getVisibility());
        pick(form, R.id.ll_select_sex, "男");
        click(form, R.id.tvBirthday);
        ShadowDialog.getLatestDialog().findViewById(R.id.loop_confirm_tv).performClick();
        pick(form, R.id.card_type_layout, "身份证");
        type(form, R.id.edtIDCard, "110101200001010011");
        // A seven-digit student or staff number is rejected, while the six digits typed next pass.
        type(form, R.id.edtStudentNum, "1234567");
        submit(form, "请输入正确的学号/工号");
        type(form, R.id.edtStudentNum, "123456");
        type(form, R.id.edt_phone, TestSupport.INCOMPLETE_STUDENT);
        // A unit name containing a digit fails the check that the unit be all Chinese characters.
        type(form, R.id.edtUnit, "第3医院");
        submit(form, "所在单位必须是汉字");
        type(form, R.id.edtUnit, "第三医院");
        pick(form, R.id.ll_select_hospitelRank, "一级医院");
        click(form, R.id.ll_select_department);
        // Confirming the department list with nothing ticked gives the 您还没选择呢 toast.
        await(() -> "您还没选择呢".equals(pickNothing()));
        pick(form, R.id.ll_select_department, "其他");
        submit(form, "请填写其他科室名字");
        // None of the rejected submits reached the server.
        assertTrue(!account(TestSupport.INCOMPLETE_STUDENT).IsFull);
    }

    /**
     * The animation is read straight after the click, before idling the looper runs it further, so
     * a shake registers as a non-null animation on the row.
     */
    private static boolean shakes(Activity activity, int button, int row) {
        activity.findViewById(button).performClick();
        boolean shaken = activity.findViewById(row).getAnimation() != null;
        shadowOf(Looper.getMainLooper()).idle();
        return shaken;
    }

    /**
     * Submits the form and expects the given validation toast, so each submit checks that rule's
     * message in turn.
     */
    private static void submit(Activity_RegisterData form, String message) {
        click(form, R.id.button);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Confirms the open multiple choice with nothing ticked and returns the toast. */
    private static String pickNothing() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null while the popup is not showing, so an await around this call keeps
        // retrying.
        if (popup == null || !popup.isShowing()) return null;
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        // OK with nothing ticked only toasts; cancel then closes the popup for the next step.
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row that opens a picker, waits for its list, taps the names, then confirms a multiple choice. */
    private static void pick(Activity activity, int row, String... names) {
        click(activity, row);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        PopupWindow popup = app.getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup is never laid out under Robolectric, so its content is measured and laid out
        // by hand; without this the RecyclerView binds no rows and the loop finds none.
        content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        RecyclerView list = content.findViewById(R.id.recyclerView);
        for (String name : names) {
            // Each name is matched against every bound row, and each matching row is clicked.
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                if (name.equals(text(item, R.id.tv_name))) item.findViewById(R.id.ll_root).performClick();
            }
        }
        View ok = content.findViewById(R.id.tv_ok);
        // Single-choice lists have no OK button and close on the row tap; either way the popup
        // must be closed afterwards.
        if (ok != null) ok.performClick();
        assertTrue(!popup.isShowing());
    }

    /** Whether the app wrote the text to its log. */
    private static boolean logged(String text) {
        // Scans every captured log line for the text; the tests use it to show that a code was
        // never written to the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.contains(text)) return true;
        return false;
    }

    private SchoolData.Account account(String phone) {
        // Matches on the mobile phone and returns null when no account has that number, which
        // registration uses to prove no account was created.
        for (SchoolData.Account a : server.data().Accounts) if (a.MobilePhone.equals(phone)) return a;
        return null;
    }

    /**
     * Works for any TextView, so it also sets labels such as the department's free-text field.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
