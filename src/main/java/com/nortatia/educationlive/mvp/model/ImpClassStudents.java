/*
 * Contract for loading the students of a class, delivered as a ClassStudentsBean through the
 * callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.ClassStudentsBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpClassStudents {
    void getClassStudents(Map<String , String> map, GetJsonIbject<ClassStudentsBean> callback);
}
