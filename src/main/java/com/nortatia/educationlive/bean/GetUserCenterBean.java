/*
 * Models a result envelope whose Data node holds three lists of course records: history items,
 * unfinished items and the user's own courses. Every class in the tree implements Serializable, so
 * the whole graph can go through Java object serialization as long as the runtime List
 * implementations are serializable too. Accessors only store and return fields, and the nested
 * types share no state.
 */
package com.nortatia.educationlive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * fields then makes previously serialized copies fail to read back.
 */
public class GetUserCenterBean implements Serializable {

    private boolean Result;
    private String Msg;
    private DataBean Data;
    private int ErrorCode;

    @Override
    public String toString() {
        return "GetUserCenterBean{" +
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
     * Must stay Serializable together with the three item classes. One non-serializable element in
     * any list makes writing the outer object throw NotSerializableException.
     */
    public static class DataBean implements Serializable{
        /**
         * The field names keep their exact spelling, and any mapping done by field name depends on
         * that spelling.
         */
        private List<HistroyClassHourListBean> HistroyClassHourList;
        private List<NoFinshListBean> NoFinshList;
        private List<MyCourseListBean> MyCourseList;

        @Override
        public String toString() {
            return "DataBean{" +
                    "HistroyClassHourList=" + HistroyClassHourList +
                    ", NoFinshList=" + NoFinshList +
                    ", MyCourseList=" + MyCourseList +
                    '}';
        }

        public List<HistroyClassHourListBean> getHistroyClassHourList() {
            return HistroyClassHourList;
        }

        public void setHistroyClassHourList(List<HistroyClassHourListBean> HistroyClassHourList) {
            this.HistroyClassHourList = HistroyClassHourList;
        }

        public List<NoFinshListBean> getNoFinshList() {
            return NoFinshList;
        }

        public void setNoFinshList(List<NoFinshListBean> NoFinshList) {
            this.NoFinshList = NoFinshList;
        }

        public List<MyCourseListBean> getMyCourseList() {
            return MyCourseList;
        }

        public void setMyCourseList(List<MyCourseListBean> MyCourseList) {
            this.MyCourseList = MyCourseList;
        }

        /**
         * Unfinished-course item. RecordRate is a string, so any progress arithmetic needs the
         * caller to parse it first.
         */
        public static class NoFinshListBean implements Serializable{
            private String Id;
            private String CourseName;
            private String CourseImg;
            private String RecordRate;

            @Override
            public String toString() {
                // Prints only name, image and id, so RecordRate does not appear when this item is
                // logged.
                return "NoFinshListBean{" +
                        "CourseName='" + CourseName + '\'' +
                        ", CourseImg='" + CourseImg + '\'' +
                        ", Id='" + Id + '\'' +
                        '}';
            }

            public String getRecordRate() {
                return RecordRate;
            }

            /**
             * The parameter name is lower-case, so the bare name on the left resolves to the field
             * without this.
             */
            public void setRecordRate(String recordRate) {
                RecordRate = recordRate;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }

            public String getCourseImg() {
                return CourseImg;
            }

            public void setCourseImg(String CourseImg) {
                this.CourseImg = CourseImg;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }
        }

        /**
         * The history item has the most fields of the three item types: besides progress, it
         * carries a course type, a tip text and an int flag.
         */
        public static class HistroyClassHourListBean implements Serializable{

            private String Id;
            private String CourseName;
            private String CourseImg;
            private String RecordRate;
            private String CourseType;
            /**
             * Primitive int, so a missing value reads as 0. What the number means is decided by
             * the callers.
             */
            private int IsStudyVideoDetail;
            private String Tips;

            @Override
            public String toString() {
                // Like the other item types, prints only name, image and id. Type, tips, flag and
                // progress are left out.
                return "HistroyClassHourListBean{" +
                        "CourseName='" + CourseName + '\'' +
                        ", CourseImg='" + CourseImg + '\'' +
                        ", Id='" + Id + '\'' +
                        '}';
            }

            public String getTips() {
                return Tips;
            }

            public void setTips(String tips) {
                Tips = tips;
            }

            public int getIsStudyVideoDetail() {
                return IsStudyVideoDetail;
            }

            public void setIsStudyVideoDetail(int isStudyVideoDetail) {
                IsStudyVideoDetail = isStudyVideoDetail;
            }

            public String getRecordRate() {
                return RecordRate;
            }

            public void setRecordRate(String recordRate) {
                RecordRate = recordRate;
            }

            public String getCourseType() {
                return CourseType;
            }

            public void setCourseType(String courseType) {
                CourseType = courseType;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }

            public String getCourseImg() {
                return CourseImg;
            }

            public void setCourseImg(String CourseImg) {
                this.CourseImg = CourseImg;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }
        }

        /**
         * User's own course item, with the same four fields as the unfinished item. The different
         * declaration order does not affect the accessors.
         */
        public static class MyCourseListBean implements Serializable{
            private String RecordRate;
            private String Id;
            private String CourseName;
            private String CourseImg;

            @Override
            public String toString() {
                return "MyCourseListBean{" +
                        "CourseName='" + CourseName + '\'' +
                        ", CourseImg='" + CourseImg + '\'' +
                        ", Id='" + Id + '\'' +
                        '}';
            }

            public String getRecordRate() {
                return RecordRate;
            }

            public void setRecordRate(String recordRate) {
                RecordRate = recordRate;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }

            public String getCourseImg() {
                return CourseImg;
            }

            public void setCourseImg(String CourseImg) {
                this.CourseImg = CourseImg;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }
        }
    }
}
