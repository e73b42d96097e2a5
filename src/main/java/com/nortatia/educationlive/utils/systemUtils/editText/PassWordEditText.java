package com.nortatia.educationlive.utils.systemUtils.editText;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The password field of the login and register forms: its text is shown masked.
 */
public class PassWordEditText extends AppCompatEditText {

    public PassWordEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public PassWordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it replaces any inputType given in the layout XML; both constructors
        // mask the text.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
