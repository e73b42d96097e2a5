/*
 * Single callback for a GetHospitalGradeBean; ImpRoleView declares a method with the same
 * signature.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetHospitalGradeBean;

public interface ImpGetHospitalGradeView {
    void onGetHospitalGradeCallBack(GetHospitalGradeBean getHospitalGradeBean);
}
