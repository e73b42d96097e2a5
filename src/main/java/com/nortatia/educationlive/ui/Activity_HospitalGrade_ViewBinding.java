/*
 * Binds hospitalList of an Activity_HospitalGrade to its view in the layout, and clears that field
 * again on unbind.
 */
package com.nortatia.educationlive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortatia.educationlive.R;

public class Activity_HospitalGrade_ViewBinding implements Unbinder {
  private Activity_HospitalGrade target;

  @UiThread
  public Activity_HospitalGrade_ViewBinding(Activity_HospitalGrade target) {
    // With no root given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_HospitalGrade_ViewBinding(Activity_HospitalGrade target, View source) {
    this.target = target;

    target.hospitalList = Utils.findRequiredViewAsType(source, R.id.hospital_list, "field 'hospitalList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_HospitalGrade target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hospitalList = null;
  }
}
