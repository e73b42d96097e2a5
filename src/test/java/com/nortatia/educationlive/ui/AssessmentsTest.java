/*
 * Drives the assessment screens under Robolectric against the school server's data and checks what
 * their lists show. Most tests open a screen through open(), which signs in or goes through the Me
 * tab, taps a view and builds the target activity from the intent that tap started. They then poll
 * with await until the adapter reaches the expected count. Some tests add rows to server.data()
 * before the screen loads, so their counts are the seeded rows plus the added ones. The rating and
 * grade tests share opensClassHours, which derives its expected count from the server data for one
 * course id.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.await;
import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.nextStarted;
import static com.nortatia.educationlive.TestSupport.openMeTab;
import static com.nortatia.educationlive.TestSupport.row;
import static com.nortatia.educationlive.TestSupport.signIn;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import schoolserver.SchoolData;
import schoolserver.SchoolServer;

/** Online assessments (J23), my assessment results (J24), rating assessments (J25), my grades (J26). */
@RunWith(RobolectricTestRunner.class)
public class AssessmentsTest {
    /**
     * Fetched again before each test; its data() lists are read to derive expected values and
     * changed to seed extra rows.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** Taps the grid's first course and checks the class-hour screen it opens: its title and all its hours. */
    private void opensClassHours(Activity screen, RecyclerView grid, String title, int courseId) {
        // Tapping row 0 starts the class-hour activity, and nextStarted(screen) takes that intent
        // so the activity is built with the extras the tap set.
        row(grid, 0).performClick();
        Activity_Course_List hours = Robolectric.buildActivity(Activity_Course_List.class, nextStarted(screen)).setup().get();
        assertEquals(title, text(hours, R.id.title_tv));
        RecyclerView list = hours.findViewById(R.id.curriculum_recyclerview);
        // The expected size is derived, not fixed: every class hour whose CourseId matches, so
        // added class hours keep this check correct.
        long count = server.data().ClassHours.stream().filter(h -> h.CourseId == courseId).count();
        // The adapter can be attached only after loading, so the null check guards the count while
        // polling.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** Signs in, taps the view of the home (or of the Me tab) and returns the screen it opens. */
    private Intent open(int id) {
        // Only linear5 is reached from a freshly signed-in MainActivity; any other id is expected
        // on the Me tab, which openMeTab opens.
        MainActivity main = id == R.id.linear5
                ? Robolectric.buildActivity(MainActivity.class, signIn(TestSupport.STUDENT, TestSupport.PASSWORD)).setup().get()
                : openMeTab();
        click(main, id);
        // Callers build the next activity from this intent, so it carries whatever extras the
        // click put on it.
        return nextStarted(main);
    }

    @Test
    public void onlineAssessmentsListTheTestsWithTheirStatesAndOpenAnOpenOne() {
        for (int i = 5; i <= 11; i++) { // eleven tests: pages of 8 and 3
            // Ids 5 to 11 add seven tests, and each copies the begin and end time of the first
            // seeded test.
            SchoolData.Test test = new SchoolData.Test();
            test.Id = i;
            test.Title = "补充考核" + i;
            test.BeginTime = server.data().Tests.get(0).BeginTime;
            test.EndTime = server.data().Tests.get(0).EndTime;
            server.data().Tests.add(test);
        }
        Activity_Online_Rating screen = Robolectric.buildActivity(Activity_Online_Rating.class, open(R.id.linear5)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 9); // the first page and the footer
        // Flinging past the end asks for the next page, and idling the main looper for two seconds
        // lets the scroll settle before the count is polled.
        list.fling(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 12 is all eleven tests plus the footer: 8 + 3 + 1.
        await(() -> list.getAdapter().getItemCount() == 12);
        screen.onRefresh();
        // A refresh drops back to the first page only, 8 rows plus the footer, so the count
        // returns to 9.
        await(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("高血压知识考核", text(row(list, 0), R.id.tv_title));
        assertEquals("考核进行中", text(row(list, 0), R.id.tv_condition));

        // Row 0 is the open test, so the tap opens the exam page in a WebView rather than raising
        // a toast.
        row(list, 0).performClick();
        Activity_WebView exam = Robolectric.buildActivity(Activity_WebView.class, nextStarted(screen)).setup().get();
        assertEquals("考核详情", text(exam, R.id.title_tv));
        // The URL embeds the current token from Tools.getToken() and the test id 1 of row 0, so it
        // is only comparable after sign-in.
        assertEquals(Url.ip + "/WebPage/APP/#/exams?Token=" + Tools.getToken() + "&TestId=1",
                shadowOf((WebView) exam.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void onlyAnOpenOrRetakeAssessmentOpensAGuestLoadsNoneAndAnExpiredSignInIsTold() {
        // Built without signing in and without an intent: the single item is the footer alone, and
        // no dialog is raised.
        Activity_Online_Rating guest = Robolectric.buildActivity(Activity_Online_Rating.class).setup().get();
        assertEquals(1, ((RecyclerView) guest.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertNull(ShadowDialog.getLatestDialog());

        signIn(TestSupport.STUDENT, TestSupport.PASSWORD);
        Activity_Online_Rating screen = Robolectric.buildActivity(Activity_Online_Rating.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Five items: the four seeded tests plus the footer.
        await(() -> list.getAdapter().getItemCount() == 5);
        String[] states = {"考核进行中", "考核已完成", "考核未开始", "可补考"};
        // Rows 0 to 3 each show a different state, in the order of the states array.
        for (int i = 0; i < 4; i++) {
            assertEquals(states[i], text(row(list, i), R.id.tv_condition));
        }
        // The not-started and completed rows only raise toasts; after both taps, no activity has
        // been started.
        row(list, 2).performClick();
        assertEquals("该考核未开始", ShadowToast.getTextOfLatestToast());
        row(list, 1).performClick();
        assertEquals("该考核已完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The retake row starts an activity whose extras are strings: type "5" and ClassHourId
        // "4".
        row(list, 3).performClick();
        Intent retake = shadowOf(screen).getNextStartedActivity();
        assertEquals("5", retake.getStringExtra("type"));
        assertEquals("4", retake.getStringExtra("ClassHourId"));

        // Moving every session's expiry into the past makes the next request be refused.
        for (SchoolData.Session session : server.data().Sessions) session.Expires = "2020/01/01 00:00:00";
        screen.onRefresh(); // the refusal carries no data
        // The toast follows the refused call asynchronously, so it is polled rather than asserted
        // at once.
        await(() -> "用户尚未登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myAssessmentsListTitlesDatesAndScores() {
        Activity_MyRating screen = Robolectric.buildActivity(Activity_MyRating.class, open(R.id.my_rating_Linear)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The signed-in student's three results.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("膳食营养补考", text(row(list, 0), R.id.tv_title));
        assertEquals("2024-05-02 15:00:00", text(row(list, 0), R.id.tv_time));
        // The score is shown as the number followed by a unit suffix, so 50 reads as the text
        // asserted here.
        assertEquals("50分", text(row(list, 0), R.id.tv_score));
        assertEquals("88分", text(row(list, 1), R.id.tv_score));
    }

    @Test
    public void ratingAssessmentsShowTheCoursesAndOpenTheirClassHours() {
        Activity_Rating screen = Robolectric.buildActivity(Activity_Rating.class, open(R.id.ratingLinear)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // Two courses; the adapter may be set only after loading.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals("高血压的健康管理", text(row(grid, 0), R.id.titleText));
        // The deadline label joins a prefix with the course's end date cut to the day; the next
        // test covers a null end date.
        assertEquals("截止2030/12/31", text(row(grid, 0), R.id.typeText));
        // Course 1 owns the class hours that opensClassHours counts.
        opensClassHours(screen, grid, "考核课时", 1);
    }

    @Test
    public void aRatingCourseWithoutAnEndDateShowsNoDeadlineInARecycledRow() {
        // Twenty extra promoted courses with ids 100 to 119; only index 19 has a null EndDate.
        for (int i = 0; i < 20; i++) {
            SchoolData.Course course = new SchoolData.Course();
            course.Id = 100 + i;
            course.CourseName = "考核课程" + i;
            course.EndDate = i < 19 ? "2030/12/31 00:00:00" : null;
            course.IsPromote = true;
            server.data().Courses.add(course);
        }
        Activity_Rating screen = Robolectric.buildActivity(Activity_Rating.class, open(R.id.ratingLinear)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // 22 is the two seeded courses plus the twenty added.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 22);
        while (grid.canScrollVertically(1)) grid.scrollBy(0, 100); // rows leave at the top and come back at the bottom
        // Position 21 is the course with no end date, and its holder was recycled from a row that
        // had a deadline. An empty typeText shows the binder clears the label instead of keeping
        // the old text.
        assertEquals("考核课程19", text(grid.findViewHolderForAdapterPosition(21).itemView, R.id.titleText));
        assertEquals("", text(grid.findViewHolderForAdapterPosition(21).itemView, R.id.typeText));
    }

    @Test
    public void myGradesShowTheFinishedCoursesAndOpenTheirClassHours() {
        Activity_MyGrade screen = Robolectric.buildActivity(Activity_MyGrade.class, open(R.id.gradeLinear)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // Only one course counts as finished for this student.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertEquals("临床护理基础", text(row(grid, 0), R.id.titleText));
        // Course 2's class hours open under a different screen title than in the rating test.
        opensClassHours(screen, grid, "课程成绩", 2);
    }
}
