/*
 * Loads one notice's detail from the Url.UserCenter endpoint and hands the parsed
 * NoticesDetailBean to the callback. The caller's map selects the notice. The model only wires the
 * request to the callback and keeps no state.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.NoticesDetailBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NoticesDetailModel implements ImpGetNoticesDetail {

    @Override
    public void getNoticesDetail(Map<String, String> map, final GetJsonIbject<NoticesDetailBean> getJsonIbject) {
        // The call is made on an I/O thread and its result is observed on the main thread.
        // getJsonIbject is reached only through onSuccess, so on failure this method sends nothing
        // back to the caller.
        Retrofit2Utils.getInstance().create().getNoticeDetail(Url.UserCenter, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NoticesDetailBean>() {
                    @Override
                    public void onSuccess(NoticesDetailBean noticesDetailBean) {
                        getJsonIbject.getJSonIbject(noticesDetailBean);
                    }
                });
    }
}
