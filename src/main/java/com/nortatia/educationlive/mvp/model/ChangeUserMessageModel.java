/*
 * Sends two requests to the Url.UserCenter endpoint: updating user details and asking for a phone
 * verification code. Both run the Retrofit call on an IO thread and deliver the reply on the main
 * thread to a GetJsonIbject callback. They differ on failure: the update turns any error into a
 * Bean carrying a fixed message and passes it on. The code request overrides only onSuccess, so
 * its callback is called only when a reply is parsed.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.BaseObserver;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ChangeUserMessageModel implements ImpChangeUserMessage {
    /*修改用户信息*/
    @Override
    public void changeUserMessage(Map<String, String> map, final GetJsonIbject<Bean> callback) {
        // The callback runs on the main thread; a failure reaches it as a failed reply with the
        // network message, so the caller cancels its loading dialog and shows the message.
        Retrofit2Utils.getInstance().create().changeUserCenter(Url.UserCenter,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bean>() {
                    @Override
                    public void onSuccess(Bean bean) {
                        callback.getJSonIbject(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is set on this new Bean, and every other field keeps
                        // the value a new Bean starts with, so the same callback receives both
                        // real replies and this locally built one.
                        Bean bean = new Bean();
                        bean.setMsg("网络连接失败，请稍后重试");
                        callback.getJSonIbject(bean);
                    }
                });
    }
    /*获取手机验证码*/
    @Override
    public void getPhoneCode(Map<String, String> map, final GetJsonIbject<CodeBean> callback) {
        // Unlike the update above, there is no onError override here, so the callback runs only
        // when a CodeBean has been parsed.
        Retrofit2Utils.getInstance().create().getPhoneCode(Url.UserCenter,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean bean) {
                        callback.getJSonIbject(bean);
                    }
                });
    }

}
