/*
 * Two independent success callbacks, user-center data and student message. No failure method is
 * declared, so errors have no path to an implementer through it.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.bean.GetUserCenterBean;

public interface ImpFragmentMeView {
    void onGetUserCenterCallBack(GetUserCenterBean getUserCenterBean);

    void onGetStudentMsgCallBack(GetStudentMsgBean getStudentMsgBean);
}
