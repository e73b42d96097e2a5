package com.nortatia.educationlive.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created; each one adds itself when created and
 * removes itself when destroyed.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity except those of the given class. */
    public void finishAllActivityBesideOne(Class<?> cls) {
        // Loops over a copy, so removeActivity, called from BaseActivity.onDestroy, can never
        // change the list being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes: a subclass of cls is finished too.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
