/*
 * Callbacks for a form fed by several lookups. Role, class and hospital grade each arrive in their
 * own bean type, while duty, member, card type, department and CengJi all arrive as
 * GetRegisterItemBean.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.bean.GetRegisterItemBean;
import com.nortatia.educationlive.bean.GetRoleBean;

public interface ImpRoleView {
    void onGetRoleCallBack(GetRoleBean getRoleBean);

    void onGetClassCallBack(GetClassBean getClassBean);

    void onGetHospitalGradeCallBack(GetHospitalGradeBean getHospitalGradeBean);

    /**
     * Five methods share GetRegisterItemBean, so the method called, not the bean type, tells which
     * list arrived.
     */
    void onGetDutyCallBack(GetRegisterItemBean getRegisterItemBean);

    void onGetMember(GetRegisterItemBean getRegisterItemBean);

    void onGetCardType(GetRegisterItemBean getRegisterItemBean);
    void onGetDepartment(GetRegisterItemBean getRegisterItemBean);
    void onGetCengJi(GetRegisterItemBean getRegisterItemBean);

}
