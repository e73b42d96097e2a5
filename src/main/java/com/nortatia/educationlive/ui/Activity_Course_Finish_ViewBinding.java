/*
 * Wires the views of an Activity_Course_Finish screen into that activity's fields and routes taps
 * on eight of them to its onViewClicked method, in the pattern ButterKnife generates for @BindView
 * and @OnClick. The two-argument constructor does every lookup in one pass over the given root
 * view, so all fields are set once construction returns. Each clickable view is also kept in a
 * private field of this class, which lets unbind detach the listeners after the activity's own
 * references have been cleared. unbind nulls the target first, so a second call on the same
 * instance fails fast instead of running again.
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

public class Activity_Course_Finish_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, and that null is what the
   * guard at the top of unbind checks.
   */
  private Activity_Course_Finish target;

  /**
   * These private copies of each clickable view are kept apart from the activity's fields so
   * unbind can still reach the views to remove their listeners after the target's fields are null.
   */
  private View viewFinishCommentBtn;

  private View viewFinishTestBtn;

  private View viewFinishDocDownloadTv;

  private View viewFinishPptDownloadTv;

  private View viewFinishDocUpload;

  private View viewVideoFileDownloadTv;

  private View viewFile2DownloadTv;

  private View viewFile3DownloadTv;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs or the required lookups below will throw.
   */
  @UiThread
  public Activity_Course_Finish_ViewBinding(Activity_Course_Finish target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, which throw
   * IllegalStateException quoting the description string when the id is absent from source or the
   * view has the wrong class. A layout missing any of these ids therefore stops construction part
   * way, with the earlier fields already assigned.
   */
  @UiThread
  public Activity_Course_Finish_ViewBinding(final Activity_Course_Finish target, View source) {
    this.target = target;

    // Reused for each clickable view: fetched untyped, cast for the activity field, stored in a
    // private field, then given a listener.
    View view;
    target.finishCourseNumberTv = Utils.findRequiredViewAsType(source, R.id.finish_course_number_tv, "field 'finishCourseNumberTv'", TextView.class);
    target.finishTitle = Utils.findRequiredViewAsType(source, R.id.finish_title, "field 'finishTitle'", TextView.class);
    target.finishTeacherImg = Utils.findRequiredViewAsType(source, R.id.finish_teacher_img, "field 'finishTeacherImg'", CircleImage.class);
    target.finishTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.finish_teacher_name_tv, "field 'finishTeacherNameTv'", TextView.class);
    target.finishRead = Utils.findRequiredViewAsType(source, R.id.finish_looks, "field 'finishRead'", TextView.class);
    target.finishReadnow = Utils.findRequiredViewAsType(source, R.id.finish_looks_now, "field 'finishReadnow'", TextView.class);
    target.finishReadwt = Utils.findRequiredViewAsType(source, R.id.finish_looks_wt, "field 'finishReadwt'", TextView.class);
    // Found without a type first so the same View can be cast for the field and also saved for
    // unbind; castView throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.finish_comment_btn, "field 'finishCommentBtn'");
    target.finishCommentBtn = Utils.castView(view, R.id.finish_comment_btn, "field 'finishCommentBtn'", Button.class);
    viewFinishCommentBtn = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run on the main thread, so a quick double tap reaches onViewClicked once. All eight
    // listeners pass the tapped view, and the activity tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_test_btn, "field 'finishTestBtn'");
    target.finishTestBtn = Utils.castView(view, R.id.finish_test_btn, "field 'finishTestBtn'", Button.class);
    viewFinishTestBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.finishDocNameTv = Utils.findRequiredViewAsType(source, R.id.finish_doc_name_tv, "field 'finishDocNameTv'", TextView.class);
    // Download and upload text views are clickable too and are wired exactly like the two buttons.
    view = Utils.findRequiredView(source, R.id.finish_doc_download_tv, "field 'finishDocDownloadTv'");
    target.finishDocDownloadTv = Utils.castView(view, R.id.finish_doc_download_tv, "field 'finishDocDownloadTv'", TextView.class);
    viewFinishDocDownloadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layouts and plain text views are bound by type only and get no listener.
    target.downloadDocLayout = Utils.findRequiredViewAsType(source, R.id.download_doc_layout, "field 'downloadDocLayout'", LinearLayout.class);
    target.finishPptNameTv = Utils.findRequiredViewAsType(source, R.id.finish_ppt_name_tv, "field 'finishPptNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_ppt_download_tv, "field 'finishPptDownloadTv'");
    target.finishPptDownloadTv = Utils.castView(view, R.id.finish_ppt_download_tv, "field 'finishPptDownloadTv'", TextView.class);
    viewFinishPptDownloadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.finishDocUploadState = Utils.findRequiredViewAsType(source, R.id.finish_doc_upload_state, "field 'finishDocUploadState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_doc_upload, "field 'finishDocUpload'");
    target.finishDocUpload = Utils.castView(view, R.id.finish_doc_upload, "field 'finishDocUpload'", TextView.class);
    viewFinishDocUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadPptLayout = Utils.findRequiredViewAsType(source, R.id.download_ppt_layout, "field 'downloadPptLayout'", LinearLayout.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tvHint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tvHint2, "field 'tvHint2'", TextView.class);
    target.llTraining = Utils.findRequiredViewAsType(source, R.id.ll_training, "field 'llTraining'", LinearLayout.class);
    target.tvTraining = Utils.findRequiredViewAsType(source, R.id.tv_training_type, "field 'tvTraining'", TextView.class);
    target.videoFileLayout = Utils.findRequiredViewAsType(source, R.id.download_video_layout, "field 'videoFileLayout'", LinearLayout.class);
    // A missing-view error here reports the field name videoFileDownTv, which differs from the id
    // name video_file_download_tv.
    view = Utils.findRequiredView(source, R.id.video_file_download_tv, "field 'videoFileDownTv'");
    target.videoFileDownTv = Utils.castView(view, R.id.video_file_download_tv, "field 'videoFileDownTv'", TextView.class);
    viewVideoFileDownloadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoFileNameTv = Utils.findRequiredViewAsType(source, R.id.video_file_name_tv, "field 'videoFileNameTv'", TextView.class);
    target.homeworkLayout = Utils.findRequiredViewAsType(source, R.id.homework_layout, "field 'homeworkLayout'", LinearLayout.class);
    target.file2Tv = Utils.findRequiredViewAsType(source, R.id.file2_tv, "field 'file2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file2_download_tv, "field 'file2DownloadTv'");
    target.file2DownloadTv = Utils.castView(view, R.id.file2_download_tv, "field 'file2DownloadTv'", TextView.class);
    viewFile2DownloadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.file2Layout = Utils.findRequiredViewAsType(source, R.id.file2_layout, "field 'file2Layout'", LinearLayout.class);
    target.file3Tv = Utils.findRequiredViewAsType(source, R.id.file3_tv, "field 'file3Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file3_download_tv, "field 'file3DownloadTv'");
    target.file3DownloadTv = Utils.castView(view, R.id.file3_download_tv, "field 'file3DownloadTv'", TextView.class);
    viewFile3DownloadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.file3Layout = Utils.findRequiredViewAsType(source, R.id.file3_layout, "field 'file3Layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Course_Finish target = this.target;
    // Throws on a second call, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the view tree, so any later use of these
    // fields in the activity gets a NullPointerException rather than a detached view.
    target.finishCourseNumberTv = null;
    target.finishTitle = null;
    target.finishTeacherImg = null;
    target.finishTeacherNameTv = null;
    target.finishRead = null;
    target.finishReadnow = null;
    target.finishReadwt = null;
    target.finishCommentBtn = null;
    target.finishTestBtn = null;
    target.finishDocNameTv = null;
    target.finishDocDownloadTv = null;
    target.downloadDocLayout = null;
    target.finishPptNameTv = null;
    target.finishPptDownloadTv = null;
    target.finishDocUploadState = null;
    target.finishDocUpload = null;
    target.downloadPptLayout = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.llTraining = null;
    target.tvTraining = null;
    target.videoFileLayout = null;
    target.videoFileDownTv = null;
    target.videoFileNameTv = null;
    target.homeworkLayout = null;
    target.file2Tv = null;
    target.file2DownloadTv = null;
    target.file2Layout = null;
    target.file3Tv = null;
    target.file3DownloadTv = null;
    target.file3Layout = null;

    // Removing each listener cuts the link from the view back to the activity, since every
    // anonymous listener captures target; then the private field itself is cleared.
    viewFinishCommentBtn.setOnClickListener(null);
    viewFinishCommentBtn = null;
    viewFinishTestBtn.setOnClickListener(null);
    viewFinishTestBtn = null;
    viewFinishDocDownloadTv.setOnClickListener(null);
    viewFinishDocDownloadTv = null;
    viewFinishPptDownloadTv.setOnClickListener(null);
    viewFinishPptDownloadTv = null;
    viewFinishDocUpload.setOnClickListener(null);
    viewFinishDocUpload = null;
    viewVideoFileDownloadTv.setOnClickListener(null);
    viewVideoFileDownloadTv = null;
    viewFile2DownloadTv.setOnClickListener(null);
    viewFile2DownloadTv = null;
    viewFile3DownloadTv.setOnClickListener(null);
    viewFile3DownloadTv = null;
  }
}
