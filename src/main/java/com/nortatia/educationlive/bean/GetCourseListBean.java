/*
 * Models a paged course listing. An envelope with Result, Msg and ErrorCode wraps one Data object
 * that holds the page index, the total page count and a list of course entries. Each level
 * overrides toString, and the calls chain downward. Printing the envelope prints the page data,
 * which prints the list, whose elements print as CourseListBean text.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

public class GetCourseListBean {
    /**
     * With Data holding PageIndex "1", TotalPage "3" and an empty list, the text ends in
     * Data=DataBean{PageIndex='1', TotalPage='3', CourseList=[]}, ErrorCode=0}; a null Data prints
     * as Data=null.
     */
    @Override
    public String toString() {
        return "GetCourseListBean{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                ", ErrorCode=" + ErrorCode +
                '}';
    }

    private boolean Result;
    private String Msg;
    private DataBean Data;
    private int ErrorCode;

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
         * PageIndex and TotalPage are Strings, so paging logic must parse them and handle null or
         * non-numeric text itself.
         */
        private String PageIndex;
        private String TotalPage;
        /**
         * Stays null until set; the list's own toString renders each element through
         * CourseListBean.toString.
         */
        private List<CourseListBean> CourseList;

        @Override
        public String toString() {
            return "DataBean{" +
                    "PageIndex='" + PageIndex + '\'' +
                    ", TotalPage='" + TotalPage + '\'' +
                    ", CourseList=" + CourseList +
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

        public List<CourseListBean> getCourseList() {
            return CourseList;
        }

        /**
         * Stores the caller's list reference as given, so later changes to that list are visible
         * here.
         */
        public void setCourseList(List<CourseListBean> CourseList) {
            this.CourseList = CourseList;
        }

        /**
         * Static nested, so entries can be created without an outer DataBean instance.
         */
        public static class CourseListBean {
            /**
             * Every field, including Reads, CreatedDate and IsOpen, is a String that this class
             * stores without parsing.
             */
            private String Reads;
            private String Id;
            private String CourseName;
            private String CreatedDate;
            private String IsOpen;
            private String CourseImg;

            /**
             * Quotes every field, so a null field shows as Reads='null', which looks the same as
             * the text "null".
             */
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

            public void setReads(String reads) {
                Reads = reads;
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
    }
}
