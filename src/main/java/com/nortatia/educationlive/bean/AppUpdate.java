package com.nortatia.educationlive.bean;

/**
 * Reply to GetVersion: the newest version number, its release notes and the APK's URL.
 */
public class AppUpdate {

    private boolean Result;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * Version must be a plain integer string such as "12". Anything else, null included, makes the
     * caller's Integer.parseInt throw NumberFormatException.
     */
    public static class DataBean {
        /**
         * A version code as text; the caller parses it with Integer.parseInt.
         */
        private String Version;
        private String Content;
        private String DownUrl;

        public String getVersion() {
            return Version;
        }

        public String getContent() {
            return Content;
        }

        public String getDownUrl() {
            return DownUrl;
        }
    }
}
