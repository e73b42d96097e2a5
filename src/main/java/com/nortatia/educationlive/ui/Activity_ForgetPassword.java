/*
 * Handles password reset: it requests an SMS code for a phone number, then sends the phone, the
 * new password and the code to the server. The presenter answers through onGetCodeCallBack and
 * onForgetCallBack. On success the login screen opens with the phone number filled in, and this
 * screen closes. The code button's countdown is started here and stopped in onDestroy.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.mvp.presenter.ForgetPasswordPresenter;
import com.nortatia.educationlive.mvp.view.ImpForgetPasswordView;
import com.nortatia.educationlive.utils.AnimationTools;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.editText.CommonEditText;

public class Activity_ForgetPassword extends BaseActivity implements ImpForgetPasswordView {


    @BindView(R.id.forget_phone)
    CommonEditText forgetPhone;
    @BindView(R.id.forget_code)
    CommonEditText forgetCode;
    @BindView(R.id.forget_code_btn)
    Button forgetCodeBtn;
    @BindView(R.id.forget_pwd1)
    CommonEditText forgetPwd1;
    @BindView(R.id.forget_pwd2)
    CommonEditText forgetPwd2;
    @BindView(R.id.forget_btn)
    Button forgetBtn;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    /**
     * Saved at submit time so onForgetCallBack can pass the same number to the login screen.
     */
    private String phone;
    private ForgetPasswordPresenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("忘记密码", true);
        presenter = new ForgetPasswordPresenter(this);
    }

    @Override
    public void doWork(Context mContext) {

    }

    @OnClick({R.id.forget_code_btn, R.id.forget_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_code_btn:
                //请求验证码
                if (!TextUtils.isEmpty(forgetPhone.getText().toString().trim())) {
                    //获取验证码
                    Tools.countDownCode(forgetCodeBtn);
                    presenter.getPhoneCode(MapUtils.getForgetPassSendPhoneMap(forgetPhone.getText().toString().trim()));

                } else {
                    AnimationTools.vibrationEditText(forgetPhone, "请输入手机号码");

                }
                break;
            case R.id.forget_btn:
                // The fields are checked in form order, and only the first empty one gets the
                // shake and prompt; for example, an empty code with both passwords filled shakes
                // the code row.
                phone = forgetPhone.getText().toString().trim();
                String code = forgetCode.getText().toString().trim();
                String pwd1 = forgetPwd1.getText().toString().trim();
                String pwd2 = forgetPwd2.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(code)) {
                        if (!TextUtils.isEmpty(pwd1)) {
                            if (!TextUtils.isEmpty(pwd2)) {
                                if (pwd1.equals(pwd2)) {
                                    //去修改密码 (the server checks the code)
                                    presenter.forget(MapUtils.getForgetPassMap(phone, pwd1, code));
                                } else {
                                    // When the passwords differ, both fields are cleared so the
                                    // user retypes both.
                                    forgetPwd1.setText("");
                                    forgetPwd2.setText("");
                                    toast("密码不一致");
                                }
                            } else {
                                AnimationTools.vibrationEditText(forgetPwd2, "请确认密码");
                            }
                        } else {
                            AnimationTools.vibrationEditText(forgetPwd1, "请输入新密码");
                        }
                    } else {
                        // The whole code row is shaken rather than the code field alone.
                        AnimationTools.vibrationEditText(codeLayout, "请输入手机验证码");
                    }
                } else {
                    AnimationTools.vibrationEditText(forgetPhone, "请输入手机号码");
                }

                break;
        }
    }

    @Override
    public void onGetCodeCallBack(CodeBean codeBean) {
        Log.d("验证码", "" + codeBean);
        // On success only a log entry is written; the user sees feedback only when the request
        // fails.
        if (codeBean.isResult()) {
            Log.d(logTAG, "验证码已获取");
        } else {
            toast(codeBean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown on the button so it does not keep running after the screen is gone.
        Tools.stopCountDown(forgetCodeBtn);
    }

    @Override
    public void onForgetCallBack(NormResultBean bean) {
        if (bean.isResult()) {
            Log.d(logTAG, "修改密码修改成功 phone = " + phone);
            // The "phone" extra carries the number used for the reset to the login screen.
            startActivity(new Intent(this, Activity_Login.class).putExtra("phone", phone));
            toast("修改成功");
            finish();
        } else {
            toast(bean.getMsg());
        }
    }
}
