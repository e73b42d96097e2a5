package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetClassType: the course types under one parent, shown as tabs.
 */
public class GetClassTypeBean {
    /**
     * DataBean has no toString of its own, so each item in Data prints as a class name and hash
     * code, not as its values.
     */
    @Override
    public String toString() {
        return "GetClassTypeBean{" +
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

    /**
     * One course type; the screens also build one themselves for the "all" tab.
     */
    public static class DataBean {
        private String CourseTypeId;
        private String CourseTypeName;

        public String getCourseTypeId() {
            return CourseTypeId;
        }

        /**
         * The setters let a screen build the "all" tab entry itself, with whatever id it chooses.
         */
        public void setCourseTypeId(String CourseTypeId) {
            this.CourseTypeId = CourseTypeId;
        }

        public String getCourseTypeName() {
            return CourseTypeName;
        }

        public void setCourseTypeName(String CourseTypeName) {
            this.CourseTypeName = CourseTypeName;
        }
    }
}
