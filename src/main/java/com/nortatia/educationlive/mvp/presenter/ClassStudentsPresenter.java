/*
 * Loads a class's student list: getClassStudents hands the request map to ClassStudentsModel and
 * passes the returned ClassStudentsBean to the view unchanged.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.ClassStudentsBean;
import com.nortatia.educationlive.mvp.model.ClassStudentsModel;
import com.nortatia.educationlive.mvp.view.ImpClassStudentsView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class ClassStudentsPresenter {
    private ImpClassStudentsView view;
    private ClassStudentsModel model;

    public ClassStudentsPresenter(ImpClassStudentsView view){
        this.view = view;
        model = new ClassStudentsModel();
    }

    public void getClassStudents(Map<String, String> map){
        // The view receives the bean as delivered by the model, with no filtering or checks here.
        model.getClassStudents(map, new GetJsonIbject<ClassStudentsBean>() {
            @Override
            public void getJSonIbject(ClassStudentsBean classStudentsBean) {
                view.getClassStudents(classStudentsBean);
            }
        });
    }
}
