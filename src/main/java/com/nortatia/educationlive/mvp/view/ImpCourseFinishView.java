/*
 * Delivers course-hour details. The video look-time and finish-video operations each have a
 * success method carrying a Bean and a failure method with no arguments.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.GetCourseHourDetailBean;

public interface ImpCourseFinishView {
    void onGetCourseHourDetailCallBack(GetCourseHourDetailBean getCourseHourDetailBean);

    void onSetVideoLookTime(Bean bean);
    void onFailSetVideoLookTime();
    void onSuccessDoFinishVideo(Bean bean);
    void onFailDoFinishVideo();

}
