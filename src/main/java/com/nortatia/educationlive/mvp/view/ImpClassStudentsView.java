/*
 * Single callback receiving a ClassStudentsBean result; no failure method is declared.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.ClassStudentsBean;

public interface ImpClassStudentsView {
    void getClassStudents(ClassStudentsBean classStudentsBean);
}
