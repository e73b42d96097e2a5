/*
 * Fetches the homework list for the given parameters through the shared Retrofit service and hands
 * the parsed HomeWorkBean to the callback. The network work is subscribed on the I/O scheduler and
 * observed on the Android main thread, so the callback runs on the UI thread.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.HomeWorkBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomeWorkModel implements  ImpHomeWork {
    @Override
    public void getHomeWorkList(Map<String, String> params, final GetJsonIbject<HomeWorkBean> callback) {
        // The parameter map is forwarded untouched, with no keys added or checked here.
        Retrofit2Utils.getInstance().create().getHomeWork(Url.HomeWork,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomeWorkBean>() {
                    // No onError override exists here, so errors stay inside BaseObserver and the
                    // callback hears only of success.
                    @Override
                    public void onSuccess(HomeWorkBean homeWorkBean) {
                        callback.getJSonIbject(homeWorkBean);
                    }
                });
    }
}
