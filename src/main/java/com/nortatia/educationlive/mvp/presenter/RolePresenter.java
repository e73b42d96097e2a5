/*
 * Fetches the option lists for role, duty, department, member, CengJi, card type, hospital grade
 * and class through one RoleModel. Each method forwards a success to its own view callback. Four
 * of them share the model's getRegisterItemBean, so the caller's map is what selects which list
 * comes back.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetClassBean;
import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.bean.GetRegisterItemBean;
import com.nortatia.educationlive.bean.GetRoleBean;
import com.nortatia.educationlive.mvp.model.RoleModel;
import com.nortatia.educationlive.mvp.view.ImpRoleView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class RolePresenter {
    private ImpRoleView view;
    private RoleModel model;

    public RolePresenter(ImpRoleView view) {
        this.view = view;
        this.model = new RoleModel();
    }

    public void getRole(Map<String, String> map) {
        model.getRole(map, new GetJsonIbject<GetRoleBean>() {
            @Override
            public void getJSonIbject(GetRoleBean beans) {
                view.onGetRoleCallBack(beans);
            }
        });
    }

    /**
     * Duty, department, member and CengJi all call getRegisterItemBean with the same bean type and
     * differ only in their view callback. The map must therefore carry whatever key selects the
     * list, because the presenter adds none.
     */
    public void getDuty(Map<String, String> map) {
        model.getRegisterItemBean(map, new GetJsonIbject<GetRegisterItemBean>() {
            @Override
            public void getJSonIbject(GetRegisterItemBean beans) {
                view.onGetDutyCallBack(beans);
            }
        });
    }


    /**
     * Passing one of these methods a map meant for another would deliver that list to the wrong
     * callback, since nothing here checks the bean's content.
     */
    public void getDepartment(Map<String, String> map) {
        model.getRegisterItemBean(map, new GetJsonIbject<GetRegisterItemBean>() {
            @Override
            public void getJSonIbject(GetRegisterItemBean bean) {
                view.onGetDepartment(bean);
            }
        });
    }


    public void getMember(Map<String, String> map) {
        model.getRegisterItemBean(map, new GetJsonIbject<GetRegisterItemBean>() {
            @Override
            public void getJSonIbject(GetRegisterItemBean bean) {
                view.onGetMember(bean);
            }
        });
    }

    public void getCengJi(Map<String, String> map) {
        model.getRegisterItemBean(map, new GetJsonIbject<GetRegisterItemBean>() {
            @Override
            public void getJSonIbject(GetRegisterItemBean bean) {
                view.onGetCengJi(bean);
            }
        });
    }


    /**
     * Card types come from a separate model method, getCardType, even though the result type is
     * the same GetRegisterItemBean.
     */
    public void getCardType(Map<String, String> map) {
        model.getCardType(map, new GetJsonIbject<GetRegisterItemBean>() {
            @Override
            public void getJSonIbject(GetRegisterItemBean bean) {
                view.onGetCardType(bean);
            }
        });
    }

    /**
     * Does the same job as HospitalGradePresenter but through RoleModel, so one RolePresenter can
     * fill the hospital grade list without a second presenter.
     */
    public void getHospitalGrade(Map<String, String> map) {
        model.getHospitalGrade(map, new GetJsonIbject<GetHospitalGradeBean>() {
            @Override
            public void getJSonIbject(GetHospitalGradeBean getHospitalGradeBean) {
                view.onGetHospitalGradeCallBack(getHospitalGradeBean);
            }
        });
    }

    /**
     * Calls the model's GetClass and returns a GetClassBean through onGetClassCallBack.
     */
    public void getClassList(Map<String, String> map) {
        model.GetClass(map, new GetJsonIbject<GetClassBean>() {
            @Override
            public void getJSonIbject(GetClassBean getClassBean) {
                view.onGetClassCallBack(getClassBean);
            }
        });
    }
}
