package com.nortatia.educationlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortatia.educationlive.ui.Activity_Login;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/**
 * What the job tests share: the school server's replacement at its starting data, waiting for the
 * app's requests (they run on Schedulers.io() and post back to the main looper), and signing in
 * through the login screen as a user does.
 */
public final class TestSupport {
    /**
     * Accounts in the school server's starting data.
     */
    public static final String STUDENT = "13800000001";
    public static final String INCOMPLETE_STUDENT = "13800000002";
    public static final String TEACHER = "13900000001";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /**
     * Starts the replacement once per JVM (before the app's Url class loads) and resets its data.
     * A failure inside a request's callback would reach only the app's crash log: print it too.
     */
    public static SchoolServer server() {
        // Errors from a callback are printed, as well as going to the crash log.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        SchoolServer server = SchoolServer.startShared();
        // Back to the starting data, so a test does not see changes made by an earlier one.
        server.reset();
        // Needed once per test, because each test gets new FileProvider folders.
        forgetFileProviderFolders();
        return server;
    }

    /** Runs the main looper until the condition holds (it is asked once a turn), for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        // 400 turns with 25 ms sleeps is about ten seconds. The looper is run before each check,
        // so replies posted to it are seen first.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /**
     * Runs the steps with each request sent on the calling thread, so its reply is posted to the
     * main looper at once and the replies come in the order the requests were sent.
     */
    public static void answeredInOrder(Runnable steps) {
        // Trampoline runs each request on the calling thread. The handler is removed in finally,
        // so later code uses io again.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Runs the steps with the network down: each request the app makes in them fails as with no connection. */
    public static void offline(Runnable steps) {
        // Only observables whose class is in retrofit2, the app's requests, are swapped for the
        // error. Only observables made while the steps run are affected.
        RxJavaPlugins.setOnObservableAssembly(o -> o.getClass().getName().startsWith("retrofit2.") ? Observable.error(new ConnectException("offline")) : o);
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setOnObservableAssembly(null);
        }
    }

    /** Sends the push service's custom message (another login of the account) to the app, as the service does. */
    public static void pushLogout(Activity activity) {
        // The push service's broadcast action, with the package as category and an empty JSON
        // extra.
        activity.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(activity.getPackageName())
                .addCategory(activity.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{}"));
        // Runs the looper so the app's receiver has handled it before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // Assigning inside the condition keeps the intent that ended the wait.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the account and password into Activity_Login, taps 登录 and returns the screen it opens. */
    public static Intent signIn(String account, String password) {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        return nextStarted(login);
    }

    /**
     * Signs the student in and opens MainActivity's personal tab (个人中心) once it shows the profile.
     * The start's update offer (the replacement has a newer version) is answered with 取消 first.
     */
    public static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(STUDENT, PASSWORD)).setup().get();
        // Waits for the update offer, then taps its negative button (取消), so the tab can be
        // opened.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        main.findViewById(R.id.mainRadio4).performClick();
        // Waits until the profile's name has loaded from the server.
        await(() -> "张晓明".equals(((TextView) main.findViewById(R.id.userName)).getText().toString()));
        return main;
    }

    /** Taps the view and runs the main looper, which ButterKnife's next click waits for. */
    public static void click(View view) {
        view.performClick();
        // Running the looper releases ButterKnife's click guard, so the next click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Starts the activity with the intent, as the screen that sent the intent would. */
    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity's fragment of this class. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " is not shown");
    }

    /**
     * FileProvider keeps the folders of its authority for the whole JVM, while Robolectric gives
     * each test new ones: forget them, so that a test's files are shared under its own folders.
     */
    private static void forgetFileProviderFolders() {
        try {
            // Reads FileProvider's private "sCache" by name. If that field is absent, the test
            // fails with an AssertionError.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's row at the position, after laying the list out (a screen of rows). */
    public static View row(RecyclerView list, int position) {
        // Exact 1080x4000 px. Only rows that fit in 4000 px are laid out; for the others
        // findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView (or Button) with this id inside the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searches the activity's whole window, not just its content view.
        return text(activity.getWindow().getDecorView(), id);
    }
}
