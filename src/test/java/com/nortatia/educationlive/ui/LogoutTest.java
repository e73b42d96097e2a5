/*
 * Drives the ways a session ends: the Settings logout button, a logout push, and a server answer
 * for an expired session on two screens. Every path ends in assertLogin, which reads the next
 * started intent of the given screen and checks that it opens Activity_Login and that
 * Tools.isLogin() reports "0". relogin is used where a dialog comes first: it checks the dialog's
 * message, taps its positive button, then calls assertLogin. The server field is set before each
 * test so that a test can edit its sessions.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.utils.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolData.Session;
import schoolserver.SchoolServer;

/** J30: logging out from Settings, by a push from elsewhere, and when the session has expired. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * Set anew before each test; expiredSessionLeadsToLogin edits its session list directly.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void logoutButtonClearsTheSessionAndOpensLogin() {
        MainActivity main = TestSupport.openMeTab();
        click(main, R.id.imageSetting);
        // The Settings screen is built from the intent MainActivity started, so it gets whatever
        // extras the tap put in it.
        Activity_Setting setting = Robolectric.buildActivity(Activity_Setting.class, TestSupport.nextStarted(main)).setup().get();
        click(setting, R.id.logoutButton);
        assertLogin(setting);
        // Logging out must also close the home behind Settings, not just Settings itself.
        assertTrue(setting.isFinishing() && main.isFinishing());
    }

    @Test
    public void pushFromAnotherLoginLogsOutAndOffersLogin() {
        MainActivity main = TestSupport.openMeTab();
        TestSupport.pushLogout(main);
        // The push alone clears the session, before the prompt is answered; the toast and the
        // dialog carry different texts.
        assertEquals("0", Tools.isLogin());
        assertEquals("帐号已在别处登录了", ShadowToast.getTextOfLatestToast());
        relogin(main, "您的帐号在别处的登录了");
    }

    /** The server's "用户尚未登录": the profile prompts to log in again; account security logs out at once. */
    @Test
    public void expiredSessionLeadsToLogin() {
        Activity_UserCenter profile = UserCenterTest.openUserCenter();
        // Putting every session's expiry in the past makes the next request come back as for a
        // user who is not logged in.
        for (Session session : server.data().Sessions) session.Expires = "2020/01/01 00:00:00";
        profile.onRefresh();
        // The refresh is answered asynchronously, so the test waits for a showing dialog before
        // relogin reads the latest one.
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        relogin(profile, "登录Token已过时，请重新登录");

        // After relogin cleared the state, signing in again starts the second half logged in; its
        // sessions are then expired the same way.
        TestSupport.signIn(TestSupport.STUDENT, TestSupport.PASSWORD);
        for (Session session : server.data().Sessions) session.Expires = "2020/01/01 00:00:00";
        // Here no prompt is expected: tapping the code button leads straight to the login screen.
        Activity_Setting_Bind bind = Robolectric.buildActivity(Activity_Setting_Bind.class, new Intent().putExtra("type", "1")).setup().get();
        click(bind, R.id.codeButton);
        assertLogin(bind);
    }

    /** The shown prompt has the message; its button clears the session and opens Activity_Login. */
    private static void relogin(Activity screen, String message) {
        // The cast relies on the caller having waited for a dialog to be showing.
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(message, shadowOf(prompt).getMessage().toString());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        assertLogin(screen);
    }

    private static void assertLogin(Activity screen) {
        // nextStarted takes the next started intent, so each call checks only one start.
        assertEquals(Activity_Login.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
        assertEquals("0", Tools.isLogin());
    }
}
