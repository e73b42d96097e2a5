/*
 * Checks that an exception reported to the application ends up as a log on the error screen. The
 * test hands an exception to EducationLiveApp.uncaughtException and taps the home's error icon. It
 * grants the storage permission the activity requested and feeds the grant back through
 * onRequestPermissionsResult, which starts Activity_Error. The log must begin with the exception's
 * class and message, and the back view must finish the screen.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.nextStarted;
import static com.nortatia.educationlive.TestSupport.signIn;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.nortatia.educationlive.EducationLiveApp;
import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crash log (J32): the home's error icon asks for storage, then Activity_Error shows the log. */
@RunWith(RobolectricTestRunner.class)
public class ErrorLogTest {

    @Test
    public void errorIconAsksForStorageAndShowsTheCrashLog() {
        // Called for its setup only; the returned server is not needed here.
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(TestSupport.STUDENT, TestSupport.PASSWORD)).setup().get();
        EducationLiveApp app = (EducationLiveApp) RuntimeEnvironment.getApplication();
        // The exception is passed straight to the handler on the test thread, so nothing actually
        // crashes; the log exists before the icon is tapped.
        app.uncaughtException(Thread.currentThread(), new IllegalStateException("crash for the log"));

        click(main, R.id.error_iv);
        String permission = "android.permission.READ_EXTERNAL_STORAGE";
        // Tapping the icon only requests the permission; Activity_Error starts after the grant
        // below.
        assertEquals(permission, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(permission);
        // Robolectric does not answer the request itself, so the grant is passed back with the
        // request code the activity used.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, new String[]{permission},
                new int[]{PackageManager.PERMISSION_GRANTED});

        Activity_Error screen = Robolectric.buildActivity(Activity_Error.class, nextStarted(main)).setup().get();
        String log = text(screen, R.id.error_tv);
        assertTrue(log, log.startsWith("java.lang.IllegalStateException: crash for the log"));
        click(screen, R.id.back_ll);
        // The back view finishes the error screen.
        assertTrue(screen.isFinishing());
    }
}
