/*
 * Single callback that receives a loaded ClassHourDetailBean; no failure method.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.ClassHourDetailBean;

public interface ImpClassHourDetailView {
    void getClassHourDetail(ClassHourDetailBean classHourDetailBean);
}
