/*
 * Callback contract with two results: one receives a fetched teacher evaluation, the other the
 * NormResultBean from submitting one.
 */
package com.nortatia.educationlive.mvp.view;

import com.nortatia.educationlive.bean.GetTeacherEvaluationBean;
import com.nortatia.educationlive.bean.NormResultBean;

public interface ImpAppraiseTeacherView {
    void onGetTeacherEvaluationCallBack(GetTeacherEvaluationBean getTeacherEvaluationBean);
    void onSetTeacherEvaluationCallBack(NormResultBean normResultBean);
}
