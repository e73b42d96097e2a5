/*
 * Part of the school server's stand-in (see SchoolServer): what its handlers share — the reply
 * envelope {"Result","Msg","ErrorCode","Data"}, the session check and the lookups in the data.
 */
package schoolserver;

import schoolserver.SchoolData.Account;
import schoolserver.SchoolData.ClassHour;
import schoolserver.SchoolData.Course;
import schoolserver.SchoolData.Session;
import schoolserver.SchoolData.StudyRecord;
import schoolserver.SchoolServer.Reply;
import schoolserver.SchoolServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Api {

    static final String NOT_LOGGED_IN = "用户尚未登录";

    interface Action {
        Object answer(Request r, String action);
    }

    final SchoolServer server;

    Api(SchoolServer server) {
        this.server = server;
    }

    abstract void register();

    SchoolData d() {
        return server.data;
    }

    /** One .ashx handler: the "action" field picks what it does; one request at a time. */
    void on(String path, Action action) {
        server.register(path, r -> {
            synchronized (server) {
                return action.answer(r, r.get("action"));
            }
        });
    }

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static Map<String, Object> reply(boolean result, String msg, Object data) {
        return m("Result", result, "Msg", msg, "ErrorCode", result ? 0 : 1, "Data", data);
    }

    static Map<String, Object> ok(Object data) {
        return reply(true, "成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return reply(false, msg, null);
    }

    static Map<String, Object> unknown(String action) {
        return fail("未知的请求：" + action);
    }

    /** Flags the app compares as strings. */
    static String tf(boolean b) {
        return b ? "True" : "False";
    }

    /** The account of a valid, unexpired Token, or null. */
    Account user(Request r) {
        for (Session s : d().Sessions) {
            if (s.Token.equals(r.get("Token")) && SchoolData.millis(s.Expires) > System.currentTimeMillis()) return account(s.Uid);
        }
        return null;
    }

    /** The account of the Token, else the reply "用户尚未登录". */
    Account need(Request r) {
        Account a = user(r);
        if (a == null) throw new Reply(m("Result", false, "Msg", NOT_LOGGED_IN, "ErrorCode", 401, "Data", null));
        return a;
    }

    /** A guest (no Token) is null; a Token that isn't valid gets "用户尚未登录". */
    Account guestOrUser(Request r) {
        return r.get("Token").isEmpty() ? null : need(r);
    }

    Account account(int uid) {
        for (Account a : d().Accounts) if (a.Uid == uid) return a;
        return null;
    }

    Course course(int id) {
        for (Course c : d().Courses) if (c.Id == id) return c;
        return null;
    }

    ClassHour hour(int id) {
        for (ClassHour h : d().ClassHours) if (h.Id == id) return h;
        throw new Reply(fail("课时不存在"));
    }

    List<ClassHour> hours(int courseId) {
        List<ClassHour> list = new ArrayList<>();
        for (ClassHour h : d().ClassHours) if (h.CourseId == courseId) list.add(h);
        return list;
    }

    StudyRecord record(int uid, int classHourId, boolean create) {
        for (StudyRecord s : d().StudyRecords) if (s.Uid == uid && s.ClassHourId == classHourId) return s;
        if (!create) return null;
        StudyRecord s = new StudyRecord();
        s.Uid = uid;
        s.ClassHourId = classHourId;
        d().StudyRecords.add(s);
        return s;
    }

    /** Finished class hours of the course, in percent. */
    int rate(int uid, int courseId) {
        List<ClassHour> all = hours(courseId);
        int done = 0;
        for (ClassHour h : all) if (finished(uid, h)) done++;
        return all.isEmpty() ? 0 : done * 100 / all.size();
    }

    boolean finished(int uid, ClassHour h) {
        StudyRecord s = record(uid, h.Id, false);
        return s != null && s.IsFinished;
    }

    /** A stored path as an absolute URL on this server (video streams, live streams, downloads). */
    String absolute(String path) {
        return path.startsWith("/") ? server.url() + path : path;
    }

    /** The 1-based page of a list; no page asked for (0) is the whole list. */
    static <T> List<T> page(List<T> all, int page, int count) {
        if (page < 1 || count < 1) return all;
        return all.subList(Math.min(all.size(), (page - 1) * count), Math.min(all.size(), page * count));
    }

    static int pages(int size, int count) {
        return count < 1 ? 1 : (size + count - 1) / count;
    }
}
