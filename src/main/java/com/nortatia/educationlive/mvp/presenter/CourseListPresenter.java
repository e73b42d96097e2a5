/*
 * Loads a course's class-hour list: getClassHourList passes the map to CourseListModel and gives
 * the resulting GetClassHourListBean to the view's callback.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetClassHourListBean;
import com.nortatia.educationlive.mvp.model.CourseListModel;
import com.nortatia.educationlive.mvp.view.ImpCourseListView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class CourseListPresenter {
    private ImpCourseListView view;
    private CourseListModel model;

    public CourseListPresenter(ImpCourseListView view){
        this.view = view;
        model = new CourseListModel();
    }

    public void getClassHourList(Map<String, String> map){
        // Only success replies reach the view through this callback.
        model.getClassHourList(map, new GetJsonIbject<GetClassHourListBean>() {
            @Override
            public void getJSonIbject(GetClassHourListBean getClassHourListBean) {
                view.onGetClassHourListBeanCallBack(getClassHourListBean);
            }
        });
    }

}
