/*
 * Wraps the result flag, the message and one page of tests. PageIndex and TotalPage are ints that
 * say which page this is and how many there are. TestList holds the tests, each with an id, a
 * title, begin and end times as text, and a state code.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetTestList: one page of the online tests open to the user.
 */
public class OnLineRatingListBean {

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
        private int PageIndex;
        /**
         * PageIndex and TotalPage both read 0 when not filled, so a check like PageIndex <
         * TotalPage is then false.
         */
        private int TotalPage;
        private List<TestListBean> TestList;

        public int getPageIndex() {
            return PageIndex;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public List<TestListBean> getTestList() {
            return TestList;
        }

        /**
         * One test; State is "0" not started, "1" running, "2" done, "3" retake allowed.
         */
        public static class TestListBean {
            private String Id;
            private String Title;
            private String BeginTime;
            private String EndTime;
            /**
             * State is a text code, so compare it with equals against "0" to "3". Null or any
             * other value matches none of the four states.
             */
            private String State;

            public String getId() {
                return Id;
            }

            public String getTitle() {
                return Title;
            }

            public String getBeginTime() {
                return BeginTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public String getState() {
                return State;
            }
        }
    }
}
