/*
 * Contract for loading the detail of one class hour, returned as a ClassHourDetailBean through the
 * callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.ClassHourDetailBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpClassHourDetail {
    void getClassDetail(Map<String, String> map, GetJsonIbject<ClassHourDetailBean> callback);
//课程详情
}
