/*
 * Shows the user's profile and lets them edit unit, sex, duty, departments and avatar. Profile
 * data comes from a GetStudentMsgBean passed in the launching Intent, or else from
 * presenter.getStudentMsg, and updateUi fills the views. Each edit sets the shared field type,
 * keeps the pending value in a field and calls changePresenter.change. changeUserMessage then
 * reads type to pick which view to refresh with that kept value. Duty and department choices are
 * fetched through rolePresenter and shown in popup windows that init builds once and every later
 * click reuses.
 */
package com.nortatia.educationlive.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.bean.GetRegisterItemBean;
import com.nortatia.educationlive.bean.GetRoleBean;
import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.mvp.presenter.ChangeUserMessagePresenter;
import com.nortatia.educationlive.mvp.presenter.RolePresenter;
import com.nortatia.educationlive.mvp.presenter.UserCenterPresenter;
import com.nortatia.educationlive.mvp.view.ImpChangeUserMessageView;
import com.nortatia.educationlive.mvp.view.ImpRoleView;
import com.nortatia.educationlive.mvp.view.ImpUserCenterView;
import com.nortatia.educationlive.ui.adapter.Adapter_Popup_Commen;
import com.nortatia.educationlive.ui.adapter.Adapter_Popup_MultiCheck_Commen;
import com.nortatia.educationlive.ui.adapter.Adapter_Popup_Sex;
import com.nortatia.educationlive.ui.dialog.ChoosePicture;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.LogUtils;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three view interfaces so each presenter created in init can call back into this
 * screen, and is its own pull-to-refresh listener.
 */
