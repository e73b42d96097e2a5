/*
 * Fetches live-detail data for a teacher screen: getTeacherOnliveDetail sends the map to
 * Url.Couser through the service's getOnliveDetail call. It answers through one GetJsonObject,
 * with getJSonIbject on success and onErrorCallBack on failure.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.TeacherOnliveBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TeacherOnliveDetailModel implements ImpTeacherOnliveDetail {
    @Override
    public void getTeacherOnliveDetail(Map<String, String> map, final GetJsonObject<TeacherOnliveBean> getJsonIbject) {
        // The request is subscribed on Schedulers.io() and observed on the Android main thread, so
        // the caller's callback always runs on the UI thread.
        Retrofit2Utils.getInstance().create().getOnliveDetail(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TeacherOnliveBean>() {
                    @Override
                    public void onSuccess(TeacherOnliveBean teacherOnliveBean) {
                        getJsonIbject.getJSonIbject(teacherOnliveBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the fact of failure reaches the caller; the exception itself stays
                        // here.
                        getJsonIbject.onErrorCallBack();
                    }
                });
    }
}
