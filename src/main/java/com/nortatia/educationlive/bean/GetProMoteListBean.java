/*
 * Wraps a result envelope of flag, message and error code around a list of course records, rather
 * than around a single data node. All accessors store and return their fields unchanged. toString
 * prints the list through each element's own toString.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

public class GetProMoteListBean {

    private boolean Result;
    private String Msg;
    private int ErrorCode;
    /**
     * Data is a List of DataBean here, so callers get the items directly. It is null until set.
     */
    private List<DataBean> Data;

    @Override
    public String toString() {
        return "GetProMoteListBean{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", ErrorCode=" + ErrorCode +
                ", Data=" + Data +
                '}';
    }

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

    /**
     * Course record with creation and end dates and a read count, all kept as strings. EndDate
     * appears here but not in the index course entry.
     */
    public static class DataBean {
        private String CourseImg;
        private String Id;
        private String CourseName;
        private String CreatedDate;
        private String EndDate;
        /**
         * Reads is text, so sorting or summing needs Integer parsing, and that parsing throws on
         * non-numeric values.
         */
        private String Reads;

        @Override
        public String toString() {
            return "DataBean{" +
                    "CourseImg='" + CourseImg + '\'' +
                    ", Id='" + Id + '\'' +
                    ", CourseName='" + CourseName + '\'' +
                    ", CreatedDate='" + CreatedDate + '\'' +
                    ", EndDate='" + EndDate + '\'' +
                    ", Reads='" + Reads + '\'' +
                    '}';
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

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String CourseName) {
            this.CourseName = CourseName;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getReads() {
            return Reads;
        }

        public void setReads(String Reads) {
            this.Reads = Reads;
        }
    }
}
