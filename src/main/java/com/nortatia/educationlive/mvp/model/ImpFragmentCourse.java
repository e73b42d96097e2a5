/*
 * Contract for the course screen: loading the course list and loading the class types, each
 * answered through its own GetJsonObject callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetClassTypeBean;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpFragmentCourse {
    void getCourseList(Map<String,String> map , GetJsonObject<GetCourseListBean> callback);
    void getClassType(Map<String,String> map , GetJsonObject<GetClassTypeBean> callback);
}
