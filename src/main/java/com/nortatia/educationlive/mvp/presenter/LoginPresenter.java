/*
 * Sends login parameters to a LoginModel and reports back through the view. On success
 * onLoginCallBack gets the LoginBean; on error onFail is called.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.LoginBean;
import com.nortatia.educationlive.mvp.model.LoginModel;
import com.nortatia.educationlive.mvp.view.ImpLoginView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class LoginPresenter {

    private ImpLoginView view;
    private LoginModel model;


    public LoginPresenter(ImpLoginView baseView) {
        this.view = baseView;
        this.model = new LoginModel();
    }

    /**
     * The presenter never inspects the LoginBean, so judging whether the login was accepted is
     * left to the view's onLoginCallBack.
     */
    public void login(Map<String, String> map) {
        model.login(map, new GetJsonObject<LoginBean>() {
            @Override
            public void getJSonIbject(LoginBean loginBean) {
                view.onLoginCallBack(loginBean);
            }

            @Override
            public void onErrorCallBack() {
                view.onFail();
            }
        });
    }
}
