/*
 * Checks a stored privacy-consent flag and shows the privacy dialog when it is unset. Otherwise,
 * or once the user accepts in the dialog, it moves on after a short delay to the main or login
 * screen depending on the login state.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.widget.PrivacyDialog;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

/**
 * 欢迎页面
 */

public class Activity_Welcome extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        boolean isAgree = sharepreferences.getBoolean("privacy");
        if (!isAgree) {
            showPrivacyDialog();
        } else {
            next();
        }
    }

    @Override
    public void doWork(Context mContext) {

    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setMsg(mContext.getResources().getString(R.string.privacy));
        dialog.setLinkListener(new PrivacyDialog.OnLinkClickListener() {
            @Override
            public void onLinkClick(int index) {
                // Link index 2 opens the privacy policy page and any other index opens the user
                // agreement, both served from Url.ip.
                if (index == 2) {
                    Activity_Norm_Web.newInstance(mContext, "隐私政策", Url.ip + "/WebPage/App/隐私政策.html");
                } else {
                    Activity_Norm_Web.newInstance(mContext, "用户协议", Url.ip + "/WebPage/App/用户协议.html");
                }
            }

            @Override
            public void onClick(int i) {
                // Only choice 1 continues to routing; any other value does nothing here.
                if (i == 1) {
                    next();
                }
            }
        });
        dialog.show();
    }

    private void next() {
        // Waits 300 ms before routing: Tools.isLogin() returning "1" opens the main screen, and
        // any other value, null included, opens login. finish() removes this screen so Back does
        // not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(Tools.isLogin())) {
                    startActivity(new Intent(Activity_Welcome.this, MainActivity.class));
                } else {
                    startActivity(new Intent(Activity_Welcome.this, Activity_Login.class));
                }
                finish();
            }
        }, 300);
    }

}
