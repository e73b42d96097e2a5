/*
 * Contract that HospitalGradeModel implements to load hospital grade data as a
 * GetHospitalGradeBean through the callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpGetHospitalGrade {
    void getHospitalGrade(Map<String, String> map, GetJsonIbject<GetHospitalGradeBean> callback);
}
