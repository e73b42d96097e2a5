package com.nortatia.educationlive.utils.systemUtils;

import com.nortatia.educationlive.BuildConfig;

/**
 * Facts about the installed app.
 */
public class AppUtils {

    /** The version code, compared with the server's latest version. */
    public static int getVersion() {
        // The build's versionCode, not its version name.
        return BuildConfig.VERSION_CODE;
    }
}
