/*
 * Holds a result envelope made of a boolean result, a message and an integer error code, wrapped
 * around one Data node that groups three lists of nested item types. Nothing is computed here.
 * Every getter returns its field as stored and every setter overwrites it, so unset references
 * read as null, Result as false and ErrorCode as 0. toString walks the whole tree by calling each
 * list's and item's own toString, so logging the outer object prints every nested item.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

public class GetIndexListBean {

    /**
     * Success flag of the envelope. Its getter is named isResult, following the bean convention
     * for boolean properties, and it reads false until set.
     */
    private boolean Result;
    private String Msg;
    private DataBean Data;
    /**
     * Primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int ErrorCode;

    @Override
    public String toString() {
        // Quotes Msg but not the flag or the code. Data is expanded through DataBean.toString, and
        // a null Data prints as the text null.
        return "GetIndexListBean{" +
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

    /**
     * Static nested class, so instances need no enclosing GetIndexListBean and can be built or
     * filled on their own.
     */
    public static class DataBean {
        /**
         * Each of the three lists is null until set. Code that iterates them has to check for null
         * as well as for an empty list.
         */
        private List<AdvertListBean> AdvertList;
        private List<CourseListBean> CourseList;
        private List<LiveClassHourListBean> LiveClassHourList;

        @Override
        public String toString() {
            // A null list prints as null, while an empty one prints as [], which tells the two
            // states apart in logs.
            return "DataBean{" +
                    "AdvertList=" + AdvertList +
                    ", CourseList=" + CourseList +
                    ", LiveClassHourList=" + LiveClassHourList +
                    '}';
        }

        public List<AdvertListBean> getAdvertList() {
            return AdvertList;
        }

        public void setAdvertList(List<AdvertListBean> AdvertList) {
            this.AdvertList = AdvertList;
        }

        public List<CourseListBean> getCourseList() {
            return CourseList;
        }

        public void setCourseList(List<CourseListBean> CourseList) {
            this.CourseList = CourseList;
        }

        public List<LiveClassHourListBean> getLiveClassHourList() {
            return LiveClassHourList;
        }

        public void setLiveClassHourList(List<LiveClassHourListBean> LiveClassHourList) {
            this.LiveClassHourList = LiveClassHourList;
        }

        /**
         * Advert entry holding an id, an image reference and a link as raw strings, with no format
         * checks.
         */
        public static class AdvertListBean {
            private String Id;
            private String Img;
            private String Url;

            @Override
            public String toString() {
                return "AdvertListBean{" +
                        "Id='" + Id + '\'' +
                        ", Img='" + Img + '\'' +
                        ", Url='" + Url + '\'' +
                        '}';
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }

        /**
         * Course entry whose counter (Reads), flag (IsOpen) and date are all strings. Any numeric
         * or boolean use needs parsing by the caller, and a non-numeric value fails there rather
         * than here.
         */
        public static class CourseListBean {
            private String Reads;
            private String Id;
            private String CourseName;
            private String CreatedDate;
            private String IsOpen;
            private String CourseImg;

            @Override
            public String toString() {
                return "CourseListBean{" +
                        "Reads='" + Reads + '\'' +
                        ", Id='" + Id + '\'' +
                        ", CourseName='" + CourseName + '\'' +
                        ", CreatedDate='" + CreatedDate + '\'' +
                        ", IsOpen='" + IsOpen + '\'' +
                        ", CourseImg='" + CourseImg + '\'' +
                        '}';
            }

            public String getReads() {
                return Reads;
            }

            public void setReads(String Reads) {
                this.Reads = Reads;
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

            public String getCreatedDate() {
                return CreatedDate;
            }

            public void setCreatedDate(String CreatedDate) {
                this.CreatedDate = CreatedDate;
            }

            public String getIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(String IsOpen) {
                this.IsOpen = IsOpen;
            }

            public String getCourseImg() {
                return CourseImg;
            }

            public void setCourseImg(String CourseImg) {
                this.CourseImg = CourseImg;
            }
        }

        /**
         * Live class hour entry whose Days and TimeLeft are stored and returned verbatim.
         * LiveList's class of the same name reformats them in its getters instead.
         */
        public static class LiveClassHourListBean {
            private String Days;
            private String Id;
            private String CourseName;
            private String DateBegin;
            private String TeacherName;
            private String CourseImg;
            private String TimeLeft;

            @Override
            public String toString() {
                return "LiveClassHourListBean{" +
                        "Days='" + Days + '\'' +
                        ", Id='" + Id + '\'' +
                        ", CourseName='" + CourseName + '\'' +
                        ", DateBegin='" + DateBegin + '\'' +
                        ", TeacherName='" + TeacherName + '\'' +
                        ", CourseImg='" + CourseImg + '\'' +
                        ", TimeLeft='" + TimeLeft + '\'' +
                        '}';
            }

            /**
             * Returns Days unchanged, including null or empty, and adds no day suffix.
             */
            public String getDays() {
                return Days;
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

            public String getCourseImg() {
                return CourseImg;
            }

            public void setCourseImg(String CourseImg) {
                this.CourseImg = CourseImg;
            }

            /**
             * Returns TimeLeft unchanged, so a value of 00:00:00 is not blanked the way LiveList's
             * getter blanks it.
             */
            public String getTimeLeft() {
                return TimeLeft;
            }

            public void setTimeLeft(String TimeLeft) {
                this.TimeLeft = TimeLeft;
            }
        }
    }
}
