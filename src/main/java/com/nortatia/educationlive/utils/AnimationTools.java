package com.nortatia.educationlive.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.nortatia.educationlive.utils.systemUtils.ToastUtils;

/**
 * Small view animations.
 */
public class AnimationTools {

    /** Shakes a field or row that needs the user's attention, and shows the hint when one is given. */
    public static void vibrationEditText(View view, String hint) {
        // A 20 px shift on x through CycleInterpolator(4) swings the view between +20 and -20 four
        // times in 500 ms, ending where it started.
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setInterpolator(new CycleInterpolator(4));
        shake.setDuration(500);
        view.startAnimation(shake);
        if (hint != null) {
            ToastUtils.show(hint);
        }
    }

    /** Slides the view along x from start to end, in duration ms. */
    public static void translationX(View view, int duration, int start, int end) {
        // translationX is an offset from the view's layout position, not an absolute x.
        ObjectAnimator.ofFloat(view, "translationX", start, end).setDuration(duration).start();
    }
}
