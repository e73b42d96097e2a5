/*
 * Contract for loading a teacher's live session detail, delivered as a TeacherOnliveBean through a
 * GetJsonObject callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.TeacherOnliveBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public interface ImpTeacherOnliveDetail {
    void getTeacherOnliveDetail(Map<String,String> map, GetJsonObject<TeacherOnliveBean> callback);
}
