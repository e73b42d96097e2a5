/*
 * Teacher's profile page. It loads the profile through TeacherPresenter at init and on
 * pull-to-refresh, fills the views and caches a few values in Utils. Duty and hospital are edited
 * through a text dialog. The avatar goes through camera or gallery, then crop, then upload, then
 * the change request. Each edit sets the shared field type before anything is sent, so that
 * changeUserMessage knows which views to update when ChangeUserMessagePresenter answers. The red
 * dot reflects MainActivity_Teacher.hasUnReadMsg each time the page's visibility changes.
 */
package com.nortatia.educationlive.teacherUI.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.TeacherBean;
import com.nortatia.educationlive.mvp.presenter.ChangeUserMessagePresenter;
import com.nortatia.educationlive.mvp.presenter.TeacherPresenter;
import com.nortatia.educationlive.mvp.view.ImpChangeUserMessageView;
import com.nortatia.educationlive.mvp.view.ImpTeacherView;
import com.nortatia.educationlive.teacherUI.MainActivity_Teacher;
import com.nortatia.educationlive.ui.Activity_Notices;
import com.nortatia.educationlive.ui.Activity_Setting;
import com.nortatia.educationlive.ui.dialog.ChoosePicture;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseFragment;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.io.File;

/**
 * 老师我的Fragment
 */
