/*
 * Part of the school server's stand-in (see SchoolServer): the live room's question channel, the
 * SignalR hub "answerhub" that Activity_Course_Live reaches by long polling under /signalr/, in the
 * format of the SignalA stand-in (stubs/java/com/zsoft/signala): negotiate gives a connection
 * token; connect and poll answer {"C":cursor,"M":[{"H","M","A"}, ...]}, a poll waiting up to a
 * minute for a message; send takes data={"H","M","A","I"} and answers {"I"}; abort ends the
 * connection. The hub's methods:
 *  - Connect [ClassHourId, Uid, UserName, HeadImg]: joins the room and its StudentList;
 *  - AnswerForTalk [ClassHourId]: AnswerCallBack(true) for a student of one of the class hour's
 *    classes, else AnswerCallBack(false);
 *  - SendMsgToRoom [ClassHourId, Uid, text]: from a student who may ask, stores the question (the
 *    QuestionList of GetLiveClassHourDetail) and passes MessageReceived({UserName, HeadImg}, text)
 *    to the room's other members; SendCallBack(whether it went) to the asker.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import schoolserver.SchoolData.Account;
import schoolserver.SchoolData.LiveQuestion;
import schoolserver.SchoolData.LiveStudent;
import schoolserver.SchoolServer.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AnswerHub extends Api {

    private static final long POLL_MILLIS = 60000;

    /** A connection: who it is in which room (after Connect), and the messages for its next poll. */
    private static class Member {
        int room, uid;
        String name = "", headImg = "";
        int cursor;
        boolean open = true;
        final List<Object> waiting = new ArrayList<>();
    }

    private final Map<String, Member> members = new HashMap<>();

    AnswerHub(SchoolServer server) {
        super(server);
    }

    @Override
    void register() {
        server.register("/signalr/negotiate", r -> {
            String token = UUID.randomUUID().toString();
            synchronized (this) {
                members.put(token, new Member());
            }
            return m("ConnectionToken", token);
        });
        server.register("/signalr/connect", r -> m("C", String.valueOf(member(r).cursor), "M", new ArrayList<>()));
        server.register("/signalr/poll", this::poll);
        server.register("/signalr/send", this::send);
        server.register("/signalr/abort", r -> {
            synchronized (this) {
                member(r).open = false;
                members.remove(r.get("connectionToken"));
                notifyAll();
            }
            return "";
        });
    }

    private synchronized Member member(Request r) {
        Member member = members.get(r.get("connectionToken"));
        if (member == null) throw new IllegalStateException("Unknown connection");
        return member;
    }

    private synchronized Object poll(Request r) throws InterruptedException {
        Member member = member(r);
        long end = System.currentTimeMillis() + POLL_MILLIS;
        while (member.open && member.waiting.isEmpty() && System.currentTimeMillis() < end) {
            wait(end - System.currentTimeMillis());
        }
        List<Object> messages = new ArrayList<>(member.waiting);
        member.waiting.clear();
        member.cursor += messages.size();
        return m("C", String.valueOf(member.cursor), "M", messages);
    }

    private synchronized Object send(Request r) {
        JsonObject call = new JsonParser().parse(r.get("data")).getAsJsonObject();
        JsonArray args = call.getAsJsonArray("A");
        String method = call.get("M").getAsString();
        Member me = member(r);
        int room = args.get(0).getAsInt();
        switch (method.toLowerCase()) {
            case "connect":
                me.room = room;
                me.uid = args.get(1).getAsInt();
                me.name = text(args.get(2));
                me.headImg = text(args.get(3));
                join(me);
                tell(me, "ConnectCallBack", true);
                break;
            case "answerfortalk":
                tell(me, "AnswerCallBack", mayAsk(me.uid, room));
                break;
            case "sendmsgtoroom": {
                boolean may = mayAsk(args.get(1).getAsInt(), room);
                if (may) {
                    String question = text(args.get(2));
                    store(me, room, question);
                    for (Member other : members.values()) {
                        if (other != me && other.room == room) tell(other, "MessageReceived", m("UserName", me.name, "HeadImg", me.headImg), question);
                    }
                }
                tell(me, "SendCallBack", may);
                break;
            }
            default:
                return m("I", call.get("I").getAsString(), "E", "'" + method + "' method could not be resolved");
        }
        notifyAll();
        return m("I", call.get("I").getAsString());
    }

    private static String text(JsonElement e) {
        return e.isJsonNull() ? "" : e.getAsString();
    }

    private static void tell(Member member, String event, Object... args) {
        member.waiting.add(m("H", "AnswerHub", "M", event, "A", args));
    }

    /** A student of one of the class hour's classes. */
    private boolean mayAsk(int uid, int room) {
        synchronized (server) {
            Account a = account(uid);
            for (int classId : hour(room).ClassIds) {
                if (a != null && String.valueOf(classId).equals(a.ClassId)) return true;
            }
            return false;
        }
    }

    private void join(Member me) {
        synchronized (server) {
            for (LiveStudent s : d().LiveStudents) {
                if (s.ClassHourId == me.room && s.StudentId.equals(String.valueOf(me.uid))) return;
            }
            LiveStudent s = new LiveStudent();
            s.ClassHourId = me.room;
            s.StudentId = String.valueOf(me.uid);
            s.Name = me.name;
            s.HeadImg = me.headImg;
            d().LiveStudents.add(s);
        }
    }

    private void store(Member me, int room, String question) {
        synchronized (server) {
            LiveQuestion q = new LiveQuestion();
            q.ClassHourId = room;
            q.Name = me.name;
            q.HeadImg = me.headImg;
            q.Question = question;
            d().LiveQuestions.add(q);
        }
    }
}
