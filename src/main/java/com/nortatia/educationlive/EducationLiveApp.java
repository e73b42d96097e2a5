package com.nortatia.educationlive;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * The app-wide Context for the helpers that are called without one (SharepreferencesUtils,
 * SqliteUtils, ToastUtils). It also writes the stack trace of a crash to
 * getExternalCacheDir()/CrashHandlder/cash.txt, the log that Activity_Error shows, before the
 * crash goes on as usual.
 */
public class EducationLiveApp extends Application implements Thread.UncaughtExceptionHandler {
    private static Context context;
    /**
     * This is static, so the handler recorded by the first instance survives later instances,
     * which only install themselves on top.
     */
    private static Thread.UncaughtExceptionHandler systemHandler;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // an earlier instance of the app (tests create one per run) is not the system's handler
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof EducationLiveApp)) {
            systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // Any failure while writing is swallowed, so the crash always goes on to
            // systemHandler.
            File dir = new File(getExternalCacheDir(), "CrashHandlder");
            dir.mkdirs();
            // FileOutputStream without append truncates the file, so only the latest crash's trace
            // is kept.
            PrintStream out = new PrintStream(new FileOutputStream(new File(dir, "cash.txt")), true, "UTF-8");
            e.printStackTrace(out);
            out.close();
        } catch (Exception ignored) {
        }
        // Handing on lets the default handler end the process as usual. With none recorded,
        // nothing more happens here.
        if (systemHandler != null) {
            systemHandler.uncaughtException(t, e);
        }
    }
}
