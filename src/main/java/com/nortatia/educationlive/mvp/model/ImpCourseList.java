/*
 * Contract for loading the class hour list of a course, answered with a GetClassHourListBean
 * through the callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetClassHourListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpCourseList {
    void getClassHourList(Map<String, String> map, GetJsonIbject<GetClassHourListBean> callback);
}
