/*
 * Logs a user in with phone and password and routes the account to the teacher or student screens.
 * doWork first posts message 10, whose handler asks JPush to set an empty alias and repeats while
 * the result callback returns 6002. It also fills the phone box from a "phone" intent extra. The
 * login button checks the fields and calls the presenter, whose reply lands in onLoginCallBack.
 * That handler stores the account data in sharepreferences, sets the role in CacheUtil and opens
 * the next screen.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.LoginBean;
import com.nortatia.educationlive.mvp.presenter.LoginPresenter;
import com.nortatia.educationlive.mvp.view.ImpLoginView;
import com.nortatia.educationlive.teacherUI.MainActivity_Teacher;
import com.nortatia.educationlive.utils.AnimationTools;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.CacheUtil;
import com.nortatia.educationlive.utils.systemUtils.CircularAnimUtil;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.editText.CommonEditText;
import com.nortatia.educationlive.utils.systemUtils.editText.PassWordEditText;

import java.util.Set;

public class Activity_Login extends BaseActivity implements ImpLoginView {
    @BindView(R.id.imageTitle)
    ImageView imageTitle;
    @BindView(R.id.phoneEdit)
    CommonEditText phoneEdit;
    @BindView(R.id.passwordEdit)
    PassWordEditText passwordEdit;
    @BindView(R.id.registerText)
    TextView registerText;
    @BindView(R.id.forgetPwdText)
    TextView forgetPwdText;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.tv_toMain)
    TextView tvMain;
    @BindView(R.id.login_linear1)
    LinearLayout loginLinear1;
    @BindView(R.id.login_linear2)
    LinearLayout loginLinear2;
    private LoginPresenter presenter;
    /**
     * Read from the box when login is pressed and saved in onLoginCallBack, so the number stored
     * is the one sent, even if the box changes while waiting.
     */
    private String phone;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        presenter = new LoginPresenter(this);
        CacheUtil.hasShowLogoutDialog = false;
    }

    @Override
    public void doWork(Context context) {
        mHandler.sendEmptyMessage(10);
        String stringExtra = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(stringExtra)) {
            phoneEdit.setText(stringExtra);
            // Puts the cursor after the prefilled number.
            phoneEdit.setSelection(phoneEdit.getText().toString().length());
        }
    }



    @OnClick({R.id.registerText, R.id.forgetPwdText, R.id.loginButton, R.id.tv_toMain})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.registerText:
                CircularAnimUtil.startActivity(this, new Intent(this, Activity_Register.class), loginButton, R.color.colorPrimary);
                break;
            case R.id.forgetPwdText:
                CircularAnimUtil.startActivity(this, new Intent(this, Activity_ForgetPassword.class), loginButton, R.color.colorPrimary);
                break;
            case R.id.loginButton:
                phone = phoneEdit.getText().toString();
                String pwd = passwordEdit.getText().toString();

                // The phone is checked before the password, so with both empty only the phone row
                // shakes and no request is sent.
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(pwd)) {
                        loadingDialog.show();
                        presenter.login(MapUtils.getLoginMap(phone, pwd));
                    } else {
                        AnimationTools.vibrationEditText(loginLinear2, null);
                    }

                } else {
                    AnimationTools.vibrationEditText(loginLinear1, null);
                }
                break;
            case R.id.tv_toMain:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // Finishes so that back from the main screen does not return here.
                finish();
                break;
        }
    }

    @Override
    public void onFail() {
        loadingDialog.cancel();
        toast("登录失败，请检测您的账号、密码和网络状态");
    }

    @Override
    public void onLoginCallBack(LoginBean loginBean) {
        loadingDialog.dismiss();
        L.d(logTAG, "loginbean = " + loginBean);
        if (loginBean.isResult()) {
            Utils.setPhoneNumber(phone);
            // All values are queued and written together by apply below. They are saved before the
            // role checks, so a blocked teacher's token stays stored.
            sharepreferences.putString("Uid", loginBean.getData().getUid());
            sharepreferences.putString("token", loginBean.getData().getToken());
            sharepreferences.putString("isFull", loginBean.getData().getIsFull());
            sharepreferences.putString("peopleType", loginBean.getData().getAccountType());
            sharepreferences.putBoolean("isJPush",false);
            sharepreferences.apply();
            String TeacherOrStudent = loginBean.getData().getAccountType();
            // The flag is compared without regard to case: teachers are blocked by "false", while
            // students go to the main screen only on "true"; any other value sends a student to
            // the profile form.
            if (TeacherOrStudent.equals("Teacher")) {
                CacheUtil.setRole(1);
                String isFull = loginBean.getData().getIsFull();
                if (isFull.equalsIgnoreCase("false")) {
                    toast("帐号有误!请联系管理员");
                } else {
                    startActivity(new Intent(this, MainActivity_Teacher.class));
                    finishNow();
                }
            } else {
                CacheUtil.setRole(0);
                String isFull = loginBean.getData().getIsFull();
                if (isFull.equalsIgnoreCase("True")) {
                    startActivity(new Intent(this, MainActivity.class));
                    finishNow();
                } else {
                    // The login screen is not finished here, so back from the profile form returns
                    // to it.
                    startActivity(new Intent(this, Activity_RegisterData.class));
                }
            }
        } else {
            toast(loginBean.getMsg());
        }
    }

    /**
     * Closes this screen and, if Utils holds a main activity, that one too. Any exception is
     * printed and dropped, so a failure to close the second screen never reaches the caller.
     */
    private void finishNow() {
        try {
            finish();
            if (Utils.getMainActivity() != null) {
                Utils.getMainActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message 10 is the only one handled; shouldRetryAlias stops the call once JPush has answered
     * with code 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    if (shouldRetryAlias) {
                        JPushInterface.setAliasAndTags(Activity_Login.this, "", null, mTagAliasCallback);
                    }
                    break;
            }
        }
    };
    private boolean shouldRetryAlias = true;

    private TagAliasCallback mTagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 6002 posts message 10 again at once, with no delay, so the alias call repeats
            // until another code comes back. Codes other than 0 and 6002 end the attempts while
            // leaving the flag true.
            switch (code) {
                case 0:
                    shouldRetryAlias = false;
                    L.out("------------>极光消除别名成功");
                    break;

                case 6002:
                    mHandler.sendEmptyMessage(10);
                    break;
            }
        }

    };
}
