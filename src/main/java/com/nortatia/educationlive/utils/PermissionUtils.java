/*
 * Wraps BaseActivity.requestPermission so callers get one callback with a pass or fail flag and
 * their own request code back.
 */
package com.nortatia.educationlive.utils;

import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.base.PermissonListener;

import java.util.List;

/**
 * Asks for permissions through BaseActivity.requestPermission and tells the callback whether all
 * were granted.
 */
public class PermissionUtils {
    private static final PermissionUtils instance = new PermissionUtils();

    public interface Callback {
        void onResult(boolean isSuccess, int requestCode);
    }

    public static PermissionUtils getInstance() {
        return instance;
    }

    /**
     * The request code is not sent to the system; it only comes back in the callback so one
     * callback can tell requests apart.
     */
    public void checkPermissions(BaseActivity activity, String[] permissions, final int requestCode, final Callback callback) {
        activity.requestPermission(permissions, new PermissonListener() {
            @Override
            public void onGranted() {
                // Called at once when all were already granted, or later after the system dialog.
                callback.onResult(true, requestCode);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // The list of refused permissions is dropped; only the flag is passed on.
                callback.onResult(false, requestCode);
            }
        });
    }
}
