package com.nortatia.educationlive.utils.systemUtils;

import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;

/**
 * The signed-in session: role (1 teacher, 0 student) and logging out.
 */
public class CacheUtil {
    /** Set once a session-expired dialog is up, so that only one shows; the login screen resets it. */
    public static boolean hasShowLogoutDialog;

    public static void setRole(int role) {
        SharepreferencesUtils.getInstance().putInt("role", role);
        SharepreferencesUtils.getInstance().apply();
    }

    public static int getRole() {
        // Reads 0, the student role, when no role was ever stored.
        return SharepreferencesUtils.getInstance().getInt("role");
    }

    /** Forgets the signed-in user, so that Tools.isLogin() answers "0". */
    public static void clearCache() {
        SharepreferencesUtils preferences = SharepreferencesUtils.getInstance();
        // Keys are overwritten with "" and 0 rather than removed; these are also what reads give
        // for missing keys.
        preferences.putString("token", "");
        preferences.putString("Uid", "");
        preferences.putString("isFull", "");
        preferences.putString("peopleType", "");
        preferences.putInt("role", 0);
        preferences.apply();
    }
}
