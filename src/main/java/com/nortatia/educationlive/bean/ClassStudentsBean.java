package com.nortatia.educationlive.bean;

import com.nortatia.educationlive.R;

import java.util.List;

/**
 * Reply to ClassStudents: the students of a class with their score for the class hour.
 */
public class ClassStudentsBean {

    private boolean Result;
    private String Msg;
    private List<DataBean> Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One student; HeadImg is a server-relative path. TextColor is the colour resource the score
     * is drawn in, kept on the client.
     */
    public static class DataBean {
        private String Name;
        private String Score;
        /**
         * The server's base address has to be prefixed before the image is loaded.
         */
        private String HeadImg;
        /**
         * TextColor is a colour resource id, not an ARGB value. It has to be resolved through the
         * resources before it is used as a text colour.
         */
        private int TextColor = R.color.appColor;

        public String getName() {
            return Name;
        }

        public String getScore() {
            return Score;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public int getTextColor() {
            return TextColor;
        }
    }
}
