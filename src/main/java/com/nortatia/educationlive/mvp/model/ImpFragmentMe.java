/*
 * Contract for the profile screen: loading student details as a GetStudentMsgBean and user center
 * data as a GetUserCenterBean, both through GetJsonIbject callbacks.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.bean.GetUserCenterBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpFragmentMe {
    void getStudentMsg(Map<String, String> map, GetJsonIbject<GetStudentMsgBean> callback);

    void getUserCenter(Map<String, String> map, GetJsonIbject<GetUserCenterBean> callback);
}
