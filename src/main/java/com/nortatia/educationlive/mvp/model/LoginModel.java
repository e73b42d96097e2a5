/*
 * Sends the login parameters through the shared Retrofit service and reports the outcome to a
 * GetJsonObject callback: a LoginBean on success, or onErrorCallBack on failure. The request is
 * subscribed on the I/O scheduler and observed on the Android main thread, so both callback paths
 * run on the UI thread.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.LoginBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginModel implements  ImpLogin {
    @Override
    public void login(Map<String, String> map, final GetJsonObject<LoginBean> callback) {
        // The caller's map goes out as the login parameters exactly as built.
        Retrofit2Utils.getInstance().create().login(Url.Login,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        callback.getJSonIbject(loginBean);
                    }

                    // This override does not call super, so BaseObserver's own onError logic is
                    // skipped for login. The failure goes to onErrorCallBack without the
                    // Throwable, so callers cannot see the cause.
                    @Override
                    public void onError(Throwable e) {
                        callback.onErrorCallBack();

                    }
                });
    }
}
