/*
 * Account settings screen. The masked phone and the email are refreshed in onResume, so changes
 * saved by Activity_Setting_Bind appear on return. The phone row asks for confirmation and then
 * opens Activity_Setting_Bind with type "0". The email row opens it with type "1", the password
 * row with type "3", and another row opens the privacy policy page. Logout clears the cache and
 * returns to the login screen.
 */
package com.nortatia.educationlive.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.CacheUtil;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

public class Activity_Setting extends BaseActivity {
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.logoutButton)
    Button logoutButton;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.emailText)
    TextView emailText;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("账户设置", true);
    }

    @Override
    public void doWork(Context mContext) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume rather than init so that a number or email stored by the bind screen is
        // shown as soon as the user comes back.
        phoneText.setText(Tools.getLast4phoneNumber(Utils.getPhoneNumber()));
        emailText.setText(Utils.getEmail());

    }

    /**
     * linear4 has no bound field but is still wired here by id.
     */
    @OnClick({R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.logoutButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("手机绑定");
                builder.setMessage("是否更换说机号码绑定？" +
                        "\n点击确定更换绑定手机");
                builder.setNegativeButton("取消", null);
                // Opens the bind screen only after the user confirms the dialog; cancel just
                // closes it.
                builder.setPositiveButton("确定",
                        (dialogInterface, i) -> startActivityForResult(new Intent(Activity_Setting.this, Activity_Setting_Bind.class)
                                .putExtra("type", "0"), 2));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.linear2:
                startActivityForResult(new Intent(this, Activity_Setting_Bind.class).putExtra("type", "1"), 1);
                break;
            case R.id.linear3:
                startActivity(new Intent(this, Activity_Setting_Bind.class).putExtra("type", "3"));
                break;
            case R.id.linear4:
                // The page address is built from the configured server host in Url.ip.
                Activity_Norm_Web.newInstance(mContext, "隐私政策", Url.ip + "/WebPage/App/隐私政策.html");
                break;
            case R.id.logoutButton:
                // Clears cached user data before opening login, then closes this screen. The main
                // activity is also closed when Utils still holds one, so the back button can't
                // return to a logged-in screen.
                CacheUtil.clearCache();
                startActivity(new Intent(this, Activity_Login.class));
                finish();
                if (Utils.getMainActivity() != null) {
                    Utils.getMainActivity().finish();
                }
                break;
        }
    }
}
