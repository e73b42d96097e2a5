/*
 * TeacherPresenter calls getTeacher on success and onFail when its model reports an error.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.TeacherBean;

public interface ImpTeacherView {
    void getTeacher(TeacherBean teacherBean);

    void onFail();
}
