/*
 * Part of the school server's stand-in (see SchoolServer): learning — Index.ashx, Couser.ashx
 * (courses, class hours, study progress, evaluations, live and teacher class hours), HomeWork.ashx,
 * Upload/Uploader.ashx, Exam/TestSystem.ashx and Log/LogVersion.ashx.
 *
 * Uploads (multipart) take the file in a part named "file":
 *  - homework: action=FileUpload, Token, Suffix (".docx"); Data.FileName = the stored path, which
 *    addClassHourHomeWork then names;
 *  - the avatar (Retrofit2Utils.upload): any other action, or none, on the same path
 *    /API/APP/Upload/Uploader.ashx; Msg = the stored relative path of the image.
 */
package schoolserver;

import com.google.gson.JsonParser;

import schoolserver.SchoolData.Account;
import schoolserver.SchoolData.Category;
import schoolserver.SchoolData.ClassHour;
import schoolserver.SchoolData.Course;
import schoolserver.SchoolData.Evaluation;
import schoolserver.SchoolData.HomeWork;
import schoolserver.SchoolData.LiveQuestion;
import schoolserver.SchoolData.LiveStudent;
import schoolserver.SchoolData.Notice;
import schoolserver.SchoolData.StudyRecord;
import schoolserver.SchoolData.Test;
import schoolserver.SchoolData.TestQuestion;
import schoolserver.SchoolData.TestResult;
import schoolserver.SchoolServer.Part;
import schoolserver.SchoolServer.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StudyApi extends Api {

    /** A live class hour is listed until this long after it began. */
    private static final long LIVE_LENGTH = 2 * 3600 * 1000L;

    StudyApi(SchoolServer server) {
        super(server);
    }

    @Override
    void register() {
        on("/API/APP/Index/Index.ashx", this::index);
        on("/API/APP/Course/Couser.ashx", this::course);
        on("/API/APP/Course/HomeWork.ashx", this::homeWork);
        on("/API/APP/Upload/Uploader.ashx", (r, action) -> upload(r, action));
        on("/API/APP/Exam/TestSystem.ashx", this::test);
        on("/api/app/Log/LogVersion.ashx", (r, action) -> action.equals("GetVersion")
                ? ok(m("Version", String.valueOf(d().Version.Version), "Content", d().Version.Content, "DownUrl", absolute(d().Version.DownUrl)))
                : unknown(action));
    }

    private Object index(Request r, String action) {
        switch (action) {
            case "GetIndexList": {
                guestOrUser(r);
                List<Object> courses = new ArrayList<>();
                for (Course c : d().Courses) if (c.IsRecommend) courses.add(courseItem(c));
                return ok(m("AdvertList", d().Adverts, "CourseList", courses, "LiveClassHourList", lives()));
            }
            case "GetFileUrl":
                return ok(m("FileList", page(d().Documents, r.getInt("Page", 1), r.getInt("Count", 100))));
            case "GetNotice": {
                List<Object> list = new ArrayList<>();
                d().Notices.sort((x, y) -> y.CreateDate.compareTo(x.CreateDate));
                for (Notice n : d().Notices) {
                    if (String.valueOf(n.CategoryId).equals(r.get("CategoryId"))) {
                        list.add(m("Id", n.Id, "Title", n.Title, "CreateDate", n.CreateDate, "Img", n.Img, "Content", n.Content));
                    }
                }
                int count = r.getInt("Count", 100);
                return ok(m("TotalPage", pages(list.size(), count), "NoticePage", page(list, r.getInt("Page", 1), count)));
            }
            default:
                return unknown(action);
        }
    }

    private Object course(Request r, String action) {
        switch (action) {
            case "GetClassType": {
                List<Object> list = new ArrayList<>();
                for (Category c : d().Categories) {
                    if (String.valueOf(c.ParentId).equals(r.get("pid"))) list.add(m("CourseTypeId", String.valueOf(c.Id), "CourseTypeName", c.Name));
                }
                return ok(list);
            }
            case "GetCourseList": {
                int type = r.getInt("CourseTypeId", 0);
                List<Object> list = new ArrayList<>();
                for (Course c : d().Courses) {
                    if ((type == 0 || within(c.CourseTypeId, type)) && c.CourseName.contains(r.get("SearchKey"))) list.add(courseItem(c));
                }
                int page = r.getInt("Page", 0), count = r.getInt("Count", 10);
                return ok(m("PageIndex", String.valueOf(Math.max(page, 1)), "TotalPage", String.valueOf(page == 0 ? 1 : pages(list.size(), count)),
                        "CourseList", page(list, page, count)));
            }
            case "GetClassHourList": {
                Account a = guestOrUser(r);
                Course c = course(r.getInt("CourseId", 0));
                if (c == null) return fail("课程不存在");
                c.Reads++;
                List<Object> list = new ArrayList<>();
                for (ClassHour h : hours(c.Id)) {
                    boolean done = a != null && finished(a.Uid, h);
                    list.add(m("Id", String.valueOf(h.Id), "ClassHourName", h.ClassHourName, "IsFinshed", tf(done),
                            "ShowFinsh", done ? "已学习" : "未学习", "ClassHoutType", h.Type));
                }
                return ok(list);
            }
            case "GetVideoDetail":
                return detail(r);
            case "SetVideoLookTime": {
                StudyRecord s = study(need(r), r);
                s.VideoLookTime = r.get("LookTime");
                s.VideoTatalLookTime = r.get("TotalLookTime");
                return reply(true, "保存成功", null);
            }
            case "VideoFinsh":
                study(need(r), r).IsFinished = true;
                return reply(true, "已完成", null);
            case "GetCoursePDF": {
                ClassHour h = hour(r.getInt("ClassHourId", 0));
                StudyRecord s = study(need(r), r);
                // LastLookTime is the study time still left
                String left = s.IsFinished ? "00:00:00" : s.PdfLeft.isEmpty() ? SchoolData.hms(h.StudySeconds) : s.PdfLeft;
                return ok(m("KeChengId", h.Id, "KeChengName", h.ClassHourName, "CourseName", course(h.CourseId).CourseName,
                        "PDFPath", h.FileUrl, "LastLookTime", left, "PageNumber", 0, "IsFinish", s.IsFinished));
            }
            case "PDFWatch": {
                StudyRecord s = study(need(r), r);
                String left = r.get("LastLookTime");
                if (!left.isEmpty()) {
                    s.PdfLeft = left;
                    if (SchoolData.seconds(left) <= 1) s.IsFinished = true;
                }
                return reply(true, "保存成功", null);
            }
            case "GetTeacherEvaluation": {
                need(r);
                List<Object> list = new ArrayList<>();
                for (String name : d().EvaluationItems) list.add(m("Id", list.size() + 1, "EvaluationName", name));
                return ok(list);
            }
            case "SetTeacherEvaluation": {
                Account a = need(r);
                ClassHour h = hour(r.getInt("ClassHourId", 0));
                for (Evaluation e : d().Evaluations) if (e.Uid == a.Uid && e.ClassHourId == h.Id) return fail("您已评价过");
                Evaluation e = new Evaluation();
                e.Uid = a.Uid;
                e.ClassHourId = h.Id;
                e.Content = r.get("Content");
                e.ArrList = new JsonParser().parse(r.get("ArrList")).getAsJsonArray().toString();
                d().Evaluations.add(e);
                return reply(true, "评价成功", null);
            }
            case "GetLiveClassHour": {
                guestOrUser(r);
                List<Object> lives = lives();
                if (lives.isEmpty()) return fail("暂无直播内容");
                int count = r.getInt("Count", 10);
                return ok(m("PageIndex", String.valueOf(r.getInt("Page", 1)), "TotalPage", String.valueOf(pages(lives.size(), count)),
                        "LiveClassHourList", page(lives, r.getInt("Page", 1), count)));
            }
            case "GetLiveClassHourDetail":
                guestOrUser(r);
                return ok(liveDetail(hour(r.getInt("ClassHourId", 0))));
            case "GetTeacherClassHour": {
                Account a = need(r);
                List<Object> list = new ArrayList<>();
                for (ClassHour h : d().ClassHours) {
                    if (h.TeacherId == a.Uid) list.add(m("Id", String.valueOf(h.Id), "CourseName", h.ClassHourName.replace("-->", " "),
                            "CourseImg", course(h.CourseId).CourseImg, "CreatedDate", h.CreatedDate, "IsOpen", h.IsOpen ? "公开课" : "个人课",
                            "Reads", String.valueOf(h.Reads)));
                }
                int count = r.getInt("Count", 10);
                return ok(m("TotalPage", String.valueOf(pages(list.size(), count)), "TeacherHourList", page(list, r.getInt("Page", 1), count)));
            }
            case "TeacherClassHourDetail": {
                need(r);
                ClassHour h = hour(r.getInt("ClassHourId", 0));
                List<Object> classes = new ArrayList<>();
                for (SchoolData.SchoolClass c : d().Classes) {
                    if (h.ClassIds.contains(c.ClassId)) classes.add(m("Id", String.valueOf(c.ClassId), "ClassName", c.ClassName));
                }
                return ok(m("ClassHourName", h.ClassHourName, "VideoUrl", h.VideoUrl, "VideoUrlOSS", absolute(h.VideoUrl), "PPTUrl", h.PPTUrl,
                        "PPTName", h.PPTName, "FileUrl", h.FileUrl, "FileName", h.FileName, "IsNeedEvaluation", h.IsNeedEvaluation, "ClassList", classes));
            }
            case "ClassStudents": {
                need(r);
                ClassHour h = hour(r.getInt("ClassHourId", 0));
                List<Object> list = new ArrayList<>();
                for (Account s : d().Accounts) {
                    if (s.AccountType.equals("Student") && s.ClassId.equals(r.get("ClassId"))) {
                        TestResult t = result(s.Uid, h.TestId);
                        list.add(m("Name", s.Name.isEmpty() ? s.AccountName : s.Name, "Score", t == null ? "0" : String.valueOf(t.Score), "HeadImg", s.HeadImg));
                    }
                }
                return ok(list);
            }
            default:
                return unknown(action);
        }
    }

    private Object detail(Request r) {
        ClassHour h = hour(r.getInt("ClassHourId", 0));
        Account a = guestOrUser(r);
        if (a == null && hours(h.CourseId).indexOf(h) >= 3) need(r); // guests see the first three
        h.Reads++;
        StudyRecord s = a == null ? null : study(a, r);
        int done = 0, studying = 0, students = 0;
        for (Account other : d().Accounts) {
            if (!other.AccountType.equals("Student")) continue;
            students++;
            StudyRecord o = record(other.Uid, h.Id, false);
            if (o != null && o.IsFinished) done++;
            else if (o != null) studying++;
        }
        boolean submitted = false;
        for (HomeWork w : d().HomeWorks) submitted |= a != null && w.Uid == a.Uid && w.ClassHourId == h.Id;
        Account teacher = account(h.TeacherId);
        return ok(m("ClassHourName", h.ClassHourName, "TeacherName", teacher.Name, "HeadImg", teacher.HeadImg,
                "CourseImg", course(h.CourseId).CourseImg, "TrainingTypeName", h.TrainingTypeName,
                "VideoUrl", h.VideoUrl, "VideoUrlOSS", absolute(h.VideoUrl),
                "VideoLookTime", s == null ? "" : s.VideoLookTime, "VideoTatalLookTime", s == null ? "" : s.VideoTatalLookTime,
                "LimitWatch", tf(h.LimitWatch), "PPTUrl", h.PPTUrl, "PPTName", h.PPTName, "PPTVideoUrl", h.PPTVideoUrl,
                "PPTVideoName", h.PPTVideoName, "FileUrl", h.FileUrl, "FileName", h.FileName, "FileUrl2", h.FileUrl2,
                "FileName2", h.FileName2, "FileUrl3", h.FileUrl3, "FileName3", h.FileName3,
                "Reads", String.valueOf(h.Reads), "DownLoads", String.valueOf(h.DownLoads),
                "StudyCount", studying, "NoStudyCount", students - done - studying, "FinishStudyCount", done,
                "TestSubmit", tf(h.TestId != 0), "HomeWorkSubmit", tf(h.HomeWorkSubmit), "Submit", tf(submitted),
                "IsNeedEvaluation", h.IsNeedEvaluation, "QuestionList", h.Questions));
    }

    private Object homeWork(Request r, String action) {
        Account a = need(r);
        int hourId = r.getInt("ClassHorurId", 0);
        switch (action) {
            case "GetClassHourHomeWorkList": {
                List<Object> list = new ArrayList<>();
                for (HomeWork w : d().HomeWorks) {
                    if (w.ClassHourId == hourId) list.add(m("FileName", w.FileName, "StudentName", account(w.Uid).Name, "FilePath", w.FilePath));
                }
                int page = r.getInt("Page", 1), size = r.getInt("Size", 100);
                return ok(m("PageIndex", page, "TotalPage", pages(list.size(), size), "PageList", page(list, page, size)));
            }
            case "addClassHourHomeWork": {
                String path = r.get("FileName");
                if (!d().UploadNames.containsKey(path)) return fail("作业文件不存在，请重新上传");
                hour(hourId);
                HomeWork w = null;
                for (HomeWork old : d().HomeWorks) if (old.Uid == a.Uid && old.ClassHourId == hourId) w = old;
                if (w == null) {
                    w = new HomeWork();
                    w.Uid = a.Uid;
                    w.ClassHourId = hourId;
                    d().HomeWorks.add(w);
                }
                w.FileName = d().UploadNames.get(path);
                w.FilePath = path;
                return reply(true, "上传成功", null);
            }
            default:
                return unknown(action);
        }
    }

    private Object upload(Request r, String action) {
        Part file = r.files.get("file");
        if (file == null) return fail("没有收到文件");
        String stamp = Long.toString(System.currentTimeMillis(), 36) + d().UploadNames.size();
        if (action.equals("FileUpload")) {
            need(r);
            return ok(m("FileName", store("/UploadFile/HomeWork/" + stamp + r.get("Suffix"), file)));
        }
        int dot = file.fileName.lastIndexOf('.');
        return reply(true, store("/UploadFile/HeadImg/" + stamp + (dot < 0 ? ".jpg" : file.fileName.substring(dot)), file), null);
    }

    private String store(String path, Part file) {
        d().Files.put(path.toLowerCase(), file.bytes);
        d().UploadNames.put(path, file.fileName);
        return path;
    }

    private Object test(Request r, String action) {
        switch (action) {
            case "GetMyTest": {
                Account a = need(r);
                List<Object> list = new ArrayList<>();
                for (TestResult t : d().TestResults) {
                    if (t.Uid == a.Uid) list.add(0, m("Title", test(t.TestId).Title, "CreatedDate", t.CreatedDate, "Score", String.valueOf(t.Score)));
                }
                return ok(m("TestList", list));
            }
            case "GetTestList": {
                Account a = need(r);
                int size = r.getInt("PageSize", 8), index = r.getInt("PageIndex", 1);
                List<Object> list = new ArrayList<>();
                for (Test t : d().Tests) {
                    list.add(m("Id", String.valueOf(t.Id), "Title", t.Title, "BeginTime", t.BeginTime, "EndTime", t.EndTime, "State", state(a, t)));
                }
                return ok(m("PageIndex", index, "TotalPage", pages(list.size(), size), "TestList", page(list, index, size)));
            }
            case "GetTest": { // the exam web page: a test by TestId, or the test of a class hour
                Test t = r.get("TestId").isEmpty() ? test(hour(r.getInt("ClassHourId", 0)).TestId) : test(r.getInt("TestId", 0));
                if (t == null) return fail("暂无考核");
                List<Object> questions = new ArrayList<>();
                for (TestQuestion q : t.Questions) questions.add(m("Title", q.Title, "Options", q.Options));
                return ok(m("Id", t.Id, "Title", t.Title, "Questions", questions));
            }
            case "SubmitTest": { // the exam web page: Answers = the chosen option of each question, comma-separated
                Account a = need(r);
                Test t = test(r.getInt("TestId", 0));
                if (t == null) return fail("暂无考核");
                String state = state(a, t);
                if (!state.equals("1") && !state.equals("3")) return fail(state.equals("0") ? "考核未开始" : "考核已完成");
                String[] answers = r.get("Answers").split(",");
                int right = 0;
                for (int i = 0; i < t.Questions.size() && i < answers.length; i++) {
                    if (answers[i].trim().equals(String.valueOf(t.Questions.get(i).Answer))) right++;
                }
                TestResult result = result(a.Uid, t.Id);
                if (result == null) {
                    result = new TestResult();
                    result.Uid = a.Uid;
                    result.TestId = t.Id;
                    d().TestResults.add(result);
                }
                result.Score = t.Questions.isEmpty() ? 0 : right * 100 / t.Questions.size();
                result.CreatedDate = SchoolData.now();
                return reply(true, "提交成功，得分：" + result.Score, m("Score", result.Score));
            }
            default:
                return unknown(action);
        }
    }

    /** "0" not begun, "1" open, "2" done (submitted or over), "3" open again for a retake of a failed test. */
    private String state(Account a, Test t) {
        long now = System.currentTimeMillis();
        if (now < SchoolData.millis(t.BeginTime)) return "0";
        boolean open = now <= SchoolData.millis(t.EndTime);
        TestResult result = result(a.Uid, t.Id);
        if (result == null) return open ? "1" : "2";
        return open && t.AllowRetake && result.Score < 60 ? "3" : "2";
    }

    private Test test(int id) {
        for (Test t : d().Tests) if (t.Id == id) return t;
        return null;
    }

    private TestResult result(int uid, int testId) {
        for (TestResult t : d().TestResults) if (t.Uid == uid && t.TestId == testId) return t;
        return null;
    }

    private boolean within(int type, int ancestor) {
        for (int t = type; t != 0; ) {
            if (t == ancestor) return true;
            int parent = 0;
            for (Category c : d().Categories) if (c.Id == t) parent = c.ParentId;
            t = parent;
        }
        return false;
    }

    /** The user's record of the request's class hour, now being studied. */
    private StudyRecord study(Account a, Request r) {
        StudyRecord s = record(a.Uid, hour(r.getInt("ClassHourId", 0)).Id, true);
        s.LastStudy = SchoolData.now();
        return s;
    }

    private Map<String, Object> courseItem(Course c) {
        return m("Id", String.valueOf(c.Id), "CourseName", c.CourseName, "CourseImg", c.CourseImg, "CreatedDate", c.CreatedDate,
                "IsOpen", tf(c.IsOpen), "Reads", String.valueOf(c.Reads));
    }

    /** Live class hours that are coming or on now, soonest first. */
    private List<Object> lives() {
        List<ClassHour> hours = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (ClassHour h : d().ClassHours) {
            if (h.Type.equals("112") && now < SchoolData.millis(h.DateBegin) + LIVE_LENGTH) hours.add(h);
        }
        hours.sort((x, y) -> x.DateBegin.compareTo(y.DateBegin));
        List<Object> list = new ArrayList<>();
        for (ClassHour h : hours) {
            long left = Math.max(0, SchoolData.millis(h.DateBegin) - now);
            list.add(m("Id", String.valueOf(h.Id), "CourseName", course(h.CourseId).CourseName, "DateBegin", h.DateBegin,
                    "TeacherName", account(h.TeacherId).Name, "CourseImg", course(h.CourseId).CourseImg,
                    "Days", String.valueOf(left / 86400000), "TimeLeft", SchoolData.hms((int) (left % 86400000 / 1000))));
        }
        return list;
    }

    private Map<String, Object> liveDetail(ClassHour h) {
        Account teacher = account(h.TeacherId);
        Course c = course(h.CourseId);
        List<Object> questions = new ArrayList<>(), students = new ArrayList<>();
        for (LiveQuestion q : d().LiveQuestions) {
            if (q.ClassHourId == h.Id) questions.add(m("Name", q.Name, "HeadImg", q.HeadImg, "Question", q.Question));
        }
        for (LiveStudent s : d().LiveStudents) {
            if (s.ClassHourId == h.Id) students.add(m("StudentId", s.StudentId, "Name", s.Name, "HeadImg", absolute(s.HeadImg)));
        }
        return m("TeacherName", teacher.Name, "HeadImg", teacher.HeadImg, "PlayUrl", absolute(h.PlayUrl), "ChannelId", h.ChannelId,
                "ChannelPsd", h.ChannelPsd, "ChannelUserId", h.ChannelUserId, "PPTName", h.PPTName, "PPTURL", h.PPTUrl, "PPTUrl", h.PPTUrl,
                "FileName", h.FileName, "FileUrl", h.FileUrl, "CourseImg", c.CourseImg, "CourseName", c.CourseName, "DateBegin", h.DateBegin,
                "Reads", String.valueOf(h.Reads), "StudyCount", String.valueOf(students.size()), "QuestionList", questions, "StudentList", students);
    }
}
