package com.nortatia.educationlive.utils.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;

/**
 * A row of five stars for a score: tapping the n-th star chooses n stars, shown filled in orange.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private int chosen;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setPadding(4, 0, 4, 0);
            // A final local per star, so each listener keeps its own number, 1 to 5.
            final int count = i + 1;
            star.setOnClickListener(v -> setStar(count));
            addView(star);
        }
        // Starting at 0 colours every star grey.
        setStar(0);
    }

    private void setStar(int count) {
        chosen = count;
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i < count ? R.color.color_text_orange : R.color.edt_hint_gray));
        }
    }

    /**
     * The number of stars the user chose; 0 while none is.
     */
    public float getRating() {
        // A whole number from 0 to 5, returned as a float.
        return chosen;
    }
}
