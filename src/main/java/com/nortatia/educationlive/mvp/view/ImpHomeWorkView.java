/*
 * Single callback receiving a HomeWorkBean; no failure method is declared.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.HomeWorkBean;

public interface ImpHomeWorkView {
    void getHomeWork(HomeWorkBean homeWorkBean);
}
