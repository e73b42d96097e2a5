/*
 * Fetches live details for a course: getLiveDetails passes the map to CourseLiveModel.courseLive
 * and hands the resulting CourseLive to view.CourseLiveCallBack.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.CourseLive;
import com.nortatia.educationlive.mvp.model.CourseLiveModel;
import com.nortatia.educationlive.mvp.view.ImpCourseLiveView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class CourseLivePresenter {

    private ImpCourseLiveView view;
    private CourseLiveModel model;

    public CourseLivePresenter(ImpCourseLiveView view){
        this.view = view;
        model = new CourseLiveModel();
    }

    public void getLiveDetails(Map<String, String> map){
        // The view callback runs only when the model delivers a result.
        model.courseLive(map, new GetJsonIbject<CourseLive>() {
            @Override
            public void getJSonIbject(CourseLive courseLive) {
                view.CourseLiveCallBack(courseLive);
            }
        });
    }
}
