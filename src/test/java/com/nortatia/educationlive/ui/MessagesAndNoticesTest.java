/*
 * Checks the personal message list reached from the bell, its detail screen and the home's red
 * unread dot, then the paged announcement list and the web page one notice opens. The tests sign
 * in through TestSupport, read or add to the server's Messages and Notices, and wait with await
 * for asynchronous answers to show up as RecyclerView rows. Read state is shown by the title
 * colour: appGreen for unread, any other colour for read. Paging is driven by flinging or
 * scrolling a list and idling the main looper, then checking an item count that includes a footer
 * row.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.await;
import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.nextStarted;
import static com.nortatia.educationlive.TestSupport.row;
import static com.nortatia.educationlive.TestSupport.signIn;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;

import schoolserver.SchoolData;
import schoolserver.SchoolServer;

/** Personal messages with the unread dot (J22) and the school's announcements (J21). */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndNoticesTest {
    /**
     * Set anew before each test; the tests add messages and notices to its data.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void bellListsMessagesOpensOneAndTheDotFollowsTheServer() {
        // The home is built from the intent signIn returns, as the login screen would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(TestSupport.STUDENT, TestSupport.PASSWORD)).setup().get();
        View dot = main.findViewById(R.id.view_dot_red);
        // The dot appears only once the server reports unread messages, so the seeded data must
        // hold some.
        await(() -> dot.getVisibility() == View.VISIBLE);

        click(main, R.id.imageNotice);
        // The bell starts the list for a result with request code 100; that result is fed back to
        // main at the end to update the dot.
        IntentForResult bell = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, bell.requestCode);
        Activity_Notices notices = Robolectric.buildActivity(Activity_Notices.class, bell.intent).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler);
        // Waits for the server's answer instead of reading the adapter right after setup.
        await(() -> list.getAdapter().getItemCount() == 4);
        View first = row(list, 0);
        assertEquals("直播提醒", text(first, R.id.titleText));
        int unread = notices.getResources().getColor(R.color.appGreen);
        assertEquals(unread, ((TextView) first.findViewById(R.id.titleText)).getCurrentTextColor());
        // Row 2 is already read in the seeded data, so its title must not use the unread colour.
        assertTrue(unread != ((TextView) row(list, 2).findViewById(R.id.titleText)).getCurrentTextColor());

        // Opening each of the first two rows is what marks them read; only row 0's detail fields
        // are checked.
        for (int i = 0; i < 2; i++) {
            row(list, i).performClick();
            Intent open = nextStarted(notices);
            Activity_Notices_Detail detail = Robolectric.buildActivity(Activity_Notices_Detail.class, open).setup().get();
            // The detail loads its message from the server, so its title stays empty until the
            // answer arrives.
            await(() -> text(detail, R.id.tv_title).length() > 0);
            if (i == 0) {
                assertEquals("直播提醒", text(detail, R.id.tv_title));
                assertEquals("课程消息", text(detail, R.id.tv_type));
                assertEquals("2024/05/04 09:00:00", text(detail, R.id.tv_time));
                assertEquals("高血压答疑直播即将开始。", text(detail, R.id.tv_content));
            }
        }
        // The list was not refreshed, yet row 0 no longer has the unread colour after its detail
        // was opened.
        assertTrue(unread != ((TextView) row(list, 0).findViewById(R.id.titleText)).getCurrentTextColor());

        // The title's back arrow must finish the list; receiveResult then hands its result code to
        // main under the bell's request.
        notices.findViewById(R.id.title_left_iv).performClick();
        assertTrue(notices.isFinishing());
        shadowOf(main).receiveResult(bell.intent, shadowOf(notices).getResultCode(), null);
        // The dot goes only after that result comes back, which shows the home checks again on it.
        await(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void theServerKeepsTheReadStateTheListPagesAndAGuestSendsNoRequest() {
        // Built with no sign-in, so a guest's list must not start a request: the spinner is idle
        // and only one row is shown.
        Activity_Notices guest = Robolectric.buildActivity(Activity_Notices.class).setup().get();
        SwipeRefreshLayout guestSpinner = guest.findViewById(R.id.swipeRefrehLayout);
        assertFalse(guestSpinner.isRefreshing());
        assertEquals(1, ((RecyclerView) guest.findViewById(R.id.recycler)).getAdapter().getItemCount());

        for (int i = 1; i <= 12; i++) { // fifteen messages, older ones added: pages of 10 and 5
            SchoolData.Message message = new SchoolData.Message();
            message.Id = 100 + i;
            // Each new message belongs to the same user as the first seeded one, so the student's
            // list includes it.
            message.Uid = server.data().Messages.get(0).Uid;
            message.Title = "旧消息" + i;
            // %02d pads the day, e.g. i = 3 gives day "03", so the strings keep their order as
            // text.
            message.CreateDate = String.format("2023/01/%02d 09:00:00", i);
            server.data().Messages.add(message);
        }
        signIn(TestSupport.STUDENT, TestSupport.PASSWORD);
        Activity_Notices notices = Robolectric.buildActivity(Activity_Notices.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 11); // the first page and the footer
        // Flinging to the end and idling two seconds of looper time lets the scroll run out and
        // the list ask for its next page.
        list.fling(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 16 = fifteen messages and the footer: 10 from the first page, 5 from the second, plus 1.
        await(() -> list.getAdapter().getItemCount() == 16);
        row(list, 1).performClick();
        Robolectric.buildActivity(Activity_Notices_Detail.class, nextStarted(notices)).setup();
        // The wait is on the server's data, not the screen, since the refresh below must reload
        // the read state from there.
        await(() -> server.data().Messages.get(1).IsRead);
        // A refresh drops the second page, so the count falls back to the first page and the
        // footer.
        notices.onRefresh();
        SwipeRefreshLayout spinner = notices.findViewById(R.id.swipeRefrehLayout);
        await(() -> !spinner.isRefreshing());
        assertEquals(11, list.getAdapter().getItemCount());
        int unread = notices.getResources().getColor(R.color.appGreen);
        // Row 0 is still unread and row 1 now read, so after a refresh the colours follow the
        // server's read state.
        assertEquals(unread, ((TextView) row(list, 0).findViewById(R.id.titleText)).getCurrentTextColor());
        assertTrue(unread != ((TextView) row(list, 1).findViewById(R.id.titleText)).getCurrentTextColor());

        // Built with only the ID extra and no list behind it, so the detail fetches by that id
        // alone; the server's answer decides the toast awaited below.
        Robolectric.buildActivity(Activity_Notices_Detail.class, new Intent().putExtra(Activity_Notices_Detail.ID, "99")).setup();
        await(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void announcementTileListsNoticesAndOpensOneInTheWebView() {
        // Every added notice is given the same CreateDate, so only their order relative to the
        // seeded notices is fixed.
        for (int i = 1; i <= 100; i++) { // 102 notices, older ones added: pages of 100 and 2
            SchoolData.Notice notice = new SchoolData.Notice();
            notice.Id = String.valueOf(100 + i);
            notice.Title = "旧公告" + i;
            // Each copies the first seeded notice's image.
            notice.Img = server.data().Notices.get(0).Img;
            notice.CreateDate = "2023/01/01 09:00:00";
            notice.CategoryId = 152;
            server.data().Notices.add(notice);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(TestSupport.STUDENT, TestSupport.PASSWORD)).setup().get();
        // linear4 is the announcement tile; its click starts Activity_IndexNotices, built next
        // from that intent.
        click(main, R.id.linear4);
        // As on a device, the empty list is laid out (its footer made) before the first page comes.
        TestScheduler firstPage = new TestScheduler();
        // Only the IO work begun during setup goes to the TestScheduler; the handler is cleared
        // right after so later requests run as usual.
        RxJavaPlugins.setIoSchedulerHandler(io -> firstPage);
        Activity_IndexNotices notices = Robolectric.buildActivity(Activity_IndexNotices.class, nextStarted(main)).setup().get();
        RxJavaPlugins.setIoSchedulerHandler(null);
        // Idling the main looper first lays out the empty list; triggerActions then releases the
        // held first request.
        shadowOf(Looper.getMainLooper()).idle();
        firstPage.triggerActions();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 101); // the first page and the footer
        // Jumping to the footer first and idling lets the fling reach the end and ask for the
        // second page.
        list.scrollToPosition(100);
        shadowOf(Looper.getMainLooper()).idle();
        list.fling(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 103 = 102 notices and the footer.
        await(() -> list.getAdapter().getItemCount() == 103);
        list.scrollToPosition(0);
        // The newest seeded notice comes first, ahead of all the older added ones.
        assertEquals("急救技能考核安排", text(row(list, 0), R.id.titleText));
        assertEquals("2024/02/20 08:00:00", text(row(list, 1), R.id.timeText));

        row(list, 0).performClick();
        Activity_WebView page = Robolectric.buildActivity(Activity_WebView.class, nextStarted(notices)).setup().get();
        assertEquals("公告详情", text(page, R.id.title_tv));
        // The web view loads the server's notice page with the row's Id, which is 2 for row 0 in
        // the seeded data.
        assertEquals(Url.ip + "/WebPage/App/index.html#/notice?Id=2", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
