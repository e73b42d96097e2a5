/*
 * Loads the online rating list from the Url.TestSystem endpoint and reports to a GetJsonObject
 * callback. The parsed OnLineRatingListBean goes to getJSonIbject, and any request error goes to
 * onErrorCallBack. The class is stateless, and the caller's map is sent as the request parameters.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.OnLineRatingListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OnlineRatingListModel implements ImpOnLineRatingList {


    @Override
    public void getOnlineRatingList(Map<String, String> map, final GetJsonObject<OnLineRatingListBean> getJsonObject) {
        // Executes off the main thread and delivers on it. Because onError is overridden here, a
        // failed request still reaches the caller instead of ending silently.
        Retrofit2Utils.getInstance().create().getOnLineRatingList(Url.TestSystem, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OnLineRatingListBean>() {
                    @Override
                    public void onSuccess(OnLineRatingListBean onLineRatingListBean) {
                        getJsonObject.getJSonIbject(onLineRatingListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getJsonObject.onErrorCallBack();
                    }
                });

    }
}
