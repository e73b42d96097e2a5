/*
 * Models a response envelope whose Data object carries what is shown for one course hour. That
 * includes viewing times, slide, video and up to three file links, counters, teacher and course
 * details, submission and watch-limit strings, and a list of timed questions, each with selectable
 * options. Values pass straight through getters and setters. The only added behavior is the two
 * toString methods and an option's checked state, which defaults to the string "False".
 * OptionListBean is the sole Serializable type, so it alone can go through Java serialization.
 */
package com.nortatia.educationlive.bean;

import java.io.Serializable;
import java.util.List;

public class GetCourseHourDetailBean {
    /**
     * Builds a one-line summary in which Data is rendered through DataBean.toString. For example,
     * Result true, Msg "ok", ErrorCode 0 and a null Data print as
     * GetCourseHourDetailBean{Result=true, Msg='ok', Data=null, ErrorCode=0}.
     */
    @Override
    public String toString() {
        return "GetCourseHourDetailBean{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", Data=" + Data +
                ", ErrorCode=" + ErrorCode +
                '}';
    }

    /**
     * Result is a primitive, so an envelope that was never filled reads as unsuccessful.
     */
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

    /**
     * Static nested, so it can be built on its own without an outer instance; all fields start as
     * null or 0 until set.
     */
    public static class DataBean {
        /**
         * VideoLookTime and VideoTatalLookTime are Strings, so comparing or summing them needs
         * parsing by the caller.
         */
        private String VideoLookTime;
        private String VideoTatalLookTime;
        /**
         * PPTVideoUrl and PPTVideoName are separate from PPTUrl and PPTName, and each pair is set
         * independently.
         */
        private String PPTVideoUrl;
        /**
         * An int flag rather than a boolean, as in ClassHourDetailBean; it reads 0 when never set.
         */
        private int IsNeedEvaluation;
        private String PPTVideoName;
        private String ClassHourName;
        private String PPTUrl;
        private String PPTName;
        private String FileUrl;
        private String FileName;
        /**
         * Extra attachments are held as numbered url and name pairs instead of a list, so a fourth
         * file would need new fields and accessors.
         */
        private String FileUrl2;
        private String FileName2;
        private String FileUrl3;
        private String FileName3;
        /**
         * Reads and DownLoads are Strings, not numbers.
         */
        private String Reads;
        private String DownLoads;
        private String VideoUrl;
        private String TeacherName;
        /**
         * HeadImg and CourseImg are plain Strings with no check on their content.
         */
        private String HeadImg;
        private String TrainingTypeName;
        private String CourseImg;
        /**
         * TestSubmit, HomeWorkSubmit, LimitWatch and Submit are free-form Strings, and this class
         * attaches no meaning to their values.
         */
        private String TestSubmit;
        private String HomeWorkSubmit;
        private String LimitWatch;
        private String Submit;
        /**
         * VideoUrlOSS sits beside VideoUrl as a separate String, and nothing here chooses one over
         * the other.
         */
        private String VideoUrlOSS;
        /**
         * The three study counters are independent ints, and nothing here checks that they add up.
         */
        private int StudyCount;
        private int NoStudyCount;
        private int FinishStudyCount;

