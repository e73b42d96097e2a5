package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.await;
import static com.nortatia.educationlive.TestSupport.nextStarted;
import static com.nortatia.educationlive.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

import schoolserver.SchoolServer;

/** Personal messages with the unread dot (J22) and the school's announcements (J21). */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndNoticesTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bellListsMessagesOpensOneAndTheDotFollowsTheServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(TestSupport.STUDENT, TestSupport.PASSWORD)).setup().get();
        View dot = main.findViewById(R.id.view_dot_red);
        await(() -> dot.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.imageNotice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult bell = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, bell.requestCode);
        Activity_Notices notices = Robolectric.buildActivity(Activity_Notices.class, bell.intent).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 4);
        View first = row(list, 0);
        assertEquals("直播提醒", text(first, R.id.titleText));
        int unread = notices.getResources().getColor(R.color.appGreen);
        assertEquals(unread, ((TextView) first.findViewById(R.id.titleText)).getCurrentTextColor());
        assertTrue(unread != ((TextView) row(list, 2).findViewById(R.id.titleText)).getCurrentTextColor());

        for (int i = 0; i < 2; i++) {
            row(list, i).performClick();
            Intent open = nextStarted(notices);
            Activity_Notices_Detail detail = Robolectric.buildActivity(Activity_Notices_Detail.class, open).setup().get();
            await(() -> text(detail.getWindow().getDecorView(), R.id.tv_title).length() > 0);
            if (i == 0) {
                assertEquals("直播提醒", text(detail.getWindow().getDecorView(), R.id.tv_title));
                assertEquals("课程消息", text(detail.getWindow().getDecorView(), R.id.tv_type));
                assertEquals("2024/05/04 09:00:00", text(detail.getWindow().getDecorView(), R.id.tv_time));
                assertEquals("高血压答疑直播即将开始。", text(detail.getWindow().getDecorView(), R.id.tv_content));
            }
        }
        assertTrue(unread != ((TextView) row(list, 0).findViewById(R.id.titleText)).getCurrentTextColor());

        notices.findViewById(R.id.title_left_iv).performClick();
        assertTrue(notices.isFinishing());
        shadowOf(main).receiveResult(bell.intent, shadowOf(notices).getResultCode(), null);
        await(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void announcementTileListsNoticesAndOpensOneInTheWebView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(TestSupport.STUDENT, TestSupport.PASSWORD)).setup().get();
        main.findViewById(R.id.linear4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity_IndexNotices notices = Robolectric.buildActivity(Activity_IndexNotices.class, nextStarted(main)).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("急救技能考核安排", text(row(list, 0), R.id.titleText));
        assertEquals("2024/02/20 08:00:00", text(row(list, 1), R.id.timeText));

        row(list, 0).performClick();
        Activity_WebView page = Robolectric.buildActivity(Activity_WebView.class, nextStarted(notices)).setup().get();
        assertEquals("公告详情", text(page.getWindow().getDecorView(), R.id.title_tv));
        assertEquals(Url.ip + "/WebPage/App/index.html#/notice?Id=2", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
