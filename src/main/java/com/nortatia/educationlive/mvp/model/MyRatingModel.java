/*
 * Asks the Url.TestSystem endpoint for the user's rating list and passes the parsed
 * MyRatingListBean to the callback. All request fields come from the caller's map. The class holds
 * no state, so each call is an independent request.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.MyRatingListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyRatingModel implements ImpMyRatingList {


    @Override
    public void getMyRatingList(Map<String, String> map, final GetJsonIbject<MyRatingListBean> callBack) {
        // Network work happens on the I/O scheduler and delivery on the main thread. Only
        // onSuccess is overridden, so when the request fails callBack is never invoked and the
        // caller gets no reply.
        Retrofit2Utils.getInstance().create().getMyRatingList(Url.TestSystem, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyRatingListBean>() {
                    @Override
                    public void onSuccess(MyRatingListBean myRatingListBean) {
                        callBack.getJSonIbject(myRatingListBean);
                    }
                });
    }


}
