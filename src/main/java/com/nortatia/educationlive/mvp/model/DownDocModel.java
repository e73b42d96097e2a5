/*
 * Loads the list of downloadable documents from the Url.Index endpoint, passing the caller's map
 * unchanged. The request runs on an IO thread and the result is delivered on the main thread. Both
 * onSuccess and onError are overridden, so the GetJsonObject callback gets either getJSonIbject
 * with the DownDocBean or onErrorCallBack, and BaseObserver's own error handling does not run.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.DownDocBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DownDocModel implements ImpDownDoc {
    /*下载文档*/
    @Override
    public void getDownDocList(Map<String, String> map, final GetJsonObject<DownDocBean> getJsonIbject) {
        Retrofit2Utils.getInstance().create()
                .getDownDocList(Url.Index, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DownDocBean>() {
                    @Override
                    public void onSuccess(DownDocBean downDocBean) {
                        getJsonIbject.getJSonIbject(downDocBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getJsonIbject.onErrorCallBack();
                    }
                });
    }
}
