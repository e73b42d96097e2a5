/*
 * Wraps the result flag, the message and one page of notices. TotalPage is the page count as an
 * int, and NoticePage holds the notices returned, each with an id, a title, a date as text and an
 * image path.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetNotice: the public notices listed on the notices screen.
 */
public class IndexNotices {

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
         * TotalPage is an int, so it reads 0 when not filled. For example, a loop that loads while
         * page < TotalPage then loads nothing.
         */
        private int TotalPage;
        private List<NoticePageBean> NoticePage;

        public int getTotalPage() {
            return TotalPage;
        }

        public List<NoticePageBean> getNoticePage() {
            return NoticePage;
        }

        /**
         * One notice; Img is a server-relative path.
         */
        public static class NoticePageBean {
            private String Id;
            private String Title;
            /**
             * CreateDate stays as the received text, and no date parsing happens here.
             */
            private String CreateDate;
            private String Img;

            public String getId() {
                return Id;
            }

            public String getTitle() {
                return Title;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public String getImg() {
                return Img;
            }
        }
    }
}
