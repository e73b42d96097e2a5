/*
 * Loads teacher data from Url.UserCenter: getTeacher forwards the caller's map to the service's
 * getTeacher call. The result comes back through a single GetJsonObject, which gets getJSonIbject
 * with the TeacherBean on success or onErrorCallBack on any error.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.TeacherBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TeacherModel implements ImpTeacher {
    @Override
    public void getTeacher(Map<String, String> map, final GetJsonObject<TeacherBean> getJsonIbject) {
        // The network call runs on the RxJava IO scheduler, and observeOn moves delivery back to
        // the Android main thread before either callback runs.
        Retrofit2Utils.getInstance().create().getTeacher(Url.UserCenter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TeacherBean>() {
                    @Override
                    public void onSuccess(TeacherBean teacherBean) {
                        getJsonIbject.getJSonIbject(teacherBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on; the caller learns only that the request
                        // did not succeed.
                        getJsonIbject.onErrorCallBack();
                    }
                });
    }
}
