/*
 * Holds a result envelope around the detail of one live class hour. That detail covers the
 * teacher, a play address and channel values, slide and file references, course info, counters,
 * and two lists of questions and students. Every accessor only stores and returns its field. No
 * class here overrides toString, so logging any of them prints a class name and hash, not values.
 */
package com.nortatia.educationlive.bean;

import java.util.List;

public class OnLiveClassHourDetailBean {

    private boolean Result;
    private String Msg;
    private DataBean Data;
    /**
     * Primitive int, so it reads 0 when absent.
     */
    private int ErrorCode;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public static class DataBean {
        private String TeacherName;
        private String HeadImg;
        /**
         * Play address kept as given. Nothing here validates it, so a null or malformed value
         * surfaces only where the caller uses it.
         */
        private String PlayUrl;
        /**
         * The three channel values are plain strings exposed through ordinary getters, with
         * nothing linking or checking them together.
         */
        private String ChannelId;
        private String ChannelPsd;
        private String ChannelUserId;
        /**
         * The PPT pair and the file pair each hold a name and a location, and either half can be
         * null independently of the other.
         */
        private String PPTName;
        private String PPTURL;
        private String FileName;
        private String FileUrl;
        private String CourseImg;
        private String CourseName;
        private String DateBegin;
        /**
         * Reads and StudyCount are strings, so displaying them needs no parsing but counting or
         * comparing them does.
         */
        private String Reads;
        private String StudyCount;
        /**
         * Both lists are null until set, so to callers an absent list and an empty one are
         * different states.
         */
        private List<QuestionListBean> QuestionList;
        private List<StudentListBean> StudentList;

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public String getPlayUrl() {
            return PlayUrl;
        }

        public void setPlayUrl(String playUrl) {
            PlayUrl = playUrl;
        }

        public String getChannelId() {
            return ChannelId;
        }

        public void setChannelId(String channelId) {
            ChannelId = channelId;
        }

        public String getChannelPsd() {
            return ChannelPsd;
        }

        public void setChannelPsd(String channelPsd) {
            ChannelPsd = channelPsd;
        }

        public String getChannelUserId() {
            return ChannelUserId;
        }

        public void setChannelUserId(String channelUserId) {
            ChannelUserId = channelUserId;
        }

        public String getPPTName() {
            return PPTName;
        }

        /**
         * The parameter shares the field's name, so this is required here. In the setters with
         * lower-case parameters, the bare field name works without it.
         */
        public void setPPTName(String PPTName) {
            this.PPTName = PPTName;
        }

        public String getPPTURL() {
            return PPTURL;
        }

        public void setPPTURL(String PPTURL) {
            this.PPTURL = PPTURL;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String fileUrl) {
            FileUrl = fileUrl;
        }

        public String getCourseImg() {
            return CourseImg;
        }

        public void setCourseImg(String courseImg) {
            CourseImg = courseImg;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String courseName) {
            CourseName = courseName;
        }

        public String getDateBegin() {
            return DateBegin;
        }

        public void setDateBegin(String dateBegin) {
            DateBegin = dateBegin;
        }

        public String getReads() {
            return Reads;
        }

        public void setReads(String reads) {
            Reads = reads;
        }

        public String getStudyCount() {
            return StudyCount;
        }

        public void setStudyCount(String studyCount) {
            StudyCount = studyCount;
        }

        public List<QuestionListBean> getQuestionList() {
            return QuestionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            QuestionList = questionList;
        }

        public List<StudentListBean> getStudentList() {
            return StudentList;
        }

        public void setStudentList(List<StudentListBean> studentList) {
            StudentList = studentList;
        }

        /**
         * Question entry holding the asker's name, avatar and question text. It has no id, so two
         * identical questions cannot be told apart by any key.
         */
        public static class QuestionListBean {

            private String Name;
            private String HeadImg;
            private String Question;

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getHeadImg() {
                return HeadImg;
            }

            public void setHeadImg(String headImg) {
                HeadImg = headImg;
            }

            public String getQuestion() {
                return Question;
            }

            public void setQuestion(String question) {
                Question = question;
            }
        }

        /**
         * Student entry with an id, a name and an avatar. Nothing here enforces unique StudentId
         * values within the list.
         */
        public static class StudentListBean {
            private String StudentId;
            private String Name;
            private String HeadImg;

            public String getStudentId() {
                return StudentId;
            }

            public void setStudentId(String studentId) {
                StudentId = studentId;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getHeadImg() {
                return HeadImg;
            }

            public void setHeadImg(String headImg) {
                HeadImg = headImg;
            }
        }
    }
}
