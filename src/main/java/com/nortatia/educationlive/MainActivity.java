package com.nortatia.educationlive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.mvp.presenter.UnReadMsgPresenter;
import com.nortatia.educationlive.mvp.view.ImpGetUnReadMsgView;
import com.nortatia.educationlive.teacherUI.MainActivity_Teacher;
import com.nortatia.educationlive.ui.Activity_Error;
import com.nortatia.educationlive.ui.Activity_Login;
import com.nortatia.educationlive.ui.Activity_Notices;
import com.nortatia.educationlive.ui.Activity_Setting;
import com.nortatia.educationlive.ui.adapter.Adapter_MainFragemnt;
import com.nortatia.educationlive.ui.fragment.Fragment_Courses;
import com.nortatia.educationlive.ui.fragment.Fragment_EducationOnline;
import com.nortatia.educationlive.ui.fragment.Fragment_Live;
import com.nortatia.educationlive.ui.fragment.Fragment_Me;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.PermissionUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.AppUtils;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.NoScrollViewPager;
import com.nortatia.educationlive.utils.systemUtils.retrofit.OnDownloadListener;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ImpGetUnReadMsgView {
    @BindView(R.id.imageSetting)
    ImageView imageSetting;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.titleBarRelative)
    LinearLayout titleBarRelative;
    @BindView(R.id.error_iv)
    ImageView errIv;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private long firstTime;// 再按一次退出程序使用
    @BindView(R.id.imageNotice)
    ImageView imageNotice;
    // 是否有未读消息
    private boolean hasUnReadMsg = false;
    @BindView(R.id.mainRadioGroup)
    RadioGroup mainRadioGroup;
    @BindView(R.id.view_dot_red)
    View viewDotRed;
    private UnReadMsgPresenter unReadMsgPresenter;

    private String[] titles = {"在线教学", "课程学习", "直播学习", "个人中心"};

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void getUnReadMsg(Bean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            hasUnReadMsg = true;
            viewDotRed.setVisibility(View.VISIBLE);
        } else {
            hasUnReadMsg = false;
            viewDotRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Utils.setMainActivity(this);
        Utils.createLogoutDialog(this);
        title.setText(titles[0]);
        imageSetting.setVisibility(View.INVISIBLE);
        imageNotice.setVisibility(View.VISIBLE);
        mainRadioGroup.setOnCheckedChangeListener(this);

        String peopleType = sharepreferences.getString("peopleType");
        if (!TextUtils.isEmpty(peopleType) && peopleType.equals("Teacher")) {
            startActivity(new Intent(this, MainActivity_Teacher.class));
            finish();
        } else {
            unReadMsgPresenter = new UnReadMsgPresenter(this);
            getUnReadMsg();
            checkAppUpdate();
        }
    }

    public void getUnReadMsg() {
        showLoadingDialog();
        unReadMsgPresenter.getUnReadMsg(MapUtils.getUnReadMsg());
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // retry setting the JPush alias until it succeeds once
            if (msg.what == 10 && !sharepreferences.getBoolean("isJPush")) {
                JPushInterface.setAliasAndTags(MainActivity.this, sharepreferences.getString("jPushToken"), null, mTagAliasCallback);
            }
        }
    };

    private TagAliasCallback mTagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (code == 0) {
                L.out("极光推送别名设置成功");
                sharepreferences.putBoolean("isJPush", true);
                sharepreferences.apply();
            } else if (code == 6002) {
                mHandler.sendEmptyMessage(10);
            }
        }
    };

    @Override
    public void doWork(Context context) {

        List<Fragment> list = new ArrayList<>();
        list.add(new Fragment_EducationOnline());
        list.add(new Fragment_Courses());
        list.add(new Fragment_Live());
        list.add(new Fragment_Me());

        Adapter_MainFragemnt adapter_mainFragemnt = new Adapter_MainFragemnt(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter_mainFragemnt);
        viewPager.setOffscreenPageLimit(list.size());
        // 判断是否未填写完整 个人信息
        String isFull = sharepreferences.getString("isFull");
        if (!Boolean.valueOf(isFull)) {
            if (!TextUtils.isEmpty(Tools.getToken())) {
                Tools.showTokenTimeOut(this, "温馨提醒", "您还未完善个人信息，请前往完善个人信息", 1, true);
            }
        }
        title.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mainRadioGroup.check(R.id.mainRadio2);
                    edtSearch.requestFocus();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mainRadio1:
                title.setText(titles[0]);
                imageSetting.setVisibility(View.INVISIBLE);
                imageNotice.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0, false);
                titleBarRelative.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                edtSearch.clearFocus();
                edtSearch.setText("");
                if (hasUnReadMsg) {
                    viewDotRed.setVisibility(View.VISIBLE);
                } else {
                    viewDotRed.setVisibility(View.GONE);
                }
                break;
            case R.id.mainRadio2:
                title.setText(titles[1]);
                imageSetting.setVisibility(View.INVISIBLE);
                imageNotice.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1, false);
                titleBarRelative.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                viewDotRed.setVisibility(View.GONE);
                break;
            case R.id.mainRadio3:
                title.setText(titles[2]);
                imageSetting.setVisibility(View.GONE);
                imageNotice.setVisibility(View.GONE);
                viewPager.setCurrentItem(2, false);
                titleBarRelative.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                viewDotRed.setVisibility(View.GONE);
                break;
            case R.id.mainRadio4:

                Log.d("MainActivity", "Tools getToken>>>>>>>>>" + (TextUtils.isEmpty(Tools.getToken()) ? "empty" : "present"));
                Log.d("MainActivity", "Tools isLogin>>>>>>>>>" + Tools.isLogin());
                if (Tools.getToken().trim().isEmpty()) {
                    startActivity(new Intent(MainActivity.this, Activity_Login.class));
                }
                title.setText(titles[3]);
                imageSetting.setVisibility(View.VISIBLE);
                imageNotice.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(3, false);
                titleBarRelative.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);

                if (hasUnReadMsg) {
                    viewDotRed.setVisibility(View.VISIBLE);
                } else {
                    viewDotRed.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnClick({R.id.imageSetting, R.id.imageNotice, R.id.error_iv})
    public void onViewClicked(View view) {
        Log.e("Main", "CWC view.getId() ====== " + view.getId());
        switch (view.getId()) {
            case R.id.imageSetting:
                Tools.toActivity(MainActivity.this, new Intent(MainActivity.this, Activity_Setting.class));
                break;
            case R.id.imageNotice:
                Intent intent=new Intent(this, Activity_Notices.class);
                startActivityForResult(intent, Activity_Notices.CODE);
                break;
            case R.id.error_iv:
                PermissionUtils.getInstance().checkPermissions(this, new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE"
                }, 11, (isSuccess, requestCode) -> {
                    if (isSuccess) {
                        Activity_Error.newInstance(mContext);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == Activity_Notices.CODE) {
            unReadMsgPresenter.getUnReadMsg(MapUtils.getUnReadMsg());
        }
    }

    private void checkAppUpdate() {
        L.w("App现在的版本号" + AppUtils.getVersion());
        NetWorkController.appUpdate(bean -> {
            if (bean.isResult()) {
                try {
                    int ignoreAppVersion = sharepreferences.getInt("appUpdate");
                    int serverVer = Integer.parseInt(bean.getData().getVersion());
                    String updateContent = bean.getData().getContent();
                    String appDownurl = bean.getData().getDownUrl().replace("\\u0026", "&");
                    L.out(serverVer + "<---------->" + updateContent + "<-------->" + appDownurl);
                    if (ignoreAppVersion != 0 && ignoreAppVersion == serverVer) {
                        // this version was ignored by the user
                    } else {
                        if (serverVer > AppUtils.getVersion()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("新版本提示");
                            builder.setMessage(updateContent);
                            builder.setPositiveButton("确定", (dialog, which) -> {
                                showDownDialog(appDownurl);
                            });
                            builder.setNegativeButton("取消", null);
                            builder.setNeutralButton("忽略本次更新", (dialog, which) -> {
                                sharepreferences.putInt("appUpdate", serverVer);
                                sharepreferences.apply();
                            });
                            AlertDialog updateDialog = builder.create();
                            updateDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDownDialog(String downUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.seekbar, null);
        SeekBar seekBar = view.findViewById(R.id.seekBar);
        builder.setTitle("下载中...");
        builder.setView(seekBar);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        downApk(downUrl, seekBar, alertDialog);
    }

    private void downApk(String downUrl, SeekBar seekBar, final AlertDialog alertDialog) {
        Retrofit2Utils.getInstance().down("EducationLive.apk", downUrl, mHandler, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                if (isSignedLikeThisApp(file)) {
                    Tools.installAPK(MainActivity.this, file);
                } else {
                    toast("安装包校验失败");
                }
                alertDialog.dismiss();
            }

            @Override
            public void onDownloading(int progress) {
                seekBar.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                alertDialog.dismiss();
            }
        });
    }

    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime <= 2000) {
                System.exit(0);
                return true;
            } else {
                firstTime = secondTime;
                toast("再按一次退出程序");
            }
        }
        return false;
    }

    public static final int CODE = 1;
}
