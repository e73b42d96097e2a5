/*
 * Requests student information through UserCenterModel with the caller's map. The anonymous
 * GetJsonObject callback delivers a GetStudentMsgBean to onGetStudentMsgCallBack, or calls onFail
 * on error.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.mvp.model.UserCenterModel;
import com.nortatia.educationlive.mvp.view.ImpUserCenterView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class UserCenterPresenter  {
    private UserCenterModel model;
    private ImpUserCenterView view;

    /**
     * The model is created per presenter, and the view is kept for every later callback, so it
     * must be non-null when a response arrives.
     */
    public UserCenterPresenter(ImpUserCenterView view) {
        this.view = view;
        model = new UserCenterModel();
    }

    public void getStudentMsg(Map<String, String> map) {
        model.getStudentMsg(map, new GetJsonObject<GetStudentMsgBean>() {
            @Override
            public void getJSonIbject(GetStudentMsgBean getStudentMsgBean) {
                view.onGetStudentMsgCallBack(getStudentMsgBean);
            }

            @Override
            public void onErrorCallBack() {
                view.onFail();
            }
        });
    }
}
