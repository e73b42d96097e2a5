/*
 * Looks up the study-video screen's views in a root view, stores each one in the matching field of
 * the activity, and wires eight of them to the activity's single onViewClicked handler. The
 * constructor must run on the UI thread once the activity's layout is in place. Every lookup is
 * required, so a missing id or a view of the wrong class throws during binding rather than later.
 * The eight clickable views are also kept here, so that unbind, called once, can clear the
 * activity's fields and detach each listener; a second unbind throws.
 */
package com.nortatia.educationlive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.CircleImage;

public class Activity_Study_Video_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private Activity_Study_Video target;

  /**
   * Each view given a click listener is kept here as well as in the activity, so unbind can still
   * reach it and remove the listener after the activity's fields have been cleared.
   */
  private View videoDocDownloadTvView;
  private View vodeoTestBtnView;
  private View videoPptDownloadTvView;
  private View tvCommitHomeWorkView;
  private View imgStartView;
  private View videoFileDownTvView;
  private View videoFile2DownloadTvView;
  private View videoFile3DownloadTvView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window; the
   * content layout must already be set, or the required lookups throw.
   */
  @UiThread
  public Activity_Study_Video_ViewBinding(Activity_Study_Video target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Study_Video_ViewBinding(final Activity_Study_Video target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast into the activity's field, remembered in
    // this binding, then given a listener.
    View view;
    // A required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text only names the field in that error message.
    target.videoClassNmber = Utils.findRequiredViewAsType(source, R.id.video_classNmber, "field 'videoClassNmber'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoDocNameTv = Utils.findRequiredViewAsType(source, R.id.video_doc_name_tv, "field 'videoDocNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_doc_download_tv, "field 'videoDocDownloadTv' and method 'onViewClicked'");
    target.videoDocDownloadTv = Utils.castView(view, R.id.video_doc_download_tv, "field 'videoDocDownloadTv'", TextView.class);
    videoDocDownloadTvView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable step it posts to the main
    // thread has run, so a quick double tap reaches onViewClicked once. All eight listeners call
    // the same method, which must tell the views apart by the one passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CircleImage is the app's own view class; the cast succeeds only if the layout declares that
    // class or a subclass of it.
    target.vodeoTeacherImg = Utils.findRequiredViewAsType(source, R.id.vodeo_teacher_img, "field 'vodeoTeacherImg'", CircleImage.class);
    target.vodeoTeacherName = Utils.findRequiredViewAsType(source, R.id.vodeo_teacher_name, "field 'vodeoTeacherName'", TextView.class);
    target.videolooks = Utils.findRequiredViewAsType(source, R.id.video_looks, "field 'videolooks'", TextView.class);
    target.videolooksnow = Utils.findRequiredViewAsType(source, R.id.video_looks_now, "field 'videolooksnow'", TextView.class);
    target.videolookswt = Utils.findRequiredViewAsType(source, R.id.video_looks_wt, "field 'videolookswt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vodeo_test_btn, "field 'vodeoTestBtn' and method 'onViewClicked'");
    target.vodeoTestBtn = Utils.castView(view, R.id.vodeo_test_btn, "field 'vodeoTestBtn'", Button.class);
    vodeoTestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderLinear = Utils.findRequiredViewAsType(source, R.id.orderLinear, "field 'orderLinear'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.videoPptNameTv = Utils.findRequiredViewAsType(source, R.id.video_ppt_name_tv, "field 'videoPptNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_ppt_download_tv, "field 'videoPptDownloadTv' and method 'onViewClicked'");
    target.videoPptDownloadTv = Utils.castView(view, R.id.video_ppt_download_tv, "field 'videoPptDownloadTv'", TextView.class);
    videoPptDownloadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadDocLayout = Utils.findRequiredViewAsType(source, R.id.download_doc_layout, "field 'downloadDocLayout'", LinearLayout.class);
    target.downloadPptLayout = Utils.findRequiredViewAsType(source, R.id.download_ppt_layout, "field 'downloadPptLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_homework, "field 'tvCommitHomeWork' and method 'onViewClicked'");
    target.tvCommitHomeWork = Utils.castView(view, R.id.tv_commit_homework, "field 'tvCommitHomeWork'", TextView.class);
    tvCommitHomeWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id and field name differ here (tv_homework_hint feeds tvHomeHint), and likewise
    // for tvTraining, videoFileLayout and videoFileDownTv, so search by id when editing the
    // layout.
    target.tvHomeHint = Utils.findRequiredViewAsType(source, R.id.tv_homework_hint, "field 'tvHomeHint'", TextView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tvHint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tvHint2, "field 'tvHint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgStart, "field 'imgStart' and method 'onViewClicked'");
    target.imgStart = Utils.castView(view, R.id.imgStart, "field 'imgStart'", ImageView.class);
    imgStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coverView = Utils.findRequiredViewAsType(source, R.id.coverView, "field 'coverView'", ImageView.class);
    target.llTraining = Utils.findRequiredViewAsType(source, R.id.ll_training, "field 'llTraining'", LinearLayout.class);
    target.tvTraining = Utils.findRequiredViewAsType(source, R.id.tv_training_type, "field 'tvTraining'", TextView.class);
    target.linearCommitHomework = Utils.findRequiredViewAsType(source, R.id.linear_commit_homework, "field 'linearCommitHomework'", LinearLayout.class);
    target.homeworkLayout = Utils.findRequiredViewAsType(source, R.id.homework_layout, "field 'homeworkLayout'", LinearLayout.class);
    target.testLayout = Utils.findRequiredViewAsType(source, R.id.test_layout, "field 'testLayout'", LinearLayout.class);
    target.videoFileLayout = Utils.findRequiredViewAsType(source, R.id.download_video_layout, "field 'videoFileLayout'", LinearLayout.class);
    // Example of the naming mismatch: the layout id video_video_download_tv fills the field
    // videoFileDownTv and clicks on it reach onViewClicked with that view.
    view = Utils.findRequiredView(source, R.id.video_video_download_tv, "field 'videoFileDownTv' and method 'onViewClicked'");
    target.videoFileDownTv = Utils.castView(view, R.id.video_video_download_tv, "field 'videoFileDownTv'", TextView.class);
    videoFileDownTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoFileNameTv = Utils.findRequiredViewAsType(source, R.id.video_video_name_tv, "field 'videoFileNameTv'", TextView.class);
    target.videoFile2NameTv = Utils.findRequiredViewAsType(source, R.id.video_file2_name_tv, "field 'videoFile2NameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_file2_download_tv, "field 'videoFile2DownloadTv' and method 'onViewClicked'");
    target.videoFile2DownloadTv = Utils.castView(view, R.id.video_file2_download_tv, "field 'videoFile2DownloadTv'", TextView.class);
    videoFile2DownloadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadFile2Layout = Utils.findRequiredViewAsType(source, R.id.download_file2_layout, "field 'downloadFile2Layout'", LinearLayout.class);
    target.videoFile3NameTv = Utils.findRequiredViewAsType(source, R.id.video_file3_name_tv, "field 'videoFile3NameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_file3_download_tv, "field 'videoFile3DownloadTv' and method 'onViewClicked'");
    target.videoFile3DownloadTv = Utils.castView(view, R.id.video_file3_download_tv, "field 'videoFile3DownloadTv'", TextView.class);
    videoFile3DownloadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadFile3Layout = Utils.findRequiredViewAsType(source, R.id.download_file3_layout, "field 'downloadFile3Layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Study_Video target = this.target;
    // The target is nulled before any other work, so a second call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoClassNmber = null;
    target.videoTitle = null;
    target.videoDocNameTv = null;
    target.videoDocDownloadTv = null;
    target.vodeoTeacherImg = null;
    target.vodeoTeacherName = null;
    target.videolooks = null;
    target.videolooksnow = null;
    target.videolookswt = null;
    target.vodeoTestBtn = null;
    target.orderLinear = null;
    target.frameLayout = null;
    target.videoPptNameTv = null;
    target.videoPptDownloadTv = null;
    target.downloadDocLayout = null;
    target.downloadPptLayout = null;
    target.tvCommitHomeWork = null;
    target.tvHomeHint = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.imgStart = null;
    target.coverView = null;
    target.llTraining = null;
    target.tvTraining = null;
    target.linearCommitHomework = null;
    target.homeworkLayout = null;
    target.testLayout = null;
    target.videoFileLayout = null;
    target.videoFileDownTv = null;
    target.videoFileNameTv = null;
    target.videoFile2NameTv = null;
    target.videoFile2DownloadTv = null;
    target.downloadFile2Layout = null;
    target.videoFile3NameTv = null;
    target.videoFile3DownloadTv = null;
    target.downloadFile3Layout = null;

    // Removing each listener drops the anonymous listener objects that hold the activity, so they
    // can no longer call onViewClicked after unbinding.
    videoDocDownloadTvView.setOnClickListener(null);
    videoDocDownloadTvView = null;
    vodeoTestBtnView.setOnClickListener(null);
    vodeoTestBtnView = null;
    videoPptDownloadTvView.setOnClickListener(null);
    videoPptDownloadTvView = null;
    tvCommitHomeWorkView.setOnClickListener(null);
    tvCommitHomeWorkView = null;
    imgStartView.setOnClickListener(null);
    imgStartView = null;
    videoFileDownTvView.setOnClickListener(null);
    videoFileDownTvView = null;
    videoFile2DownloadTvView.setOnClickListener(null);
    videoFile2DownloadTvView = null;
    videoFile3DownloadTvView.setOnClickListener(null);
    videoFile3DownloadTvView = null;
  }
}
