/*
 * Wraps the result flag, the message and one list of taken tests, each with its title, creation
 * date and score as text. Unlike the paged replies, it has no page index or total.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetMyTest: the tests the user has taken, with their scores.
 */
public class MyRatingListBean {
    /**
     * Data shows through DataBean's default toString, as a class name and hash, since neither
     * DataBean nor TestListBean overrides it.
     */
    @Override
    public String toString() {
        return "MyRatingListBean{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                '}';
    }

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
        private List<TestListBean> TestList;

        public List<TestListBean> getTestList() {
            return TestList;
        }

        public static class TestListBean {
            private String Title;
            private String CreatedDate;
            /**
             * Score is text, so summing or ordering needs parsing first. As strings, "100" sorts
             * before "90".
             */
            private String Score;

            public String getTitle() {
                return Title;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public String getScore() {
                return Score;
            }
        }
    }
}
