package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.mvp.model.ChangeUserMessageModel;
import com.nortatia.educationlive.mvp.view.ImpChangeUserMessageView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

/**
 * Handles profile changes and phone verification-code requests, forwarding each result unchanged
 * to the view.
 */
public class ChangeUserMessagePresenter {
    private ImpChangeUserMessageView view;
    private ChangeUserMessageModel model;

    public ChangeUserMessagePresenter(ImpChangeUserMessageView view){
        this.view = view;
        model = new ChangeUserMessageModel();
    }

    public void change(Map<String, String> map){
        // A failed request comes back as a refused change (Result false).
        model.changeUserMessage(map, changeUserMessageBean -> view.changeUserMessage(changeUserMessageBean));
    }

    public void getCode(Map<String, String> map){
        model.getPhoneCode(map, new GetJsonIbject<CodeBean>() {
            @Override
            public void getJSonIbject(CodeBean codeBean) {
                view.getPhoneCode(codeBean);
            }
        });
    }
}
