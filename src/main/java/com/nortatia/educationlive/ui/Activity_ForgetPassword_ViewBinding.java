/*
 * Connects the views of the forgot-password layout to the fields of an Activity_ForgetPassword
 * instance. It also routes clicks on the code button and the submit button to the activity's
 * onViewClicked. unbind clears those fields and removes both listeners, and it throws if it is
 * called a second time.
 */
package com.nortatia.educationlive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.systemUtils.editText.CommonEditText;

public class Activity_ForgetPassword_ViewBinding implements Unbinder {
    private Activity_ForgetPassword target;

    /**
     * These keep the two clickable views so their listeners can be removed after the target's
     * fields are nulled.
     */
    private View viewForgetCodeBtn;
    private View viewForgetBtn;

    @UiThread
    public Activity_ForgetPassword_ViewBinding(Activity_ForgetPassword target) {
        // Looks up ids across the whole window, so the activity's content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_ForgetPassword_ViewBinding(final Activity_ForgetPassword target, View source) {
        this.target = target;

        target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", CommonEditText.class);
        target.forgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forgetCode'", CommonEditText.class);
        // The untyped view from findRequiredView is kept for the listener, then cast to Button for
        // the field.
        View view = Utils.findRequiredView(source, R.id.forget_code_btn, "field 'forgetCodeBtn' and method 'onViewClicked'");
        target.forgetCodeBtn = Utils.castView(view, R.id.forget_code_btn, "field 'forgetCodeBtn'", Button.class);
        viewForgetCodeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons call the same method, which tells them apart with a switch on the
                // view id.
                target.onViewClicked(v);
            }
        });
        target.forgetPwd1 = Utils.findRequiredViewAsType(source, R.id.forget_pwd1, "field 'forgetPwd1'", CommonEditText.class);
        target.forgetPwd2 = Utils.findRequiredViewAsType(source, R.id.forget_pwd2, "field 'forgetPwd2'", CommonEditText.class);
        view = Utils.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onViewClicked'");
        target.forgetBtn = Utils.castView(view, R.id.forget_btn, "field 'forgetBtn'", Button.class);
        viewForgetBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // codeLayout is the row that gets shaken when the verification code is left empty.
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_ForgetPassword target = this.target;
        if (target == null) {
            // A second unbind throws because target was already cleared by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.forgetPhone = null;
        target.forgetCode = null;
        target.forgetCodeBtn = null;
        target.forgetPwd1 = null;
        target.forgetPwd2 = null;
        target.forgetBtn = null;
        target.codeLayout = null;

        // Removing the listeners drops the captured activity reference held by the buttons.
        viewForgetCodeBtn.setOnClickListener(null);
        viewForgetCodeBtn = null;
        viewForgetBtn.setOnClickListener(null);
        viewForgetBtn = null;
    }
}
