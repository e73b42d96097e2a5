/*
 * Fetches a finished-course list through MyGradeModel and forwards the GetFinshCourseListBean to
 * the view's GetFinshCourseListBeanCallBack.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetFinshCourseListBean;
import com.nortatia.educationlive.mvp.model.MyGradeModel;
import com.nortatia.educationlive.mvp.view.ImpMyGradeView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class MyGradePresenter {
    private ImpMyGradeView view;
    private MyGradeModel model;

    public MyGradePresenter(ImpMyGradeView view) {
        this.view = view;
        this.model = new MyGradeModel();
    }

    public void getFinshCourseList(Map<String, String> map){
        // The caller's map is passed unchanged. Only the success path is overridden, so the view
        // is updated only from a delivered bean.
        model.getFinshCourseList(map, new GetJsonIbject<GetFinshCourseListBean>() {
            @Override
            public void getJSonIbject(GetFinshCourseListBean getFinshCourseListBean) {
                view.GetFinshCourseListBeanCallBack(getFinshCourseListBean);
            }
        });
    }
}
