/*
 * Contract for loading the finished course list, answered with a GetFinshCourseListBean through
 * the callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetFinshCourseListBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpMyGrade {
    void getFinshCourseList(Map<String,String> map, GetJsonIbject<GetFinshCourseListBean> callback);
}
