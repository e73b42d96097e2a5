/*
 * Holds a success flag, a message and the list of grades. Each grade pairs its Id with a display
 * Name, and both classes offer getters only.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetHospitalGrade: the hospital grades to pick from; Id is text.
 */
public class GetHospitalGradeBean {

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
        /**
         * Id stays text, so any numeric comparison needs parsing first.
         */
        private String Id;
        private String Name;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
