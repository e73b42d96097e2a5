/*
 * Collects a user's registration details on one form, shows or hides groups of rows according to
 * the chosen role, and submits them as JSON through RegisterDataPresenter. Most pick-list rows
 * work in two steps: a click in onViewClicked shows the loading dialog and asks RolePresenter for
 * the options, and the matching callback fills a popup's adapter and drops it below the row. Sex,
 * birthday and a cached role list need no request. Popup tap listeners write the chosen id into an
 * m-prefixed field and its label into a TextView. On submit, the button branch checks the fields
 * that role needs, builds a RegistJsonBean, and onRegisterCallBack saves the returned session
 * values and leaves the screen according to the inType extra.
 */
package com.nortatia.educationlive.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.bean.GetRegisterItemBean;
import com.nortatia.educationlive.bean.GetRoleBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.bean.RegistJsonBean;
import com.nortatia.educationlive.mvp.presenter.RegisterDataPresenter;
import com.nortatia.educationlive.mvp.presenter.RolePresenter;
import com.nortatia.educationlive.mvp.view.ImpRegisterDataView;
import com.nortatia.educationlive.mvp.view.ImpRoleView;
import com.nortatia.educationlive.ui.adapter.Adapter_Popup_Commen;
import com.nortatia.educationlive.ui.adapter.Adapter_Popup_HospitelRank;
import com.nortatia.educationlive.ui.adapter.Adapter_Popup_MultiCheck_Commen;
import com.nortatia.educationlive.ui.adapter.Adapter_Popup_Role;
import com.nortatia.educationlive.ui.adapter.Adapter_Popup_Sex;
import com.nortatia.educationlive.utils.AnimationTools;
import com.nortatia.educationlive.utils.LogUtils;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.editText.CommonEditText;
import com.nortatia.educationlive.utils.widget.loopdialog.DoubleChooseDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Acts as the view for two presenters that init creates with this activity: RegisterDataPresenter
 * reports back only through onRegisterCallBack, and RolePresenter reports back through the role
 * and option-list callbacks further down.
 */
public class Activity_RegisterData extends BaseActivity implements ImpRegisterDataView, ImpRoleView {
    private RegisterDataPresenter presenter;
    private RolePresenter rolePresenter;

    /**
     * mRolesId is set by the role popup and drives both row visibility and the submit branch. The
     * other values here are copied from the EditTexts only when the submit button is pressed, so
     * they hold the text as it was at that moment.
     */
    private String mRolesId, mPhone, mName, mIdCardNumber, mHospital, mEmail;
    /**
     * Values set by popups, dialogs or submit. The id fields hold server ids as strings.
     * mStudentRoleTypeIds and mDepartmentId hold comma-joined ids such as "3,7" and are reset to
     * "" each time their list is fetched. mSex is "true" or "false". mBirth is the year text
     * followed by a two-digit month. mClassId becomes null whenever a class list loads. mOtherDuty
     * and mOtherDepartment are read from text fields at submit.
     */
    private String mSex, mBirth, mStudentRoleTypeIds, mStudentRoleContent, mStudentLevel, mDutyId, mHospitalRankId,
            mDepartmentId, mDepartmentContent, mIdCardCategoryId, mOtherDuty, mOtherDepartment, mClassId;
    
    /**
     * One popup per pick-list. Each is built once during init through Utils.getPopWindow and then
     * reused, so only its adapter's data changes between showings.
     */
    PopupWindow popupWindow_Role, popupWindow_Sex, popupWindow_Cengji, popupWindow_Duty, popupWindow_DepartMent,
            popupWindow_Member, popupWindow_hospitelRank, cardTypeWindow, classWindow;
    private Adapter_Popup_Role adapter_role;
    private Adapter_Popup_Sex adapter_popup_sex;
    private Adapter_Popup_Commen adapter_popup_CengJi, adapter_popup_Duty, adapter_CardType, adapterClass;
    private Adapter_Popup_MultiCheck_Commen adapter_popup_multiCheck_DepartMent, adapter_popup_multiCheck_Member;
    private Adapter_Popup_HospitelRank adapter_popup_hospitelRank;