public class Activity_UserCenter extends BaseActivity implements ImpUserCenterView, ImpChangeUserMessageView, ImpRoleView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.unitText)
    TextView unitText;//单位名称
    @BindView(R.id.departmentText)
    TextView departmentText;//科室名称
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.emailText)
    TextView emailText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.jobText)
    TextView jobText;   //职称、职务
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.icon)
    CircleImage icon;

    @BindView(R.id.userNameText)
    TextView userNameText;
    @BindView(R.id.tv_role)
    TextView  tvRole;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.linear4)
    LinearLayout linear4;
    @BindView(R.id.linear5)
    LinearLayout linear5;
    @BindView(R.id.linear6)
    LinearLayout linear6;
    @BindView(R.id.linear7)
    LinearLayout linear7;
    @BindView(R.id.swipeRefrehLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.linear8)
    LinearLayout linear8;
    /**
     * Loads the profile; its result arrives in onGetStudentMsgCallBack, and failures arrive in
     * onFail.
     */
    private UserCenterPresenter presenter;
    /**
     * Submits a single field change; every reply goes to changeUserMessage, whichever field was
     * edited.
     */
    private ChangeUserMessagePresenter changePresenter;
    /**
     * Fetches the duty and department lists; replies arrive in onGetDutyCallBack and
     * onGetDepartment.
     */
    private RolePresenter rolePresenter;

    /**
     * Request code for the registration screen; a RESULT_OK reply with this code reloads the
     * profile in onActivityResult.
     */
    private final static int EDIT_REGIST_MSG = 0X001;
    /**
     * Set just before each change request and read again in changeUserMessage, so whichever edit
     * set it last decides which view the reply refreshes.
     */
    private String type;//类型  "1"表示科室  "2"表示单位  "3"表示性别 "4"表示修改头像  "5"表示修改职务
    /**
     * Text confirmed in showInputDialog; shown in unitText once the server accepts it.
     */
    private String stringEdt;
    /**
     * Set true when the other-department text is confirmed, and false when the Other row is
     * unchecked.
     */
    private boolean isUpdateOther;
    PopupWindow popupWindow_Sex;
    PopupWindow popupWindow_Duty;
    PopupWindow popupWindow_DepartMent;
    private Adapter_Popup_Sex adapter_popup_sex;
    private Adapter_Popup_Commen adapter_popup_Duty;
    private Adapter_Popup_MultiCheck_Commen adapter_popup_multiCheck_DepartMent;
    /**
     * Duty name picked in the popup; jobText shows it only after the change succeeds.
     */
    private String mDuty;
    private String mDutyId;
    /**
     * Comma-separated department ids, from the profile or the popup selection; id "0" stands for
     * the Other row added in onGetDepartment.
     */
    private String mDepartmentId;
    /**
     * Free text for the Other department; starts empty and is kept even when Other is unchecked.
     */
    private String mOtherDepartment = "";
    private String mDepartmentContent;
    private String sexStr;
    private boolean isResult = true;
    private String iconUrl;   //修改头像 的url路径
    private GetStudentMsgBean  bean;

    @Override
    public int  getContentLayoutId() {
        return R.layout.activity_usercenter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseTitle("个人信息", true);
        // The caller may pass an already loaded profile; when it is absent, doWork requests it
        // from the server instead.
        bean = (GetStudentMsgBean) getIntent().getSerializableExtra("bean");
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.appGreen));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Popups and adapters are built once here and reused on every click; the click handlers
        // and callbacks dereference them without creating them.
        initSex();
        initDuty();
        initDepartment();
        presenter = new UserCenterPresenter(this);
        changePresenter = new ChangeUserMessagePresenter(this);
        rolePresenter = new RolePresenter(this);
    }

    @Override
    public void doWork(Context context) {
        // Uses the passed profile when present, so opening the screen needs no extra request.
        if(bean!=null){
            if (bean.isResult() )  updateUi(bean.getData());
            else {
                final String msg = bean.getMsg();   toast(msg);
                // When the server reports the profile as incomplete, the registration screen
                // opens, and its RESULT_OK reply reloads this screen.
                if(msg.equals("用户信息尚未完善")){
                    startActivityForResult(new Intent(this, Activity_RegisterData.class)
                            .putExtra("inType","userCenter"), EDIT_REGIST_MSG);
                }
            }
        }else {
            // The loading dialog is closed by onGetStudentMsgCallBack or onFail.
            showLoadingDialog();
            presenter.getStudentMsg(MapUtils.getGetStudentMsgMap());
        }

    }

    @Override
    public void onRefresh() {
        // A pull refresh shows no loading dialog; the swipe spinner is stopped by the same
        // callback or by onFail.
        presenter.getStudentMsg(MapUtils.getGetStudentMsgMap());
    }

    @Override
    public void onFail() {
        // Clears both indicators, because either the loading dialog or the refresh spinner may be
        // showing.
        cancelLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void updateUi(GetStudentMsgBean.DataBean dataBean) {
        // The head image path is relative to the server, so Url.ip is prefixed; if loading fails,
        // the default picture is shown.
        Glide.with(this)
                .load(Url.ip + dataBean.getHeadImg())
                .error(R.mipmap.test_default_pic)
                .into(icon);
        userNameText.setText(dataBean.getAccountName());
        userName.setText(dataBean.getContact());
        nameText.setText(dataBean.getContact());
        phoneText.setText(dataBean.getPhone());//手机号码
        // parseBoolean is true only for "true" in any letter case, so any other value, null
        // included, shows female; initSex sends "true" or "false" to match.
        if (Boolean.parseBoolean(dataBean.getSex())) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        emailText.setText(dataBean.getEmail());
        jobText.setText(dataBean.getDuty());//职称、职务
        tvRole.setText(dataBean.getRoleName());//角色

        unitText.setText(dataBean.getHospital());//单位名称
        mDepartmentId = dataBean.getDepartmentId();
        mOtherDepartment = dataBean.getOtherDepartment();    //其它科室对应的文本
        // Example: departments "A,B" with other text "X" gives "A,B,X"; with empty other text it
        // stays "A,B".
        mDepartmentContent = dataBean.getDepartments() + (!TextUtils.isEmpty(mOtherDepartment) ? "," + mOtherDepartment : "");
        departmentText.setText(mDepartmentContent);//科室
        // Role id "168" hides the duty, unit and department rows. "114" hides only the duty row
        // and leaves the unit and department rows as they were. Any other role shows all three.
        if(dataBean.getRoleId().equals("168")){
            linear6.setVisibility(View.GONE);//职称
            linear7.setVisibility(View.GONE);//单位名称
            linear8.setVisibility(View.GONE);//科室名称
        }else if(dataBean.getRoleId().equals("114")){
            linear6.setVisibility(View.GONE);//职称
        } else {
            linear6.setVisibility(View.VISIBLE);//职称
            linear7.setVisibility(View.VISIBLE);
            linear8.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife binds this handler; linear1, linear2, linear3 and linear5 are bound but do
     * nothing.
     */
    @OnClick({R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5, R.id.linear6, R.id.linear7
            , R.id.icon, R.id.linear8
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear1:
                break;
            case R.id.linear2:
                break;
            case R.id.linear3:
                break;
            case R.id.linear4:
                // A new two-item list is handed to the sex adapter on each click before the popup
                // opens.
                ArrayList<String> list = new ArrayList<String>() {
                    {
                        add("男");
                        add("女");
                    }
                };
                adapter_popup_sex.setData(list);
                if (popupWindow_Sex != null) {
                    // Drops below the sex row, shifted 40dp to the right.
                    popupWindow_Sex.showAsDropDown(linear4, Utils.dp2px(this, 40), 0, Gravity.CENTER_HORIZONTAL);
                }
                break;
            case R.id.linear5:
                 break;
            case R.id.linear6:
                showLoadingDialog();
                // Only starts the fetch; the duty popup opens later in onGetDutyCallBack, once
                // data has arrived.
                rolePresenter.getDuty(MapUtils.getRegisterCommon("215"));
                break;
            case R.id.linear7:
                // Type must be set before the dialog opens, because both the confirm button and
                // changeUserMessage read it.
                type = "2";
                String unit = unitText.getText().toString();
                // The current unit becomes the hint, not editable text, so the user types the full
                // name again.
                showInputDialog("请输入单位名称", unit);
                break;
            case R.id.linear8: //科室名称
                showLoadingDialog();
                // The department popup opens from onGetDepartment after the list loads.
                rolePresenter.getDepartment(MapUtils.getRegisterCommon("169"));
                break;
            case R.id.icon:
                // The avatar type is set here and set again after the upload, since other edits
                // may change type in between.
                type = "4";
                isResult = false;
                final ChoosePicture dialog = new ChoosePicture(this);
                dialog.show();
                // The dialog is dismissed first, then the camera or gallery is opened; the chosen
                // picture returns through onActivityResult for cropping and upload.
                dialog.setCameraClick(v -> {
                    dialog.dismiss();
                    Tools.openCamera(this);
                });
                dialog.setPictureClick(v -> {
                    dialog.dismiss();
                    Tools.pickPicture(this);
                });
                break;
        }
    }

    /**
     * Relies on the caller having set type; the confirmed text is kept in stringEdt so
     * changeUserMessage can display it.
     */
    private void showInputDialog(String titls, String oldText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
        TextInputLayout textInputLayout = (TextInputLayout) dialogView.findViewById(R.id.textInputLayout);
        EditText editText = (EditText) dialogView.findViewById(R.id.editText);
        textInputLayout.setHint(oldText);
        builder.setTitle(titls);
        builder.setView(dialogView);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            stringEdt = editText.getText().toString();
            // Empty input sends nothing; the AlertDialog button still closes the dialog, so the
            // edit is simply dropped.
            if (TextUtils.isEmpty(stringEdt)) return;
            showLoadingDialog();
            changePresenter.change(MapUtils.changeStudentMsgMap(type, stringEdt));
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Opened when the Other row is checked. Confirming only stores the text; it is sent later,
     * when OK is pressed in the department popup.
     */
    private void showOtherDepartmentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
        TextInputLayout textInputLayout = (TextInputLayout) dialogView.findViewById(R.id.textInputLayout);
        EditText editText = (EditText) dialogView.findViewById(R.id.editText);
        textInputLayout.setHint(mOtherDepartment);
        builder.setTitle("请输入其他科室名字");
        builder.setView(dialogView);
        // Cancelling also closes the whole department popup, so the pending selection is not sent.
        builder.setNegativeButton("取消", (dialog, which) -> {
                if (popupWindow_DepartMent != null) {
                    popupWindow_DepartMent.dismiss();
                }
        });
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            isUpdateOther = true;
            mOtherDepartment = editText.getText().toString();
        });
        final AlertDialog alertDialog = builder.create();
        // Neither back nor an outside touch closes it, so the user must choose one of the two
        // buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Builds the sex popup; the chosen sex is sent at once as "true" or "false", and sexStr keeps
     * the label for changeUserMessage.
     */
    private void initSex() {
        View viewSex = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        RecyclerView recyclerViewSex = viewSex.findViewById(R.id.recyclerView);
        recyclerViewSex.setLayoutManager(new LinearLayoutManager(this));
        adapter_popup_sex = new Adapter_Popup_Sex(this);
        recyclerViewSex.setAdapter(adapter_popup_sex);
        popupWindow_Sex = Utils.getPopWindow_UserInfo(viewSex, this);
        adapter_popup_sex.setOnItemClickListener(new Adapter_Popup_Sex.OnItemClickListener() {
            @Override
            public void onClick(List<String> list, int position) {
                // Set before the request so the reply updates sexText; no loading dialog is shown
                // for this change.
                type = "3";
                if (list.get(position).equals("男")) {
                    sexStr = "男";
                    changePresenter.change(MapUtils.changeStudentMsgMap(type, "true"));
                } else {
                    sexStr = "女";
                    changePresenter.change(MapUtils.changeStudentMsgMap(type, "false"));
                }
                popupWindow_Sex.dismiss();
            }
        });
    }

    /**
     * 初始化职位的PopWindow
     */
    private void initDuty() {
        // Builds the duty popup; picking an item sends its id at once and keeps its name for
        // display.
        View viewDuty = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        RecyclerView recyclerViewDuty = viewDuty.findViewById(R.id.recyclerView);

        recyclerViewDuty.setLayoutManager(new LinearLayoutManager(this));
        adapter_popup_Duty = new Adapter_Popup_Commen(this);
        recyclerViewDuty.setAdapter(adapter_popup_Duty);
        popupWindow_Duty = Utils.getPopWindow_UserInfo(viewDuty, this);
        adapter_popup_Duty.setOnItemClickListener(new Adapter_Popup_Commen.OnItemClickListener() {
            @Override
            public void onClick(List<GetRegisterItemBean.DataBean> list, int position) {
                // The id is turned into a String because the change map takes the value as text.
                mDutyId = list.get(position).getId() + "";//职称或者职务id
                mDuty = list.get(position).getName();//职称或者职务名称
                if (popupWindow_Duty != null) {
                    popupWindow_Duty.dismiss();
                    type = "5";
                    changePresenter.change(MapUtils.changeStudentMsgMap(type, mDutyId));
                }
            }
        });
    }

    /**
     * Builds the multi-select department popup; the cancel and OK buttons inside its layout close
     * it or submit the checked items.
     */
    private void initDepartment() {
        View viewDepartMent = LayoutInflater.from(this).inflate(R.layout.view_popupwindow_multi, null);
        TextView tvCancel1 = (TextView) viewDepartMent.findViewById(R.id.tv_cancel);//取消
        TextView ok1 = (TextView) viewDepartMent.findViewById(R.id.tv_ok);//确定
        tvCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_DepartMent.dismiss();
            }
        });
        ok1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read from the adapter when OK is pressed; the ids are split on
                // commas below.
                mDepartmentId = adapter_popup_multiCheck_DepartMent.getSelectId();//科室根据不同的选择id拼接
                mDepartmentContent = adapter_popup_multiCheck_DepartMent.getSelectName(mOtherDepartment);//科室根据不同的选择text拼接

                // With nothing selected, a toast is shown and the popup stays open.
                if( TextUtils.isEmpty(mDepartmentId.trim() )){
                    toast("该科室不存在");
                }
                else {
                    type = "1";//表示修改科室
                    popupWindow_DepartMent.dismiss();
                    boolean  isHaveOther=false;
                    if(!TextUtils.isEmpty(mDepartmentId)){
                        String[] split = mDepartmentId.split(",");
                        if(split!=null&&split.length>0){
                            for(int i=0;i<split.length;i++){
                                // "0" is the id given to the Other row, so finding it means the
                                // free text has to be sent too.
                                if(split[i].equals("0")){isHaveOther=true; break;}
                            }}
                    }
                    final String  ModifyDetail;
                    // Example: ids "0,12,15" with other text "Eye" are sent as "0,12,15|Eye"; ids
                    // "12,15" are sent unchanged.
                    if(isHaveOther){ModifyDetail =  mDepartmentId+"|"+mOtherDepartment;}
                    else {ModifyDetail = mDepartmentId;}

                    LogUtils.e(TAG,"?>>>>>>>>>> 修改的ID = "+mDepartmentId+" , 中文： "+mDepartmentContent+" ," +
                            " 提交的内容： "+ModifyDetail);
                    changePresenter.change(MapUtils.changeStudentMsgMap(type, ModifyDetail));
                }
            }
        });
        RecyclerView recyclerViewDepartment = (RecyclerView) viewDepartMent.findViewById(R.id.recyclerView);
        recyclerViewDepartment.setLayoutManager(new LinearLayoutManager(this));
        adapter_popup_multiCheck_DepartMent = new Adapter_Popup_MultiCheck_Commen(this);
        recyclerViewDepartment.setAdapter(adapter_popup_multiCheck_DepartMent);
        popupWindow_DepartMent = Utils.getPopWindow_UserInfo(viewDepartMent, this);
        // Tapping a row flips its check state and redraws only that row.
        adapter_popup_multiCheck_DepartMent.setOnItemClickListener((list, position) -> {
            GetRegisterItemBean.DataBean bean = list.get(position);
            if (bean.isCheck()) bean.setCheck(false);
            else bean.setCheck(true);
            adapter_popup_multiCheck_DepartMent.notifyItemChanged(position);
            // Checking the Other row (id 0) asks for its text; unchecking it only clears
            // isUpdateOther and keeps mOtherDepartment.
            if(bean.getId()==0) { //如果是其它，则有对应的文本内容
                if (bean.isCheck()) { //确定选中了其它选项
                    if(bean.getId()==0)
                        showOtherDepartmentDialog();
                } else {
                    isUpdateOther = false;
                }
            }
        });
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up by calling onBackPressed, and the event is still passed to
        // super afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) onBackPressed();
        return super.onKeyUp(keyCode, event);
    }



    @Override

    public void onGetStudentMsgCallBack(GetStudentMsgBean bean) {
        // Handles both first load and pull refresh, so both indicators are cleared.
        cancelLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
        if ( bean.isResult() ) {
            final GetStudentMsgBean.DataBean dataBean = bean.getData();
            updateUi(dataBean);
        } else {
            // For the incomplete-profile message, the registration screen opens and the message is
            // also toasted, because that message is not the not-logged-in one.
            if (bean.getMsg().equals("用户信息尚未完善"))
                startActivityForResult(new Intent(Activity_UserCenter.this, Activity_RegisterData.class)
                        .putExtra("inType","userCenter"), EDIT_REGIST_MSG);
            // A not-logged-in reply shows the token timeout dialog instead of a toast.
            if (bean.getMsg().equals("用户尚未登录")) {Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);}
            else {toast(bean.getMsg());}
        }
        L.d(logTAG, "onGetStudentMsgCallBack bean =  "+bean.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; any other result is just logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery case: the picked image's Uri comes in the Intent and goes to cropping.
                case 1000:
                    final Uri uri = data.getData();
                    Tools.startPhotoZoom(this, uri);
                    break;
                case 1001:
                    // Camera case: the Uri comes from Tools rather than from the returned Intent.
                    Uri cameraUri = Tools.getCameraUri();
                    Tools.startPhotoZoom(this, cameraUri);
                    break;
                // Crop result: the cropped file is uploaded, and the returned path is then
                // submitted as the new avatar.
                case 69:
                    try {

                        File tailorFile = Tools.getCropFile(this, data);
                        Retrofit2Utils.getInstance().upload(tailorFile, new GetJsonIbject<Bean>() {
                            @Override
                            public void getJSonIbject(Bean bean) {
                                if (bean.isResult()) {
                                    // The server returns the stored path in the message field.
                                    iconUrl = Url.ip + (bean.getMsg());
                                    L.out("--------->" + bean.getMsg());
                                    // The server-relative path is what gets submitted. The full
                                    // URL is kept in iconUrl only so the image can be shown after
                                    // the change succeeds. Another edit may have started during
                                    // the upload, so the type is set to the avatar's again.
                                    type = "4";
                                    changePresenter.change(MapUtils.changeStudentMsgMap(type, bean.getMsg()));
                                } else {
                                    toast(bean.getMsg());
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Errors while reading or uploading the cropped file are only printed; the
                        // user sees no message.
                        e.printStackTrace();
                    }
                    break;
                case 96:
                    // Shows a crop-failed toast.
                    toast("剪裁失败");
                    break;
                case EDIT_REGIST_MSG:
                    // Back from the registration screen, the profile is reloaded so the new data
                    // is shown.
                    showLoadingDialog();
                    presenter.getStudentMsg(MapUtils.getGetStudentMsgMap());
                    break;
            }
        } else {
            Log.d("1110", ">>>>>>>>>>>>>>>>>>>");
        }
    }

    @Override
    public void changeUserMessage(Bean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            // Result 300 is set after each successful change, so the caller can tell the profile
            // was edited.
            setResult(300);
            // Picks the view by the type set for the latest edit and fills it with the value kept
            // for that edit.
            switch (type) {
                case "1":
                    departmentText.setText(mDepartmentContent);
                    break;
                case "2":
                    unitText.setText(stringEdt);
                    break;
                case "3":
                    sexText.setText(sexStr);
                    break;
                // Shows the new avatar from its full URL, and Utils also keeps that URL.
                case "4":
                    Glide.with(this)
                            .load(iconUrl)
                            .placeholder(R.mipmap.ic_launcher_round)
                            .into(icon);
                    Utils.setIconUrl(iconUrl);
                    break;
                case "5":
                    jobText.setText(mDuty);
                    break;
            }
        } else {
            // Both expired-login messages lead to the token timeout dialog; any other failure is
            // toasted.
            if (bean.getMsg().equals("用户尚未登录") || bean.getMsg().equals("登录已过时")) { Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);}
            else  toast(bean.getMsg());
        }
    }

    /**
     * Role data is not used on this screen.
     */
    @Override   public void onGetRoleCallBack(GetRoleBean bean) {

    }

    @Override
    public void onGetDutyCallBack(GetRegisterItemBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            List<GetRegisterItemBean.DataBean> beanList = bean.getData();
            // An empty duty list shows a toast and leaves the popup closed.
            if (beanList == null || beanList.size() == 0) {toast("职称数据为空了");return;}
            adapter_popup_Duty.setData(beanList);
            popupWindow_Duty.showAsDropDown(linear6, Utils.dp2px(this, 40), 0, Gravity.CENTER);
        } else  toast(bean.getMsg());

    }

    @Override
    public void onGetDepartment(GetRegisterItemBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            // The Other row (id 0, parent 169, unchecked) is always first, so it appears even when
            // the server sends no departments.
            List<GetRegisterItemBean.DataBean> listSelect = new ArrayList<>();
            GetRegisterItemBean.DataBean otherBean = new GetRegisterItemBean.DataBean();
            otherBean.setName("其他");
            otherBean.setCheck(false);
            otherBean.setId(0);
            otherBean.setParentId(169);
            List<GetRegisterItemBean.DataBean> datas = bean.getData();
            listSelect.add(otherBean);
            if (datas != null && datas.size() != 0) listSelect.addAll(datas);
            adapter_popup_multiCheck_DepartMent.setData(listSelect);
            // Pre-checks the rows that match the current department ids, so the popup opens
            // showing the saved selection.
            adapter_popup_multiCheck_DepartMent.setDefaultData(mDepartmentId);
            // Drops below the department row, shifted 40dp to the right.
            popupWindow_DepartMent.showAsDropDown(linear8, Utils.dp2px(this, 40), 0, Gravity.CENTER);
        } else  toast(bean.getMsg());

    }

    /**
     * Empty because the implemented view interfaces require it; this screen makes no such request.
     */
    @Override
    public void onGetMember(GetRegisterItemBean bean) {

    }

    @Override
    public void onGetCengJi(GetRegisterItemBean bean) {

    }

    @Override
    public void onGetHospitalGradeCallBack(GetHospitalGradeBean bean) {

    }

    @Override
    public void onGetCardType(GetRegisterItemBean bean) {

    }

    @Override
    public void onGetClassCallBack(GetClassBean getRegisterItemBean) {

    }

    @Override
    public void getPhoneCode(CodeBean codeBean) {

    }

}
