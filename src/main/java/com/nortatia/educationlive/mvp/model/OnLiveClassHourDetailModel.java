/*
 * Fetches details for one live class hour from the Url.Couser endpoint and hands the parsed
 * OnLiveClassHourDetailBean to a GetJsonObject callback. Failures are forwarded through
 * onErrorCallBack, so the caller hears back on both paths. The map supplied by the caller carries
 * every request field.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.OnLiveClassHourDetailBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OnLiveClassHourDetailModel implements ImpOnLiveClassHourDetail {

    @Override
    public void getOnLiveClassHourDetail(Map<String, String> map, final GetJsonObject<OnLiveClassHourDetailBean> beanGetJsonObject) {
        // The request is subscribed on the I/O scheduler and observed on the Android main thread,
        // so either callback may update the UI.
        Retrofit2Utils.getInstance().create().getOnLiveHourDetail(Url.Couser, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OnLiveClassHourDetailBean>() {
                    @Override
                    public void onSuccess(OnLiveClassHourDetailBean onLiveClassHourDetailBean) {
                        beanGetJsonObject.getJSonIbject(onLiveClassHourDetailBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the fact of failure is passed on. The throwable itself is not
                        // handed to the callback.
                        beanGetJsonObject.onErrorCallBack();
                    }
                });
    }
}
