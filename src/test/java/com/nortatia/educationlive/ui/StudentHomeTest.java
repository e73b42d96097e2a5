/*
 * Exercises the student home under Robolectric: the tiles and lists of the home fragment, the
 * courses, live and personal tabs, the health screen, the update offer and exiting with back.
 * Tests seed or change the server's data first, build MainActivity through home, then wait with
 * await for rows, tap them through tapRow and read the started intent with nextStarted or next.
 * Row counts in the checks include a footer row where a comment says so. The static helpers offer
 * and startAndOffer find the update dialog by its title, and answeredInOrder wraps steps whose
 * several requests must be answered in sequence.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.await;
import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.fragment;
import static com.nortatia.educationlive.TestSupport.nextStarted;
import static com.nortatia.educationlive.TestSupport.row;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.ui.fragment.Fragment_Courses;
import com.nortatia.educationlive.ui.fragment.Fragment_EducationOnline;
import com.nortatia.educationlive.ui.fragment.Fragment_Live;
import com.nortatia.educationlive.ui.fragment.Fragment_Me;
import com.nortatia.educationlive.ui.healt.Activity_Health_Manager;
import com.nortatia.educationlive.ui.polyv_onlive.login.PolyvOnLiveLoginActivity;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Scanner;

import schoolserver.SchoolData;
import schoolserver.SchoolServer;

/** The student home (MainActivity): its four tabs, the home's tiles, the update check and Exit. */
@RunWith(RobolectricTestRunner.class)
public class StudentHomeTest {
    /**
     * Set anew before each test so seeded changes don't carry over.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** Signs the student in (or not, for a guest) and opens the home as the login screen does. */
    static MainActivity home(String account) {
        // A null account means a guest: the home is built from an empty intent with no sign-in.
        Intent intent = account == null ? new Intent() : TestSupport.signIn(account, TestSupport.PASSWORD);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static RecyclerView list(Fragment fragment, int id) {
        // Valid only once the fragment's view exists, that is after the activity's setup.
        return fragment.getView().findViewById(id);
    }

    /** Waits until the list shows n rows, then taps row i. */
    static void tapRow(RecyclerView list, int n, int i) {
        // The adapter is checked for null too, since a list may have none before its first answer.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        row(list, i).performClick();
    }

    static String next(Activity activity) {
        // Takes the next started intent, so two calls read two different starts.
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void homeListsAdvertsCoursesAndLivesAndLeadsOn() {
        MainActivity main = home(TestSupport.STUDENT);
        Fragment_EducationOnline home = fragment(main, Fragment_EducationOnline.class);
        RecyclerView courses = list(home, R.id.recyclerView1);
        tapRow(courses, 4, 1); // three courses and the footer
        // courseID "2" comes from row 1, the second course.
        Intent course = nextStarted(main);
        assertEquals(Activity_Course_List.class.getName(), course.getComponent().getClassName());
        assertEquals("2", course.getStringExtra("courseID"));
        // The banner's ViewPager is its first child; its two pages are the two adverts.
        ViewPager banner = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView lives = list(home, R.id.recyclerView2);
        assertEquals(3, lives.getAdapter().getItemCount()); // two lives and the footer
        // A live not yet begun shows a countdown starting with "倒计时".
        assertTrue(text(lives.findViewHolderForAdapterPosition(0).itemView, R.id.countdownText).startsWith("倒计时"));
        assertEquals(View.GONE, home.getView().findViewById(R.id.nodata_tv1).getVisibility());

        View dot = main.findViewById(R.id.view_dot_red);
        await(() -> dot.getVisibility() == View.VISIBLE);
        // With every message read on the server, a refresh of the home must hide the dot.
        for (SchoolData.Message m : server.data().Messages) {
            m.IsRead = true;
        }
        home.onRefresh();
        await(() -> dot.getVisibility() == View.GONE);

        // See more switches to the courses tab: the second radio is checked and the pager is on
        // page 1.
        click(home.getView().findViewById(R.id.seeMoreText));
        assertTrue(((RadioButton) main.findViewById(R.id.mainRadio2)).isChecked());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void introductionAndEnrollmentTilesLoadTheServersPages() throws IOException {
        // A guest suffices here; these tiles need no sign-in.
        MainActivity main = home(null);
        View home = fragment(main, Fragment_EducationOnline.class).getView();
        // Each pair holds the tile's page title and the route after index.html.
        String[][] tiles = {{"医院简介", "#/introduction"}, {"招生专栏", "#/specialCol"}};
        int[] ids = {R.id.linear1, R.id.linear2};
        for (int i = 0; i < 2; i++) {
            click(home.findViewById(ids[i]));
            Activity page = Robolectric.buildActivity(Activity_WebView.class, nextStarted(main)).setup().get();
            assertEquals(tiles[i][0], text(page, R.id.title_tv));
            WebView web = page.findViewById(R.id.webView);
            assertEquals(Url.ip + "/WebPage/App/index.html" + tiles[i][1], shadowOf(web).getLastLoadedUrl());
            // The loaded URL is also fetched for real, so the server must serve each route with
            // the title as an h2.
            try (Scanner served = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
                // The "\\A" delimiter makes next() return the whole stream as one token.
                assertTrue(served.useDelimiter("\\A").next().contains("<h2>" + tiles[i][0] + "</h2>"));
            }
        }
    }

    @Test
    public void coursesTabListsEachCategoryAndSearches() {
        // The tab asks for the "all" list twice at its start: answered in order, a late answer
        // can't replace the list being checked.
        TestSupport.answeredInOrder(() -> {
            MainActivity main = home(TestSupport.STUDENT);
            Fragment_Courses courses = fragment(main, Fragment_Courses.class);
            TabLayout tabs = courses.getView().findViewById(R.id.tabLayout);
            RecyclerView grid = list(courses, R.id.recyclerView);
            // Four category tabs and, in the grid, four courses plus the footer.
            await(() -> tabs.getTabCount() == 4 && grid.getAdapter().getItemCount() == 5); // with the footer
            tabs.getTabAt(3).select(); // 健康管理: its two sub-types' courses
            await(() -> grid.getAdapter().getItemCount() == 3);

            EditText search = main.findViewById(R.id.edt_search);
            // Focusing the search box alone switches the home to the courses tab.
            search.requestFocus();
            assertTrue(((RadioButton) main.findViewById(R.id.mainRadio2)).isChecked());
            search.setText("护理");
            // The IME search action runs the search; one match plus the footer gives the 2 rows
            // awaited next.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            tapRow(grid, 2, 0);
            assertEquals("2", nextStarted(main).getStringExtra("courseID"));
            // Search results show under the first tab.
            assertTrue(tabs.getTabAt(0).isSelected());
            // Clearing the text restores the full list with no further search action.
            search.setText("");
            await(() -> grid.getAdapter().getItemCount() == 5);
        });
    }

    @Test
    public void liveTabCountsDownPagesAndEntersTheRoomWhenLoggedIn() {
        for (int i = 0; i < 10; i++) { // twelve coming lives: two pages
            SchoolData.ClassHour h = new SchoolData.ClassHour();
            // Ids from 900 and a begin date far ahead keep all ten coming; type "112" marks a
            // live, as the empty-lists test shows by removing that type.
            h.Id = 900 + i;
            h.CourseId = 4;
            h.TeacherId = 3;
            h.Type = "112";
            h.DateBegin = "2099/01/01 10:00:00";
            server.data().ClassHours.add(h);
        }
        for (SchoolData.ClassHour h : server.data().ClassHours) {
            if (h.Id == 103) { // begun half an hour ago
                // 1800000 ms is thirty minutes, so this live began half an hour before now.
                h.DateBegin = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1800000));
            }
        }
        MainActivity main = home(TestSupport.STUDENT);
        main.findViewById(R.id.mainRadio3).performClick();
        RecyclerView lives = list(fragment(main, Fragment_Live.class), R.id.recyclerView);
        // 11 = ten lives of the first page and the footer; a signed-in tap on row 0 starts the
        // live login screen.
        tapRow(lives, 11, 0);
        assertEquals(PolyvOnLiveLoginActivity.class.getName(), next(main));
        assertEquals("已结束", text(lives.findViewHolderForAdapterPosition(0).itemView, R.id.countdownText));

        SchoolData.ClassHour lost = new SchoolData.ClassHour(); // of no course: the server fails the next page
        lost.Type = "112";
        lost.DateBegin = "2099/01/01 10:00:00";
        server.data().ClassHours.add(lost);
        // The scroll asks for the second page, which fails; answered in order, that failure is
        // settled before lost is removed.
        TestSupport.answeredInOrder(() -> {
            lives.smoothScrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        });
        // With lost gone, scrolling up and down again asks for the second page anew; 13 = twelve
        // lives and the footer.
        server.data().ClassHours.remove(lost);
        lives.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        lives.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> lives.getAdapter().getItemCount() == 13);
    }

