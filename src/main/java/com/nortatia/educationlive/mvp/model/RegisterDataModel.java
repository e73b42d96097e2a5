/*
 * Handles two registration-form requests against the Url.Login endpoint. register submits the
 * caller's filled-in map and returns a NormResultBean, and getclass loads the class list as a
 * GetClassBean. Both follow the same path: the shared Retrofit service runs the call on an I/O
 * thread and passes the bean to the callback on the main thread. Neither reports failures.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RegisterDataModel implements ImpRegisterData {
    @Override
    public void register(Map<String, String> map, final GetJsonIbject<NormResultBean> callBack) {
        // The map must already hold every field the server expects, because nothing is added here.
        // The reply goes to callBack only through onSuccess.
        Retrofit2Utils.getInstance().create().register(Url.Login, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NormResultBean>() {
                    @Override
                    public void onSuccess(NormResultBean normResultBean) {
                        callBack.getJSonIbject(normResultBean);
                    }
                });
    }

    @Override
    public void getclass(Map<String, String> map,final GetJsonIbject<GetClassBean> callBack) {
        // Sends the same GetClass request with Url.Login that RoleModel.GetClass sends, so both
        // models return the same kind of GetClassBean for the same map.
        Retrofit2Utils.getInstance().create().GetClass(Url.Login,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetClassBean>() {
                    @Override
                    public void onSuccess(GetClassBean bean) {
                        callBack.getJSonIbject(bean);
                    }
                });
    }
}
