/*
 * Requests unread-message data from Url.UserCenter with the caller's map and hands the parsed Bean
 * to a GetJsonIbject callback on the main thread.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UnReadMsgModel implements ImpGetUnReadMsg {
    @Override
    public void getUnReadMsg(Map<String, String> map, final GetJsonIbject<Bean> callBack) {
        Retrofit2Utils.getInstance().create().getUnReadMsg(Url.UserCenter,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Bean>() {
            // Only onSuccess is overridden here, so the callback hears only of successful replies,
            // and error handling is left to BaseObserver.
            @Override
            public void onSuccess(Bean bean) {
                callBack.getJSonIbject(bean);
            }
        });
    }
}
