/*
 * Wires an Activity_Teaching_Details instance to its layout. The constructor finds each view by
 * resource ID in a source view tree, casts it and stores it in a field of the target, and it
 * throws if a required view is missing or has the wrong type. Four views also get a debounced
 * click listener that passes the clicked view to target.onViewClicked, so that one handler serves
 * all four and must tell them apart by the view it receives. The binding keeps those four views so
 * that unbind can later remove their listeners and null every field it set, and unbind may run
 * only once.
 */
package com.nortatia.educationlive.teacherUI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.nortatia.educationlive.R;

public class Activity_Teaching_Details_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null here as a sign that it has
   * already run.
   */
  private Activity_Teaching_Details target;

  /**
   * Kept only so that unbind can detach the click listeners. Each of these is the same object as
   * the matching target field, except showWorkTvView, which has no field on the target.
   */
  private View waitDownloadTvView;
  private View waitDownloadTv2View;
  private View imgStartView;
  private View showWorkTvView;

  @UiThread
  public Activity_Teaching_Details_ViewBinding(Activity_Teaching_Details target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole window.
    // The content layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Teaching_Details_ViewBinding(final Activity_Teaching_Details target, View source) {
    this.target = target;

    View view;
    target.mystudentTitle = Utils.findRequiredViewAsType(source, R.id.mystudent_title, "field 'mystudentTitle'", TextView.class);
    // Uses findRequiredView rather than findRequiredViewAsType because the untyped view is also
    // needed for the listener and for unbind. castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.mystudent_download_tv, "field 'waitDownloadTv' and method 'onViewClicked'");
    target.waitDownloadTv = Utils.castView(view, R.id.mystudent_download_tv, "field 'waitDownloadTv'", TextView.class);
    waitDownloadTvView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after an earlier one, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", PLVideoTextureView.class);
    target.orderLinear = Utils.findRequiredViewAsType(source, R.id.orderLinear, "field 'orderLinear'", LinearLayout.class);
    target.mystudentNum = Utils.findRequiredViewAsType(source, R.id.mystudent_num, "field 'mystudentNum'", TextView.class);
    target.downLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.downLinearLayout1, "field 'downLinearLayout1'", LinearLayout.class);
    target.waitContentsTv = Utils.findRequiredViewAsType(source, R.id.mystudent_contents_tv, "field 'waitContentsTv'", TextView.class);
    target.waitContentsTv2 = Utils.findRequiredViewAsType(source, R.id.mystudent_contents_tv2, "field 'waitContentsTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mystudent_download_tv2, "field 'waitDownloadTv2' and method 'onViewClicked'");
    target.waitDownloadTv2 = Utils.castView(view, R.id.mystudent_download_tv2, "field 'waitDownloadTv2'", TextView.class);
    waitDownloadTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.downLinearLayout2, "field 'downLinearLayout2'", LinearLayout.class);
    target.downLinearLayout = Utils.findRequiredViewAsType(source, R.id.downLinearLayout, "field 'downLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgStart, "field 'imgStart' and method 'onViewClicked'");
    target.imgStart = Utils.castView(view, R.id.imgStart, "field 'imgStart'", ImageView.class);
    imgStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
    target.mStatInfoTextView = Utils.findRequiredViewAsType(source, R.id.StatInfoTextView, "field 'mStatInfoTextView'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Only the listener is bound for this ID, and no field of the target receives the view.
    view = Utils.findRequiredView(source, R.id.mystudent_showWork_tv, "method 'onViewClicked'");
    showWorkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Teaching_Details target = this.target;
    // A second call fails fast here instead of calling setOnClickListener on the views below,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used, so the check above trips on any
    // later call.
    this.target = null;

    target.mystudentTitle = null;
    target.waitDownloadTv = null;
    target.recyclerView = null;
    target.mVideoView = null;
    target.orderLinear = null;
    target.mystudentNum = null;
    target.downLinearLayout1 = null;
    target.waitContentsTv = null;
    target.waitContentsTv2 = null;
    target.waitDownloadTv2 = null;
    target.downLinearLayout2 = null;
    target.downLinearLayout = null;
    target.imgStart = null;
    target.loadingView = null;
    target.mStatInfoTextView = null;
    target.frameLayout = null;

    // Removing the listeners drops the target reference that each anonymous listener captured,
    // which the field resets above would not release.
    waitDownloadTvView.setOnClickListener(null);
    waitDownloadTvView = null;
    waitDownloadTv2View.setOnClickListener(null);
    waitDownloadTv2View = null;
    imgStartView.setOnClickListener(null);
    imgStartView = null;
    showWorkTvView.setOnClickListener(null);
    showWorkTvView = null;
  }
}
