package com.nortatia.educationlive.utils.base;

import java.util.List;

/**
 * Answer of BaseActivity.requestPermission: all asked permissions granted, or the list of those refused.
 */
public interface PermissonListener {

    /**
     * Called when every permission asked for was granted.
     */
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
