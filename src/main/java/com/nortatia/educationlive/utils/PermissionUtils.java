package com.nortatia.educationlive.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * Asks for permissions and tells the callback whether all were granted. When some are missing the
 * system asks the user; the activity hands the answer on through onRequestPermissionsResult.
 */
public class PermissionUtils {
    private static final PermissionUtils instance = new PermissionUtils();
    private final SparseArray<Callback> callbacks = new SparseArray<>();

    public interface Callback {
        void onResult(boolean isSuccess, int requestCode);
    }

    public static PermissionUtils getInstance() {
        return instance;
    }

    public void checkPermissions(Activity activity, String[] permissions, int requestCode, Callback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                callbacks.put(requestCode, callback);
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        callback.onResult(true, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        callbacks.remove(requestCode);
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted, requestCode);
    }
}
