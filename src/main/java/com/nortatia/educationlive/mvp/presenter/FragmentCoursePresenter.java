/*
 * Serves a course fragment with two independent requests, class types and the course list, both
 * through FragmentCourseModel. Each success goes to its own view callback. Both failures go to the
 * same view.onFail.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.GetClassTypeBean;
import com.nortatia.educationlive.bean.GetCourseListBean;
import com.nortatia.educationlive.mvp.model.FragmentCourseModel;
import com.nortatia.educationlive.mvp.view.ImpFragmentCourseView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonObject;

import java.util.Map;

public class FragmentCoursePresenter {
    private ImpFragmentCourseView view;
    private FragmentCourseModel model;

    public FragmentCoursePresenter(ImpFragmentCourseView view){
        this.view = view;
        model = new FragmentCourseModel();
    }

    public void getClassType(Map<String, String> map){
        model.getClassType(map, new GetJsonObject<GetClassTypeBean>() {
            @Override
            public void getJSonIbject(GetClassTypeBean bean) {
                view.onGetClassTypeCallBack(bean);
            }

            @Override
            public void onErrorCallBack() {
                // Because getCourseList also reports failure through onFail, a view that starts
                // both requests cannot tell from this call alone which one failed.
                view.onFail();
            }
        });
    }

    /**
     * Success here is delivered through onGetCourseListCallBack, separately from the class-type
     * result, so the two replies may arrive in either order.
     */
    public void getCourseList(Map<String, String> map){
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
