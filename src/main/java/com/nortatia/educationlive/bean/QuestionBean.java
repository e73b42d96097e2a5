package com.nortatia.educationlive.bean;

/**
 * Reply to AskQuestion: Data is the question asked, one item of the live question list.
 */
public class QuestionBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    /**
     * The reply item has the same type as the live question list's items, so it can be added to
     * that list.
     */
    public static class DataBean extends OnLiveClassHourDetailBean.DataBean.QuestionListBean {
    }
}
