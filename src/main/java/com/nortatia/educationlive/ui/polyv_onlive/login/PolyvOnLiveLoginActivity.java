/*
 * A blank step before a live class: it fetches the class hour's details, then opens the live
 * course screen with the course name, teacher and time left, and finishes itself. The request
 * starts in doWork after init has read the id, and either callback ends the screen.
 */
package com.nortatia.educationlive.ui.polyv_onlive.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.OnLiveClassHourDetailBean;
import com.nortatia.educationlive.mvp.presenter.OnLiveClassHourDetailPresenter;
import com.nortatia.educationlive.mvp.view.ImpOnLiveHourDetailView;
import com.nortatia.educationlive.ui.Activity_Course_Live;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.TimeUtils;
import com.nortatia.educationlive.utils.base.BaseActivity;

/**
 * 进入直播：取直播课时详情，再打开直播间
 */
public class PolyvOnLiveLoginActivity extends BaseActivity implements ImpOnLiveHourDetailView {
    /**
     * Read from the intent in init before doWork sends it in the request.
     */
    private String classHourId;

    /**
     * The extra key "classHourId" must match the key init reads.
     */
    public static void startActivityForOnLive(Context context, String classHourId) {
        context.startActivity(new Intent(context, PolyvOnLiveLoginActivity.class).putExtra("classHourId", classHourId));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_polyv_onlive_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        classHourId = getIntent().getStringExtra("classHourId");
    }

    @Override
    public void doWork(Context context) {
        showLoadingDialog();
        // The presenter answers through onSuccessGetOnLiveHourDetail or onFail.
        new OnLiveClassHourDetailPresenter(this).getOnLiveClassHourDetail(MapUtils.getOnLiveHourDetail(classHourId));
    }

    @Override
    public void onSuccessGetOnLiveHourDetail(OnLiveClassHourDetailBean bean) {
        cancelLoadingDialog();
        if (bean.isResult()) {
            OnLiveClassHourDetailBean.DataBean data = bean.getData();
            // Milliseconds until the start time: with a start of 10:30:00 and a current time of
            // 10:00:00, left is 1,800,000 and is formatted by long2String; zero or less shows
            // "已开始".
            long left = TimeUtils.stringToLongTime(data.getDateBegin(), "yyyy/MM/dd HH:mm:ss") - System.currentTimeMillis();
            // The class hour id is sent under the key "classId".
            startActivity(new Intent(this, Activity_Course_Live.class)
                    .putExtra("classId", classHourId)
                    .putExtra("titleName", data.getCourseName())
                    .putExtra("teacher", data.getTeacherName())
                    .putExtra("timeLeft", left > 0 ? TimeUtils.long2String(left) : "已开始"));
        } else {
            // The server's message is shown when its result flag is false.
            toast(bean.getMsg());
        }
        // Runs in both branches, so this screen never stays on the back stack.
        finish();
    }

    @Override
    public void onFail() {
        cancelLoadingDialog();
        toast("直播信息获取失败");
        // Leaves after the failure toast, as the success path does.
        finish();
    }
}
