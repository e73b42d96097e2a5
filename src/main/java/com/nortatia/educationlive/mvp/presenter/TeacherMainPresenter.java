/*
 * Fetches an online list through TeacherMainModel and reports to the view. On success
 * onGetOnlineListBeanCallBack gets the bean; on error onFail is called.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetOnlineListBean;
import com.nortatia.educationlive.mvp.model.TeacherMainModel;
import com.nortatia.educationlive.mvp.view.ImpTeacherMainView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class TeacherMainPresenter {
    private ImpTeacherMainView view;
    private TeacherMainModel model;

    public TeacherMainPresenter(ImpTeacherMainView view) {
        this.view = view;
        this.model = new TeacherMainModel();
    }

    public void getOnlineList(Map<String, String> map) {
        // The map is forwarded unchanged and the bean is not read, so the view owns both the query
        // and how the result is used.
        model.getOnlineList(map, new GetJsonObject<GetOnlineListBean>() {
            @Override
            public void getJSonIbject(GetOnlineListBean getOnlineListBean) {
                view.onGetOnlineListBeanCallBack(getOnlineListBean);
            }

            @Override
            public void onErrorCallBack() {
                view.onFail();
            }
        });
    }
}
