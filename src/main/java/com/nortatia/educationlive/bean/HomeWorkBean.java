/*
 * Wraps the result flag, the message and one page of handed-in work. PageIndex says which page it
 * is, and PageList holds that page's files, each with its file name, the student's name and its
 * server path.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetClassHourHomeWorkList: one page of the homework handed in for a class hour.
 */
public class HomeWorkBean {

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
         * PageIndex is an int, so it reads 0 until filled.
         */
        private int PageIndex;
        private List<PageListBean> PageList;

        public int getPageIndex() {
            return PageIndex;
        }

        /**
         * PageList is null unless filled, which is a different case from an empty page for a
         * caller that iterates it.
         */
        public List<PageListBean> getPageList() {
            return PageList;
        }

        /**
         * One handed-in file; FilePath is a server-relative path.
         */
        public static class PageListBean {
            private String FileName;
            private String StudentName;
            private String FilePath;

            public String getFileName() {
                return FileName;
            }

            public String getStudentName() {
                return StudentName;
            }

            public String getFilePath() {
                return FilePath;
            }
        }
    }
}
