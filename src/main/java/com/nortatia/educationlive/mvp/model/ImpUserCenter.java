/*
 * Contract for loading student details as a GetStudentMsgBean, through a GetJsonObject callback
 * rather than GetJsonIbject.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpUserCenter {
    void getStudentMsg(Map<String,String> map, GetJsonObject<GetStudentMsgBean> callback);
}
