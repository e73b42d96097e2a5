/*
 * Contract for loading the choices a registration form offers: roles, classes, card types,
 * hospital grades and register items. Each takes a string parameter map and answers through a
 * typed callback.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.bean.GetRegisterItemBean;
import com.nortatia.educationlive.bean.GetRoleBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpRole {
    void getRole(Map<String , String> map, GetJsonIbject<GetRoleBean> callback);
    void GetClass(Map<String, String> map, GetJsonIbject<GetClassBean> callback);
    /**
     * This method and getRegisterItemBean both answer with GetRegisterItemBean, so callers must
     * tell the two results apart by which method they called.
     */
    void getCardType(Map<String , String> map, GetJsonIbject<GetRegisterItemBean> callback);
    void getHospitalGrade(Map<String,String> map,GetJsonIbject<GetHospitalGradeBean> callback);
    void getRegisterItemBean(Map<String , String> map, GetJsonIbject<GetRegisterItemBean> callback);
}
