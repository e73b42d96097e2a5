/*
 * Models a response whose Data is a list of class-hour summaries, each with an id, a name,
 * finish-state strings, a type string and an int color value. The outer envelope repeats the
 * Result, Msg and ErrorCode shape of the other beans, and every member is a plain getter or
 * setter.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

public class GetClassHourListBean {

    private boolean Result;
    private String Msg;
    private int ErrorCode;
    /**
     * Unlike the single Data object in the detail beans, this is a list, and it stays null until
     * set, so iterating over it needs a null check.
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

        private String Id;
        private String ClassHourName;
        private String IsFinshed;
        private String ShowFinsh;
        /**
         * The only lowercase field and the only int in the entry; it defaults to 0, and nothing in
         * this class derives it from the other fields.
         */
        private int stateColor;
        private String ClassHoutType;

        public String getClassHoutType() {
            return ClassHoutType;
        }

        public void setClassHoutType(String classHoutType) {
            ClassHoutType = classHoutType;
        }

        public int getStateColor() {
            return stateColor;
        }

        public void setStateColor(int stateColor) {
            this.stateColor = stateColor;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getClassHourName() {
            return ClassHourName;
        }

        public void setClassHourName(String ClassHourName) {
            this.ClassHourName = ClassHourName;
        }

        public String getIsFinshed() {
            return IsFinshed;
        }

        public void setIsFinshed(String IsFinshed) {
            this.IsFinshed = IsFinshed;
        }

        public String getShowFinsh() {
            return ShowFinsh;
        }

        public void setShowFinsh(String ShowFinsh) {
            this.ShowFinsh = ShowFinsh;
        }
    }
}
