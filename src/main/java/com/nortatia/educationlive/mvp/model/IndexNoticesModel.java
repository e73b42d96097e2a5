/*
 * Loads the index notices for the given parameters through the shared Retrofit service and hands
 * the parsed IndexNotices to the callback. The request runs on the I/O scheduler and the result is
 * observed on the Android main thread, so the callback may update views.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.IndexNotices;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class IndexNoticesModel implements ImpIndexNotices {
    @Override
    public void getIndexNotices(Map<String, String> map, final GetJsonIbject<IndexNotices> getJsonIbject) {
        // The map is forwarded as the request parameters with no keys added or checked.
        Retrofit2Utils.getInstance().create().getIndexNotices(Url.Index,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<IndexNotices>() {
                    // Only success is forwarded, so when the request fails the callback is not
                    // called.
                    @Override
                    public void onSuccess(IndexNotices indexNotices) {
                        getJsonIbject.getJSonIbject(indexNotices);
                    }
                });
    }
}
