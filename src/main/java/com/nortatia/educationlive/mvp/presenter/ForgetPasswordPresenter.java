/*
 * Backs a forgotten-password screen with two steps: getPhoneCode requests a verification code, and
 * forget submits the reset. Both forward their map to ForgetPasswordModel and report to separate
 * view callbacks. This class enforces no order between the two calls.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.mvp.model.ForgetPasswordModel;
import com.nortatia.educationlive.mvp.view.ImpForgetPasswordView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class ForgetPasswordPresenter {
    private ImpForgetPasswordView view;
    private ForgetPasswordModel model;

    public ForgetPasswordPresenter(ImpForgetPasswordView view){
        this.view = view;
        model = new ForgetPasswordModel();
    }

    public void getPhoneCode(Map<String, String> map){
        // The CodeBean reply goes straight to view.onGetCodeCallBack; no check is made here on
        // whether the code was sent.
        model.onGetPhoneCode(map, new GetJsonIbject<CodeBean>() {
            @Override
            public void getJSonIbject(CodeBean codeBean) {
                view.onGetCodeCallBack(codeBean);
            }
        });
    }

    /**
     * The reset result arrives as a NormResultBean.
     */
    public void forget(Map<String, String> map){
        model.ForgetPass(map, new GetJsonIbject<NormResultBean>() {
            @Override
            public void getJSonIbject(NormResultBean normResultBean) {
                view.onForgetCallBack(normResultBean);
            }
        });
    }
}
