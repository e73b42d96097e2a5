package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Uses a plain Consumer instead of BaseObserver, so none of BaseObserver's handling applies here.
 */
public class ForgetPasswordModel implements ImpForgetPassword {
    @Override
    public void onGetPhoneCode(Map<String, String> map, final GetJsonIbject<CodeBean> callBack) {
        // Same getPhoneCode method as the user centre model but sent to Login.ashx.
        Retrofit2Utils.getInstance().create().getPhoneCode("/API/APP/Login/Login.ashx",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean codeBean) throws Exception {
                        callBack.getJSonIbject(codeBean);
                    }
                });
    }

    /**
     * Password reset; the result arrives on the main thread, and failures never reach the
     * callback.
     */
    @Override
    public void ForgetPass(Map<String, String> map, final GetJsonIbject<NormResultBean> callback) {
        Retrofit2Utils.getInstance().create().forgetPass("/API/APP/Login/Login.ashx",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormResultBean>() {
                    @Override
                    public void accept(NormResultBean indexNotices) throws Exception {
                        callback.getJSonIbject(indexNotices);
                    }
                });
    }

}
