/*
 * Models a paged result envelope whose Data holds a page index, a page count and a list of live
 * class hours. Unlike the other item beans, the list item formats its own display text. getDays,
 * getTimeLeft and getCountdownText turn the raw Days and TimeLeft strings into labels, using
 * TextUtils for the empty checks. They fall back to an empty or fixed label when values are
 * missing or malformed. Setters store the raw values, so the formatting runs again on every read.
 */
package com.nortatia.educationlive.bean;

import android.text.TextUtils;

import java.util.List;

public class LiveList {

    private boolean Result;
    private String Msg;
    private DataBean Data;
    private int ErrorCode;

    @Override
    public String toString() {
        return "LiveList{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                ", ErrorCode=" + ErrorCode +
                '}';
    }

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

    public static class DataBean {
        /**
         * Page index and total pages are strings, so paging logic must parse them and handle a
         * null or non-numeric value.
         */
        private String PageIndex;
        private String TotalPage;
        private List<LiveClassHourListBean> LiveClassHourList;

        @Override
        public String toString() {
            return "DataBean{" +
                    "PageIndex='" + PageIndex + '\'' +
                    ", TotalPage='" + TotalPage + '\'' +
                    ", LiveClassHourList=" + LiveClassHourList +
                    '}';
        }

        public String getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(String PageIndex) {
            this.PageIndex = PageIndex;
        }

        public String getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(String TotalPage) {
            this.TotalPage = TotalPage;
        }

        public List<LiveClassHourListBean> getLiveClassHourList() {
            return LiveClassHourList;
        }

        public void setLiveClassHourList(List<LiveClassHourListBean> LiveClassHourList) {
            this.LiveClassHourList = LiveClassHourList;
        }

        public static class LiveClassHourListBean {
            private String Days;
            private String Id;
            private String CourseName;
            private String DateBegin;
            private String TeacherName;
            private String CourseImg;

            @Override
            public String toString() {
                // Reads the TimeLeft field directly rather than through getTimeLeft, so a time of
                // 00:00:00 is printed as stored. CourseImg is not included.
                return "LiveClassHourListBean{" +
                        "Days='" + Days + '\'' +
                        ", Id='" + Id + '\'' +
                        ", CourseName='" + CourseName + '\'' +
                        ", DateBegin='" + DateBegin + '\'' +
                        ", TeacherName='" + TeacherName + '\'' +
                        ", TimeLeft='" + TimeLeft + '\'' +
                        '}';
            }

            /**
             * Gives the day part of a label. A positive integer such as 3 yields 3 followed by the
             * day suffix and two spaces. Null, empty, 0 or a negative value yields an empty
             * string. Text such as abc throws NumberFormatException, which is caught and printed,
             * so the method still returns empty.
             */
            public String getDays() {
                try {
                    if (!TextUtils.isEmpty(Days)) {
                        if (Integer.parseInt(Days) > 0) {
                            return Days + "天  ";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            public String getCourseImg() {
                return CourseImg;
            }

            public void setCourseImg(String courseImg) {
                CourseImg = courseImg;
            }

            public void setDays(String Days) {
                this.Days = Days;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }

            public String getDateBegin() {
                return DateBegin;
            }

            public void setDateBegin(String DateBegin) {
                this.DateBegin = DateBegin;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public void setTeacherName(String TeacherName) {
                this.TeacherName = TeacherName;
            }

            /**
             * Declared between the methods, but it is an ordinary instance field like the others.
             */
            private String TimeLeft;

            /**
             * Blanks only the exact string 00:00:00. Null comes back as null, and any other text,
             * including 0:00:00, is returned as stored.
             */
            public String getTimeLeft() {
                if (!TextUtils.isEmpty(TimeLeft)) {
                    if (TimeLeft.equals("00:00:00")) {
                        return "";
                    }
                }
                return TimeLeft;
            }

            public void setTimeLeft(String TimeLeft) {
                this.TimeLeft = TimeLeft;
            }

            // Countdown label; falls back to the "started" text when no time is left or the data is unusable.
            public String getCountdownText() {
                // A positive Days wins and is joined with TimeLeft. For example, Days 2 and
                // TimeLeft 05:10:00 give the countdown prefix, 2, the day suffix, then 05:10:00.
                // On that path a null TimeLeft is concatenated as the text null.
                try {
                    if (!TextUtils.isEmpty(Days)) {
                        if (Integer.parseInt(Days) > 0) {
                            return "倒计时   " + Days + "天  " + TimeLeft;
                        }
                    }

                    // Reached when Days is missing, zero or negative. A null TimeLeft throws
                    // NullPointerException here, and the catch turns it into the started label. A
                    // non-numeric Days also ends in that label, even when TimeLeft holds a real
                    // time.
                    if (TimeLeft.equals("00:00:00")) {
                        return "已开始";
                    }
                    return "倒计时   " + TimeLeft;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "已开始";
            }
        }
    }
}
