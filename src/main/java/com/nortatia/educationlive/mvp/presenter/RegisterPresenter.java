/*
 * Offers getCode and register. Each passes the caller's map to RegisterModel, through onGetCode
 * and onRegist respectively, and forwards the CodeBean or RegistBean to a matching view callback.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.RegistBean;
import com.nortatia.educationlive.mvp.model.RegisterModel;
import com.nortatia.educationlive.mvp.view.ImpRegisterView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class RegisterPresenter {

    private ImpRegisterView view;
    private RegisterModel model;


    public RegisterPresenter(ImpRegisterView view) {
        this.view = view;
        this.model = new RegisterModel();
    }

    public void getCode(Map<String, String> map) {
        model.onGetCode(map, new GetJsonIbject<CodeBean>() {
            @Override
            public void getJSonIbject(CodeBean codeBean) {
                view.onGetCodeCallBack(codeBean);
            }
        });
    }


    /**
     * Nothing here checks that getCode ran first, so any order between the two requests is up to
     * the view.
     */
    public void register(Map<String, String> map) {
        model.onRegist(map, new GetJsonIbject<RegistBean>() {
            @Override
            public void getJSonIbject(RegistBean registBean) {
                view.onRegisterCallBack(registBean);
            }
        });
    }
}
