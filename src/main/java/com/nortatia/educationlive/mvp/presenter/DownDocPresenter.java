/*
 * Loads the downloadable-document list: getDownDocList forwards the map to DownDocModel. It
 * reports either the DownDocBean through view.getDownDocList or a bare failure through
 * view.onFail.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.DownDocBean;
import com.nortatia.educationlive.mvp.model.DownDocModel;
import com.nortatia.educationlive.mvp.view.ImpDownDocView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class DownDocPresenter {
    private ImpDownDocView view;
    private DownDocModel model;

    public DownDocPresenter(ImpDownDocView view){
        this.view = view;
        model = new DownDocModel();
    }

    public void getDownDocList(Map<String, String> map){
        model.getDownDocList(map, new GetJsonObject<DownDocBean>() {
            @Override
            public void getJSonIbject(DownDocBean downDocBean) {
                view.getDownDocList(downDocBean);
            }

            @Override
            public void onErrorCallBack() {
                // The view learns of a failure only through onFail, which carries no cause.
                view.onFail();
            }
        });
    }
}
