/*
 * Loads the notice list from the Url.UserCenter endpoint and reports back through a GetJsonObject
 * callback. Unlike the single-notice model, it has two outcomes: the parsed NoticesBean on
 * success, or a bare onErrorCallBack on failure. The caller can therefore end a loading state
 * either way.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.NoticesBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NoticesModel implements ImpNotices {

    @Override
    public void getNotices(Map<String, String> map, final GetJsonObject<NoticesBean> getJsonIbject) {
        // Runs on an I/O thread and delivers on the main thread. Both overrides below call the
        // callback, so each completed request ends in exactly one of getJSonIbject or
        // onErrorCallBack.
        Retrofit2Utils.getInstance().create().getNotices(Url.UserCenter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NoticesBean>() {
                    @Override
                    public void onSuccess(NoticesBean noticesBean) {
                        getJsonIbject.getJSonIbject(noticesBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The Throwable is dropped, so the caller learns only that the request
                        // failed, not why.
                        getJsonIbject.onErrorCallBack();
                    }
                });
    }
}
