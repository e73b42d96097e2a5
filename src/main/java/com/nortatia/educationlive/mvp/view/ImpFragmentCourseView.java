/*
 * Callbacks for two separate results, class types and course list, that share one data-less
 * onFail, so a failure does not say which request failed.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetClassTypeBean;
import com.nortatia.educationlive.bean.GetCourseListBean;

public interface ImpFragmentCourseView {
    void onGetClassTypeCallBack(GetClassTypeBean getClassTypeBean);

    void onGetCourseListCallBack(GetCourseListBean getCourseListBean);

    void onFail();
}
