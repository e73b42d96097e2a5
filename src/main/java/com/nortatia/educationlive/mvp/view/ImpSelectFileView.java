/*
 * Single callback receiving the Bean from adding class-hour homework; no failure method.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.Bean;

public interface ImpSelectFileView {
    void addClassHourHomeWork(Bean bean);

}
