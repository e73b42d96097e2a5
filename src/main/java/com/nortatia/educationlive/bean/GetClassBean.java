package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetClass: the classes a student may join; ClassId is an integer as text.
 */
public class GetClassBean {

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
         * ClassId is text. A caller that needs a number must parse it, and a non-numeric value
         * then throws NumberFormatException.
         */
        private String ClassId;
        private String ClassName;

        public String getClassId() {
            return ClassId;
        }

        public String getClassName() {
            return ClassName;
        }
    }
}
