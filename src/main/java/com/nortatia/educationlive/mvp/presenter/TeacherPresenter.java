/*
 * Passes the caller's parameter map to TeacherModel.getTeacher with an anonymous callback, which
 * forwards the parsed TeacherBean to the view or calls view.onFail() on error.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.TeacherBean;
import com.nortatia.educationlive.mvp.model.TeacherModel;
import com.nortatia.educationlive.mvp.view.ImpTeacherView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class TeacherPresenter {
    private ImpTeacherView view;
    private TeacherModel model;
    /**
     * Each presenter builds its own model. Both callback branches dereference the stored view, so
     * a null view fails only once a response arrives.
     */
    public TeacherPresenter(ImpTeacherView view){
        this.view=view;
        model=new TeacherModel();
    }
    public void getTeacher(Map<String,String> map){
        model.getTeacher(map, new GetJsonObject<TeacherBean>() {
            @Override
            public void getJSonIbject(TeacherBean teacherBean) {
                view.getTeacher(teacherBean);
            }

            @Override
            public void onErrorCallBack() {
                view.onFail();
            }
        });
    }
}
