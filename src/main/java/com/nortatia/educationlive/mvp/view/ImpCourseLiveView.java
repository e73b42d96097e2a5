/*
 * Single callback, CourseLiveCallBack, receiving a CourseLive result; no failure method.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.CourseLive;

public interface ImpCourseLiveView {
    void CourseLiveCallBack(CourseLive courseLive);
}
