/*
 * Fetches the live-session list from the Url.Couser endpoint through getLiveList, passing the
 * caller's map unchanged. The request runs on an IO thread and its result arrives on the main
 * thread. onError is overridden as well, so the GetJsonObject callback always gets exactly one of
 * getJSonIbject with the LiveList or onErrorCallBack, and BaseObserver's own error handling is
 * replaced.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.LiveList;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FragementLiveModel implements ImpFragementLiveModel  {
    /*获取直播列表*/
    @Override
    public void liveList(Map<String, String> map, final GetJsonObject<LiveList> callback) {
        Retrofit2Utils.getInstance().create()
                .getLiveList(Url.Couser,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LiveList>() {
                    @Override
                    public void onSuccess(LiveList livelist) {
                        callback.getJSonIbject(livelist);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onErrorCallBack();
                    }
                });
    }
}
