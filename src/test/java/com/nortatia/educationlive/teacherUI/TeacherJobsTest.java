/*
 * Robolectric tests that drive the teacher's screens against the school test server from
 * TestSupport. Each test signs in through TestSupport.signIn, starts activities or tabs, and waits
 * with await for asynchronous replies. It then checks views, started intents, toasts and the
 * server's data. Tests change server.data() directly, for example by marking messages read,
 * renaming an hour or adding hours, and then trigger a refresh, so the assertions show that the
 * screen is showing a fresh server reply. The helpers home, tab, type, teachersHours and teacher
 * share the per-test server field.
 */
package com.nortatia.educationlive.teacherUI;

import static com.nortatia.educationlive.TestSupport.PASSWORD;
import static com.nortatia.educationlive.TestSupport.STUDENT;
import static com.nortatia.educationlive.TestSupport.TEACHER;
import static com.nortatia.educationlive.TestSupport.await;
import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.fragment;
import static com.nortatia.educationlive.TestSupport.nextStarted;
import static com.nortatia.educationlive.TestSupport.signIn;
import static com.nortatia.educationlive.TestSupport.start;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.teacherUI.fragment.Fragment_Me_Teacher;
import com.nortatia.educationlive.teacherUI.fragment.Fragment_MyCourses;
import com.nortatia.educationlive.ui.Activity_Login;
import com.nortatia.educationlive.ui.Activity_Notices;
import com.nortatia.educationlive.ui.Activity_SelectFile;
import com.nortatia.educationlive.ui.Activity_Setting;
import com.nortatia.educationlive.ui.fragment.Fragment_EducationOnline;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import schoolserver.SchoolData;
import schoolserver.SchoolServer;

