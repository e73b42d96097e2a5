/*
 * Models a response envelope whose Data is a list of course summaries. Each summary holds a name,
 * an image, an id, a score and a student count, all kept as Strings. Both levels override
 * toString, so printing the envelope prints each summary through DataBean.toString inside the
 * list's brackets.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

public class GetFinshCourseListBean {
    /**
     * Lists ErrorCode before Data; an unset Data prints as Data=null and an empty one as Data=[].
     */
    @Override
    public String toString() {
        return "GetFinshCourseListBean{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", ErrorCode=" + ErrorCode +
                ", Data=" + Data +
                '}';
    }

    private boolean Result;
    private String Msg;
    private int ErrorCode;
    /**
     * Data is a list directly, not an object wrapping a list as in GetCourseListBean, so callers
     * index entries without an extra level.
     */
    private List<DataBean> Data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String CourseName;
        private String CourseImg;
        private String Id;
        /**
         * Score and Students are Strings, so sorting by them compares text, and "10" sorts before
         * "9" unless the caller parses them.
         */
        private String Score;
        private String Students;

        /**
         * Quotes each field, so an unset Score shows as Score='null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "CourseName='" + CourseName + '\'' +
                    ", CourseImg='" + CourseImg + '\'' +
                    ", Id='" + Id + '\'' +
                    ", Score='" + Score + '\'' +
                    ", Students='" + Students + '\'' +
                    '}';
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String CourseName) {
            this.CourseName = CourseName;
        }

        public String getCourseImg() {
            return CourseImg;
        }

        public void setCourseImg(String CourseImg) {
            this.CourseImg = CourseImg;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public String getStudents() {
            return Students;
        }

        public void setStudents(String Students) {
            this.Students = Students;
        }
    }
}
