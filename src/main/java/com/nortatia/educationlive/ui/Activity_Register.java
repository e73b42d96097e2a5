/*
 * Handles account registration with a phone number, password and verification code. onViewClicked
 * routes three buttons. The code button starts a countdown and requests a code for the trimmed
 * phone number. The register button checks phone, password and code in that order and shakes the
 * row of the first empty one, otherwise it sends the registration. The login link switches to
 * Activity_Login. A successful registration saves the phone number and token, then opens
 * Activity_RegisterData; onDestroy stops the countdown.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.RegistBean;
import com.nortatia.educationlive.mvp.presenter.RegisterPresenter;
import com.nortatia.educationlive.mvp.view.ImpRegisterView;
import com.nortatia.educationlive.utils.AnimationTools;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.editText.CommonEditText;
import com.nortatia.educationlive.utils.systemUtils.editText.PassWordEditText;

public class Activity_Register extends BaseActivity implements ImpRegisterView {

    @BindView(R.id.imageTitle)
    ImageView imageTitle;
    @BindView(R.id.phoneEdit)
    CommonEditText phoneEdit;
    @BindView(R.id.passwordEdit)
    PassWordEditText passwordEdit;
    @BindView(R.id.codeEdit)
    CommonEditText codeEdit;
    @BindView(R.id.registButton)
    Button registButton;
    @BindView(R.id.loginText)
    TextView loginText;
    @BindView(R.id.codeButton)
    Button codeButton;
    @BindView(R.id.register_linear1)
    LinearLayout registerLinear1;
    @BindView(R.id.register_linear2)
    LinearLayout registerLinear2;
    @BindView(R.id.register_linear3)
    LinearLayout registerLinear3;
    private RegisterPresenter presenter;
    /**
     * Refreshed on every click, so onRegisterCallBack saves the number that was in the field at
     * the last click.
     */
    private String phone;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        presenter = new RegisterPresenter(this);
    }

    @Override
    public void doWork(Context context) {
    }

    @OnClick({R.id.codeButton, R.id.registButton, R.id.loginText})
    public void onViewClicked(View view) {
        String password;
        // Only the phone number is trimmed; password and code are sent as typed.
        phone = phoneEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.registButton://注册
                password = passwordEdit.getText().toString();
                String code = codeEdit.getText().toString();
                // Checks run phone, then password, then code, so only the first empty field's row
                // is shaken.
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(password)) {
                        if (!TextUtils.isEmpty(code)) {
                            // the server checks the code
                            loadingDialog.show();
                            presenter.register(MapUtils.getAppRegisterMap(phone, password, code));
                        } else {
                            AnimationTools.vibrationEditText(registerLinear3, null);//验证码为空
                        }
                    } else {
                        AnimationTools.vibrationEditText(registerLinear2, null);//密码为空
                    }
                } else {
                    AnimationTools.vibrationEditText(registerLinear1, null);//手机号为空
                }
                break;
            case R.id.loginText://前往登录
                startActivity(new Intent(Activity_Register.this, Activity_Login.class));
                finish();
                break;
            case R.id.codeButton://验证码
                if (!TextUtils.isEmpty(phone)) {
                    // The countdown starts before the request is sent and is not reset when the
                    // code request fails.
                    Tools.countDownCode(codeButton);
                    loadingDialog.show();
                    presenter.getCode(MapUtils.getGetPhoneCodeMap(phone));
                } else {
                    toast("请输入手机号码");
                }
                break;
        }
    }

    @Override
    public void onRegisterCallBack(RegistBean bean) {
        // Closes the dialog shown before register or getCode, whatever the outcome.
        loadingDialog.dismiss();
        if (bean.isResult()) {//注册成功
            String token = bean.getData().getToken();
            Utils.setPhoneNumber(phone);
            // The token is stored under "token" with apply, which writes asynchronously before the
            // next screen opens.
            sharepreferences.putString("token", token);
            sharepreferences.apply();
            startActivity(new Intent(Activity_Register.this, Activity_RegisterData.class));
            finish();
        } else {//注册失败
            toast(bean.getMsg());
        }
        // Logs every registration response, successful or not.
        L.d(logTAG, "regist result is = " + bean.toString());
    }

    @Override
    public void onGetCodeCallBack(CodeBean bean) {
        loadingDialog.dismiss();
        L.d(logTAG, "codeBean = " + bean.toString());
        // Only failures are reported to the user; a successful code request gives no message.
        if (!bean.isResult()) {
            toast(bean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code countdown on codeButton when the screen is destroyed.
        Tools.stopCountDown(codeButton);
    }
}
