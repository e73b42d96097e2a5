package com.nortatia.educationlive;

import com.nortatia.educationlive.bean.AppUpdate;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NetWorkController {
    public static void appUpdate(GetJsonIbject<AppUpdate> getJsonObject) {
        Retrofit2Utils.getInstance().create().appUpdate(MapUtils.appUpdate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppUpdate>() {
                    @Override
                    public void onSuccess(AppUpdate appUpdate) {
                        getJsonObject.getJSonIbject(appUpdate);
                    }
                });
    }
}
