package com.nortatia.educationlive.utils.systemUtils;

import android.widget.Toast;

import com.nortatia.educationlive.EducationLiveApp;

/**
 * A short toast from anywhere, on the application's Context.
 */
public class ToastUtils {

    public static void show(String msg) {
        // The application Context lets this be called without an activity.
        Toast.makeText(EducationLiveApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
