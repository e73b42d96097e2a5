/*
 * Binds the view fields of Activity_RegisterData to views looked up by id under one root view, and
 * later releases them. The constructor fills about forty target fields, and for eleven clickable
 * views it also keeps the raw View in a private field and attaches a debouncing listener. Every
 * one of those listeners forwards to the same target.onViewClicked(View). The target reference and
 * the kept views are the shared state between the constructor and unbind. unbind must run at most
 * once after construction, because a second call finds target null and throws.
 */
package com.nortatia.educationlive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.systemUtils.editText.CommonEditText;

public class Activity_RegisterData_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private Activity_RegisterData target;

  /**
   * Each private View field keeps the uncast view that received a click listener, so unbind can
   * detach it after the target's own field has been nulled.
   */
  private View buttonView;

  private View tvBirthdayView;

  private View llSelectRoleView;

  private View llSelectDutyView;

  private View llSelectSexView;

  private View llSelectHospitelRankView;

  private View llSelectMemberView;

  private View llSelectCengjiView;

  private View llSelectDepartmentView;

  private View cardTypeLayoutView;

  private View classSelectLayoutView;

  /**
   * Searches from the window's decor view, so every id is looked up across the activity's whole
   * window. This only succeeds once the activity's content layout is in place, since otherwise the
   * required lookups below find nothing and throw.
   */
  @UiThread
  public Activity_RegisterData_ViewBinding(Activity_RegisterData target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. Butterknife's Utils throws IllegalStateException, naming the
   * field from the description string, when an id is absent or the view cannot be cast to the
   * requested class. The layout must therefore contain all these ids.
   */
  @UiThread
  public Activity_RegisterData_ViewBinding(final Activity_RegisterData target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance is cast into the target field, saved for
    // unbind and given the listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; this form is used for the
    // fields that need no listener.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", CommonEditText.class);
    target.edtIDCard = Utils.findRequiredViewAsType(source, R.id.edtIDCard, "field 'edtIDCard'", CommonEditText.class);
    target.edtStudentNum = Utils.findRequiredViewAsType(source, R.id.edtStudentNum, "field 'edtStudentNum'", CommonEditText.class);
    target.edtUnit = Utils.findRequiredViewAsType(source, R.id.edtUnit, "field 'edtUnit'", CommonEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", CommonEditText.class);
    // Clickable views take three steps: an uncast lookup, a cast for the typed target field, and
    // saving the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.button, "field 'button'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // All eleven listeners call the same onViewClicked(View), so the activity must tell the
    // sources apart by the clicked view, for example its id. DebouncingOnClickListener suppresses
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display text and its clickable row are bound separately. tvRole only gets a field, while the
    // enclosing ll_select_role row receives the click, and the same pairing repeats for duty, sex,
    // hospitelRank, member, cengji and department.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_role, "field 'llSelectRole'");
    target.llSelectRole = Utils.castView(view, R.id.ll_select_role, "field 'llSelectRole'", LinearLayout.class);
    llSelectRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pairing as the role row: tv_Duty is display only, and ll_select_Duty is the click
    // target.
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_Duty, "field 'tvDuty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_Duty, "field 'llSelectDuty'");
    target.llSelectDuty = Utils.castView(view, R.id.ll_select_Duty, "field 'llSelectDuty'", LinearLayout.class);
    llSelectDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_sex, "field 'llSelectSex'");
    target.llSelectSex = Utils.castView(view, R.id.ll_select_sex, "field 'llSelectSex'", LinearLayout.class);
    llSelectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Field names and ids are used exactly as the layout spells them; renaming either side breaks
    // the lookup or the assignment.
    target.tvHospitelRank = Utils.findRequiredViewAsType(source, R.id.tv_hospitelRank, "field 'tvHospitelRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_hospitelRank, "field 'llSelectHospitelRank'");
    target.llSelectHospitelRank = Utils.castView(view, R.id.ll_select_hospitelRank, "field 'llSelectHospitelRank'", LinearLayout.class);
    llSelectHospitelRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_member, "field 'llSelectMember'");
    target.llSelectMember = Utils.castView(view, R.id.ll_select_member, "field 'llSelectMember'", LinearLayout.class);
    llSelectMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCengji = Utils.findRequiredViewAsType(source, R.id.tv_cengji, "field 'tvCengji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_cengji, "field 'llSelectCengji'");
    target.llSelectCengji = Utils.castView(view, R.id.ll_select_cengji, "field 'llSelectCengji'", LinearLayout.class);
    llSelectCengjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_department, "field 'llSelectDepartment'");
    target.llSelectDepartment = Utils.castView(view, R.id.ll_select_department, "field 'llSelectDepartment'", LinearLayout.class);
    llSelectDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Root layouts from here on get fields but no listeners, so the activity can reach them only
    // through these fields, for example to change their visibility or content.
    target.llSexRoot = Utils.findRequiredViewAsType(source, R.id.ll_sex_root, "field 'llSexRoot'", LinearLayout.class);
    target.llBirthdayRoot = Utils.findRequiredViewAsType(source, R.id.ll_birthday_root, "field 'llBirthdayRoot'", LinearLayout.class);
    target.llEmailRoot = Utils.findRequiredViewAsType(source, R.id.ll_email_root, "field 'llEmailRoot'", LinearLayout.class);
    target.llIDCardRoot = Utils.findRequiredViewAsType(source, R.id.ll_IDCard_root, "field 'llIDCardRoot'", LinearLayout.class);
    target.llXuehaoRoot = Utils.findRequiredViewAsType(source, R.id.ll_xuehao_root, "field 'llXuehaoRoot'", LinearLayout.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", CommonEditText.class);
    target.llPhoneRoot = Utils.findRequiredViewAsType(source, R.id.ll_phone_root, "field 'llPhoneRoot'", LinearLayout.class);
    target.llUnitRoot = Utils.findRequiredViewAsType(source, R.id.ll_unit_root, "field 'llUnitRoot'", LinearLayout.class);
    target.llHosoitalRankRoot = Utils.findRequiredViewAsType(source, R.id.ll_hosoitalRank_root, "field 'llHosoitalRankRoot'", LinearLayout.class);
    target.llDepartmentRoot = Utils.findRequiredViewAsType(source, R.id.ll_department_root, "field 'llDepartmentRoot'", LinearLayout.class);
    target.llMemberRoot = Utils.findRequiredViewAsType(source, R.id.ll_member_root, "field 'llMemberRoot'", LinearLayout.class);
    target.llDutyRoot = Utils.findRequiredViewAsType(source, R.id.ll_duty_root, "field 'llDutyRoot'", LinearLayout.class);
    target.otherDutyLayout = Utils.findRequiredViewAsType(source, R.id.other_duty_layout, "field 'otherDutyLayout'", LinearLayout.class);
    target.llCengjiRoot = Utils.findRequiredViewAsType(source, R.id.ll_cengji_root, "field 'llCengjiRoot'", LinearLayout.class);
    target.llNameRoot = Utils.findRequiredViewAsType(source, R.id.ll_name_root, "field 'llNameRoot'", LinearLayout.class);
    // Bound as EditText even though the field name starts with tv, so the field's declared type
    // must be EditText or a supertype of it for this assignment to compile.
    target.tvOtherDepartment = Utils.findRequiredViewAsType(source, R.id.tv_other_department, "field 'tvOtherDepartment'", EditText.class);
    target.llOtherDepartmentRoot = Utils.findRequiredViewAsType(source, R.id.ll_other_department_root, "field 'llOtherDepartmentRoot'", LinearLayout.class);
    // cardTypeLayout is clickable, while cardTypeTv and cardTypeRootLayout just below are only
    // bound.
    view = Utils.findRequiredView(source, R.id.card_type_layout, "field 'cardTypeLayout'");
    target.cardTypeLayout = Utils.castView(view, R.id.card_type_layout, "field 'cardTypeLayout'", LinearLayout.class);
    cardTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_tv, "field 'cardTypeTv'", TextView.class);
    target.cardTypeRootLayout = Utils.findRequiredViewAsType(source, R.id.card_type_root, "field 'cardTypeRootLayout'", LinearLayout.class);
    target.otherDutyEt = Utils.findRequiredViewAsType(source, R.id.et_otherDuty, "field 'otherDutyEt'", EditText.class);
    target.classRootLayout = Utils.findRequiredViewAsType(source, R.id.class_root_layout, "field 'classRootLayout'", LinearLayout.class);
    // The last clickable view. classTv, bound next, has no listener of its own.
    view = Utils.findRequiredView(source, R.id.class_select_layout, "field 'classSelectLayout'");
    target.classSelectLayout = Utils.castView(view, R.id.class_select_layout, "field 'classSelectLayout'", LinearLayout.class);
    classSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
  }

  /**
   * Releases the bindings in a fixed order. target is cleared first, so any later call throws.
   * Next the activity's view fields are nulled, and last the listeners are detached through the
   * saved views.
   */
  @Override
  @CallSuper
  public void unbind() {
    Activity_RegisterData target = this.target;
    // Guards against double unbind. Without it, the second call would fail with a
    // NullPointerException on the first target field instead of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity holding no references to the views.
    target.edtName = null;
    target.edtIDCard = null;
    target.edtStudentNum = null;
    target.edtUnit = null;
    target.edtEmail = null;
    target.button = null;
    target.tvBirthday = null;
    target.tvRole = null;
    target.llSelectRole = null;
    target.tvDuty = null;
    target.llSelectDuty = null;
    target.tvSex = null;
    target.llSelectSex = null;
    target.tvHospitelRank = null;
    target.llSelectHospitelRank = null;
    target.tvMember = null;
    target.llSelectMember = null;
    target.tvCengji = null;
    target.llSelectCengji = null;
    target.tvDepartment = null;
    target.llSelectDepartment = null;
    target.llSexRoot = null;
    target.llBirthdayRoot = null;
    target.llEmailRoot = null;
    target.llIDCardRoot = null;
    target.llXuehaoRoot = null;
    target.edtPhone = null;
    target.llPhoneRoot = null;
    target.llUnitRoot = null;
    target.llHosoitalRankRoot = null;
    target.llDepartmentRoot = null;
    target.llMemberRoot = null;
    target.llDutyRoot = null;
    target.otherDutyLayout = null;
    target.llCengjiRoot = null;
    target.llNameRoot = null;
    target.tvOtherDepartment = null;
    target.llOtherDepartmentRoot = null;
    target.cardTypeLayout = null;
    target.cardTypeTv = null;
    target.cardTypeRootLayout = null;
    target.otherDutyEt = null;
    target.classRootLayout = null;
    target.classSelectLayout = null;
    target.classTv = null;

    // The anonymous listeners capture target. Detaching them removes the views' references back to
    // the activity, and the saved View fields are needed here because the target's fields are
    // already null.
    buttonView.setOnClickListener(null);
    buttonView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    llSelectRoleView.setOnClickListener(null);
    llSelectRoleView = null;
    llSelectDutyView.setOnClickListener(null);
    llSelectDutyView = null;
    llSelectSexView.setOnClickListener(null);
    llSelectSexView = null;
    llSelectHospitelRankView.setOnClickListener(null);
    llSelectHospitelRankView = null;
    llSelectMemberView.setOnClickListener(null);
    llSelectMemberView = null;
    llSelectCengjiView.setOnClickListener(null);
    llSelectCengjiView = null;
    llSelectDepartmentView.setOnClickListener(null);
    llSelectDepartmentView = null;
    cardTypeLayoutView.setOnClickListener(null);
    cardTypeLayoutView = null;
    classSelectLayoutView.setOnClickListener(null);
    classSelectLayoutView = null;
  }
}