    /**
     * Starts as "" rather than null and is overwritten from edtStudentNum on every submit.
     */
    private String mStudentNumber = "";
    /**
     * Role list cached from the first non-empty getRole reply. While it is null, a role click goes
     * to the server; after that, the cached list is shown directly.
     */
    private List<GetRoleBean.DataBean> mGetRoleBean = null;
    /**
     * Read from the launching Intent's "inType" extra and may be null. It decides where
     * onRegisterCallBack sends the user after a successful registration.
     */
    private String inType;
    /**
     * The *_root layouts wrap whole form rows and are what the role popup shows or hides. The
     * ll_select_* layouts are the click targets and also serve as the anchors the popups drop
     * below.
     */
    @BindView(R.id.ll_phone_root)
    LinearLayout llPhoneRoot;
    @BindView(R.id.ll_name_root)
    LinearLayout llNameRoot;
    @BindView(R.id.ll_email_root)
    LinearLayout llEmailRoot;
    @BindView(R.id.ll_select_role)
    LinearLayout llSelectRole;
    @BindView(R.id.edtName)
    CommonEditText edtName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.edt_phone)
    CommonEditText edtPhone;
    @BindView(R.id.edtEmail)
    CommonEditText edtEmail;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.ll_select_sex)
    LinearLayout llSelectSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.ll_select_cengji)
    LinearLayout llSelectCengji;
    @BindView(R.id.tv_cengji)
    TextView tvCengji;
    @BindView(R.id.tv_Duty)
    TextView tvDuty;
    @BindView(R.id.edtIDCard)
    CommonEditText edtIDCard;
    @BindView(R.id.edtStudentNum)
    CommonEditText edtStudentNum;
    @BindView(R.id.edtUnit)
    CommonEditText edtUnit;
    @BindView(R.id.tv_hospitelRank)
    TextView tvHospitelRank;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.ll_sex_root)
    LinearLayout llSexRoot;
    @BindView(R.id.ll_select_Duty)
    LinearLayout llSelectDuty;
    @BindView(R.id.ll_select_department)
    LinearLayout llSelectDepartment;
    @BindView(R.id.ll_select_hospitelRank)
    LinearLayout llSelectHospitelRank;
    @BindView(R.id.ll_select_member)
    LinearLayout llSelectMember;
    @BindView(R.id.ll_duty_root)
    LinearLayout llDutyRoot;
    @BindView(R.id.ll_hosoitalRank_root)
    LinearLayout llHosoitalRankRoot;
    @BindView(R.id.ll_department_root)
    LinearLayout llDepartmentRoot;
    @BindView(R.id.ll_member_root)
    LinearLayout llMemberRoot;
    @BindView(R.id.ll_IDCard_root)
    LinearLayout llIDCardRoot;
    @BindView(R.id.ll_birthday_root)
    LinearLayout llBirthdayRoot;
    @BindView(R.id.ll_xuehao_root)
    LinearLayout llXuehaoRoot;
    @BindView(R.id.ll_unit_root)
    LinearLayout llUnitRoot;
    @BindView(R.id.ll_cengji_root)
    LinearLayout llCengjiRoot;
    /**
     * Free-text duty field. It sits in otherDutyLayout, which is visible only for role ids other
     * than "106", "168" and "114". Only the default submit branch reads it.
     */
    @BindView(R.id.et_otherDuty)
    EditText otherDutyEt;
    @BindView(R.id.other_duty_layout)
    LinearLayout otherDutyLayout;
    /**
     * Row shown or hidden by ticking the entry with id 0 in the department popup.
     */
    @BindView(R.id.ll_other_department_root)
    LinearLayout llOtherDepartmentRoot;
    /**
     * An EditText despite its tv prefix. The submit branches read it into mOtherDepartment, and
     * onGetDepartment clears it whenever a new department list arrives.
     */
    @BindView(R.id.tv_other_department)
    EditText tvOtherDepartment;
    /**
     * Document-type row. The popup anchors below cardTypeLayout, and cardTypeLayout is also the
     * view that is shaken when no type is chosen.
     */
    @BindView(R.id.card_type_root)
    LinearLayout cardTypeRootLayout;
    @BindView(R.id.card_type_layout)
    LinearLayout cardTypeLayout;
    @BindView(R.id.card_type_tv)
    TextView cardTypeTv;
    /**
     * Class row. Its popup is filled by onGetClassCallBack, and the chosen id goes to mClassId.
     */
    @BindView(R.id.class_root_layout)
    LinearLayout classRootLayout;
    @BindView(R.id.class_select_layout)
    LinearLayout classSelectLayout;
    @BindView(R.id.class_tv)
    TextView classTv;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_register_data2;
    }


    /**
     * Builds every popup and its adapter first; they stay hidden until a click or callback shows
     * them. The presenters are created last, and none of the popup setup calls them. inType is
     * read first so that it is already set whenever the register reply arrives.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        inType = getIntent().getStringExtra("inType");
        setBaseTitle("填写基本资料", true);
        initRole();
        initSex();
        initCengJi();
        initDuty();
        initHospitelRank();
        initMember();
        initDepartment();
        initCardType();
        initClassWindow();
        presenter = new RegisterDataPresenter(this);
        rolePresenter = new RolePresenter(this);
    }

    /**
     * Single-choice class popup. A tap stores the item's id as a string (id 12 becomes "12") and
     * its name in classTv, then closes the window. The items come from onGetClassCallBack, which
     * turns class beans into GetRegisterItemBean items so this shared adapter type can show them.
     */
    private void initClassWindow() {
        View viewClass = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        RecyclerView recyclerViewClass = (RecyclerView) viewClass.findViewById(R.id.recyclerView);
        recyclerViewClass.setLayoutManager(new LinearLayoutManager(this));
        adapterClass = new Adapter_Popup_Commen(this);
        recyclerViewClass.setAdapter(adapterClass);
        // The same window object is reused for every later showing; onGetClassCallBack only swaps
        // its adapter data.
        classWindow = Utils.getPopWindow(viewClass, this);

        adapterClass.setOnItemClickListener(new Adapter_Popup_Commen.OnItemClickListener() {
            @Override
            public void onClick(List<GetRegisterItemBean.DataBean> list, int position) {
                mClassId = String.valueOf(list.get(position).getId());
                classTv.setText(list.get(position).getName());
                if (classWindow != null) {
                    classWindow.dismiss();
                }
            }
        });
    }

    /**
     * Single-choice popup for the document type. A tap writes mIdCardCategoryId, which role "114"
     * and the default branch require before they submit.
     */
    private void initCardType() {
        View viewCardType = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        RecyclerView recyclerViewCardType = (RecyclerView) viewCardType.findViewById(R.id.recyclerView);
        recyclerViewCardType.setLayoutManager(new LinearLayoutManager(this));
        adapter_CardType = new Adapter_Popup_Commen(this);
        recyclerViewCardType.setAdapter(adapter_CardType);
        cardTypeWindow = Utils.getPopWindow(viewCardType, this);

        adapter_CardType.setOnItemClickListener(new Adapter_Popup_Commen.OnItemClickListener() {
            @Override
            public void onClick(List<GetRegisterItemBean.DataBean> list, int position) {
                //设置对应的ID和中文
                mIdCardCategoryId = list.get(position).getId() + "";
                cardTypeTv.setText(list.get(position).getName());
                if (cardTypeWindow != null) {
                    cardTypeWindow.dismiss();
                }
            }
        });
    }

    /*角色弹窗*/
    private void initRole() {
        // Role popup. Unlike the other pick-lists, its data comes either from the mGetRoleBean
        // cache or from onGetRoleCallBack, and its tap handler also reshapes the form.
        View viewRole = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        RecyclerView recyclerViewRole = (RecyclerView) viewRole.findViewById(R.id.recyclerView);
        recyclerViewRole.setLayoutManager(new LinearLayoutManager(this));
        adapter_role = new Adapter_Popup_Role(this);
        recyclerViewRole.setAdapter(adapter_role);
        popupWindow_Role = Utils.getPopWindow(viewRole, this);

        adapter_role.setOnItemClickListener(new Adapter_Popup_Role.OnItemClickListener() {
            @Override
            public void onClick(List<GetRoleBean.DataBean> list, int position) {
                // A switch on a String compares with equals, so only exact matches of "106", "168"
                // and "114" get their own layout; every other id falls through to default.
                tvRole.setText(list.get(position).getName());
                mRolesId = list.get(position).getId();
                // The four public rows are made visible first because none of the cases below
                // touch them. Hiding a row does not clear its field; each submit branch simply
                // ignores the values its role does not use.
                showPublicLayout();
                switch (mRolesId) {
                    // Role "106" hides every optional row, leaving name, phone, email and role.
                    // Its submit branch sends fixed placeholders for everything hidden.
                    case "106":
                        classRootLayout.setVisibility(View.GONE);
                        llDutyRoot.setVisibility(View.GONE);
                        otherDutyLayout.setVisibility(View.GONE);

                        llBirthdayRoot.setVisibility(View.GONE);
                        llSexRoot.setVisibility(View.GONE);
                        llCengjiRoot.setVisibility(View.GONE);
                        llDepartmentRoot.setVisibility(View.GONE);
                        llHosoitalRankRoot.setVisibility(View.GONE);
                        llIDCardRoot.setVisibility(View.GONE);
                        cardTypeRootLayout.setVisibility(View.GONE);
                        llMemberRoot.setVisibility(View.GONE);
                        llUnitRoot.setVisibility(View.GONE);
                        llXuehaoRoot.setVisibility(View.GONE);
                        break;
                    case "168":
                        // Role "168" adds class, sex and birthday to the public rows. Its submit
                        // branch requires sex and birthday but treats class as optional.
                        classRootLayout.setVisibility(View.VISIBLE);
                        llSexRoot.setVisibility(View.VISIBLE);
                        llBirthdayRoot.setVisibility(View.VISIBLE);
                        otherDutyLayout.setVisibility(View.GONE);
                        llDutyRoot.setVisibility(View.GONE);
                        llCengjiRoot.setVisibility(View.GONE);
                        llDepartmentRoot.setVisibility(View.GONE);
                        llHosoitalRankRoot.setVisibility(View.GONE);
                        llIDCardRoot.setVisibility(View.GONE);
                        cardTypeRootLayout.setVisibility(View.GONE);
                        llMemberRoot.setVisibility(View.GONE);
                        llUnitRoot.setVisibility(View.GONE);
                        llXuehaoRoot.setVisibility(View.GONE);
                        break;
                    case "114":
                        // Role "114" shows every row except cengji and duty. This matches its
                        // submit branch, which sends StudentLevel "0" and an empty DutyId.
                        classRootLayout.setVisibility(View.VISIBLE);
                        llSexRoot.setVisibility(View.VISIBLE);
                        llBirthdayRoot.setVisibility(View.VISIBLE);
                        llDepartmentRoot.setVisibility(View.VISIBLE);
                        llHosoitalRankRoot.setVisibility(View.VISIBLE);
                        llIDCardRoot.setVisibility(View.VISIBLE);
                        cardTypeRootLayout.setVisibility(View.VISIBLE);
                        llMemberRoot.setVisibility(View.VISIBLE);
                        llUnitRoot.setVisibility(View.VISIBLE);
                        llXuehaoRoot.setVisibility(View.VISIBLE);

                        llCengjiRoot.setVisibility(View.GONE);
                        llDutyRoot.setVisibility(View.GONE);
                        otherDutyLayout.setVisibility(View.GONE);
                        break;
                    default:
                        // Any other role id shows every row, including the free-text duty field.
                        // Its submit branch checks all the selectable fields except that free-text
                        // duty.
                        classRootLayout.setVisibility(View.VISIBLE);
                        llSexRoot.setVisibility(View.VISIBLE);
                        llBirthdayRoot.setVisibility(View.VISIBLE);
                        llCengjiRoot.setVisibility(View.VISIBLE);
                        llDepartmentRoot.setVisibility(View.VISIBLE);
                        llHosoitalRankRoot.setVisibility(View.VISIBLE);
                        llIDCardRoot.setVisibility(View.VISIBLE);
                        cardTypeRootLayout.setVisibility(View.VISIBLE);
                        llMemberRoot.setVisibility(View.VISIBLE);
                        llUnitRoot.setVisibility(View.VISIBLE);
                        llXuehaoRoot.setVisibility(View.VISIBLE);
                        llDutyRoot.setVisibility(View.VISIBLE);
                        otherDutyLayout.setVisibility(View.VISIBLE);


                        break;
                }
                // The popup closes only after the layout has been updated for the new role.
                popupWindow_Role.dismiss();
            }
        });
    }

    /*性别*/
    private void initSex() {
        // Sex popup, filled locally in onViewClicked with the two labels. A tap maps the label "男"
        // to mSex "true" and any other label to "false", then writes the matching fixed label to
        // tvSex.
        View viewSex = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        RecyclerView recyclerViewSex = (RecyclerView) viewSex.findViewById(R.id.recyclerView);
        recyclerViewSex.setLayoutManager(new LinearLayoutManager(this));
        adapter_popup_sex = new Adapter_Popup_Sex(this);
        recyclerViewSex.setAdapter(adapter_popup_sex);
        popupWindow_Sex = Utils.getPopWindow(viewSex, this);

        adapter_popup_sex.setOnItemClickListener(new Adapter_Popup_Sex.OnItemClickListener() {
            @Override
            public void onClick(List<String> list, int position) {
                if (list.get(position).equals("男")) {
                    mSex = "true";
                    tvSex.setText("男");
                } else {
                    mSex = "false";
                    tvSex.setText("女");
                }
                popupWindow_Sex.dismiss();
            }
        });

    }

    /**
     * Single-choice cengji popup. Only the default submit branch sends the chosen mStudentLevel;
     * the other branches send "0".
     */
    private void initCengJi() {
        View viewCengji = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        RecyclerView recyclerViewCengji = (RecyclerView) viewCengji.findViewById(R.id.recyclerView);
        recyclerViewCengji.setLayoutManager(new LinearLayoutManager(this));
        adapter_popup_CengJi = new Adapter_Popup_Commen(this);
        recyclerViewCengji.setAdapter(adapter_popup_CengJi);
        popupWindow_Cengji = Utils.getPopWindow(viewCengji, this);

        adapter_popup_CengJi.setOnItemClickListener(new Adapter_Popup_Commen.OnItemClickListener() {
            @Override
            public void onClick(List<GetRegisterItemBean.DataBean> list, int position) {
                mStudentLevel = list.get(position).getId() + "";
                tvCengji.setText(list.get(position).getName());
                if (popupWindow_Cengji != null) {
                    popupWindow_Cengji.dismiss();
                }

            }
        });
    }

    /**
     * Single-choice duty popup. Only the default submit branch requires and sends the chosen id.
     */
    private void initDuty() {
        View viewDuty = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        RecyclerView recyclerViewDuty = (RecyclerView) viewDuty.findViewById(R.id.recyclerView);
        recyclerViewDuty.setLayoutManager(new LinearLayoutManager(this));
        adapter_popup_Duty = new Adapter_Popup_Commen(this);
        recyclerViewDuty.setAdapter(adapter_popup_Duty);
        popupWindow_Duty = Utils.getPopWindow(viewDuty, this);

        adapter_popup_Duty.setOnItemClickListener(new Adapter_Popup_Commen.OnItemClickListener() {
            @Override
            public void onClick(List<GetRegisterItemBean.DataBean> list, int position) {
                mDutyId = list.get(position).getId() + "";
                tvDuty.setText(list.get(position).getName());
                if (popupWindow_Duty != null) {
                    popupWindow_Duty.dismiss();
                }
            }
        });
    }

    /**
     * Hospital grade popup. Its items already carry an id that is assigned straight to the String
     * field mHospitalRankId, with no "" concatenation as in the GetRegisterItemBean popups.
     */
    private void initHospitelRank() {
        View viewHospitelRank = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
        RecyclerView recyclerViewHospitelRank = (RecyclerView) viewHospitelRank.findViewById(R.id.recyclerView);
        recyclerViewHospitelRank.setLayoutManager(new LinearLayoutManager(this));
        adapter_popup_hospitelRank = new Adapter_Popup_HospitelRank(this);
        recyclerViewHospitelRank.setAdapter(adapter_popup_hospitelRank);
        popupWindow_hospitelRank = Utils.getPopWindow(viewHospitelRank, this);

        adapter_popup_hospitelRank.setOnItemClickListener(new Adapter_Popup_HospitelRank.OnItemClickListener() {
            @Override
            public void onClick(List<GetHospitalGradeBean.DataBean> list, int position) {
                mHospitalRankId = list.get(position).getId();
                tvHospitelRank.setText(list.get(position).getName());
                // No null check is needed here: the window is created in this same method before
                // any tap can reach the listener.
                popupWindow_hospitelRank.dismiss();
            }
        });
    }

    /*学员类型*/
    private void initMember() {
        // Multi-choice student-type popup with its own cancel and OK buttons. Item taps only flip
        // each bean's isCheck flag; the OK button turns the ticked items into comma-joined ids and
        // names.
        View viewMember = LayoutInflater.from(this).inflate(R.layout.view_popupwindow_multi, null);
        TextView tvCancel = (TextView) viewMember.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) viewMember.findViewById(R.id.tv_ok);
        // Cancel only closes the window. Because onGetMember already cleared mStudentRoleTypeIds
        // and tvMember before showing the popup, cancelling leaves the field empty, and submit
        // will ask for it again.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_Member.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the check flags that the item listener below sets on the adapter's beans.
                List<GetRegisterItemBean.DataBean> list = adapter_popup_multiCheck_Member.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        // mStudentRoleTypeIds is never null here, because onGetMember sets it to
                        // "" before this popup can be shown, and trim() relies on that. The first
                        // ticked item starts the string and later ones are appended after a comma,
                        // so ticked ids 3 and 7 give "3,7", with the names joined the same way.
                        if (TextUtils.isEmpty(mStudentRoleTypeIds.trim())) {
                            mStudentRoleTypeIds = list.get(i).getId() + "";
                            mStudentRoleContent = list.get(i).getName();
                        } else {
                            mStudentRoleTypeIds = mStudentRoleTypeIds + "," + list.get(i).getId();
                            mStudentRoleContent = mStudentRoleContent + "," + list.get(i).getName();
                        }
                        // Each flag is cleared as it is read, so the beans hold no ticks after OK.
                        list.get(i).setCheck(false);
                    }
                }
                // If nothing was ticked, the string is still empty, so a toast is shown and the
                // popup stays open for another try.
                if (TextUtils.isEmpty(mStudentRoleTypeIds.trim())) {
                    toast("您还没选择呢");
                } else {
                    tvMember.setText(mStudentRoleContent);
                    popupWindow_Member.dismiss();
                }

            }
        });
        RecyclerView recyclerViewMember = (RecyclerView) viewMember.findViewById(R.id.recyclerView);
        recyclerViewMember.setLayoutManager(new LinearLayoutManager(this));
        adapter_popup_multiCheck_Member = new Adapter_Popup_MultiCheck_Commen(this);
        recyclerViewMember.setAdapter(adapter_popup_multiCheck_Member);
        popupWindow_Member = Utils.getPopWindow(viewMember, this);

        adapter_popup_multiCheck_Member.setOnItemClickListener(new Adapter_Popup_MultiCheck_Commen.OnItemClickListener() {
            @Override
            public void onClick(List<GetRegisterItemBean.DataBean> list, int position) {
                // A tap toggles the tapped bean's flag, and notifyDataSetChanged redraws every row
                // so its check mark follows.
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                } else {
                    list.get(position).setCheck(true);
                }
                adapter_popup_multiCheck_Member.notifyDataSetChanged();
            }
        });
    }

    /*科室弹窗*/
    private void initDepartment() {
        // Multi-choice department popup, built like the student-type one. It also includes a
        // hand-added entry with id 0 that controls the free-text department row.
        View viewDepartMent = LayoutInflater.from(this).inflate(R.layout.view_popupwindow_multi, null);
        TextView tvCancel1 = (TextView) viewDepartMent.findViewById(R.id.tv_cancel);
        TextView tvOk1 = (TextView) viewDepartMent.findViewById(R.id.tv_ok);
        tvCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the student-type popup, onGetDepartment has already emptied the
                // selection, so cancelling leaves no department chosen.
                popupWindow_DepartMent.dismiss();
            }
        });
        tvOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GetRegisterItemBean.DataBean> list = adapter_popup_multiCheck_DepartMent.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        // mDepartmentId was set to "" by onGetDepartment before this popup opened,
                        // which keeps trim() from seeing null. Ticked ids 0 and 12 give "0,12";
                        // checkOtherDepartment reads that string later.
                        if (TextUtils.isEmpty(mDepartmentId.trim())) {
                            mDepartmentId = list.get(i).getId() + "";
                            mDepartmentContent = list.get(i).getName();
                        } else {
                            mDepartmentId = mDepartmentId + "," + list.get(i).getId();
                            mDepartmentContent = mDepartmentContent + "," + list.get(i).getName();
                        }
                        // Flags are cleared as they are collected, so the beans are untouched on
                        // the next showing.
                        list.get(i).setCheck(false);
                    }
                }
                // If nothing was ticked, a toast is shown and the window stays open.
                if (TextUtils.isEmpty(mDepartmentId.trim())) {
                    toast("您还没选择呢");
                } else {
                    tvDepartment.setText(mDepartmentContent);
                    popupWindow_DepartMent.dismiss();
                }

            }
        });
        RecyclerView recyclerViewDepartment = (RecyclerView) viewDepartMent.findViewById(R.id.recyclerView);
        recyclerViewDepartment.setLayoutManager(new LinearLayoutManager(this));
        adapter_popup_multiCheck_DepartMent = new Adapter_Popup_MultiCheck_Commen(this);
        recyclerViewDepartment.setAdapter(adapter_popup_multiCheck_DepartMent);
        popupWindow_DepartMent = Utils.getPopWindow(viewDepartMent, this);

        adapter_popup_multiCheck_DepartMent.setOnItemClickListener(new Adapter_Popup_MultiCheck_Commen.OnItemClickListener() {
            @Override
            public void onClick(List<GetRegisterItemBean.DataBean> list, int position) {
                // The bean is toggled in place and the whole list is redrawn.
                GetRegisterItemBean.DataBean bean = list.get(position);
                if (bean.isCheck()) {
                    bean.setCheck(false);
                } else {
                    bean.setCheck(true);
                }
                adapter_popup_multiCheck_DepartMent.notifyDataSetChanged();
                /*如果是其他科室*/
                if (bean.getId() == 0) {
                    // Only the id 0 entry that onGetDepartment inserts changes
                    // llOtherDepartmentRoot. The row's visibility follows that entry's new check
                    // state: ticking shows it, unticking hides it.
                    int visibility = bean.isCheck() ? View.VISIBLE : View.GONE;
                    llOtherDepartmentRoot.setVisibility(visibility);
                }
            }
        });
    }

    @Override
    public void doWork(Context context) {

    }


    /**
     * Makes the four rows every role needs visible. The role switch calls this before applying its
     * own rules and never changes these rows itself.
     */
    private void showPublicLayout() {
        llNameRoot.setVisibility(View.VISIBLE);
        llPhoneRoot.setVisibility(View.VISIBLE);
        llEmailRoot.setVisibility(View.VISIBLE);
        llSelectRole.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @OnClick({R.id.tvBirthday, R.id.button, R.id.ll_select_cengji,
            R.id.ll_select_role, R.id.ll_select_sex, R.id.ll_select_Duty,
            R.id.ll_select_department, R.id.ll_select_hospitelRank, R.id.ll_select_member,
            R.id.class_select_layout, R.id.card_type_layout})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*选择学员类型*/
            case R.id.ll_select_member:
                // The code passed to MapUtils.getRegisterCommon selects which server list comes
                // back. Each list has its own code, presenter method and callback.
                showLoadingDialog();
                rolePresenter.getMember(MapUtils.getRegisterCommon("222"));
                break;
            /*选择证件类型*/
            case R.id.card_type_layout:
                showLoadingDialog();
                rolePresenter.getCardType(MapUtils.getRegisterCommon("295"));
                break;
            /*选择班级*/
            case R.id.class_select_layout:
                // The class list uses its own request map, and its reply is converted in
                // onGetClassCallBack.
                showLoadingDialog();
                rolePresenter.getClassList(MapUtils.getGetClassMap());
                break;

            case R.id.ll_select_hospitelRank:
                // The hospital grade list also has its own request map and reply type.
                showLoadingDialog();
                rolePresenter.getHospitalGrade(MapUtils.getGetHospitalGradeMap());
                break;
            /*选择科室*/
            case R.id.ll_select_department:
                showLoadingDialog();
                rolePresenter.getDepartment(MapUtils.getRegisterCommon("169"));
                break;
            /*选择性别*/
            case R.id.ll_select_sex:
                // The two labels are built on every click, so the sex popup needs no request.
                // showAsDropDown anchors the window below llSelectSex.
                List<String> list = new ArrayList<String>() {{
                    add("男");
                    add("女");
                }};
                adapter_popup_sex.setData(list);
                if (popupWindow_Sex != null) {
                    popupWindow_Sex.showAsDropDown(llSelectSex, 0, 0, Gravity.CENTER);
                }
                break;
            /*选择职称*/
            case R.id.ll_select_Duty:
                showLoadingDialog();
                rolePresenter.getDuty(MapUtils.getRegisterCommon("215"));
                break;
            /*选择层级*/
            case R.id.ll_select_cengji:
                showLoadingDialog();
                rolePresenter.getCengJi(MapUtils.getRegisterCommon("207"));
                break;
            /*选择生日*/
            case R.id.tvBirthday:
                List<String> yearList = new ArrayList<>();
                List<String> monthList = new ArrayList<>();
                // The CHINA-locale Calendar supplies the current year, which bounds the year
                // wheel.
                Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
                int currentYear = mCalendar.get(Calendar.YEAR);
                int currentMonth = mCalendar.get(Calendar.MONTH);
                //显示年月的范围
                int minYear = currentYear - 100;
                int maxYear = currentYear;
                // Index 80 of that year list is currentYear - 20, so the wheel opens twenty years
                // back.
                int initPositionLeft = 80;

                for (int i = minYear; i <= maxYear; i++) {
                    yearList.add(i + "");
                }
                for (int i = 1; i <= 12; i++) {
                    // Single-digit months get a leading zero, so 9 becomes "09" while 10 stays
                    // "10"; every month string is two characters long.
                    if ((i + "").length() == 1) {
                        monthList.add("0" + i);
                    } else {
                        monthList.add(i + "");
                    }
                }
                new DoubleChooseDialog.Builder(this).setCancel("取消").setTitle("年月").setConfirm("确定")
                        .setDataLeft(yearList).setDataRight(monthList)
                        .setInitPositionLeft(initPositionLeft)
                        .setInitPositionRight(0)
                        .setListener(new DoubleChooseDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, List<String> dataLeft, int positionLeft,
                                                   List<String> dataRight, int positionRight) {
                                // mBirth joins year and month with no separator. For example,
                                // picking year index 80 and month index 4 gives the year text
                                // followed by "05", six characters in all. The label shows the
                                // same pair with a dash between them.
                                mBirth = dataLeft.get(positionLeft) + dataRight.get(positionRight);
                                tvBirthday.setText(dataLeft.get(positionLeft) + "-" + dataRight.get(positionRight));
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            /*选择角色*/
            case R.id.ll_select_role:
                // Once a role list has been cached, it is shown without a request. Otherwise the
                // popup waits for onGetRoleCallBack.
                if (mGetRoleBean != null) {
                    adapter_role.setData(mGetRoleBean);
                    if (popupWindow_Role != null) {
                        popupWindow_Role.showAsDropDown(llSelectRole, 0, 0, Gravity.CENTER);
                    }
                } else {
                    showLoadingDialog();
                    rolePresenter.getRole(MapUtils.getGetRoleAndDutyMap(""));
                }
                break;
            case R.id.button:
                // Every text field is read fresh on each submit, including rows hidden for the
                // current role.
                mName = edtName.getText().toString();
                mIdCardNumber = edtIDCard.getText().toString();
                mStudentNumber = edtStudentNum.getText().toString();
                mHospital = edtUnit.getText().toString();
                mEmail = edtEmail.getText().toString();
                mPhone = edtPhone.getText().toString();

                // Name and role are checked for every role before branching. Each failed check
                // passes the offending view and a prompt to AnimationTools.vibrationEditText and
                // returns before anything is sent.
                if (TextUtils.isEmpty(mName)) {
                    AnimationTools.vibrationEditText(edtName, "请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(mRolesId)) {
                    AnimationTools.vibrationEditText(tvRole, "请选择角色");
                    return;
                }

                // Role "106" checks email, then that a phone was entered, then that the trimmed
                // phone has exactly 11 characters. The first failure stops the submit.
                if (mRolesId.equals("106")) {
                    if (TextUtils.isEmpty(mEmail)) {
                        AnimationTools.vibrationEditText(edtEmail, "请输入邮箱号码");
                        return;
                    } else if (TextUtils.isEmpty(mPhone)) {
                        AnimationTools.vibrationEditText(edtPhone, "请输入手机号码");
                        return;
                    } else if (mPhone.trim().length() != 11) {
                        AnimationTools.vibrationEditText(edtPhone, "请输入正确的手机号码");
                        return;
                    }
                    // Rows hidden for this role are sent as "" or "0" rather than left unset, and
                    // no class id is set in this branch.
                    RegistJsonBean jsonBean = new RegistJsonBean();
                    jsonBean.setName(mName);
                    jsonBean.setRolesId(mRolesId);
                    jsonBean.setMobilePhone(mPhone);
                    jsonBean.setEmail(mEmail);
                    jsonBean.setSex("");
                    jsonBean.setBrith("");
                    jsonBean.setStudentRoleTypeIds("0");
                    jsonBean.setStudentLevel("0");
                    jsonBean.setIdCardNumber("");
                    jsonBean.setStudentNumber("0");
                    jsonBean.setHospital("");
                    jsonBean.setHospitalRankId("0");
                    jsonBean.setDepartmentId("0");
                    jsonBean.setDutyId("0");
                    String json = new Gson().toJson(jsonBean);
                    LogUtils.e(TAG, ">?????????????>" + json);
                    // loadingDialog is shown directly here, and onRegisterCallBack hides it
                    // through cancelLoadingDialog.
                    loadingDialog.show();
                    presenter.register(MapUtils.getRegisterMap(json));
                }
                else if (mRolesId.equals("168")) {
                    // Role "168" first requires sex and birthday, then applies the same email and
                    // phone checks as "106". mClassId is optional; when it is null, a default Gson
                    // leaves ClassId out of the JSON.
                    if (TextUtils.isEmpty(mSex)) {
                        AnimationTools.vibrationEditText(tvSex, "请选择性别");
                        return;
                    } else if (TextUtils.isEmpty(mBirth)) {
                        AnimationTools.vibrationEditText(tvBirthday, "请选择出生年月");
                        return;
                    } else if (TextUtils.isEmpty(mEmail)) {
                        AnimationTools.vibrationEditText(edtEmail, "请输入邮箱号码");
                        return;
                    } else if (TextUtils.isEmpty(mPhone)) {
                        AnimationTools.vibrationEditText(edtPhone, "请输入手机号码");
                        return;
                    } else if (mPhone.trim().length() != 11) {
                        AnimationTools.vibrationEditText(edtPhone, "请输入正确的手机号码");
                        return;
                    }
                    RegistJsonBean jsonBean = new RegistJsonBean();
                    jsonBean.setName(mName);
                    jsonBean.setRolesId(mRolesId);
                    jsonBean.setMobilePhone(mPhone);
                    jsonBean.setEmail(mEmail);
                    jsonBean.setSex(mSex);
                    jsonBean.setBrith(mBirth);
                    jsonBean.setStudentRoleTypeIds("0");
                    jsonBean.setStudentLevel("0");
                    jsonBean.setIdCardNumber("");
                    jsonBean.setStudentNumber("0");
                    jsonBean.setHospital("");
                    jsonBean.setHospitalRankId("0");
                    jsonBean.setDepartmentId("0");
                    jsonBean.setDutyId("0");
                    jsonBean.setClassId(mClassId);
                    String json = new Gson().toJson(jsonBean);
                    loadingDialog.show();
                    presenter.register(MapUtils.getRegisterMap(json));
                    LogUtils.e(TAG, ">!!!!!!!!!>" + json);
                }
                else if (mRolesId.equals("114")) {
                    // Role "114" checks in form order and stops at the first gap: sex, birthday,
                    // email, card type, card number, student number, phone, unit, hospital grade,
                    // department, other-department text, then student type.
                    if (TextUtils.isEmpty(mSex)) {
                        AnimationTools.vibrationEditText(tvSex, "请选择性别");
                        return;
                    } else if (TextUtils.isEmpty(mBirth)) {
                        AnimationTools.vibrationEditText(tvBirthday, "请选择出生年月");
                        return;
                    } else if (TextUtils.isEmpty(mEmail)) {
                        AnimationTools.vibrationEditText(edtEmail, "请输入邮箱号码");
                        return;
                    } else if (TextUtils.isEmpty(mIdCardCategoryId)) {
                        AnimationTools.vibrationEditText(cardTypeLayout, "请选择证件类型");
                        return;
                    } else if (TextUtils.isEmpty(mIdCardNumber)) {
                        AnimationTools.vibrationEditText(edtIDCard, "请输入证件号码");
                        return;
                    } else if (TextUtils.isEmpty(mStudentNumber)) {
                        AnimationTools.vibrationEditText(edtStudentNum, "请输入本人学号/工号");
                        return;
                    } else if (!(mStudentNumber.length() == 6 | mStudentNumber.length() == 8)) {
                        AnimationTools.vibrationEditText(edtStudentNum, "请输入正确的学号/工号");
                        return;
                    } else if (TextUtils.isEmpty(mPhone)) {
                        AnimationTools.vibrationEditText(edtPhone, "请输入手机号码");
                        return;
                    } else if (mPhone.trim().length() != 11) {
                        AnimationTools.vibrationEditText(edtPhone, "请输入正确的手机号码");
                        return;
                    } else if (TextUtils.isEmpty(mHospital)) {
                        AnimationTools.vibrationEditText(edtUnit, "请输入所在单位");
                        return;
                    } else if (!isHanzi(mHospital)) {
                        AnimationTools.vibrationEditText(edtUnit, "所在单位必须是汉字");
                        return;
                    } else if (TextUtils.isEmpty(mHospitalRankId)) {
                        AnimationTools.vibrationEditText(tvHospitelRank, "请选择医院等级");
                        return;
                    } else if (TextUtils.isEmpty(mDepartmentId)) {
                        AnimationTools.vibrationEditText(tvDepartment, "请选择所在科室");
                        return;
                    }
                    /*如果有其他, 就要判断其他输入框不能为空*/
                    boolean isHaveOther = checkOtherDepartment();
                    // The free-text department is read only after mDepartmentId has passed its
                    // non-empty check, and it is required only when the confirmed id list contains
                    // "0".
                    mOtherDepartment = tvOtherDepartment.getText().toString();
                    if (isHaveOther && TextUtils.isEmpty(mOtherDepartment)) {
                        AnimationTools.vibrationEditText(tvOtherDepartment, "请填写其他科室名字");
                        return;
                    }
                    if (TextUtils.isEmpty(mStudentRoleTypeIds)) {
                        AnimationTools.vibrationEditText(tvMember, "请选择学员类型");
                        return;
                    }
                    // This branch sends StudentLevel "0" and an empty DutyId, since those rows are
                    // hidden for role "114".
                    RegistJsonBean jsonBean = new RegistJsonBean();
                    jsonBean.setStudentRoleTypeIds(mStudentRoleTypeIds);
                    jsonBean.setRolesId(mRolesId);
                    jsonBean.setStudentLevel("0");
                    jsonBean.setName(mName);
                    jsonBean.setSex(mSex);
                    jsonBean.setMobilePhone(mPhone);
                    jsonBean.setIdCardNumber(mIdCardNumber);
                    jsonBean.setIdCardCategoryId(mIdCardCategoryId);
                    jsonBean.setBrith(mBirth);
                    jsonBean.setStudentNumber(mStudentNumber);
                    jsonBean.setHospital(mHospital);
                    jsonBean.setHospitalRankId(mHospitalRankId);
                    jsonBean.setDepartmentId(mDepartmentId);
                    jsonBean.setOtherDepartment(mOtherDepartment);
                    jsonBean.setEmail(mEmail);
                    jsonBean.setDutyId("");
                    jsonBean.setClassId(mClassId);
                    String json = new Gson().toJson(jsonBean);
                    LogUtils.e(TAG, ">>>>>>>>>>>>>>>>>>> json = " + json);
                    loadingDialog.show();
                    presenter.register(MapUtils.getRegisterMap(json));
                }
                else {
                    // Runs for any role id other than the three above. It applies the "114"
                    // checks, then also requires duty and cengji.
                    if (TextUtils.isEmpty(mSex)) {
                        AnimationTools.vibrationEditText(tvSex, "请选择性别");
                        return;
                    } else if (TextUtils.isEmpty(mBirth)) {
                        AnimationTools.vibrationEditText(tvBirthday, "请选择出生年月");
                        return;
                    } else if (TextUtils.isEmpty(mEmail)) {
                        AnimationTools.vibrationEditText(edtEmail, "请输入邮箱号码");
                        return;
                    } else if (TextUtils.isEmpty(mIdCardCategoryId)) {
                        AnimationTools.vibrationEditText(cardTypeLayout, "请选择证件类型");
                        return;
                    } else if (TextUtils.isEmpty(mIdCardNumber)) {
                        AnimationTools.vibrationEditText(edtIDCard, "请输入证件号码");
                        return;
                    } else if (TextUtils.isEmpty(mStudentNumber)) {
                        AnimationTools.vibrationEditText(edtStudentNum, "请输入本人学号/工号");
                        return;
                    } else if (!(mStudentNumber.length() == 6 | mStudentNumber.length() == 8)) {
                        AnimationTools.vibrationEditText(edtStudentNum, "请输入正确的学号/工号");
                        return;
                    } else if (TextUtils.isEmpty(mPhone)) {
                        AnimationTools.vibrationEditText(edtPhone, "请输入手机号码");
                        return;
                    } else if (mPhone.trim().length() != 11) {
                        AnimationTools.vibrationEditText(edtPhone, "请输入正确的手机号码");
                        return;
                    } else if (TextUtils.isEmpty(mHospital)) {
                        AnimationTools.vibrationEditText(edtUnit, "请输入所在单位");
                        return;
                    } else if (!isHanzi(mHospital)) {
                        AnimationTools.vibrationEditText(edtUnit, "所在单位必须是汉字");
                        return;
                    } else if (TextUtils.isEmpty(mHospitalRankId)) {
                        AnimationTools.vibrationEditText(tvHospitelRank, "请选择医院等级");
                        return;
                    } else if (TextUtils.isEmpty(mDepartmentId)) {
                        AnimationTools.vibrationEditText(tvDepartment, "请选择所在科室");
                        return;
                    }
                    /*如果有其他, 就要判断其他输入框不能为空*/
                    boolean isHaveOther = checkOtherDepartment();
                    // As in the "114" branch, the other-department text is required only when "0"
                    // is among the confirmed department ids.
                    mOtherDepartment = tvOtherDepartment.getText().toString();
                    if (isHaveOther && TextUtils.isEmpty(mOtherDepartment)) {
                        AnimationTools.vibrationEditText(tvOtherDepartment, "请填写其他科室名字");
                        return;
                    }
                    // Student type, duty and cengji are checked last, in that order.
                    if (TextUtils.isEmpty(mStudentRoleTypeIds)) {
                        AnimationTools.vibrationEditText(tvMember, "请选择学员类型");
                        return;
                    } else if (TextUtils.isEmpty(mDutyId)) {
                        AnimationTools.vibrationEditText(tvDuty, "请选择职称");
                        return;
                    } else if (TextUtils.isEmpty(mStudentLevel)) {
                        AnimationTools.vibrationEditText(tvCengji, "请选择层级");
                        return;
                    }
                    // mOtherDuty is read here but has no check, so it may be sent empty.
                    mOtherDuty = otherDutyEt.getText().toString();
                    // This is the only branch that sends the chosen duty id, the free-text duty
                    // and mStudentLevel.
                    RegistJsonBean jsonBean = new RegistJsonBean();
                    jsonBean.setStudentRoleTypeIds(mStudentRoleTypeIds);
                    jsonBean.setRolesId(mRolesId);
                    jsonBean.setStudentLevel(mStudentLevel);
                    jsonBean.setName(mName);
                    jsonBean.setSex(mSex);
                    jsonBean.setDutyId(mDutyId);
                    jsonBean.setOtherDuty(mOtherDuty);
                    jsonBean.setMobilePhone(mPhone);
                    jsonBean.setIdCardNumber(mIdCardNumber);
                    jsonBean.setIdCardCategoryId(mIdCardCategoryId);
                    jsonBean.setBrith(mBirth);
                    jsonBean.setStudentNumber(mStudentNumber);
                    jsonBean.setHospital(mHospital);
                    jsonBean.setHospitalRankId(mHospitalRankId);
                    jsonBean.setDepartmentId(mDepartmentId);
                    jsonBean.setOtherDepartment(mOtherDepartment);
                    jsonBean.setEmail(mEmail);
                    jsonBean.setClassId(mClassId);
                    String json = new Gson().toJson(jsonBean);
                    LogUtils.e(TAG, ">=============>" + json);
                    loadingDialog.show();
                    presenter.register(MapUtils.getRegisterMap(json));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Reports whether the confirmed department ids include the hand-added entry 0. It splits
     * mDepartmentId on commas and returns at the first element equal to "0". "12,0,5" gives true,
     * and "10,20" gives false because "10" is compared as a whole string.
     */
    private boolean checkOtherDepartment() {
        boolean isHaveOther = false;
        String[] split = mDepartmentId.split(",");
        if (split != null) {
            for (int i = 0; i < split.length; i++) {
                if (split[i].equals("0")) {
                    isHaveOther = true;
                    return isHaveOther;
                }
            }
        }
        return isHaveOther;

    }

    /**
     * Checks that the whole string is one or more characters from U+4E00 to U+9FA5. matches()
     * needs the entire string to fit, so one stray digit fails it, and an empty string fails
     * because of the +.
     */
    private boolean isHanzi(String str) {
        String regex = "[\\u4E00-\\u9FA5]+";
        //汉字编码的正则表达式
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }


    /**
     * Result of presenter.register; it cancels the loading dialog first. On success, each session
     * value in the reply is saved only when it is non-empty, so an empty field keeps whatever was
     * stored before. The screen is then left according to inType and finished. On failure, the
     * server message is toasted and the form stays open for another try.
     */
    @Override
    public void onRegisterCallBack(NormResultBean baseBean) {
        cancelLoadingDialog();
        Log.d(logTAG, "bean = " + baseBean.toString());
        if (baseBean.isResult()) {
            if (!TextUtils.isEmpty(baseBean.getData().getIsFull())) {
                sharepreferences.putString("isFull", baseBean.getData().getIsFull());
            }

            if (!TextUtils.isEmpty(baseBean.getData().getToken())) {
                sharepreferences.putString("token", baseBean.getData().getToken());
            }
            if (!TextUtils.isEmpty(baseBean.getData().getAccountType())) {
                sharepreferences.putString("peopleType", baseBean.getData().getAccountType());
            }
            if (!TextUtils.isEmpty(baseBean.getData().getJPushToken())) {
                sharepreferences.putString("jPushToken", baseBean.getData().getJPushToken());
            }
            if (!TextUtils.isEmpty(baseBean.getData().getUid())) {
                sharepreferences.putString("Uid", baseBean.getData().getUid());
            }

            // A null or empty inType means a plain registration and leads to
            // Activity_Register_Success. A non-empty value that matches none of the three cases
            // finishes with no toast and no result.
            if (!TextUtils.isEmpty(inType)) {
                if (inType.equals("userCenter")) {
                    toast("提交成功");
                    // The caller is told the registration succeeded through the result.
                    setResult(RESULT_OK, new Intent(this, Activity_UserCenter.class));
                } else if (inType.equals("fragment_me")) {
                    // For "fragment_me", the user centre is opened as a new screen instead of
                    // returning a result.
                    toast("提交成功");
                    startActivity(new Intent(this, Activity_UserCenter.class));
                } else if (inType.equals("mainActivity")) {
                    // For "mainActivity", RESULT_OK is set before onBackPressed, and the finish
                    // below still runs.
                    toast("提交成功");
                    setResult(RESULT_OK);
                    onBackPressed();
                }
            } else {
                Intent intent = new Intent(this, Activity_Register_Success.class);
                startActivity(intent);
            }
            // Every success path ends here, so the form never stays open after a registration goes
            // through.
            finish();
        } else {
            toast(baseBean.getMsg());
        }

    }

    /**
     * Caches a non-empty role list in mGetRoleBean and shows the popup. An empty list only toasts
     * and leaves the cache null, so the next click asks the server again.
     */
    @Override
    public void onGetRoleCallBack(GetRoleBean beans) {
        cancelLoadingDialog();
        if (beans.isResult()) {
            List<GetRoleBean.DataBean> roleBeansData = beans.getData();
            if (roleBeansData == null || roleBeansData.size() == 0) {
                toast("数据为空了");
            } else {
                mGetRoleBean = roleBeansData;
                adapter_role.setData(roleBeansData);
                if (popupWindow_Role != null) {
                    popupWindow_Role.showAsDropDown(llSelectRole, 0, 0, Gravity.CENTER);
                }
            }
        } else {
            toast(beans.getMsg());
        }
    }

    /**
     * The duty popup opens only for a non-empty list. The previous mDutyId is kept until a new
     * item is tapped.
     */
    @Override
    public void onGetDutyCallBack(GetRegisterItemBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            List<GetRegisterItemBean.DataBean> dataBeanList = bean.getData();
            if (dataBeanList == null || dataBeanList.size() == 0) {
                toast("数据为空了");
            } else {
                adapter_popup_Duty.setData(dataBeanList);
                popupWindow_Duty.showAsDropDown(llSelectDuty, 0, 0, Gravity.CENTER);
            }
        } else {
            toast(bean.getMsg());
        }
    }

    /**
     * Builds the department popup's list. A local entry named "其他" with id 0 always comes first,
     * followed by any server items, so the popup opens even when the server returns none.
     */
    @Override
    public void onGetDepartment(GetRegisterItemBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            List<GetRegisterItemBean.DataBean> dataBeanList = new ArrayList<>();
            /*专门封装的for其他*/
            GetRegisterItemBean.DataBean otherBean = new GetRegisterItemBean.DataBean();
            otherBean.setName("其他");
            otherBean.setCheck(false);
            otherBean.setId(0);
            // The parent id matches the code sent in the department request.
            otherBean.setParentId(169);
            List<GetRegisterItemBean.DataBean> data = bean.getData();
            dataBeanList.add(otherBean);
            if (data != null && data.size() != 0) {
                dataBeanList.addAll(data);
            }
            //清空上次选中的数据
            mDepartmentContent = "";
            // Clearing the old ids, names, label and free-text department restarts the selection,
            // and it guarantees mDepartmentId is "" before the OK handler calls trim().
            mDepartmentId = "";
            tvDepartment.setText("");
            tvOtherDepartment.setText("");

            adapter_popup_multiCheck_DepartMent.setData(dataBeanList);
            popupWindow_DepartMent.showAsDropDown(llSelectDepartment, 0, 0, Gravity.CENTER);
        } else {
            toast(bean.getMsg());
        }
    }

    /**
     * Unlike the department list, an empty student-type list only toasts and leaves the previous
     * selection untouched. A non-empty list clears that selection before the popup is shown.
     */
    @Override
    public void onGetMember(GetRegisterItemBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            List<GetRegisterItemBean.DataBean> dataBeanList = bean.getData();
            if (dataBeanList == null || dataBeanList.size() == 0) {
                toast("数据为空了");
            } else {
                //清空上次选中的数据
                mStudentRoleTypeIds = "";
                // These resets make the OK handler's trim() safe and start each pick from nothing.
                mStudentRoleContent = "";
                tvMember.setText("");

                adapter_popup_multiCheck_Member.setData(dataBeanList);
                popupWindow_Member.showAsDropDown(llSelectMember, 0, 0, Gravity.CENTER);
            }
        } else {
            toast(bean.getMsg());
        }
    }

    /**
     * Cengji list. An empty reply toasts, and the old mStudentLevel stays until a new item is
     * tapped.
     */
    @Override
    public void onGetCengJi(GetRegisterItemBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            List<GetRegisterItemBean.DataBean> dataBeanList = bean.getData();
            if (dataBeanList == null || dataBeanList.size() == 0) {
                toast("数据为空了");
            } else {
                adapter_popup_CengJi.setData(dataBeanList);
                popupWindow_Cengji.showAsDropDown(llSelectCengji, 0, 0, Gravity.CENTER);
            }
        } else {
            toast(bean.getMsg());
        }
    }

    /**
     * Hospital grade list. It is shown only when non-empty, and the previous choice is kept until
     * a new tap.
     */
    @Override
    public void onGetHospitalGradeCallBack(GetHospitalGradeBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            List<GetHospitalGradeBean.DataBean> dataBeans = bean.getData();
            if (dataBeans == null || dataBeans.size() == 0) {
                toast("数据为空了");
            } else {
                adapter_popup_hospitelRank.setData(dataBeans);
                popupWindow_hospitelRank.showAsDropDown(llSelectHospitelRank, 0, 0, Gravity.CENTER);
            }
        } else {
            toast(bean.getMsg());
        }
    }

    /**
     * Document-type list. The old mIdCardCategoryId and label are not cleared here, so an earlier
     * choice stays valid until another item is tapped.
     */
    @Override
    public void onGetCardType(GetRegisterItemBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            List<GetRegisterItemBean.DataBean> dataBeans = bean.getData();
            if (dataBeans == null || dataBeans.size() == 0) {
                toast("数据为空了");
            } else {
                adapter_CardType.setData(dataBeans);
                cardTypeWindow.showAsDropDown(cardTypeLayout, 0, 0, Gravity.CENTER);
            }
        } else {
            toast(bean.getMsg());
        }
    }

    /**
     * Converts each class to a GetRegisterItemBean so the shared single-choice adapter can show
     * it. A non-empty list clears mClassId to null and empties classTv before showing. An empty
     * list shows nothing, with no toast, and keeps the previous choice.
     */
    @Override
    public void onGetClassCallBack(GetClassBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            List<GetClassBean.DataBean> dataBeans = bean.getData();
            if (dataBeans != null && dataBeans.size() != 0) {
                List<GetRegisterItemBean.DataBean> beans = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    GetRegisterItemBean.DataBean b = new GetRegisterItemBean.DataBean();
                    b.setName(dataBeans.get(i).getClassName());
                    // Integer.valueOf parses the class id text and throws NumberFormatException if
                    // it is not a decimal integer.
                    b.setId(Integer.valueOf(dataBeans.get(i).getClassId()));
                    beans.add(b);
                }
                mClassId = null;
                classTv.setText("");
                adapterClass.setData(beans);
                classWindow.showAsDropDown(classSelectLayout, 0, 0, Gravity.CENTER);
            }
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
