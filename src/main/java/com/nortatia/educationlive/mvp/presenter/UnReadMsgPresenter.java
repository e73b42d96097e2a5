/*
 * Sends the caller's parameter map through UnReadMsgModel and hands each successful Bean straight
 * to the view.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.mvp.model.UnReadMsgModel;
import com.nortatia.educationlive.mvp.view.ImpGetUnReadMsgView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class UnReadMsgPresenter  {
    private UnReadMsgModel model;
    private ImpGetUnReadMsgView view;

    public UnReadMsgPresenter(ImpGetUnReadMsgView view) {
        this.view = view;
        model = new UnReadMsgModel();
    }

    public void getUnReadMsg(Map<String, String> map) {
        // Only the success method is overridden, so this presenter calls the view only with a
        // result and never from an error path.
        model.getUnReadMsg(map, new GetJsonIbject<Bean>() {
            @Override
            public void getJSonIbject(Bean bean) {
                view.getUnReadMsg(bean);
            }
        });
    }
}