    @Test
    public void guestTappingALiveIsAskedToLogIn() {
        MainActivity main = home(null);
        RecyclerView lives = list(fragment(main, Fragment_Live.class), R.id.recyclerView);
        tapRow(lives, 3, 0);
        // A guest's tap shows a dialog instead of starting the live screen; its text is read from
        // android.R.id.message.
        assertEquals("需要登录才能观看", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }

    @Test
    public void personalTabShowsTheProfileAndTheCourseLists() {
        MainActivity main = TestSupport.openMeTab();
        Fragment_Me me = fragment(main, Fragment_Me.class);
        assertEquals("本院职工", text(me.getView(), R.id.userJob));
        // The personal tab's inner pager adapter is read as a FragmentPagerAdapter to reach each
        // list fragment's RecyclerView.
        FragmentPagerAdapter lists = (FragmentPagerAdapter) ((ViewPager) me.getView().findViewById(R.id.viewPager)).getAdapter();
        tapRow(list(lists.getItem(0), R.id.recyclerView), 3, 0); // history: a video class hour
        assertEquals(Activity_Study_Video.class.getName(), next(main));
        tapRow(list(lists.getItem(2), R.id.recyclerView), 1, 0); // unfinished: a course
        Intent unfinished = nextStarted(main);
        assertEquals("1", unfinished.getStringExtra("courseID"));
        // The unfinished list passes the course's type along with its id.
        assertEquals("3", unfinished.getStringExtra("courseType"));
        click(me.getView().findViewById(R.id.gradeLinear));
        assertEquals(Activity_MyGrade.class.getName(), next(main));
    }

    @Test
    public void healthTileListsTheSubTypesOf290AndLoadsMore() {
        for (int i = 0; i < 10; i++) { // twelve courses under 290: two pages
            SchoolData.Course c = new SchoolData.Course();
            c.Id = 900 + i;
            c.CourseName = "慢病随访" + i;
            // 291 is a sub-type of 290, so these courses join the health screen's lists.
            c.CourseTypeId = 291;
            server.data().Courses.add(c);
        }
        MainActivity main = home(TestSupport.STUDENT);
        click(fragment(main, Fragment_EducationOnline.class).getView().findViewById(R.id.linear6));
        Activity_Health_Manager health = Robolectric.buildActivity(Activity_Health_Manager.class, nextStarted(main)).setup().get();
        TabLayout tabs = health.findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() == 3);
        // A tab's label sits in its custom view, not in the tab's own text.
        assertEquals("营养膳食", text(tabs.getTabAt(2).getCustomView(), R.id.tab_item_textview));
        ViewPager pages = health.findViewById(R.id.viewPager);
        RecyclerView all = list(((FragmentPagerAdapter) pages.getAdapter()).getItem(0), R.id.recyclerView);
        tapRow(all, 10, 1);
        // Row 1 opens course 3.
        assertEquals("3", nextStarted(health).getStringExtra("courseID"));

        all.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // The list's parent is the refresh view; a drag from y 500 up to 100 at the list's end is
        // taken as a pull-up.
        View refresh = (View) all.getParent();
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0)); // pulled up
        // 12 = the ten already shown plus the two on the second page.
        await(() -> all.getAdapter().getItemCount() == 12);
        all.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0)); // no third page
        // At the end a further pull-up only toasts that there is no more.
        assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ((ViewGroup) refresh).getChildAt(2).getVisibility()); // the footer, after the list and the header
    }

    @Test
    public void startOffersTheNewerVersionAndRefusesADownloadNotSignedLikeTheApp() {
        MainActivity main = home(TestSupport.STUDENT);
        // The update check runs when the home starts; the offer appears once the server answers.
        await(() -> offer() != null);
        AlertDialog offer = offer();
        assertEquals(server.data().Version.Content, shadowOf(offer).getMessage().toString());
        // Accepting the offer opens the download dialog with its progress bar.
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载中...", shadowOf(download).getTitle().toString());
        SeekBar progress = download.findViewById(R.id.seekBar);
        await(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        // The download runs to 100, then the check of the package fails, so the dialog closes and
        // no installer is started.
        assertEquals(100, progress.getProgress());
        assertFalse(download.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The update offer ("新版本提示") on screen, or null. */
    static AlertDialog offer() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checks both showing and title, so a closed or different dialog counts as no offer.
        return dialog != null && dialog.isShowing() && "新版本提示".equals(shadowOf(dialog).getTitle().toString()) ? dialog : null;
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = home(TestSupport.STUDENT);
        System.setSecurityManager(new SecurityManager() { // System.exit throws instead of ending the JVM
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            // 2100 ms passes the two-second window, so the next back only asks again.
            Thread.sleep(2100);
            back(main); // too late: asks again
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // This back comes within two seconds of the last, so the app calls System.exit(0),
            // which the security manager turns into the exception checked here.
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> back(main)).getMessage());
        } finally {
            // Cleared in finally so later tests run without the throwing security manager.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void emptyListsShowTheirNoDataTexts() {
        // No recommended courses and no live class hours leave both home lists empty.
        for (SchoolData.Course c : server.data().Courses) {
            c.IsRecommend = false;
        }
        server.data().ClassHours.removeIf(h -> h.Type.equals("112"));
        MainActivity main = home(null);
        View home = fragment(main, Fragment_EducationOnline.class).getView();
        await(() -> home.findViewById(R.id.nodata_tv1).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.nodata_tv2).getVisibility() == View.VISIBLE);
        View live = fragment(main, Fragment_Live.class).getView();
        await(() -> live.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);

        View courses = fragment(main, Fragment_Courses.class).getView();
        // The search waits for the tabs so it runs after the course categories have loaded.
        await(() -> ((TabLayout) courses.findViewById(R.id.tabLayout)).getTabCount() == 4);
        EditText search = main.findViewById(R.id.edt_search);
        search.setText("无此课程");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the courses tab's own no-data text.
        await(() -> courses.findViewById(R.id.noDate_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersionNotIgnored() {
        TestSupport.answeredInOrder(() -> { // each check answers at once
            Intent start = TestSupport.signIn(TestSupport.STUDENT, TestSupport.PASSWORD);
            server.data().Version.Version = 64; // the app's own version
            // The same version as the app gets no offer.
            assertNull(startAndOffer(start));
            server.data().Version.Version = 65;
            startAndOffer(start).getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // 忽略本次更新
            // A version once ignored is not offered again.
            assertNull(startAndOffer(start));
            server.data().Version.Version = 66;
            // A version newer than the ignored one is offered anew.
            assertNotNull(startAndOffer(start));
        });
    }

    static AlertDialog startAndOffer(Intent start) {
        // Resetting ShadowAlertDialog first makes offer see only the dialog from this start.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class, start).setup();
        // Idling lets the version check's answer show its dialog before offer looks.
        shadowOf(Looper.getMainLooper()).idle();
        return offer();
    }

    static void back(Activity activity) {
        // Sends a full key press, down then up, as a device would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
