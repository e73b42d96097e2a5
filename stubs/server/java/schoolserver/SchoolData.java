/*
 * Part of the school server's stand-in (see SchoolServer): what it stores, loaded from
 * school-data.json at start; changes live in memory for the run. Every "/UploadFile/..." path the
 * starting data names is stored as a small generated placeholder file (an image, a PDF or text).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.imageio.ImageIO;

public class SchoolData {

    public static class Account {
        public int Uid;
        public String AccountName, PassWord, AccountType = "Student";
        public boolean IsFull;
        // the profile, under the names Register's JsonArr gives them
        public String Name = "", MobilePhone = "", Email = "", Sex = "", Brith = "", HeadImg = "", RolesId = "",
                DutyId = "", Duty = "", StudentLevel = "", StudentRoleTypeIds = "", IdCardCategoryId = "",
                Hospital = "", HospitalRankId = "", DepartmentId = "",
                OtherDepartment = "", ClassId = "", JPushToken = "";
    }

    public static class Session {
        public String Token, Expires;
        public int Uid;
    }

    public static class Category {
        public int Id, ParentId;
        public String Name;
    }

    public static class Item {
        public String Id, Name;
    }

    public static class SchoolClass {
        public int ClassId;
        public String ClassName;
    }

    public static class Course {
        public int Id, CourseTypeId, Reads;
        public String CourseName, CourseImg, CreatedDate, EndDate = "";
        public boolean IsOpen, IsRecommend, IsPromote;
    }

    public static class ClassHour {
        public int Id, CourseId, TeacherId, Reads, DownLoads, TestId, IsNeedEvaluation, StudySeconds;
        /** "110" document, "111" video, "112" live */
        public String Type, ClassHourName, CreatedDate, TrainingTypeName = "", VideoUrl = "", PPTUrl = "", PPTName = "",
                PPTVideoUrl = "", PPTVideoName = "", FileUrl = "", FileName = "", FileUrl2 = "", FileName2 = "",
                FileUrl3 = "", FileName3 = "", PlayUrl = "", ChannelId = "", ChannelPsd = "", ChannelUserId = "", DateBegin = "";
        public boolean LimitWatch, HomeWorkSubmit, IsOpen = true;
        /** a live class hour begins this many hours after the server starts */
        public double BeginHours;
        public List<Integer> ClassIds = new ArrayList<>();
        /** in-video questions, in the shape the app reads them */
        public JsonArray Questions = new JsonArray();
    }

    public static class StudyRecord {
        public int Uid, ClassHourId;
        public String VideoLookTime = "", VideoTatalLookTime = "", PdfLeft = "", LastStudy = "";
        public boolean IsFinished;
    }

    public static class Evaluation {
        public int Uid, ClassHourId;
        public String Content, ArrList;
    }

    public static class HomeWork {
        public int Uid, ClassHourId;
        public String FileName, FilePath;
    }

    public static class LiveQuestion {
        public int ClassHourId;
        public String Name, HeadImg, Question;
    }

    public static class LiveStudent {
        public int ClassHourId;
        public String StudentId, Name, HeadImg;
    }

    public static class Notice {
        public String Id, Title, Img, Content, CreateDate;
        public int CategoryId;
    }

    public static class Message {
        public int Id, Uid;
        public String Title, Contents, TypeName, CreateDate;
        public boolean IsRead;
    }

    public static class Test {
        public int Id;
        public String Title, BeginTime, EndTime;
        public double BeginHours, EndHours;
        public boolean AllowRetake;
        public List<TestQuestion> Questions = new ArrayList<>();
    }

    public static class TestQuestion {
        public String Title;
        public List<String> Options;
        public int Answer;
    }

    public static class TestResult {
        public int Uid, TestId, Score;
        public String CreatedDate;
    }

    public static class AppVersion {
        public int Version;
        public String Content, DownUrl;
    }

    public List<Account> Accounts = new ArrayList<>();
    public List<Session> Sessions = new ArrayList<>();
    public List<Category> Categories = new ArrayList<>();
    public List<Item> Roles = new ArrayList<>(), HospitalGrades = new ArrayList<>();
    /** the home banner: Id, Img, Url */
    public List<Map<String, String>> Adverts = new ArrayList<>();
    public List<SchoolClass> Classes = new ArrayList<>();
    public List<Course> Courses = new ArrayList<>();
    public List<ClassHour> ClassHours = new ArrayList<>();
    public List<StudyRecord> StudyRecords = new ArrayList<>();
    public List<String> EvaluationItems = new ArrayList<>();
    public List<Evaluation> Evaluations = new ArrayList<>();
    public List<HomeWork> HomeWorks = new ArrayList<>();
    public List<LiveQuestion> LiveQuestions = new ArrayList<>();
    public List<LiveStudent> LiveStudents = new ArrayList<>();
    public List<Notice> Notices = new ArrayList<>();
    public List<Message> Messages = new ArrayList<>();
    /** Documents of the download screen: FileName, FileUrl */
    public List<Map<String, String>> Documents = new ArrayList<>();
    public List<Test> Tests = new ArrayList<>();
    public List<TestResult> TestResults = new ArrayList<>();
    public AppVersion Version;
    /** texts of the web pages: introduction, specialCol and the privacy and terms pages */
    public Map<String, String> Pages = new HashMap<>();
    /** files of the store that nothing else names (those TestActivity downloads), stored as placeholders */
    public List<String> OtherFiles = new ArrayList<>();

    /** phone and e-mail codes by purpose and phone or user */
    public final Map<String, String> Codes = new HashMap<>();
    /** stored files by lower-case path */
    public final Map<String, byte[]> Files = new HashMap<>();
    /** the original names of uploaded files by path */
    public final Map<String, String> UploadNames = new HashMap<>();

    static SchoolData load() {
        JsonElement tree = new JsonParser().parse(new InputStreamReader(
                SchoolData.class.getResourceAsStream("/school-data.json"), StandardCharsets.UTF_8));
        SchoolData d = SchoolServer.GSON.fromJson(tree, SchoolData.class);
        d.storePlaceholders(tree);
        long now = System.currentTimeMillis();
        for (ClassHour h : d.ClassHours) {
            if (h.Type.equals("112")) h.DateBegin = time(now + (long) (h.BeginHours * 3600000));
        }
        for (Test t : d.Tests) {
            t.BeginTime = time(now + (long) (t.BeginHours * 3600000));
            t.EndTime = time(now + (long) (t.EndHours * 3600000));
        }
        return d;
    }

    private void storePlaceholders(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) storePlaceholders(c);
        } else if (e.isJsonObject()) {
            for (Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) storePlaceholders(c.getValue());
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/UploadFile/")) {
            Files.put(e.getAsString().toLowerCase(), placeholder(e.getAsString()));
        }
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(ms));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "HH:mm:ss" or "mm:ss" to seconds. */
    static int seconds(String hms) {
        int s = 0;
        for (String p : hms.trim().split(":")) s = s * 60 + Integer.parseInt(p.trim());
        return s;
    }

    static String hms(int s) {
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** A stored file, or a web page: index.html (the routes #/introduction, #/notice, #/exam, ...) or a text page. */
    byte[] file(String path, SchoolServer server) throws IOException {
        String lower = path.toLowerCase();
        if (lower.startsWith("/webpage/app/")) {
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
            if (name.isEmpty() || name.equals("index")) {
                String page = new String(SchoolServer.readAll(SchoolData.class.getResourceAsStream("/school-page.html")), StandardCharsets.UTF_8);
                return page.replace("{{PAGES}}", SchoolServer.GSON.toJson(Pages)).getBytes(StandardCharsets.UTF_8);
            }
            String text = Pages.get(name);
            return text == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return Files.get(lower);
    }

    /** A small file that shows: a solid image, a one-page PDF naming the file, or a line of text. */
    static byte[] placeholder(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 100; y++) for (int x = 0; x < 160; x++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }
        if (lower.endsWith(".pdf")) {
            String text = "BT /F1 20 Tf 72 760 Td (EducationLive: " + name + ") Tj ET";
            String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
            for (int i = 0; i < objects.length; i++) {
                xref.append(String.format("%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
        return ("EducationLive placeholder file: " + name + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
