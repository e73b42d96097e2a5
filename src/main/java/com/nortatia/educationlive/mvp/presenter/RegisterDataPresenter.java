/*
 * Handles two requests. register sends the caller's map and returns a NormResultBean through
 * onRegisterCallBack. getClassList fetches a GetClassBean through onGetClassCallBack. The two
 * share only the model and the view, so nothing here ties them to an order.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.mvp.model.RegisterDataModel;
import com.nortatia.educationlive.mvp.view.ImpRegisterDataView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class RegisterDataPresenter {

    private ImpRegisterDataView view;
    private RegisterDataModel model;

    public RegisterDataPresenter(ImpRegisterDataView view) {
        this.view = view;
        this.model = new RegisterDataModel();
    }

    public void register(Map<String, String> map) {
        // The result bean is forwarded as-is, so deciding whether registration succeeded is left
        // to the view.
        model.register(map, new GetJsonIbject<NormResultBean>() {
            @Override
            public void getJSonIbject(NormResultBean baseBean) {
                view.onRegisterCallBack(baseBean);
            }
        });
    }


    public void getClassList(Map<String, String> map) {
        model.getclass(map, new GetJsonIbject<GetClassBean>() {
            @Override
            public void getJSonIbject(GetClassBean getClassBean) {
                view.onGetClassCallBack(getClassBean);
            }
        });
    }
}
