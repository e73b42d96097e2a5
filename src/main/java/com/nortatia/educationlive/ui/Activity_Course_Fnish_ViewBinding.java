/*
 * Binds the Activity_Course_Fnish views. It fills twelve activity fields from the given root and
 * sends taps on the comment and test buttons to onViewClicked through debouncing listeners. Only
 * those two views get listeners, which matches the activity's @OnClick list, so the video download
 * text view is bound but not made clickable here. unbind clears the fields and both listeners, and
 * it throws if called again.
 */
package com.nortatia.educationlive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.CircleImage;

public class Activity_Course_Fnish_ViewBinding implements Unbinder {
  private Activity_Course_Fnish target;

  private View viewFinishCommentBtn;

  private View viewFinishTestBtn;

  @UiThread
  public Activity_Course_Fnish_ViewBinding(Activity_Course_Fnish target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Course_Fnish_ViewBinding(final Activity_Course_Fnish target, View source) {
    // Every required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has a different class; for the buttons, the message names the method too.
    this.target = target;

    View view;
    target.finishCourseNumberTv = Utils.findRequiredViewAsType(source, R.id.finish_course_number_tv, "field 'finishCourseNumberTv'", TextView.class);
    target.finishTitle = Utils.findRequiredViewAsType(source, R.id.finish_title, "field 'finishTitle'", TextView.class);
    target.finishTeacherImg = Utils.findRequiredViewAsType(source, R.id.finish_teacher_img, "field 'finishTeacherImg'", CircleImage.class);
    target.finishTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.finish_teacher_name_tv, "field 'finishTeacherNameTv'", TextView.class);
    target.finishRead = Utils.findRequiredViewAsType(source, R.id.finish_looks, "field 'finishRead'", TextView.class);
    target.finishReadnow = Utils.findRequiredViewAsType(source, R.id.finish_looks_now, "field 'finishReadnow'", TextView.class);
    target.finishReadwt = Utils.findRequiredViewAsType(source, R.id.finish_looks_wt, "field 'finishReadwt'", TextView.class);
    // The description names both the field and the method because this one view backs the field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.finish_comment_btn, "field 'finishCommentBtn' and method 'onViewClicked'");
    target.finishCommentBtn = Utils.castView(view, R.id.finish_comment_btn, "field 'finishCommentBtn'", Button.class);
    viewFinishCommentBtn = view;
    // Debouncing drops a click that arrives before the previous click's re-enable post has run, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_test_btn, "field 'finishTestBtn' and method 'onViewClicked'");
    target.finishTestBtn = Utils.castView(view, R.id.finish_test_btn, "field 'finishTestBtn'", Button.class);
    viewFinishTestBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video views are found by type only and get no listener.
    target.videoFileNameTv = Utils.findRequiredViewAsType(source, R.id.video_file_name_tv, "field 'videoFileNameTv'", TextView.class);
    target.videoFileDownloadTv = Utils.findRequiredViewAsType(source, R.id.video_file_download_tv, "field 'videoFileDownloadTv'", TextView.class);
    target.downloadVideoLayout = Utils.findRequiredViewAsType(source, R.id.download_video_layout, "field 'downloadVideoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Course_Fnish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishCourseNumberTv = null;
    target.finishTitle = null;
    target.finishTeacherImg = null;
    target.finishTeacherNameTv = null;
    target.finishRead = null;
    target.finishReadnow = null;
    target.finishReadwt = null;
    target.finishCommentBtn = null;
    target.finishTestBtn = null;
    target.videoFileNameTv = null;
    target.videoFileDownloadTv = null;
    target.downloadVideoLayout = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, each of
    // which holds target.
    viewFinishCommentBtn.setOnClickListener(null);
    viewFinishCommentBtn = null;
    viewFinishTestBtn.setOnClickListener(null);
    viewFinishTestBtn = null;
  }
}
