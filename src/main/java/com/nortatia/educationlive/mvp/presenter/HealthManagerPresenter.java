/*
 * Fetches class types and course lists through the same course model and view types that a course
 * fragment would use. Each request passes the caller's map to the model and routes its result to a
 * separate view callback. A failure in either request ends in the same onFail.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetClassTypeBean;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.mvp.model.FragmentCourseModel;
import com.nortatia.educationlive.mvp.view.ImpFragmentCourseView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class HealthManagerPresenter {
    private ImpFragmentCourseView view;
    private FragmentCourseModel model;

    /**
     * The presenter keeps the view for its callbacks and builds its own FragmentCourseModel each
     * time one is constructed.
     */
    public HealthManagerPresenter(ImpFragmentCourseView view) {
        this.view = view;
        this.model = new FragmentCourseModel();
    }

    public void getClassType(Map<String, String> map) {
        model.getClassType(map, new GetJsonObject<GetClassTypeBean>() {
            @Override
            public void getJSonIbject(GetClassTypeBean getClassTypeBean) {
                view.onGetClassTypeCallBack(getClassTypeBean);
            }

            @Override
            public void onErrorCallBack() {
                // onFail takes no argument, so the view cannot tell a failed class-type request
                // from a failed course-list request.
                view.onFail();
            }
        });
    }

    public void getCourseList(Map<String, String> map) {
        model.getCourseList(map, new GetJsonObject<GetCourseListBean>() {
            @Override
            public void getJSonIbject(GetCourseListBean getCourseListBean) {
                view.onGetCourseListCallBack(getCourseListBean);
            }

            @Override
            public void onErrorCallBack() {
                view.onFail();
            }
        });
    }
}
