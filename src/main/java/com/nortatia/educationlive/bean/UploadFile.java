/*
 * Wraps the upload's result flag, its message, an int ErrorCode and Data, which holds the stored
 * file name.
 */
package com.nortatia.educationlive.bean;

/**
 * Reply to FileUpload; Data.FileName is the stored name that addClassHourHomeWork sends on.
 */
public class UploadFile {

    private boolean Result;
    private String Msg;
    private DataBean Data;
    /**
     * ErrorCode is an int, so a reply without it reads 0, the same as a code of 0.
     */
    private int ErrorCode;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public static class DataBean {
        private String FileName;

        public String getFileName() {
            return FileName;
        }
    }
}