public class Fragment_Me_Teacher extends BaseFragment implements ImpChangeUserMessageView, ImpTeacherView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.userIcon)
    CircleImage userIcon;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userNameText)
    TextView userNameText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.emailText)
    TextView emailText;
    @BindView(R.id.unitText)
    TextView unitText;
    @BindView(R.id.departmentText)
    TextView departmentText;
    @BindView(R.id.jobText)
    TextView jobText;
    @BindView(R.id.userJob)
    TextView userJob;
    @BindView(R.id.imageNotice)
    ImageView imageNotice;
    @BindView(R.id.imageSetting)
    ImageView imageSetting;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.linear5)
    LinearLayout linear5;
    @BindView(R.id.linear6)
    LinearLayout linear6;
    @BindView(R.id.linear7)
    LinearLayout linear7;
    @BindView(R.id.view_dot_red)
    View viewDotRed;
    /**
     * Created in init and used for every edit: duty, hospital, avatar and sex.
     */
    private ChangeUserMessagePresenter changePresenter;
    @BindView(R.id.linear4)
    LinearLayout linear4;
    @BindView(R.id.linear8)
    LinearLayout linear8;

    /**
     * These codes are passed as the first argument of MapUtils.changeTeacherMsgMap, and
     * changeUserMessage switches on them to decide which views to update.
     */
    private static final String HOSPITAL = "1";   // 医院
    private static final String DUTY = "2";       // 职务
    private static final String ICON = "3";       // 头像
    /**
     * Holds the code of the edit in progress. It is set when the user clicks, before any dialog or
     * request. Only one pending edit is tracked, so a second click before the reply arrives
     * changes which branch the first reply takes.
     */
    private String type;

    /**
     * The cropped image that is being uploaded; it is reset to null before each crop result is
     * read.
     */
    private File tailorFile;
    /**
     * iconUrl is kept as Url.ip plus the server path, so the new avatar can be loaded as soon as
     * the change succeeds.
     */
    private String sexStr, iconUrl;
    private TeacherPresenter presenter;
    /**
     * The text typed into the input dialog; it is shown in the views only after the server
     * confirms the change.
     */
    private String changeText;
    /**
     * setUserVisibleHint can be called before the views are bound; this flag is set in
     * onActivityCreated and keeps viewDotRed untouched until then.
     */
    private boolean isCreate = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_me_teacher;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.appGreen));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The rows linear4 and linear8 are hidden on this page.
        linear4.setVisibility(View.GONE);
        linear8.setVisibility(View.GONE);
        changePresenter = new ChangeUserMessagePresenter(this);
        presenter = new TeacherPresenter(this);
        // The first profile load; the reply comes back in getTeacher.
        presenter.getTeacher(MapUtils.getTeacherMap());
    }

    @Override
    public void doWork(Context context) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isCreate = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreate) {
            // The static flag is read on every visibility change, both shown and hidden, so the
            // dot follows the activity's current unread state.
            if (MainActivity_Teacher.hasUnReadMsg) {
                viewDotRed.setVisibility(View.VISIBLE);
            } else {
                viewDotRed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Sends the same request as init; getTeacher stops the spinner whether or not it succeeds.
        presenter.getTeacher(MapUtils.getTeacherMap());
    }

    @Override
    public void onFail() {
        // Only stops the refresh spinner. A failed edit comes back through changeUserMessage,
        // which cancels the loading dialog.
        swipeRefreshLayout.setRefreshing(false);
    }

    @OnClick({R.id.userIcon, R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5, R.id.linear6, R.id.linear7, R.id.linear8, R.id.imageNotice, R.id.imageSetting})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageNotice:
                // 公告
                Tools.toActivity(getActivity(), new Intent(getContext(), Activity_Notices.class));
                break;
            case R.id.imageSetting:
                // 设置
                Tools.toActivity(getActivity(), new Intent(getContext(), Activity_Setting.class));
                break;
            case R.id.userIcon:
                // Setting ICON here means that the change request sent after the upload lands in
                // the ICON branch of changeUserMessage.
                type = ICON;
                final ChoosePicture dialog = new ChoosePicture(getContext());
                dialog.show();
                dialog.setCameraClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The camera result is handled below as request code 1001, and the gallery
                        // pick as 1000.
                        Tools.openCamera(getActivity());
                    }
                });
                dialog.setPictureClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Tools.pickPicture(getActivity());
                    }
                });
                break;
            case R.id.linear6:
                type = DUTY;
                String duty = jobText.getText().toString();
                // The current value is shown as the dialog's hint, not as its text.
                showInputDialog("请输入职务名称", duty);
                break;
            case R.id.linear7:
                type = HOSPITAL;
                String hos = unitText.getText().toString();
                showInputDialog("请输入医院名称", hos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    //相机
                    Uri cameraUri = Tools.getCameraUri();
                    Tools.startPhotoZoom(getActivity(), cameraUri);
                    break;
                case 1000:
                    Uri uri = data.getData();
                    Tools.startPhotoZoom(getActivity(), uri);
                    //相册
                    break;
                case 69:
                    // 裁剪完成，上传头像
                    tailorFile = null;
                    try {
                        tailorFile = Tools.getCropFile(getActivity(), data);
                        Retrofit2Utils.getInstance().upload(tailorFile, new GetJsonIbject<Bean>() {
                            @Override
                            public void getJSonIbject(Bean bean) {
                                if (bean.isResult()) {
                                    // On success getMsg() holds the server path. The change
                                    // request sends that bare path, while iconUrl adds Url.ip for
                                    // display.
                                    iconUrl = Url.ip + bean.getMsg();
                                    changePresenter.change(MapUtils.changeTeacherMsgMap(ICON, bean.getMsg()));
                                } else {
                                    toast(bean.getMsg());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 显示输入框
     */
    private void showInputDialog(String titls, String oldText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        // The old value is only a hint, so confirming without typing sends an empty string.
        textInputLayout.setHint(oldText);
        builder.setTitle(titls);
        builder.setView(view);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", (dialog, which) -> {
            changeText = editText.getText().toString();
            showLoadingDialog();
            // The request uses whatever type was set when the dialog was opened.
            changePresenter.change(MapUtils.changeTeacherMsgMap(type, changeText));
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 选择性别
     */
    private void checkSex() {
        final String[] items = new String[]{"男", "女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("选择性别");
        builder.setItems(items, (dialog, which) -> {
            showLoadingDialog();
            // The chosen label is kept in sexStr; the server is sent "true" for index 0 and
            // "false" for index 1.
            sexStr = items[which];
            switch (which) {
                case 0:
                    changePresenter.change(MapUtils.changeTeacherMsgMap(type, "true"));
                    break;
                case 1:
                    changePresenter.change(MapUtils.changeTeacherMsgMap(type, "false"));
                    break;
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void changeUserMessage(Bean bean) {
        // Cancelled before the result is checked, so the loading dialog closes on success and on
        // failure alike.
        cancelLoadingDialog();
        if (bean.isResult()) {
            switch (type) {
                case ICON:
                    Glide.with(getContext()).load(iconUrl).placeholder(R.mipmap.test_default_pic).into(userIcon);
                    // Strips Url.ip back off, so Utils keeps the same relative form that
                    // getTeacher stores: iconUrl = Url.ip + p gives p.
                    Utils.setHeadImg(iconUrl.replace(Url.ip,""));
                    break;
                case DUTY:
                    jobText.setText(changeText);
                    // The duty is shown in two places, the row and the header, and both are
                    // updated together.
                    userJob.setText(changeText);
                    break;
                case HOSPITAL:
                    unitText.setText(changeText);
                    break;
            }
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getPhoneCode(CodeBean bean) {

    }

    @Override
    public void getTeacher(TeacherBean bean) {
        // Stops the pull-to-refresh spinner on every reply, including failed ones.
        swipeRefreshLayout.setRefreshing(false);
        if (bean.isResult()) {
            // The contact name fills both userName and nameText; the account name goes to
            // userNameText.
            userName.setText(bean.getData().getContact());
            userNameText.setText(bean.getData().getAccountName());
            nameText.setText(bean.getData().getContact());
            phoneText.setText(bean.getData().getPhone());
            emailText.setText(bean.getData().getEmail());
            unitText.setText(bean.getData().getHospital());
            jobText.setText(bean.getData().getDuty());
            userJob.setText(bean.getData().getDuty());
            // The head image is stored as a relative path, so Url.ip is put in front of it to load
            // it, with a 400 ms cross-fade.
            Glide.with(getContext()).load(Url.ip + bean.getData().getHeadImg()).placeholder(R.mipmap.test_default_pic).
                    transition(new DrawableTransitionOptions().crossFade(400)).into(userIcon);
            // These values are also cached through Utils, and the avatar path is cached in the
            // same relative form as in changeUserMessage.
            Utils.setUserName(bean.getData().getContact());
            Utils.setHeadImg(bean.getData().getHeadImg());
            Utils.setPhoneNumber(bean.getData().getPhone());
            Utils.setEmail(bean.getData().getEmail());
        } else {
            toast(bean.getMsg());
        }
    }
}
