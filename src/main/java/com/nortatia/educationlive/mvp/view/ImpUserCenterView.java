/*
 * UserCenterPresenter calls onGetStudentMsgCallBack on success and onFail when its model reports
 * an error.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetStudentMsgBean;

public interface ImpUserCenterView {
    void onGetStudentMsgCallBack(GetStudentMsgBean getStudentMsgBean);

    void onFail();
}
