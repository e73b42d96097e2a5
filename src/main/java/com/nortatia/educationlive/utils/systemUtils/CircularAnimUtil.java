/*
 * The reveal is drawn on a full-screen cover view added to the current window's decor view. Once
 * the 500 ms animation ends, the intent is started with a fade, and the cover is removed one
 * second later.
 */
package com.nortatia.educationlive.utils.systemUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

/**
 * Starts an activity behind a circle of colour that grows from the view that was tapped.
 */
public class CircularAnimUtil {

    public static void startActivity(final Activity activity, final Intent intent, View triggerView, int colorRes) {
        // Circular reveal needs API 21, so older devices start the activity at once with no
        // animation.
        if (Build.VERSION.SDK_INT < 21) {
            activity.startActivity(intent);
            return;
        }
        int[] location = new int[2];
        triggerView.getLocationInWindow(location);
        // Centre of the trigger view in window coordinates: a 100x40 view at (200, 600) gives
        // (250, 620).
        int cx = location[0] + triggerView.getWidth() / 2;
        int cy = location[1] + triggerView.getHeight() / 2;
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final View cover = new View(activity);
        cover.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        decorView.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The diagonal of the window, so the circle reaches every corner wherever it starts.
        float radius = (float) Math.hypot(decorView.getWidth(), decorView.getHeight());
        // The circle starts at half the trigger's width, so it seems to grow out of the tapped
        // view.
        Animator animator = ViewAnimationUtils.createCircularReveal(cover, cx, cy, triggerView.getWidth() / 2f, radius);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // The cover stays a second longer so the colour still hides the old screen while
                // the fade runs.
                decorView.postDelayed(() -> decorView.removeView(cover), 1000);
            }
        });
        animator.start();
    }
}
