package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetTeacherClassHour: one page of the teacher's class hours.
 */
public class MyCourseBean {

    private boolean Result;
    private String Msg;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * TotalPage is text; the caller parses it with Integer.parseInt.
     */
    public static class DataBean {
        /**
         * Integer.parseInt throws NumberFormatException on null, a blank string or non-digits. A
         * reply without TotalPage therefore makes the caller's parse fail.
         */
        private String TotalPage;
        private List<TeacherHourListBean> TeacherHourList;

        public String getTotalPage() {
            return TotalPage;
        }

        public List<TeacherHourListBean> getTeacherHourList() {
            return TeacherHourList;
        }

        /**
         * One class hour; every value is text as received, Id is the class hour's id.
         */
        public static class TeacherHourListBean {
            /**
             * Id is the class hour's id, not the course's.
             */
            private String Id;
            private String CourseName;
            private String CourseImg;
            private String CreatedDate;
            /**
             * IsOpen is text as received, so compare the exact string.
             */
            private String IsOpen;
            /**
             * Reads is a count held as text; parse it before doing any arithmetic.
             */
            private String Reads;

            public String getId() {
                return Id;
            }

            public String getCourseName() {
                return CourseName;
            }

            public String getCourseImg() {
                return CourseImg;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public String getIsOpen() {
                return IsOpen;
            }

            public String getReads() {
                return Reads;
            }
        }
    }
}
