/*
 * Wraps the result flag, the message and one opened message: its title, content, creation date and
 * type name, all as text with getters only.
 */
package com.nortatia.educationlive.bean;

/**
 * Reply to SetRead: the message that was opened.
 */
public class NoticesDetailBean {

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

    public static class DataBean {
        private String Title;
        /**
         * Content and CreatedDate here differ from Contents and CreateDate in NoticesBean's rows,
         * so code that moves values between the two types must use each type's own getters.
         */
        private String Content;
        private String CreatedDate;
        private String TypeName;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public String getTypeName() {
            return TypeName;
        }
    }
}
