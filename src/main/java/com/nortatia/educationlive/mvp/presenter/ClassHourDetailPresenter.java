/*
 * Fetches class-hour details: getClassHourDetail passes the map to
 * ClassHourDetailModel.getClassDetail and forwards the ClassHourDetailBean it gets to the view.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.ClassHourDetailBean;
import com.nortatia.educationlive.mvp.model.ClassHourDetailModel;
import com.nortatia.educationlive.mvp.view.ImpClassHourDetailView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class ClassHourDetailPresenter {
    private ImpClassHourDetailView view;
    private ClassHourDetailModel model;

    public ClassHourDetailPresenter(ImpClassHourDetailView view){
        this.view = view;
        model = new ClassHourDetailModel();
    }

    public void getClassHourDetail(Map<String, String> map){
        // Only a successful reply is forwarded; the callback type used here handles nothing else.
        model.getClassDetail(map, new GetJsonIbject<ClassHourDetailBean>() {
            @Override
            public void getJSonIbject(ClassHourDetailBean classHourDetailBean) {
                view.getClassHourDetail(classHourDetailBean);
            }
        });
    }
}
