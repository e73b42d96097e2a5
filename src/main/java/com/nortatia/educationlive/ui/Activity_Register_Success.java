/*
 * Shows a layout with a single bound button whose click opens Activity_Login and closes this
 * screen. init only sets the base title.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.base.BaseActivity;

public class Activity_Register_Success extends BaseActivity {


    @BindView(R.id.success_login_btn)
    Button successLoginBtn;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("注册成功", true);
    }

    @Override
    public void doWork(Context context) {

    }


    @OnClick(R.id.success_login_btn)
    public void onViewClicked() {
        startActivity(new Intent(this, Activity_Login.class));
        // finish removes this screen, so pressing Back from the login screen does not return to
        // it.
        finish();
    }
}
