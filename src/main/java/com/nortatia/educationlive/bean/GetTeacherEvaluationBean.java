/*
 * Wraps the result flag, the message and a list of criteria, each holding only its display name,
 * so the list's size is the number of star rows.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetTeacherEvaluation: the criteria the student rates the teacher on, one star row each.
 */
public class GetTeacherEvaluationBean {
    /**
     * Data prints through the list's toString, and each DataBean in it shows as a class name and
     * hash, since DataBean has no toString.
     */
    @Override
    public String toString() {
        return "GetTeacherEvaluationBean{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                '}';
    }

    private boolean Result;
    private String Msg;
    private List<DataBean> Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String EvaluationName;

        public String getEvaluationName() {
            return EvaluationName;
        }
    }
}
