package com.nortatia.educationlive.bean;

import java.util.List;

/**
 * Reply to GetFileUrl: the documents offered for download.
 */
public class DownDocBean {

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
        private List<FileListBean> FileList;

        public List<FileListBean> getFileList() {
            return FileList;
        }

        /**
         * One document; FileUrl is a server-relative path. ButtonText is the row's button, kept on
         * the client: "下载" until the file is downloaded, then "查看".
         */
        public static class FileListBean {
            private String FileName;
            /**
             * FileUrl is relative; prefix the server's base address before downloading.
             */
            private String FileUrl;
            /**
             * Every document of a freshly parsed reply starts as "下载". Only the setter moves a row
             * on, so a new reply shows every row as not downloaded.
             */
            private String ButtonText = "下载";

            public String getFileName() {
                return FileName;
            }

            public void setFileName(String FileName) {
                this.FileName = FileName;
            }

            public String getFileUrl() {
                return FileUrl;
            }

            public void setFileUrl(String FileUrl) {
                this.FileUrl = FileUrl;
            }

            public String getButtonText() {
                return ButtonText;
            }

            /**
             * The label is also the row's state. Changing the wording changes what any comparison
             * against "下载" or "查看" sees.
             */
            public void setButtonText(String ButtonText) {
                this.ButtonText = ButtonText;
            }
        }
    }
}
