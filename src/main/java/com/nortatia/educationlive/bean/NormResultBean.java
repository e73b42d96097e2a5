/*
 * Holds a result envelope around one Data node of account values, all stored as strings: an
 * account type, a completeness flag, two tokens and a user id. Accessors only store and return
 * fields. DataBean overrides no toString, so the outer toString prints Data as a class name and
 * hash rather than its values.
 */
package com.nortatia.educationlive.bean;

public class NormResultBean {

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

    @Override
    public String toString() {
        return "RegistBean{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                ", ErrorCode=" + ErrorCode +
                '}';
    }

    public static class DataBean {
        private String AccountType;
        /**
         * IsFull is a string, not a boolean, so comparisons must match the exact text the filler
         * wrote.
         */
        private String IsFull;
        private String Token;
        private String JPushToken;
        private String Uid;

        public String getAccountType() {
            return AccountType;
        }

        public void setAccountType(String AccountType) {
            this.AccountType = AccountType;
        }

        public String getIsFull() {
            return IsFull;
        }

        public void setIsFull(String IsFull) {
            this.IsFull = IsFull;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getJPushToken() {
            return JPushToken;
        }

        public void setJPushToken(String JPushToken) {
            this.JPushToken = JPushToken;
        }

        public String getUid() {
            return Uid;
        }

        public void setUid(String Uid) {
            this.Uid = Uid;
        }
    }
}
