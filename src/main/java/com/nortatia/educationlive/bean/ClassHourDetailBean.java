/*
 * Models a response envelope made of a success flag, a message, an error code and one Data object
 * describing a single class hour. That object holds the hour's name, its slide, file and video
 * links, an evaluation flag and a list of classes given as name and id pairs. Every type here is
 * plain storage with getters and setters, and nothing validates or derives values. Unset objects
 * stay null, the ints stay 0 and Result stays false until a setter or a reflection-based mapper
 * fills them.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Callers reading Data or the class list must check for null, because no field is initialized
 * here.
 */
public class ClassHourDetailBean {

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

    /**
     * Static nested, so it can be created without an outer ClassHourDetailBean instance.
     */
    public static class DataBean {

        private String ClassHourName;
        private String PPTUrl;
        private String PPTName;
        private String FileUrl;
        private String VideoUrl;
        private String VideoUrlOSS;
        private String FileName;
        /**
         * Held as an int rather than a boolean, so the getter returns 0 whenever nothing has set
         * it.
         */
        private int IsNeedEvaluation;

        public int getIsNeedEvaluation() {
            return IsNeedEvaluation;
        }

        public void setIsNeedEvaluation(int isNeedEvaluation) {
            IsNeedEvaluation = isNeedEvaluation;
        }

        public String getVideoUrlOSS() {
            return VideoUrlOSS;
        }

        public void setVideoUrlOSS(String videoUrlOSS) {
            VideoUrlOSS = videoUrlOSS;
        }

        public String getPPTName() {
            return PPTName;
        }

        public void setPPTName(String PPTName) {
            this.PPTName = PPTName;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        /**
         * Declared among the accessors rather than with the other fields; its position does not
         * affect behavior, and the list stays null until set.
         */
        private List<ClassListBean> ClassList;

        public String getClassHourName() {
            return ClassHourName;
        }

        public void setClassHourName(String ClassHourName) {
            this.ClassHourName = ClassHourName;
        }

        public String getPPTUrl() {
            return PPTUrl;
        }

        public void setPPTUrl(String PPTUrl) {
            this.PPTUrl = PPTUrl;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public void setClassList(List<ClassListBean> ClassList) {
            this.ClassList = ClassList;
        }

        /**
         * Each entry pairs a class name with an Id that is kept as a String and never parsed.
         */
        public static class ClassListBean {

            private String ClassName;
            private String Id;

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }
        }
    }
}
