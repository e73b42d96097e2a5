/*
 * Contract for posting a teacher evaluation, answered with a NormResultBean, and for reading
 * evaluations back as a GetTeacherEvaluationBean, both taking string parameters.
 */
package com.nortatia.educationlive.mvp.model;

import com.nortatia.educationlive.bean.GetTeacherEvaluationBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.utils.systemUtils.retrofit.GetJsonIbject;

import java.util.Map;

public interface ImpAppraiseTeacher {



    void setTeacherEvaluation(Map<String, String> map, GetJsonIbject<NormResultBean> callback);

    void getTeacherEvaluation(Map<String, String> map, GetJsonIbject<GetTeacherEvaluationBean> callback);
    //教师评价
}
