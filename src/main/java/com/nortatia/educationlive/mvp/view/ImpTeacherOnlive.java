/*
 * Receives a TeacherOnliveBean on success, or onFail carrying no error detail.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.TeacherOnliveBean;

public interface ImpTeacherOnlive {
    void onGetTeacherOnliveCallBack(TeacherOnliveBean teacherOnliveBean);

    void onFail();
}
