/*
 * Contract for a live course screen: posting a question, answered as a QuestionBean, and loading
 * the live course data as a CourseLive.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.CourseLive;
import com.nortatia.educationlive.bean.QuestionBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpCourseLive {
    void askQuestion(Map<String, String> map, GetJsonIbject<QuestionBean> callback);

    void courseLive(Map<String, String> map, GetJsonIbject<CourseLive> callback);
}
