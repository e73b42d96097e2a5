package com.nortatia.educationlive.utils.sql;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortatia.educationlive.EducationLiveApp;

/**
 * The app's one preference store, bound to the running application. Each put is written at once
 * (some callers never call apply()); apply() is kept for those that do. A missing String reads as
 * "", a missing int as 0 and a missing boolean as false.
 */
public class SharepreferencesUtils {
    private static SharepreferencesUtils instance;
    private final Context context;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private SharepreferencesUtils(Context context) {
        this.context = context;
        // All values live in the private preference file named EducationLive.
        preferences = context.getSharedPreferences("EducationLive", Context.MODE_PRIVATE);
        // One editor is shared by all puts; each put applies it at once.
        editor = preferences.edit();
    }

    public static synchronized SharepreferencesUtils getInstance() {
        // A new instance is made whenever the application Context differs from the one the current
        // instance holds.
        if (instance == null || instance.context != EducationLiveApp.getContext()) {
            instance = new SharepreferencesUtils(EducationLiveApp.getContext());
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /**
     * Applies whatever is still pending on the shared editor; the puts have already applied their
     * own.
     */
    public void apply() {
        editor.apply();
    }
}
