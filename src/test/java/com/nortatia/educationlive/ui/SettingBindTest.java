/*
 * Drives the account screens under Settings, each of which asks for a phone code and then submits
 * a new value. The helper open builds the screen Settings started and pauses Settings, so that
 * resuming the controller later shows the changed phone or email. code taps the code button and
 * reads the code from the server's Codes map under "user:1"; submit chains code, the new value and
 * the submit button, then waits for the screen to finish. The second test checks that input the
 * screen refuses sends no request, and that a wrong code leaves the account unchanged.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolData.Account;
import schoolserver.SchoolServer;

/** J29: 账户设置 → 手机绑定, 邮箱绑定, 修改密码, each with a phone code the server checks. */
@RunWith(RobolectricTestRunner.class)
public class SettingBindTest {
    private SchoolServer server;
    /**
     * The first account in the server data; the test reads its fields after each change to see
     * what the server stored.
     */
    private Account me;

    @Before
    public void setUp() {
        server = TestSupport.server();
        me = server.data().Accounts.get(0);
    }

    @Test
    public void phoneEmailAndPasswordChangeWithAPhoneCode() {
        MainActivity main = TestSupport.openMeTab();
        click(main, R.id.imageSetting);
        ActivityController<Activity_Setting> setting = Robolectric.buildActivity(Activity_Setting.class, TestSupport.nextStarted(main)).setup();
        // The phone is shown masked except for its last four digits.
        assertEquals("*******0001", text(setting.get(), R.id.phoneText));
        assertEquals("xiaoming@school.example", text(setting.get(), R.id.emailText));

        // linear1 first shows a confirmation dialog; only its positive button leads on to the bind
        // screen.
        click(setting.get(), R.id.linear1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity_Setting_Bind bind = open(setting);
        // The phone screen starts filled with the account's current number.
        assertEquals("13800000001", bind.edit1.getText().toString());
        submit(bind, "13800000009");
        // Resuming Settings makes it show the new number, which the server already holds.
        setting.resume();
        assertEquals("13800000009", me.MobilePhone);
        assertEquals("*******0009", text(setting.get(), R.id.phoneText));

        click(setting.get(), R.id.linear2);
        submit(open(setting), "ming@school.example");
        setting.resume();
        assertEquals("ming@school.example", me.Email);
        assertEquals("ming@school.example", text(setting.get(), R.id.emailText));

        // linear3 changes the password; signing in with the new phone and new password proves both
        // changes took.
        click(setting.get(), R.id.linear3);
        submit(open(setting), "654321");
        assertTrue(TestSupport.signIn("13800000009", "654321").getComponent().getClassName().endsWith("MainActivity"));
    }

    /** The code button and the submit button check the phone and the email before they ask the server. */
    @Test
    public void badPhoneOrEmailOrCodeChangesNothing() {
        TestSupport.signIn(TestSupport.STUDENT, TestSupport.PASSWORD);
        // Type "0" gives the phone screen and "1" the email screen, as the fields each is filled
        // with show.
        Activity_Setting_Bind phone = bind("0");
        // An empty number and then a ten-digit one are tried; only the toast for the second is
        // checked.
        phone.edit1.setText("");
        click(phone, R.id.codeButton);
        phone.edit1.setText("1380000000");
        click(phone, R.id.codeButton);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.findViewById(R.id.codeButton).isEnabled()); // no count-down: no request
        // The server's code map stays empty, so neither tap reached it.
        assertTrue(server.data().Codes.isEmpty());

        phone.edit1.setText("13800000001");
        // A valid number gets a real code, kept for both screens below.
        String code = code(phone);
        phone.codeEdit.setText(code);
        // A ten-digit new number is refused before sending, even with the right code.
        phone.edit3.setText("1380000000");
        click(phone, R.id.Button);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no request: no loading dialog left open
        Activity_Setting_Bind email = bind("1");
        email.codeEdit.setText(code);
        // First an address the screen refuses before sending, then a valid address with a wrong
        // code made by adding a digit.
        email.edit3.setText("abc@school");
        click(email, R.id.Button);
        email.codeEdit.setText(code + "0");
        email.edit3.setText("abc@school.example");
        click(email, R.id.Button);
        // The wrong-code submit does send a request, so the test waits for its loading dialog to
        // close before checking.
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(email.isFinishing());
        assertEquals("xiaoming@school.example", me.Email);

        // the right code was not used up by the checks that failed
        phone.edit3.setText("13800000009");
        // The phone screen built earlier is still open and still holds the code it was given.
        click(phone, R.id.Button);
        TestSupport.await(phone::isFinishing);
        assertEquals("13800000009", me.MobilePhone);
    }

    /** Opens the screen Settings started, as it returns to Settings when it closes. */
    private static Activity_Setting_Bind open(ActivityController<Activity_Setting> setting) {
        // Pausing Settings lets the later resume() act as Settings coming back after the bind
        // screen closes.
        Intent next = TestSupport.nextStarted(setting.get());
        setting.pause();
        return Robolectric.buildActivity(Activity_Setting_Bind.class, next).setup().get();
    }

    private static Activity_Setting_Bind bind(String type) {
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(Activity_Setting_Bind.class, intent).setup().get();
    }

    /** Asks for a code, reads it where the phone would receive it. */
    private String code(Activity_Setting_Bind bind) {
        click(bind, R.id.codeButton);
        // The code is stored when the request arrives, so the test polls for the key before
        // reading it.
        TestSupport.await(() -> server.data().Codes.containsKey("user:1"));
        return server.data().Codes.get("user:1");
    }

    private void submit(Activity_Setting_Bind bind, String value) {
        bind.codeEdit.setText(code(bind));
        bind.edit3.setText(value);
        click(bind, R.id.Button);
        // The screen finishing is the sign of success here; a refused submit would leave it open
        // and the wait would fail.
        TestSupport.await(bind::isFinishing);
    }
}
