/*
 * Connects the views of the live-course layout to the fields of an Activity_Course_Live instance
 * and routes three clickable text views to its onViewClicked method. The constructor does all
 * lookups at once, so the layout must already be inflated when it runs. unbind reverses that work:
 * it clears every field it set and detaches the three click listeners. It can run only once per
 * binding, because the stored target doubles as the "still bound" flag.
 */
package com.nortatia.educationlive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.CircleImage;

public class Activity_Course_Live_ViewBinding implements Unbinder {
    private Activity_Course_Live target;

    /**
     * These three keep the raw clickable views, because unbind has already nulled the target's
     * fields by the time it removes their listeners.
     */
    private View viewWaitDownloadTv;
    private View viewWaitSubmitTv;
    private View viewWaitDownloadTv2;

    @UiThread
    public Activity_Course_Live_ViewBinding(Activity_Course_Live target) {
        // Searches the window's decor view, so every id is looked up across the whole activity
        // window; setContentView must have been called before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_Course_Live_ViewBinding(final Activity_Course_Live target, View source) {
        // A non-null target marks the binding as live; unbind checks it to reject a second call.
        this.target = target;

        // ButterKnife's required lookup throws if the id is missing from the layout or the view
        // has another type; the quoted description appears in that error message.
        target.waitCountdownTv = Utils.findRequiredViewAsType(source, R.id.wait_countdown_tv, "field 'waitCountdownTv'", TextView.class);
        target.waitCountdownLayout = Utils.findRequiredViewAsType(source, R.id.wait_countdown_layout, "field 'waitCountdownLayout'", LinearLayout.class);
        target.waitTitle = Utils.findRequiredViewAsType(source, R.id.wait_title, "field 'waitTitle'", TextView.class);
        target.waitContentsTv = Utils.findRequiredViewAsType(source, R.id.wait_contents_tv, "field 'waitContentsTv'", TextView.class);
        // Uses findRequiredView and then castView instead of the single typed lookup, so the
        // untyped View can be kept for the listener and for unbind.
        View view = Utils.findRequiredView(source, R.id.wait_download_tv, "field 'waitDownloadTv' and method 'onViewClicked'");
        target.waitDownloadTv = Utils.castView(view, R.id.wait_download_tv, "field 'waitDownloadTv'", TextView.class);
        viewWaitDownloadTv = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so the single handler on the activity can tell the three
                // clickable views apart by their ids.
                target.onViewClicked(v);
            }
        });
        target.waitTeacherIv = Utils.findRequiredViewAsType(source, R.id.wait_teacher_iv, "field 'waitTeacherIv'", CircleImage.class);
        target.waitTeacherTv = Utils.findRequiredViewAsType(source, R.id.wait_teacher_tv, "field 'waitTeacherTv'", TextView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.wait_recylerview1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.wait_recylerview2, "field 'recyclerView2'", RecyclerView.class);
        target.waitQuestionEt = Utils.findRequiredViewAsType(source, R.id.wait_question_et, "field 'waitQuestionEt'", EditText.class);
        // The local view variable is reused for each clickable view; each one is saved to its own
        // field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.wait_submit_tv, "field 'waitSubmitTv' and method 'onViewClicked'");
        target.waitSubmitTv = Utils.castView(view, R.id.wait_submit_tv, "field 'waitSubmitTv'", TextView.class);
        viewWaitSubmitTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.plVideoTextureView = Utils.findRequiredViewAsType(source, R.id.wait_plVideoTextureView, "field 'plVideoTextureView'", PLVideoTextureView.class);
        target.orderLinear = Utils.findRequiredViewAsType(source, R.id.orderLinear, "field 'orderLinear'", LinearLayout.class);
        target.questionLayout = Utils.findRequiredViewAsType(source, R.id.wait_question_layout, "field 'questionLayout'", LinearLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.coursesClass = Utils.findRequiredViewAsType(source, R.id.courses_class, "field 'coursesClass'", TextView.class);
        target.linearStudent = Utils.findRequiredViewAsType(source, R.id.linearStudent, "field 'linearStudent'", LinearLayout.class);
        target.downLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.downLinearLayout1, "field 'downLinearLayout1'", LinearLayout.class);
        target.waitContentsTv2 = Utils.findRequiredViewAsType(source, R.id.wait_contents_tv2, "field 'waitContentsTv2'", TextView.class);
        // This is the third and last view wired to onViewClicked, and it follows the same find,
        // cast, save and listen order as the other two.
        view = Utils.findRequiredView(source, R.id.wait_download_tv2, "field 'waitDownloadTv2' and method 'onViewClicked'");
        target.waitDownloadTv2 = Utils.castView(view, R.id.wait_download_tv2, "field 'waitDownloadTv2'", TextView.class);
        viewWaitDownloadTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.downLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.downLinearLayout2, "field 'downLinearLayout2'", LinearLayout.class);
        target.downLinearLayout = Utils.findRequiredViewAsType(source, R.id.downLinearLayout, "field 'downLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so this.target can be cleared first, before the activity's fields
        // are released.
        Activity_Course_Live target = this.target;
        // A second unbind finds target already null and throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity holds no references into the view tree through these fields.
        target.waitCountdownTv = null;
        target.waitCountdownLayout = null;
        target.waitTitle = null;
        target.waitContentsTv = null;
        target.waitDownloadTv = null;
        target.waitTeacherIv = null;
        target.waitTeacherTv = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.waitQuestionEt = null;
        target.waitSubmitTv = null;
        target.plVideoTextureView = null;
        target.orderLinear = null;
        target.questionLayout = null;
        target.relativeLayout = null;
        target.linear = null;
        target.coursesClass = null;
        target.linearStudent = null;
        target.downLinearLayout1 = null;
        target.waitContentsTv2 = null;
        target.waitDownloadTv2 = null;
        target.downLinearLayout2 = null;
        target.downLinearLayout = null;

        // The anonymous listeners capture the activity, so clearing them also stops the views from
        // pointing back to it.
        viewWaitDownloadTv.setOnClickListener(null);
        viewWaitDownloadTv = null;
        viewWaitSubmitTv.setOnClickListener(null);
        viewWaitSubmitTv = null;
        viewWaitDownloadTv2.setOnClickListener(null);
        viewWaitDownloadTv2 = null;
    }
}
