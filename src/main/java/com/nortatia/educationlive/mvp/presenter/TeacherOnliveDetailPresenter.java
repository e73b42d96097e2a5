/*
 * Loads a TeacherOnliveBean with the caller's map. On success it reports
 * onGetTeacherOnliveCallBack with the bean; on error it calls onFail.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.TeacherOnliveBean;
import com.nortatia.educationlive.mvp.model.TeacherOnliveDetailModel;
import com.nortatia.educationlive.mvp.view.ImpTeacherOnlive;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class TeacherOnliveDetailPresenter {
    private ImpTeacherOnlive view;
    private TeacherOnliveDetailModel model;

    public TeacherOnliveDetailPresenter(ImpTeacherOnlive view) {
        this.view = view;
        this.model = new TeacherOnliveDetailModel();
    }

    /**
     * Unlike PDFPresenter, this code uses the view without a null check, so the presenter must be
     * constructed with a non-null view.
     */
    public void getTeacherOnliveDetail(Map<String,String> map){
        model.getTeacherOnliveDetail(map, new GetJsonObject<TeacherOnliveBean>() {
            @Override
            public void getJSonIbject(TeacherOnliveBean teacherOnliveBean) {
                view.onGetTeacherOnliveCallBack(teacherOnliveBean);
            }

            @Override
            public void onErrorCallBack() {
                view.onFail();
            }
        });
    }
}
