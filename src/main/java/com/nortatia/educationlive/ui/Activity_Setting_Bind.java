/*
 * One screen for four account changes, chosen by the "type" extra: "0" changes the phone, "1"
 * binds an email, "3" resets the password, and "2" only sets labels. init shows and labels the
 * rows for that type. onViewClicked checks the input and either asks ChangeUserMessagePresenter
 * for a verification code or submits the change. The presenter answers through the
 * ImpChangeUserMessageView callbacks, changeUserMessage and getPhoneCode. On success the value
 * typed into edit3 is stored locally. The overridden toast sends the user to login when a response
 * says the session has ended.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.mvp.presenter.ChangeUserMessagePresenter;
import com.nortatia.educationlive.mvp.view.ImpChangeUserMessageView;
import com.nortatia.educationlive.utils.AnimationTools;
import com.nortatia.educationlive.utils.AppManager;
import com.nortatia.educationlive.utils.LogUtils;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.CacheUtil;
import com.nortatia.educationlive.utils.systemUtils.MD5;
import com.nortatia.educationlive.utils.systemUtils.ToastUtils;
import com.nortatia.educationlive.utils.systemUtils.editText.CommonEditText;

public class Activity_Setting_Bind extends BaseActivity implements ImpChangeUserMessageView {

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.edit1)
    CommonEditText edit1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.edit3)
    CommonEditText edit3;
    @BindView(R.id.codeButton)
    Button codeButton;
    @BindView(R.id.Button)
    Button Button;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.codeEdit)
    CommonEditText codeEdit;
    private ChangeUserMessagePresenter presenter;

    /**
     * Read once in init and switched on in init, in both click branches and in changeUserMessage.
     */
    private String type;

    /**
     * Both values are captured at the start of every click. changeUserMessage therefore stores the
     * edit3 text taken at the most recent click, normally the submit click.
     */
    private String strEdt1;
    private String strEdt3;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("", true);
        presenter = new ChangeUserMessagePresenter(this);

        type = getIntent().getStringExtra("type");
        LogUtils.e(TAG, ">>>>>>>>>>>>> fuck you = " + type);
        // Type "2" does not change row visibility, so linear1 and linear3 keep their layout state
        // there.
        switch (type) {
            case "0":
                linear1.setVisibility(View.VISIBLE);
                linear3.setVisibility(View.VISIBLE);
                titleTv.setText("手机绑定");
                text1.setText("原手机号码");
                edit1.setHint("请输入旧手机号码");
                edit1.setText(Utils.getPhoneNumber());
                codeEdit.setHint("请输入短信验证码");
                text2.setText("短信验证码");
                text3.setText("新手机号码");
                edit3.setHint("请输入新手机号码");
                Button.setText("确定绑定");
                break;
            case "1":
                linear3.setVisibility(View.VISIBLE);
                linear1.setVisibility(View.VISIBLE);
                titleTv.setText("邮箱绑定");
                text1.setText("原手机号码");
                edit1.setHint("请输入原手机号码");
                edit1.setText(Utils.getPhoneNumber());
                text2.setText("邮箱验证码");
                text3.setText("邮箱号码");
                edit3.setHint("请输入邮箱号码");
                codeEdit.setHint("请输入短信验证码");
                Button.setText("确定绑定");
                break;
            case "2":
                titleTv.setText("手机绑定");
                text1.setText("新手机号码");
                text2.setText("短信验证码");
                edit1.setHint("请输入新手机号码");
                codeEdit.setHint("请输入短信验证码");
                Button.setText("确定绑定");
                break;
            case "3":
                linear1.setVisibility(View.VISIBLE);
                linear3.setVisibility(View.VISIBLE);
                titleTv.setText("修改密码");
                text1.setText("手机号码");
                edit1.setHint("请输入手机号码");
                edit1.setText(Utils.getPhoneNumber());
                text3.setText("设置新密码");
                edit3.setHint("请输入新密码");
                text2.setText("短信验证码");
                codeEdit.setHint("请输入短信验证码");
                Button.setText("确定修改");
                break;
        }

    }

    @Override
    public void doWork(Context mContext) {
    }


    @OnClick({R.id.codeButton, R.id.Button})
    public void onViewClicked(View view) {
        strEdt1 = edit1.getText().toString().trim();
        strEdt3 = edit3.getText().toString().trim();
        switch (view.getId()) {
            case R.id.codeButton:
                switch (type) {
                    case "0":
                        if (TextUtils.isEmpty(strEdt1)) {
                            AnimationTools.vibrationEditText(linear1, null);
                            return;
                        }
                        // Only the length is checked: any 11 characters pass, and the same rule
                        // applies in every code branch.
                        if (strEdt1.length() != 11) {
                            toast("请输入正确的手机号码");
                            return;
                        }
                        // The countdown starts before the request, so the button is locked even if
                        // the request fails.
                        Tools.countDownCode(codeButton);
                        // Types "0" and "1" send their own type literal to the map builder, while
                        // type "3" sends the typed number. Type "2" has no branch, so the code
                        // button does nothing in that mode.
                        presenter.getCode(MapUtils.getGetPhoneCodeMapNeedsLogin("0"));
                        break;

                    case "1":
                        if (TextUtils.isEmpty(strEdt1)) {
                            AnimationTools.vibrationEditText(linear1, null);
                            return;
                        }
                        if (strEdt1.length() != 11) {
                            toast("请输入正确的手机号码");
                            return;
                        }
                        Tools.countDownCode(codeButton);
                        presenter.getCode(MapUtils.getGetPhoneCodeMapNeedsLogin("1"));
                        break;

                    case "3":
                        if (TextUtils.isEmpty(strEdt1)) {
                            AnimationTools.vibrationEditText(linear1, null);
                            return;
                        }
                        if (strEdt1.length() != 11) {
                            toast("请输入正确的手机号码");
                            return;
                        }
                        Tools.countDownCode(codeButton);
                        presenter.getCode(MapUtils.getGetPhoneCodeMapNeedsLogin(strEdt1));
                        break;
                }

                break;
            case R.id.Button:
                // Read only for submit; the code field sits in linear2, which is the row shaken
                // when the code is empty.
                String code = codeEdit.getText().toString().trim();
                String newStr = edit3.getText().toString().trim();

                switch (type) {
                    case "0":
                        if (TextUtils.isEmpty(code)) {
                            AnimationTools.vibrationEditText(linear2, null);
                            return;
                        }
                        if (TextUtils.isEmpty(newStr)) {
                            AnimationTools.vibrationEditText(linear3, null);
                            return;
                        }
                        if (newStr.length() != 11) {
                            toast("请输入正确的手机号码");
                            return;
                        }
                        showLoadingDialog();
                        // The change kind sent does not always equal type: a phone change (type
                        // "0") is submitted as "2", while email uses "1" and password uses "3".
                        presenter.change(MapUtils.changeSettingMap("2", newStr, code));
                        break;
                    case "1":
                        if (TextUtils.isEmpty(code)) {
                            AnimationTools.vibrationEditText(linear2, null);
                            return;
                        }
                        if (TextUtils.isEmpty(newStr)) {
                            AnimationTools.vibrationEditText(linear3, null);
                            return;
                        }
                        // Email mode checks the format with Tools.isEmail instead of the
                        // 11-character rule used for phone numbers.
                        if (!Tools.isEmail(newStr)) {
                            toast("请输入正确的邮箱号码");
                            return;
                        }
                        showLoadingDialog();
                        presenter.change(MapUtils.changeSettingMap("1", newStr, code));

                        break;

                    case "2":
                        break;

                    case "3":
                        if (TextUtils.isEmpty(code)) {
                            AnimationTools.vibrationEditText(linear2, null);
                            return;
                        }
                        if (TextUtils.isEmpty(newStr)) {
                            AnimationTools.vibrationEditText(linear3, null);
                            return;
                        }
                        showLoadingDialog();
                        // The new password goes through MD5 before submission, so the server
                        // receives only the hash.
                        presenter.change(MapUtils.changeSettingMap("3",
                                MD5.getMD5(newStr), code));
                        break;
                }

                break;

        }
    }

    @Override
    public void changeUserMessage(Bean bean) {
        cancelLoadingDialog();

        if (bean.isResult()) {
            toast(bean.getMsg());
            switch (type) {
                case "0":
                    // strEdt3 holds the new number read from edit3, so the settings screen shows
                    // it in its next onResume.
                    Utils.setPhoneNumber(strEdt3);
                    finish();
                    break;

                case "1":
                    Utils.setEmail(strEdt3);
                    finish();
                    break;

                case "2":
                    break;

                case "3":
                    finish();
                    break;
            }
        } else {
            // The not-logged-in message opens the token-timeout dialog here; any other failure
            // message goes through toast.
            if (bean.getMsg().equals("用户尚未登录")) {
                Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);
            } else {
                toast(bean.getMsg());
            }
        }
    }

    @Override
    public void getPhoneCode(CodeBean bean) {
        if (bean.isResult()) {
            toast("请接收验证码");
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    protected void toast(String msg) {
        if (msg.equals("用户尚未登录") || msg.equals("登录已过时"))
        {
            ToastUtils.show(msg);
            CacheUtil.clearCache();
            Intent intent = new Intent(mContext, Activity_Login.class);
            startActivity(intent);
            AppManager.getInstance().finishAllActivityBesideOne(Activity_Login.class);
        } else {
            super.toast(msg);
        }
    }
}
