/*
 * Launches one activity of the app under Robolectric and records what it shows, as a runnable
 * program rather than a test suite. main runs the launch test through JUnitCore, so the
 * Robolectric runner sets up the Android environment, and turns the result into the exit code. The
 * launch test starts the shared school server, resolves which activity to open and builds it. It
 * then lets the main looper take in server replies for about two seconds. Last, it prints the view
 * tree and draws the window into a PNG, with each open dialog over a dimmed layer.
 */
package com.nortatia.educationlive;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import schoolserver.SchoolServer;

/**
 * Starts the app as its host does: the school server's replacement runs in this JVM, Robolectric
 * launches the LAUNCHER activity (or -Dapp.activity=<class>), then the screen's views and texts,
 * open dialogs included, are printed and drawn to target/screenshots/launch_<Activity>.png.
 * Run by `mvn -q test-compile exec:exec@start-app` through main(); `mvn test` skips it (no *Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 1 on any failure lets the caller see that the launch failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        System.out.println("== school server: " + SchoolServer.startShared().url());
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own LAUNCHER activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no LAUNCHER activity in the manifest", info);
        String name = System.getProperty("app.activity", "");
        // An empty property means the manifest's launcher. A name starting with a dot gets the
        // package prefixed, so .ui.Activity_Login becomes
        // com.nortatia.educationlive.ui.Activity_Login when that is the package. Any other name is
        // used as given.
        String activityName = name.isEmpty() ? info.activityInfo.name : name.startsWith(".") ? context.getPackageName() + name : name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(activityName);
        // setClassName points the launcher intent at the chosen class, so that intent is what the
        // activity is started with.
        Activity activity = Robolectric.buildActivity(activityClass, launcher.setClassName(context, activityName)).setup().get();
        // replies of the server arrive on other threads and are posted to the main looper
        for (int i = 0; i < 20; i++) {
            // Twenty turns of idling plus a 100ms sleep give the server about two seconds to
            // answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activityName + " (" + root.getWidth() + "x" + root.getHeight() + " px)");
        dump(activity.findViewById(android.R.id.content), "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The list also keeps dialogs that were closed again; only those still showing are
            // printed and drawn.
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            System.out.println("== dialog " + dialog.getClass().getName());
            dump(window, "  ");
            // Each dialog first darkens everything drawn so far with half-transparent black and is
            // then drawn centred, so a second dialog darkens the first.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            // save and restore undo the translation before the next dialog is drawn.
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "launch_" + activityClass.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /** What is on screen: visible views with their ids and texts. */
    private static void dump(View view, String indent) {
        // Hidden views and views with no visible area on screen are left out, along with all their
        // children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append('#').append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            line.append(" \"").append(tv.getText()).append('"');
            // The hint is printed only when an EditText is empty, which is when the hint shows.
            if (view instanceof EditText && tv.getText().length() == 0 && tv.getHint() != null) {
                line.append(" hint=\"").append(tv.getHint()).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level down indents two more spaces.
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
