/*
 * Models a response envelope whose Data object describes one PDF course item: an int course id,
 * course names, the PDF path, the last look time, a page number and a finish flag. Every member is
 * a plain getter or setter, and no values are derived.
 */
package com.nortatia.educationlive.bean;

public class GetCoursePDFBean {

    private boolean Result;
    private String Msg;
    private DataBean Data;
    private int ErrorCode;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public static class DataBean {

        /**
         * KeChengId is an int here, unlike the String ids in the other beans, so it reads 0 when
         * never set.
         */
        private int KeChengId;
        private String KeChengName;
        private String CourseName;
        private String PDFPath;
        /**
         * LastLookTime is a String, and nothing here parses it as a time.
         */
        private String LastLookTime;
        /**
         * Defaults to 0 when never set, and no range is enforced, so negative or out-of-range
         * pages pass through.
         */
        private int PageNumber;
        private boolean IsFinish;

        public int getKeChengId() {
            return KeChengId;
        }

        public void setKeChengId(int KeChengId) {
            this.KeChengId = KeChengId;
        }

        public String getKeChengName() {
            return KeChengName;
        }

        public void setKeChengName(String KeChengName) {
            this.KeChengName = KeChengName;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String CourseName) {
            this.CourseName = CourseName;
        }

        public String getPDFPath() {
            return PDFPath;
        }

        public void setPDFPath(String PDFPath) {
            this.PDFPath = PDFPath;
        }

        public String getLastLookTime() {
            return LastLookTime;
        }

        public void setLastLookTime(String LastLookTime) {
            this.LastLookTime = LastLookTime;
        }

        public int getPageNumber() {
            return PageNumber;
        }

        public void setPageNumber(int PageNumber) {
            this.PageNumber = PageNumber;
        }

        /**
         * The getter is named isIsFinish because the field itself is IsFinish; it returns false
         * until set.
         */
        public boolean isIsFinish() {
            return IsFinish;
        }

        public void setIsFinish(boolean IsFinish) {
            this.IsFinish = IsFinish;
        }
    }
}
