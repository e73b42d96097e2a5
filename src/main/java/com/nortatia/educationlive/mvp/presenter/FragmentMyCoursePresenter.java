/*
 * Forwards a my-course request from the view to a model it creates itself, and hands the returned
 * MyCourseBean back to the view's getMyCourseList.
 */
package com.nortatia.educationlive.mvp.presenter;

import com.nortatia.educationlive.bean.MyCourseBean;
import com.nortatia.educationlive.mvp.model.FragmentMyCourseModel;
import com.nortatia.educationlive.mvp.view.ImpFragmentMyCourseView;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public class FragmentMyCoursePresenter {
    private ImpFragmentMyCourseView view;
    private FragmentMyCourseModel model;

    public FragmentMyCoursePresenter(ImpFragmentMyCourseView view) {
        this.view = view;
        this.model = new FragmentMyCourseModel();
    }

    public void getMyCourseList(Map<String, String> map) {
        // The caller's map reaches the model unchanged. Only the success method is overridden, so
        // any view update here comes from a delivered bean.
        model.getMyCourseList(map, new GetJsonIbject<MyCourseBean>() {
            @Override
            public void getJSonIbject(MyCourseBean myCourseBean) {
                view.getMyCourseList(myCourseBean);
            }
        });
    }
}
