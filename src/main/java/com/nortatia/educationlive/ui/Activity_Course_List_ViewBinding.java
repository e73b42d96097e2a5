/*
 * Connects the two views of Activity_Course_List to its fields by id and clears them again on
 * unbind.
 */
package com.nortatia.educationlive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortatia.educationlive.R;

public class Activity_Course_List_ViewBinding implements Unbinder {
  private Activity_Course_List target;

  @UiThread
  public Activity_Course_List_ViewBinding(Activity_Course_List target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Course_List_ViewBinding(Activity_Course_List target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or its view has the wrong type, so binding never
    // leaves a field null.
    target.curriculumRecyclerview = Utils.findRequiredViewAsType(source, R.id.curriculum_recyclerview, "field 'curriculumRecyclerview'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noData_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Course_List target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curriculumRecyclerview = null;
    target.noDataTv = null;
  }
}
