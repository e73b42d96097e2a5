/*
 * Part of the school server's stand-in (see SchoolServer): accounts, sessions, phone codes, the
 * registration lookups, the profile and the user's messages — Login.ashx, Common.ashx and
 * UserCenter.ashx. Passwords arrive as the app's MD5 hex and are compared without regard to case.
 */
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import schoolserver.SchoolData.Account;
import schoolserver.SchoolData.Category;
import schoolserver.SchoolData.ClassHour;
import schoolserver.SchoolData.Course;
import schoolserver.SchoolData.Message;
import schoolserver.SchoolData.SchoolClass;
import schoolserver.SchoolData.Session;
import schoolserver.SchoolData.StudyRecord;
import schoolserver.SchoolServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class AccountApi extends Api {

    private final Random random = new Random();

    AccountApi(SchoolServer server) {
        super(server);
    }

    @Override
    void register() {
        on("/API/APP/Login/Login.ashx", this::login);
        on("/API/APP/Common.ashx", (r, action) -> action.equals("cfgCategoryList") ? ok(categories(r.getInt("parentid", -1))) : unknown(action));
        on("/API/APP/UserCenter/UserCenter.ashx", this::userCenter);
    }

    private Object login(Request r, String action) {
        String name = r.get("AccountName");
        switch (action) {
            case "Login": {
                Account a = byPhone(name);
                if (a == null || !a.PassWord.equalsIgnoreCase(r.get("PassWord"))) return fail("账号或密码错误");
                return ok(m("Uid", String.valueOf(a.Uid), "Token", open(a), "IsFull", tf(a.IsFull),
                        "AccountType", a.AccountType, "JPushToken", a.JPushToken));
            }
            case "GetPhoneCode":
                return byPhone(r.get("Phone")) != null ? fail("该手机号已注册") : code("register:" + r.get("Phone"));
            case "ForgetPassSendPhone":
                return byPhone(r.get("Phone")) == null ? fail("该手机号尚未注册") : code("forget:" + r.get("Phone"));
            case "ForgetPass": {
                Account a = byPhone(name);
                if (a == null) return fail("该手机号尚未注册");
                if (!use("forget:" + name, r.get("Code"))) return fail("验证码有误");
                a.PassWord = r.get("PassWord");
                return reply(true, "修改成功", null);
            }
            case "AppRegister": {
                if (name.isEmpty() || byPhone(name) != null) return fail("该手机号已注册");
                if (!use("register:" + name, r.get("Code"))) return fail("验证码有误");
                Account a = new Account();
                for (Account other : d().Accounts) a.Uid = Math.max(a.Uid, other.Uid);
                a.Uid++;
                a.AccountName = a.MobilePhone = name;
                a.PassWord = r.get("PassWord");
                d().Accounts.add(a);
                return reply(true, "注册成功", m("Token", open(a), "Uid", String.valueOf(a.Uid), "IsFull", "False", "AccountType", a.AccountType));
            }
            case "Register": {
                // the profile comes as one JSON object; its keys are the Account's field names
                Account a = need(r);
                JsonObject tree = SchoolServer.GSON.toJsonTree(a).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r.get("JsonArr")).getAsJsonObject().entrySet()) {
                    tree.add(e.getKey(), e.getValue());
                }
                Account b = SchoolServer.GSON.fromJson(tree, Account.class);
                b.IsFull = true;
                if (b.JPushToken.isEmpty()) b.JPushToken = "jpush" + b.Uid;
                d().Accounts.set(d().Accounts.indexOf(a), b);
                return reply(true, "提交成功", m("AccountType", b.AccountType, "IsFull", "True", "Token", r.get("Token"),
                        "JPushToken", b.JPushToken, "Uid", String.valueOf(b.Uid)));
            }
            case "GetRoleAndDuty":
                return ok(d().Roles);
            case "GetHospitalGrade":
                return ok(d().HospitalGrades);
            case "GetClass": {
                List<Object> list = new ArrayList<>();
                for (SchoolClass c : d().Classes) list.add(m("ClassId", String.valueOf(c.ClassId), "ClassName", c.ClassName));
                return ok(list);
            }
            default:
                return unknown(action);
        }
    }

    private Object userCenter(Request r, String action) {
        if (action.equals("GetUserCenter") && user(r) == null) {
            // the app reacts to this reply only when Result is true and the lists are empty
            return r.get("Token").isEmpty() ? fail(NOT_LOGGED_IN)
                    : reply(true, NOT_LOGGED_IN, m("HistroyClassHourList", new ArrayList<>(), "MyCourseList", new ArrayList<>(), "NoFinshList", new ArrayList<>()));
        }
        Account a = need(r);
        String detail = r.get("ModifyDetail");
        switch (action) {
            case "GetPhoneCode":
                return code("user:" + a.Uid);
            case "ChangeVerifyMsg": {
                String value = r.get("VerifyDetail");
                if (!use("user:" + a.Uid, r.get("Code"))) return fail("验证码有误");
                if (r.get("VerifyType").equals("1")) a.Email = value;
                if (r.get("VerifyType").equals("3")) a.PassWord = value;
                if (r.get("VerifyType").equals("2")) {
                    if (byPhone(value) != null) return fail("该手机号已注册");
                    if (a.AccountName.equals(a.MobilePhone)) a.AccountName = value;
                    a.MobilePhone = value;
                }
                return reply(true, "修改成功", null);
            }
            case "ModifyStudentMsg":
                switch (r.get("ModifyType")) {
                    case "1": {
                        String[] parts = detail.split("\\|", 2); // "170,0|康复": the text is the other department
                        a.DepartmentId = parts[0];
                        a.OtherDepartment = parts.length > 1 ? parts[1] : "";
                        break;
                    }
                    case "2": a.Hospital = detail; break;
                    case "3": a.Sex = detail; break;
                    case "4": a.HeadImg = detail; break;
                    case "5": a.DutyId = detail; break;
                    default: return fail("未知的修改类型");
                }
                return reply(true, "修改成功", null);
            case "ModifyTeacherMsg":
                switch (r.get("ModifyType")) {
                    case "1": a.Hospital = detail; break;
                    case "2": a.Duty = detail; a.DutyId = ""; break;
                    case "3": a.HeadImg = detail; break;
                    default: return fail("未知的修改类型");
                }
                return reply(true, "修改成功", null);
            case "GetStudentMsg":
                return a.IsFull ? ok(profile(a)) : fail("用户信息尚未完善");
            case "GetTeacherMsg":
                return ok(profile(a));
            case "GetUserCenter":
                return userCenter(a);
            case "GetFinshCourseList": {
                List<Object> list = new ArrayList<>();
                for (Course c : myCourses(a)) {
                    if (rate(a.Uid, c.Id) == 100) {
                        list.add(m("Id", String.valueOf(c.Id), "CourseName", c.CourseName, "CourseImg", c.CourseImg,
                                "Score", String.valueOf(score(a, c)), "Students", String.valueOf(students(c))));
                    }
                }
                return list.isEmpty() ? fail("暂无已完成列表") : ok(list);
            }
            case "GetProMoteList": {
                List<Object> list = new ArrayList<>();
                for (Course c : d().Courses) {
                    if (c.IsPromote) list.add(m("Id", String.valueOf(c.Id), "CourseName", c.CourseName, "CourseImg", c.CourseImg,
                            "CreatedDate", c.CreatedDate, "EndDate", c.EndDate, "Reads", String.valueOf(c.Reads)));
                }
                return ok(list);
            }
            case "GetUserAdvices": {
                List<Message> mine = new ArrayList<>();
                for (Message msg : d().Messages) if (msg.Uid == a.Uid) mine.add(msg);
                mine.sort((x, y) -> y.CreateDate.compareTo(x.CreateDate));
                int count = r.getInt("Count", 10);
                List<Object> list = new ArrayList<>();
                for (Message msg : page(mine, r.getInt("Page", 1), count)) {
                    list.add(m("Id", String.valueOf(msg.Id), "Title", msg.Title, "Contents", msg.Contents, "CreateDate", msg.CreateDate, "IsRead", tf(msg.IsRead)));
                }
                return ok(m("PageIndex", r.getInt("Page", 1), "TotalPage", pages(mine.size(), count), "MessageList", list));
            }
            case "SetRead":
                for (Message msg : d().Messages) {
                    if (msg.Uid == a.Uid && String.valueOf(msg.Id).equals(r.get("Id"))) {
                        msg.IsRead = true;
                        return ok(m("Title", msg.Title, "Content", msg.Contents, "CreatedDate", msg.CreateDate, "TypeName", msg.TypeName));
                    }
                }
                return fail("消息不存在");
            case "GetNoReadUserAdvicesCount": {
                // Result true means there is something unread (the red dot); Msg is the count
                int unread = 0;
                for (Message msg : d().Messages) if (msg.Uid == a.Uid && !msg.IsRead) unread++;
                return reply(unread > 0, String.valueOf(unread), null);
            }
            default:
                return unknown(action);
        }
    }

    private Account byPhone(String name) {
        for (Account a : d().Accounts) if (a.AccountName.equals(name) || a.MobilePhone.equals(name)) return a;
        return null;
    }

    private String open(Account a) {
        Session s = new Session();
        s.Token = UUID.randomUUID().toString().replace("-", "");
        s.Uid = a.Uid;
        s.Expires = SchoolData.time(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
        d().Sessions.add(s);
        return s.Token;
    }

    /** A new code for the purpose; no SMS here: it stays in the data (the phone's inbox), the reply does not carry it. */
    private Object code(String purpose) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        d().Codes.put(purpose, code);
        return reply(true, "验证码已发送", null);
    }

    private boolean use(String purpose, String code) {
        return !code.isEmpty() && d().Codes.remove(purpose, code);
    }

    private List<Object> categories(int parentId) {
        List<Object> list = new ArrayList<>();
        for (Category c : d().Categories) if (c.ParentId == parentId) list.add(m("Id", c.Id, "Name", c.Name, "ParentId", c.ParentId));
        return list;
    }

    /** The names of comma-separated category ids (0 is the app's own "其他"). */
    private String names(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (Category c : d().Categories) if (String.valueOf(c.Id).equals(id.trim())) names.add(c.Name);
        }
        return String.join(",", names);
    }

    private Map<String, Object> profile(Account a) {
        String role = "";
        for (SchoolData.Item i : d().Roles) if (i.Id.equals(a.RolesId)) role = i.Name;
        String duty = names(a.DutyId);
        return m("AccountName", a.AccountName, "Contact", a.Name, "Phone", a.MobilePhone, "Sex", a.Sex, "Email", a.Email,
                "Duty", duty.isEmpty() ? a.Duty : duty, "RoleName", role, "RoleId", a.RolesId, "Hospital", a.Hospital,
                "DepartmentId", a.DepartmentId, "Departments", names(a.DepartmentId), "OtherDepartment", a.OtherDepartment, "HeadImg", a.HeadImg);
    }

    /** The user's study records, newest first. */
    private List<StudyRecord> history(Account a) {
        List<StudyRecord> list = new ArrayList<>();
        for (StudyRecord s : d().StudyRecords) if (s.Uid == a.Uid) list.add(s);
        list.sort((x, y) -> y.LastStudy.compareTo(x.LastStudy));
        return list;
    }

    /** The courses the user has studied in, most recent first. */
    private List<Course> myCourses(Account a) {
        Set<Course> set = new LinkedHashSet<>();
        for (StudyRecord s : history(a)) set.add(course(hour(s.ClassHourId).CourseId));
        return new ArrayList<>(set);
    }

    private Object userCenter(Account a) {
        List<Object> history = new ArrayList<>(), mine = new ArrayList<>(), unfinished = new ArrayList<>();
        for (StudyRecord s : history(a)) {
            ClassHour h = hour(s.ClassHourId);
            Course c = course(h.CourseId);
            history.add(m("Id", String.valueOf(h.Id), "CourseName", h.ClassHourName.replace("-->", " "), "CourseImg", c.CourseImg,
                    "RecordRate", String.valueOf(rate(a.Uid, c.Id)), "CourseType", h.Type, "IsStudyVideoDetail", 1, "Tips", ""));
        }
        for (Course c : myCourses(a)) {
            int rate = rate(a.Uid, c.Id);
            Map<String, Object> item = m("Id", String.valueOf(c.Id), "CourseName", c.CourseName, "CourseImg", c.CourseImg, "RecordRate", String.valueOf(rate));
            mine.add(item);
            if (rate < 100) unfinished.add(item);
        }
        return reply(true, history.isEmpty() ? "暂无课程" : "成功", m("HistroyClassHourList", history, "MyCourseList", mine, "NoFinshList", unfinished));
    }

    /** The user's mean score in the tests of the course's class hours. */
    private int score(Account a, Course c) {
        int sum = 0, n = 0;
        for (ClassHour h : hours(c.Id)) {
            for (SchoolData.TestResult t : d().TestResults) {
                if (t.Uid == a.Uid && h.TestId != 0 && t.TestId == h.TestId) {
                    sum += t.Score;
                    n++;
                }
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private int students(Course c) {
        Set<Integer> uids = new LinkedHashSet<>();
        for (StudyRecord s : d().StudyRecords) if (hour(s.ClassHourId).CourseId == c.Id) uids.add(s.Uid);
        return uids.size();
    }
}
