/*
 * Wraps the result flag, the message and one page of messages together with the page count. The
 * message row is the only part with a setter, for IsRead, so the list can change a row's read
 * state in place while every other value stays as received.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetUserAdvices: the user's messages.
 */
public class NoticesBean {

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
        /**
         * TotalPage is an int, so it reads 0 when the reply leaves it out.
         */
        private int TotalPage;
        private List<MessageListBean> MessageList;

        public int getTotalPage() {
            return TotalPage;
        }

        public List<MessageListBean> getMessageList() {
            return MessageList;
        }

        /**
         * One message; IsRead is "True" or "False", and the list marks a row "True" once opened.
         */
        public static class MessageListBean {
            private String Id;
            private String Title;
            private String Contents;
            private String CreateDate;
            /**
             * IsRead is text, not boolean. equals("True") is case-sensitive, so a "true" would not
             * match it, while equalsIgnoreCase matches both spellings.
             */
            private String IsRead;

            public String getId() {
                return Id;
            }

            public String getTitle() {
                return Title;
            }

            public String getContents() {
                return Contents;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public String getIsRead() {
                return IsRead;
            }

            public void setIsRead(String IsRead) {
                this.IsRead = IsRead;
            }
        }
    }
}
