/*
 * Contract for loading teacher data, delivered as a TeacherBean through a GetJsonObject callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.TeacherBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpTeacher {
    void getTeacher(Map<String, String> map, GetJsonObject<TeacherBean> callback);
}
