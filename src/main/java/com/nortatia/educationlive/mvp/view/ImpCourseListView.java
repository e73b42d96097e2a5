/*
 * Single callback receiving a GetClassHourListBean; no failure method is declared.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetClassHourListBean;

public interface ImpCourseListView {
    void onGetClassHourListBeanCallBack(GetClassHourListBean getClassHourListBean);
}
