package com.nortatia.educationlive.utils.systemUtils;

import android.os.Environment;

import com.nortatia.educationlive.EducationLiveApp;

/**
 * Where the app keeps its files.
 */
public class FileDir {

    /** The folder that downloads are stored in; it is created when missing. */
    public static String getDownFiles() {
        // The app's own folder on external storage; its files are removed when the app is
        // uninstalled.
        return EducationLiveApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
