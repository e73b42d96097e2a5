/*
 * Single callback, GetFinshCourseListBeanCallBack, receiving a GetFinshCourseListBean; no failure
 * method is declared.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetFinshCourseListBean;

public interface ImpMyGradeView {
    void GetFinshCourseListBeanCallBack(GetFinshCourseListBean getFinshCourseListBean);
}
