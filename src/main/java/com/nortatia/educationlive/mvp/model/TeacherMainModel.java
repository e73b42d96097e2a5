/*
 * Fetches the online list: getOnlineList sends the caller's map as request parameters to
 * Url.Couser through the service that Retrofit2Utils builds. It reports back through one
 * GetJsonObject, calling getJSonIbject with the parsed GetOnlineListBean or onErrorCallBack with
 * no details.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetOnlineListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TeacherMainModel implements ImpGetOnlineListModel {
    @Override
    public void getOnlineList(Map<String, String> map, final GetJsonObject<GetOnlineListBean> callBack) {
        // subscribeOn(Schedulers.io()) runs the request off the calling thread, and
        // observeOn(AndroidSchedulers.mainThread()) delivers the result, so both callback methods
        // may update UI directly.
        Retrofit2Utils.getInstance().create().getOnlineList(Url.Couser,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GetOnlineListBean>() {
            @Override
            public void onSuccess(GetOnlineListBean bean) {
                callBack.getJSonIbject(bean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.onErrorCallBack();
            }
        });
    }
}
