package com.nortatia.educationlive.utils.systemUtils.editText;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's plain input field of its forms (phone, code, name, e-mail and the like).
 */
public class CommonEditText extends AppCompatEditText {

    public CommonEditText(Context context) {
        super(context);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three constructors only pass through, so the field behaves exactly as AppCompatEditText.
     */
    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
