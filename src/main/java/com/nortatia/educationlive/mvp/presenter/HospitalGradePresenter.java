/*
 * Fetches hospital grades through its own model and passes the GetHospitalGradeBean to the view's
 * onGetHospitalGradeCallBack. RolePresenter's getHospitalGrade reaches a view method of the same
 * name through RoleModel.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetHospitalGradeBean;
import com.nortatia.educationlive.mvp.model.HospitalGradeModel;
import com.nortatia.educationlive.mvp.view.ImpGetHospitalGradeView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class HospitalGradePresenter {
    private ImpGetHospitalGradeView view;
    private HospitalGradeModel model;

    public HospitalGradePresenter(ImpGetHospitalGradeView view) {
        this.view = view;
        this.model = new HospitalGradeModel();
    }

    public void getHospitalGrade(Map<String, String> map) {
        // Only the success method is overridden here, so any view update comes from a delivered
        // bean. The map is passed through unchanged.
        model.getHospitalGrade(map, new GetJsonIbject<GetHospitalGradeBean>() {
            @Override
            public void getJSonIbject(GetHospitalGradeBean getHospitalGradeBean) {
                view.onGetHospitalGradeCallBack(getHospitalGradeBean);
            }
        });
    }
}