/** The teacher's jobs (J35-J41), signed in as the teacher through Activity_Login, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {
    /**
     * Replaced before each test, so one test's changes to server.data() never reach another test.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void teacherHomeShowsTheTabsTheUnreadDotAndOpensAllCourses() {
        // hasUnReadMsg is static and outlives a test, so it is cleared here; the await below can
        // then only pass once this test's home reply has set it.
        MainActivity_Teacher.hasUnReadMsg = false;
        MainActivity_Teacher home = home();
        RecyclerView courses = fragment(home, Fragment_EducationOnline.class).getView().findViewById(R.id.recyclerView1);
        // Both the unread flag and the course list come from asynchronous replies, so the test
        // waits for both before looking at the dot.
        await(() -> MainActivity_Teacher.hasUnReadMsg && courses.getChildCount() > 0);
        // The dot is looked up in Fragment_Me_Teacher's own view, and that same view object is
        // checked again after the refresh.
        View dot = fragment(home, Fragment_Me_Teacher.class).getView().findViewById(R.id.view_dot_red);
        tab(home, R.id.mainRadio3);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.title).getVisibility());

        // the dashboard's refresh asks the teacher home again
        for (SchoolData.Message message : server.data().Messages) {
            // With every message read on the server, the next teacher-home reply reports none
            // unread, which clears the static flag.
            message.IsRead = true;
        }
        tab(home, R.id.mainRadio1);
        // Calls the fragment's refresh callback directly, the same path a pull-to-refresh takes.
        fragment(home, Fragment_EducationOnline.class).onRefresh();
        await(() -> !MainActivity_Teacher.hasUnReadMsg);
        tab(home, R.id.mainRadio3);
        assertEquals(View.GONE, dot.getVisibility());

        tab(home, R.id.mainRadio1);
        click(home.findViewById(R.id.seeMoreText));
        assertEquals(Activity_Courses_More.class.getName(), nextStarted(home).getComponent().getClassName());
        // The list mode is read from the static Activity_Courses_More.tag, not from an extra on
        // the intent.
        assertEquals("2", Activity_Courses_More.tag);
    }

    @Test
    public void myClassHoursShowTheTeachersHoursAndOpenTheirDetails() {
        MainActivity_Teacher home = home();
        tab(home, R.id.mainRadio2);
        RecyclerView grid = fragment(home, Fragment_MyCourses.class).getView().findViewById(R.id.recyclerView);
        // Expected adapter count: with n hours for this teacher in the server data, the grid holds
        // n items plus one footer row.
        int rows = teachersHours() + 1; // the footer too
        await(() -> grid.getAdapter().getItemCount() == rows);
        assertEquals("认识高血压 第1课时", text(grid.getChildAt(0), R.id.titleText));

        // The stored name joins course and hour with "-->"; the grid shows them with a space
        // instead, as the await below checks.
        server.data().ClassHours.get(0).ClassHourName = "高血压概述-->第1课时";
        fragment(home, Fragment_MyCourses.class).onRefresh(); // page 1 again replaces the list
        await(() -> "高血压概述 第1课时".equals(text(grid.getChildAt(0), R.id.titleText)));
        // An unchanged count shows the refreshed first page replaced the rows instead of being
        // appended to them.
        assertEquals(rows, grid.getAdapter().getItemCount());

        grid.getChildAt(0).findViewById(R.id.item_root_layout).performClick();
        Intent details = nextStarted(home);
        assertEquals(Activity_Teaching_Details.class.getName(), details.getComponent().getClassName());
        // The hour's id reaches the details screen as a string extra.
        assertEquals("101", details.getStringExtra("id"));
    }

    @Test
    public void teachingDetailsPlayTheVideoOpenTheDocumentAndListTheClasses() {
        signIn(TEACHER, PASSWORD);
        Activity_Teaching_Details details = start(Activity_Teaching_Details.class, new Intent().putExtra("id", "101"));
        RecyclerView classes = details.findViewById(R.id.recyclerView);
        // Waits until both class rows are laid out before reading the header texts.
        await(() -> classes.getChildCount() == 2);
        assertEquals("认识高血压", text(details, R.id.mystudent_title));
        assertEquals("第1课时", text(details, R.id.mystudent_num));
        assertEquals("2024级临床一班", text(classes.getChildAt(1), R.id.nameText));

        click(details.findViewById(R.id.imgStart));
        PLVideoTextureView video = details.findViewById(R.id.videoView);
        // The player is given the server root Url.ip joined with the hour's relative video path.
        assertEquals(Url.ip + "/UploadFile/Video/hypertension1.mp4", video.getVideoPath());
        assertTrue(video.isPlaying());

        assertEquals("认识高血压讲义.pdf", text(details, R.id.mystudent_contents_tv));
        click(details.findViewById(R.id.mystudent_download_tv));
        // The first tap downloads the document and the label turns to 打开 when that is done; the
        // second tap then opens the file with a view intent typed as PDF.
        await(() -> "打开".equals(text(details, R.id.mystudent_download_tv)));
        click(details.findViewById(R.id.mystudent_download_tv));
        Intent view = nextStarted(details);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        classes.getChildAt(0).performClick();
        Intent roster = nextStarted(details);
        assertEquals(Activity_MyStudent.class.getName(), roster.getComponent().getClassName());
        // Here id carries the class row's id and classId carries the hour id, the same extras
        // classRosterListsTheStudentsOfTheClass starts the roster with.
        assertEquals("1", roster.getStringExtra("id"));
        assertEquals("101", roster.getStringExtra("classId"));
    }

    @Test
    public void classRosterListsTheStudentsOfTheClass() {
        signIn(TEACHER, PASSWORD);
        Activity_MyStudent roster = start(Activity_MyStudent.class, new Intent().putExtra("id", "1").putExtra("classId", "101"));
        RecyclerView students = roster.findViewById(R.id.recyclerView);
        await(() -> students.getChildCount() == 2);
        assertEquals("张晓明", text(students.getChildAt(0), R.id.userName));
        // The second student's name view holds a phone number.
        assertEquals("13800000002", text(students.getChildAt(1), R.id.userName));
    }

    @Test
    public void checkHomeworkShowsTheFileAStudentUploadedAndOpensIt() throws Exception {
        signIn(STUDENT, PASSWORD);
        // The file is put in external storage, where Activity_SelectFile lists it, giving exactly
        // one row.
        Files.write(new File(Environment.getExternalStorageDirectory(), "病例分析作业.pdf").toPath(), "homework".getBytes("UTF-8"));
        Activity_SelectFile select = start(Activity_SelectFile.class, new Intent().putExtra("classHourId", "101"));
        RecyclerView files = select.findViewById(R.id.recyclerView);
        await(() -> files.getChildCount() == 1);
        files.getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        // Picking the file hands it in for hour 101 and finishes the picker; the teacher half
        // below depends on that upload.
        await(select::isFinishing);

        // Signing in again switches the stored session to the teacher, so the homework list is
        // requested as the teacher.
        signIn(TEACHER, PASSWORD);
        Activity_Teaching_Details details = start(Activity_Teaching_Details.class, new Intent().putExtra("id", "101"));
        click(details.findViewById(R.id.mystudent_showWork_tv));
        // The show-work tap only records the intent under Robolectric, so the checking screen is
        // started by hand from it.
        Activity_CheckHomeWork check = start(Activity_CheckHomeWork.class, nextStarted(details));
        ListView list = check.findViewById(R.id.listView);
        await(() -> list.getChildCount() == 1);
        assertEquals("病例分析作业.pdf", text(list.getChildAt(0), android.R.id.text1));
        // The second line of the row names the student who uploaded the file.
        assertEquals("张晓明", text(list.getChildAt(0), android.R.id.text2));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent view = nextStarted(check);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void teacherProfileChangesHospitalDutyAndAvatarAndLogsOut() throws Exception {
        MainActivity_Teacher home = home();
        tab(home, R.id.mainRadio3);
        // The profile fields fill in only after the server reply, so the test waits on one of them
        // first.
        await(() -> "主任医师".equals(text(home, R.id.jobText)));
        assertEquals("13900000001", text(home, R.id.userNameText));
        assertEquals("wenhua@school.example", text(home, R.id.emailText));
        assertEquals("市第一人民医院", text(home, R.id.unitText));

        View profile = fragment(home, Fragment_Me_Teacher.class).getView(); // the dashboard has a linear6 too
        // linear7 edits the hospital and linear6 edits the duty; each confirm sends the change and
        // updates the label.
        type(profile, R.id.linear7, "市第二人民医院");
        await(() -> "市第二人民医院".equals(text(home, R.id.unitText)));
        type(profile, R.id.linear6, "副主任医师");
        await(() -> "副主任医师".equals(text(home, R.id.jobText)));
        // The server account itself holds the new values, not only the screen.
        assertEquals("市第二人民医院", teacher().Hospital);
        assertEquals("副主任医师", teacher().Duty);
        // With the network down, the save fails with the connection toast and the label keeps its
        // last value.
        TestSupport.offline(() -> type(profile, R.id.linear6, "主治医师"));
        await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog is closed

        // camera, then crop, both started on the teacher home, which hands their results to the fragment
        click(home.findViewById(R.id.userIcon));
        // The avatar tap opens a chooser dialog, and the camera entry starts the capture.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_camera).performClick();
        // The capture result is delivered to the home with no data, and the home then starts the
        // crop request.
        shadowOf(home).receiveResult(nextStarted(home), Activity.RESULT_OK, null);
        Intent crop = nextStarted(home);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output file is written before the crop result arrives, because the upload reads
        // that file.
        Files.write(Tools.getCropFile(home, null).toPath(), new byte[]{1, 2, 3});
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // After the upload, HeadImg points to a new file under /UploadFile/HeadImg/ instead of the
        // seeded teacher3.png.
        await(() -> teacher().HeadImg.startsWith("/UploadFile/HeadImg/") && !teacher().HeadImg.endsWith("teacher3.png"));

        click(home.findViewById(R.id.imageNotice));
        assertEquals(Activity_Notices.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home.findViewById(R.id.imageSetting));
        Intent settings = nextStarted(home);
        assertEquals(Activity_Setting.class.getName(), settings.getComponent().getClassName());

        // a pushed logout asks on the teacher home to sign in again; the setting's logout closes the home
        TestSupport.pushLogout(home);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the pushed-logout prompt sends the teacher to the login screen.
        assertEquals(Activity_Login.class.getName(), nextStarted(home).getComponent().getClassName());
        Activity_Setting setting = start(Activity_Setting.class, settings);
        click(setting, R.id.logoutButton);
        assertEquals(Activity_Login.class.getName(), nextStarted(setting).getComponent().getClassName());
        // Logging out from settings also finishes the home activity that was started earlier.
        assertTrue(home.isFinishing());
    }

    @Test
    public void allCoursesListTheCatalogueAndSearchIt() {
        signIn(TEACHER, PASSWORD);
        // Fragment_Courses asks for the "all" list twice at its start: answered in order, a late
        // answer can't replace the search result.
        TestSupport.answeredInOrder(() -> {
            Activity_Courses_More more = start(Activity_Courses_More.class, new Intent());
            RecyclerView courses = more.findViewById(R.id.recyclerView);
            // The adapter is created with the first reply, hence the null check before counting.
            await(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 5); // 4 courses and the footer
            EditText search = more.findViewById(R.id.edt_search);
            search.setText("急救");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // One matching course plus the footer gives 2.
            await(() -> courses.getAdapter().getItemCount() == 2);
            assertEquals("急诊急救技能", text(courses.getChildAt(0), R.id.titleText));
        });
    }

    @Test
    public void classHoursLoadTheNextPageAtTheBottomUntilThereIsNoMoreData() {
        // Whatever the teacher's seeded count n is, i runs from n to 11 and adds 12 - n hours, so
        // the teacher has exactly 12.
        for (int i = teachersHours(); i < 12; i++) { // 12 hours: pages of 10 and 2
            SchoolData.ClassHour hour = new SchoolData.ClassHour();
            // 900 + i gives each added hour its own id.
            hour.Id = 900 + i;
            hour.CourseId = 1;
            // Tying each added hour to this teacher's Uid is what makes it show up in this
            // teacher's grid.
            hour.TeacherId = teacher().Uid;
            hour.Type = "110";
            hour.ClassHourName = "补充课时-->第" + i + "课时";
            hour.CreatedDate = "2024/06/01 10:00:00";
            server.data().ClassHours.add(hour);
        }
        MainActivity_Teacher home = home();
        tab(home, R.id.mainRadio2);
        RecyclerView grid = fragment(home, Fragment_MyCourses.class).getView().findViewById(R.id.recyclerView);
        // The first page holds 10 hours plus the footer, which gives 11.
        await(() -> grid.getAdapter().getItemCount() == 11);
        grid.scrollBy(0, 100000);
        // Scrolling to the bottom loads page 2 with the last 2 hours: 12 hours plus the footer
        // make 13.
        await(() -> grid.getAdapter().getItemCount() == 13);
        // A page that still returned data shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        grid.scrollBy(0, 100000);
        // The next bottom scroll asks for a page with no hours; the app toasts 无更多数据 and adds no
        // rows.
        await(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, grid.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyClassSaysNoStudentHasJoined() {
        signIn(TEACHER, PASSWORD);
        Activity_MyStudent roster = start(Activity_MyStudent.class, new Intent().putExtra("id", "2").putExtra("classId", "101"));
        // For class id "2" the server has no students, so the roster toasts that no student has
        // joined and stays empty.
        await(() -> "该课程还木有学生参加".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) roster.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Signs in as the teacher, checks that the login routes to the teacher home, and starts that
     * home from the routed intent.
     */
    private MainActivity_Teacher home() {
        Intent next = signIn(TEACHER, PASSWORD);
        assertEquals(MainActivity_Teacher.class.getName(), next.getComponent().getClassName());
        return start(MainActivity_Teacher.class, next);
    }

    /**
     * Checks the radio button and then runs the main looper, so the tab's fragment is attached and
     * its views exist before the caller looks them up.
     */
    private static void tab(MainActivity_Teacher home, int radio) {
        ((RadioGroup) home.findViewById(R.id.mainRadioGroup)).check(radio);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the profile row, types into the input dialog and confirms it. */
    private static void type(View profile, int row, String value) {
        click(profile.findViewById(row));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(value);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Counts the hours in the server data whose TeacherId is the teacher's Uid; page sizes and
     * expected row counts are built on it.
     */
    private int teachersHours() {
        return (int) server.data().ClassHours.stream().filter(hour -> hour.TeacherId == teacher().Uid).count();
    }

    /**
     * Finds the account by its account name; get() throws if the server data has no teacher
     * account.
     */
    private SchoolData.Account teacher() {
        return server.data().Accounts.stream().filter(a -> a.AccountName.equals(TEACHER)).findFirst().get();
    }
}
