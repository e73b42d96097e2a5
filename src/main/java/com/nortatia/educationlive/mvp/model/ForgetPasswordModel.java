/*
 * Sends two Url.Login requests for account recovery: getting a phone verification code and
 * resetting the password. Both send the request on an IO thread, deliver the reply on the main
 * thread, and call their callback only from onSuccess. The calls share no state, and the model
 * does not require the code request to come first; any link between code and reset lies in the
 * parameters the caller supplies.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Phone code and password reset, both sent to Login.ashx; a failure gets BaseObserver's handling.
 */
public class ForgetPasswordModel implements ImpForgetPassword {
    @Override
    public void onGetPhoneCode(Map<String, String> map, final GetJsonIbject<CodeBean> callBack) {
        // This is the same getPhoneCode service method that ChangeUserMessageModel uses, but with
        // Url.Login instead of Url.UserCenter, so the request goes to a different endpoint.
        Retrofit2Utils.getInstance().create().getPhoneCode(Url.Login,map)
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
     * Password reset; the result arrives on the main thread, and failures never reach the
     * callback (BaseObserver tells the user).
     */
    @Override
    public void ForgetPass(Map<String, String> map, final GetJsonIbject<NormResultBean> callback) {
        Retrofit2Utils.getInstance().create().forgetPass(Url.Login,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NormResultBean>() {
                    @Override
                    public void onSuccess(NormResultBean normResultBean) {
                        callback.getJSonIbject(normResultBean);
                    }
                });
    }

}
