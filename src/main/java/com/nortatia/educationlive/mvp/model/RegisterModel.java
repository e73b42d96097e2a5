/*
 * Drives the sign-up flow against the Url.Login endpoint. onGetCode requests a phone verification
 * code, and onRegist submits the registration. Each method takes a caller-built map, runs the
 * request on an I/O thread, and passes the parsed CodeBean or RegistBean to the callback on the
 * main thread. The class stores nothing, so the code value and the registration map stay with the
 * caller.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.RegistBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RegisterModel implements ImpRegister {

    /**
     * 获取验证码
     * @param map
     */
    @Override
    public void onGetCode(Map<String, String> map, final GetJsonIbject<CodeBean> callBack) {
        // getPhoneCode is given Url.Login and the caller's map unchanged. callBack is reached only
        // from onSuccess, so a failed code request gets no answer here.
        Retrofit2Utils.getInstance().create().getPhoneCode(Url.Login, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean codeBean) {
                        callBack.getJSonIbject(codeBean);
                    }
                });
    }

    /**
     * 注册
     * @param map
     */
    @Override
    public void onRegist(Map<String, String> map, final GetJsonIbject<RegistBean> callBack) {
        // appRegister goes to the same Url.Login endpoint as the code request. As with onGetCode,
        // only success is forwarded to callBack.
        Retrofit2Utils.getInstance().create().appRegister(Url.Login, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RegistBean>() {
                    @Override
                    public void onSuccess(RegistBean registBean) {
                        callBack.getJSonIbject(registBean);
                    }
                });
    }
}