        /**
         * Covers only ClassHourName through HeadImg. The times, counters, extra files, submission
         * fields and QuestionList are not part of the text, so output built from it will not show
         * them.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "ClassHourName='" + ClassHourName + '\'' +
                    ", PPTUrl='" + PPTUrl + '\'' +
                    ", PPTName='" + PPTName + '\'' +
                    ", FileUrl='" + FileUrl + '\'' +
                    ", FileName='" + FileName + '\'' +
                    ", Reads='" + Reads + '\'' +
                    ", DownLoads='" + DownLoads + '\'' +
                    ", VideoUrl='" + VideoUrl + '\'' +
                    ", TeacherName='" + TeacherName + '\'' +
                    ", HeadImg='" + HeadImg + '\'' +
                    '}';
        }

        public int getNoStudyCount() {
            return NoStudyCount;
        }

        public void setNoStudyCount(int noStudyCount) {
            NoStudyCount = noStudyCount;
        }

        public int getFinishStudyCount() {
            return FinishStudyCount;
        }

        public void setFinishStudyCount(int finishStudyCount) {
            FinishStudyCount = finishStudyCount;
        }

        public int getIsNeedEvaluation() {
            return IsNeedEvaluation;
        }

        public void setIsNeedEvaluation(int isNeedEvaluation) {
            IsNeedEvaluation = isNeedEvaluation;
        }

        public String getFileName2() {
            return FileName2;
        }

        public void setFileName2(String fileName2) {
            FileName2 = fileName2;
        }

        public String getFileUrl2() {
            return FileUrl2;
        }

        public void setFileUrl2(String fileUrl2) {
            FileUrl2 = fileUrl2;
        }

        public String getFileName3() {
            return FileName3;
        }

        public void setFileName3(String fileName3) {
            FileName3 = fileName3;
        }

        public String getFileUrl3() {
            return FileUrl3;
        }

        public void setFileUrl3(String fileUrl3) {
            FileUrl3 = fileUrl3;
        }

        public String getVideoLookTime() {
            return VideoLookTime;
        }

        public void setVideoLookTime(String videoLookTime) {
            VideoLookTime = videoLookTime;
        }

        public String getVideoTatalLookTime() {
            return VideoTatalLookTime;
        }

        public void setVideoTatalLookTime(String videoTatalLookTime) {
            VideoTatalLookTime = videoTatalLookTime;
        }

        public String getPPTVideoUrl() {
            return PPTVideoUrl;
        }

        public void setPPTVideoUrl(String PPTVideoUrl) {
            this.PPTVideoUrl = PPTVideoUrl;
        }

        public String getPPTVideoName() {
            return PPTVideoName;
        }

        public void setPPTVideoName(String PPTVideoName) {
            this.PPTVideoName = PPTVideoName;
        }

        public String getTrainingTypeName() {
            return TrainingTypeName;
        }

        public void setTrainingTypeName(String trainingTypeName) {
            TrainingTypeName = trainingTypeName;
        }

        public String getCourseImg() {
            return CourseImg;
        }

        public void setCourseImg(String courseImg) {
            CourseImg = courseImg;
        }

        public int getStudyCount() {
            return StudyCount;
        }

        public void setStudyCount(int studyCount) {
            StudyCount = studyCount;
        }

        public String getTestSubmit() {
            return TestSubmit;
        }

        public void setTestSubmit(String testSubmit) {
            TestSubmit = testSubmit;
        }

        public String getHomeWorkSubmit() {
            return HomeWorkSubmit;
        }

        public void setHomeWorkSubmit(String homeWorkSubmit) {
            HomeWorkSubmit = homeWorkSubmit;
        }

        public String getLimitWatch() {
            return LimitWatch;
        }

        public void setLimitWatch(String limitWatch) {
            LimitWatch = limitWatch;
        }

        public List<QuestionListBean> getQuestionList() {
            return QuestionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            QuestionList = questionList;
        }

        public String getSubmit() {
            return Submit;
        }

        public void setSubmit(String submit) {
            Submit = submit;
        }

        /**
         * Declared after its accessors; field order has no effect, and the list stays null until
         * set.
         */
        private List<QuestionListBean> QuestionList;

        public String getClassHourName() {
            return ClassHourName;
        }

        public void setClassHourName(String ClassHourName) {
            this.ClassHourName = ClassHourName;
        }

        public String getPPTUrl() {
            return PPTUrl;
        }

        public void setPPTUrl(String PPTUrl) {
            this.PPTUrl = PPTUrl;
        }

        public String getPPTName() {
            return PPTName;
        }

        public void setPPTName(String PPTName) {
            this.PPTName = PPTName;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getReads() {
            return Reads;
        }

        public void setReads(String Reads) {
            this.Reads = Reads;
        }

        public String getDownLoads() {
            return DownLoads;
        }

        public void setDownLoads(String DownLoads) {
            this.DownLoads = DownLoads;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        public String getVideoUrlOSS() {
            return VideoUrlOSS;
        }

        public void setVideoUrlOSS(String videoUrlOSS) {
            VideoUrlOSS = videoUrlOSS;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }


        /**
         * One timed question. BeginTime and LastTime are Strings and ErrorJump is an int, and this
         * class interprets none of them.
         */
        public static class QuestionListBean {

            private String BeginTime;
            private int ErrorJump;
            private String LastTime;
            private String Title;
            /**
             * Options keep their list order as set, and nothing here sorts or deduplicates them.
             */
            private List<OptionListBean> OptionList;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getLastTime() {
                return LastTime;
            }

            public void setLastTime(String lastTime) {
                LastTime = lastTime;
            }

            public String getBeginTime() {
                return BeginTime;
            }

            public void setBeginTime(String beginTime) {
                BeginTime = beginTime;
            }

            /**
             * Returns 0 when never set, since the field is a primitive int.
             */
            public int getErrorJump() {
                return ErrorJump;
            }

            public void setErrorJump(int errorJump) {
                ErrorJump = errorJump;
            }

            public List<OptionListBean> getOptionList() {
                return OptionList;
            }

            public void setOptionList(List<OptionListBean> optionList) {
                OptionList = optionList;
            }

            /**
             * The only Serializable type in this file. Because it is a static nested class, it
             * holds no reference to QuestionListBean, so serializing an option writes just its
             * four String fields.
             */
            public static class OptionListBean implements Serializable {
                private String Id;
                private String Contents;
                /**
                 * IsTrue and isChecked are both Strings. Comparing isChecked against its default
                 * with equals needs the exact text "False", case included.
                 */
                private String IsTrue;
                /**
                 * Starts as "False" rather than null, so getIsChecked returns a non-null value
                 * until a setter stores another value, which may be null.
                 */
                private String isChecked = "False";

                public String getIsChecked() {
                    return isChecked;
                }

                /**
                 * Accepts any String, null included, with no check against the format of the
                 * "False" default.
                 */
                public void setIsChecked(String isChecked) {
                    this.isChecked = isChecked;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    Id = id;
                }

                public String getContents() {
                    return Contents;
                }

                public void setContents(String contents) {
                    Contents = contents;
                }

                public String getIsTrue() {
                    return IsTrue;
                }

                public void setIsTrue(String isTrue) {
                    IsTrue = isTrue;
                }
            }
        }
    }
}
