/*
 * Handles three course-hour requests against the Url.Couser endpoint: fetching a course hour's
 * details, reporting a video as finished, and sending how long a video was watched. Each call runs
 * on an IO thread and reports on the main thread. The details fetch uses a GetJsonIbject callback
 * that is called only on success. The two video reports take a GetJsonObject callback and call
 * onErrorCallBack on any failure, so the caller learns of every outcome. The model keeps no state
 * between calls and imposes no order on them.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.GetCourseHourDetailBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CourseFinishModel implements ImpCourseFinish {
    /*获取课时详情*/
    @Override
    public void getCourseHourDetail(Map<String, String> map, final GetJsonIbject<GetCourseHourDetailBean> callBack) {
        Retrofit2Utils.getInstance().create()
                .getCourseHourDetail(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCourseHourDetailBean>() {
                    @Override
                    public void onSuccess(GetCourseHourDetailBean bean) {
                        callBack.getJSonIbject(bean);
                    }
                });
    }
    /*完成视频*/
    @Override
    public void doFinishVideo(Map<String, String> map, final GetJsonObject<Bean> callBack) {
        // Overriding onError without calling super replaces BaseObserver's own error handling for
        // this request; the callback gets onErrorCallBack and no details of the Throwable.
        Retrofit2Utils.getInstance().create()
                .doFinishVideo(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bean>() {
                    @Override
                    public void onError(Throwable e) {
                        callBack.onErrorCallBack();
                    }

                    @Override
                    public void onSuccess(Bean bean) {
                        callBack.getJSonIbject(bean);
                    }
                });
    }
    /*传输播放时长*/
    @Override
    public void setVideoLookTime(Map<String, String> map, final GetJsonObject<Bean> callBack) {
        // Same shape as doFinishVideo, so a failed report is also signalled only through
        // onErrorCallBack; any duration sent must be in the caller's map, which is the only input.
        Retrofit2Utils.getInstance().create()
                .setVideoLookTime(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bean>() {
                    @Override
                    public void onError(Throwable e) {
                        callBack.onErrorCallBack();
                    }

                    @Override
                    public void onSuccess(Bean bean) {
                        callBack.getJSonIbject(bean);
                    }
                });
    }
}
