/*
 * Single callback receiving a MyCourseBean; no failure method is declared.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.MyCourseBean;

public interface ImpFragmentMyCourseView {
    void getMyCourseList(MyCourseBean myCourseBean);
}
