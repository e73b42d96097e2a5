/*
 * Fetches the details of one class hour from the Url.Couser endpoint through getmyCouseDetails,
 * passing the caller's parameter map unchanged. The request runs on an IO thread, and the parsed
 * ClassHourDetailBean reaches the callback on the main thread. Only onSuccess is overridden, so
 * the callback is called only on success and failures stay with BaseObserver.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.ClassHourDetailBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ClassHourDetailModel implements ImpClassHourDetail {
    @Override
    public void getClassDetail(Map<String, String> map, final GetJsonIbject<ClassHourDetailBean> getJsonIbject) {
        Retrofit2Utils.getInstance().create().getmyCouseDetails(Url.Couser,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ClassHourDetailBean>() {
                    @Override
                    public void onSuccess(ClassHourDetailBean classHourDetailBean) {
                        getJsonIbject.getJSonIbject(classHourDetailBean);
                    }
                });
    }
}
