/*
 * Checks the live room: its video, teacher, questions, courseware download, and the question flow
 * through the answerhub hub. joinAsClassmate opens a second hub connection for room 103 and
 * records each MessageReceived payload in heard. That lets a question sent from the screen be seen
 * arriving at another member. classmate is stopped after each test. The other tests build the room
 * directly from an intent with a classId extra: one signed in, with a room of another class, and
 * one as a guest.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.ui.fragment.Fragment_Live;
import com.nortatia.educationlive.ui.polyv_onlive.login.PolyvOnLiveLoginActivity;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubInvokeCallback;
import com.zsoft.signala.hubs.IHubProxy;
import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J18/J43: the live room Activity_Course_Live, its detail and its questions through the hub answerhub. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * Appended from the hub callback and polled through await; only its size and first entry are
     * checked.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Kept in a field so tearDown can stop it; it stays null in tests that never join.
     */
    private HubConnection classmate;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        if (classmate != null) {
            classmate.Stop();
        }
    }

    @Test
    public void aStudentEntersTheLiveRoomAndHerQuestionReachesAClassmate() {
        joinAsClassmate();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, TestSupport.signIn(TestSupport.STUDENT, TestSupport.PASSWORD)).setup().get();
        ((RadioButton) home.findViewById(R.id.mainRadio3)).setChecked(true);
        Fragment_Live liveTab = TestSupport.fragment(home, Fragment_Live.class);
        RecyclerView lives = liveTab.getView().findViewById(R.id.recyclerView);
        // Rows appear only once the live list has loaded.
        TestSupport.await(() -> lives.getChildCount() > 0);
        lives.getChildAt(0).findViewById(R.id.item_root_layout).performClick();
        Intent enter = TestSupport.nextStarted(home);
        // Entering goes through the login activity, which starts the room with its own intent;
        // that intent is reused below to open the room a second time.
        Intent room = TestSupport.nextStarted(Robolectric.buildActivity(PolyvOnLiveLoginActivity.class, enter).setup().get());
        Activity_Course_Live live = Robolectric.buildActivity(Activity_Course_Live.class, room).setup().get();

        RecyclerView questions = live.findViewById(R.id.wait_recylerview2);
        RecyclerView students = live.findViewById(R.id.wait_recylerview1);
        // Two stored questions and one student.
        TestSupport.await(() -> questions.getAdapter().getItemCount() == 2 && students.getAdapter().getItemCount() == 1);
        PLVideoTextureView player = live.findViewById(R.id.wait_plVideoTextureView);
        // The stream path is appended to Url.ip.
        assertEquals(Url.ip + "/UploadFile/Live/live103.m3u8", player.getVideoPath());
        assertTrue(player.isPlaying());
        assertEquals("李文华", text(live, R.id.wait_teacher_tv));
        // Only the countdown's prefix is checked, not its number.
        assertTrue(text(live, R.id.wait_countdown_tv).startsWith("倒计时"));
        assertEquals("高血压患者可以运动吗？", text(questions.getChildAt(0), R.id.item_question_content_tv));
        assertEquals("答疑课件.ppt", text(live, R.id.wait_contents_tv2));
        // The first tap downloads the courseware; the same view is then relabelled, and a second
        // tap starts a viewer with the PowerPoint MIME type.
        click(live, R.id.wait_download_tv2);
        TestSupport.await(() -> text(live, R.id.wait_download_tv2).equals("打开"));
        click(live, R.id.wait_download_tv2);
        assertEquals("application/vnd.ms-powerpoint", shadowOf(live).getNextStartedActivity().getType());
        // Full screen hides the question panel, and the back key restores it instead of leaving
        // the room.
        live.findViewById(R.id.controller_full_screen).performClick();
        assertEquals(View.GONE, live.findViewById(R.id.wait_question_layout).getVisibility());
        live.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, live.findViewById(R.id.wait_question_layout).getVisibility());

        ((EditText) live.findViewById(R.id.wait_question_et)).setText("血压多高要吃药？");
        click(live, R.id.wait_submit_tv);
        // Both must happen: the classmate hears one message, and the list grows to three.
        TestSupport.await(() -> heard.size() == 1 && questions.getAdapter().getItemCount() == 3);
        // The payload is a JSON array holding the sender's user object (name and head-image path)
        // followed by the question text.
        assertEquals("[{\"UserName\":\"张晓明\",\"HeadImg\":\"\\/UploadFile\\/HeadImg\\/student1.png\"},\"血压多高要吃药？\"]", heard.get(0));
        // The new question is shown at position 0, and the input is cleared after sending.
        assertEquals("血压多高要吃药？", text(questions.getChildAt(0), R.id.item_question_content_tv));
        assertEquals("", text(live, R.id.wait_question_et));

        // A fresh activity from the same intent loads three questions, so the question was kept by
        // the server, not only by the first screen.
        RecyclerView again = Robolectric.buildActivity(Activity_Course_Live.class, room).setup().get().findViewById(R.id.wait_recylerview2);
        TestSupport.await(() -> again.getAdapter().getItemCount() == 3);
    }

    @Test
    public void anEmptyQuestionIsNotSentAndAStudentOfAnotherClassMayNotAsk() {
        TestSupport.signIn(TestSupport.STUDENT, TestSupport.PASSWORD);
        Activity_Course_Live live = Robolectric.buildActivity(Activity_Course_Live.class, room("103")).setup().get();
        ((EditText) live.findViewById(R.id.wait_question_et)).setText("   ");
        click(live, R.id.wait_submit_tv);
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());

        // Class hour 402 belongs to another class; once the screen learns this, the submit view
        // stops being clickable and the input is disabled.
        Activity_Course_Live otherClass = Robolectric.buildActivity(Activity_Course_Live.class, room("402")).setup().get();
        TestSupport.await(() -> text(otherClass, R.id.wait_submit_tv).equals("无权限提问"));
        assertFalse(otherClass.findViewById(R.id.wait_submit_tv).isClickable());
        assertFalse(otherClass.findViewById(R.id.wait_question_et).isEnabled());
    }

    @Test
    public void aGuestWatchesButIsToldToLogInToAsk() {
        // With no sign-in, the room still loads its detail.
        Activity_Course_Live live = Robolectric.buildActivity(Activity_Course_Live.class, room("103")).setup().get();
        TestSupport.await(() -> text(live, R.id.wait_teacher_tv).equals("李文华"));
        ((EditText) live.findViewById(R.id.wait_question_et)).setText("可以旁听吗？");
        click(live, R.id.wait_submit_tv);
        // A guest who tries to ask gets the log-in toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    private static Intent room(String classHourId) {
        // The class-hour id is passed as a string extra named classId.
        return new Intent(RuntimeEnvironment.getApplication(), Activity_Course_Live.class).putExtra("classId", classHourId);
    }

    /** A second member of room 103: student 13800000002 through the SignalA stand-in, hearing MessageReceived. */
    private void joinAsClassmate() {
        // Single-element arrays let the anonymous class and lambdas write values the helper then
        // reads.
        boolean[] joined = new boolean[1];
        IHubProxy[] hub = new IHubProxy[1];
        classmate = new HubConnection(Url.ip, RuntimeEnvironment.getApplication(), new LongPollingTransport()) {
            @Override
            public void OnStateChanged(StateBase oldState, StateBase newState) {
                // Connect is invoked only once the state reaches Connected, with room 103, 2, the
                // classmate's account and an empty string.
                if (newState.getState() == ConnectionState.Connected) {
                    JSONArray args = new JSONArray().put(103).put(2).put("13800000002").put("");
                    hub[0].Invoke("Connect", args, new HubInvokeCallback() {
                        @Override
                        public void OnResult(boolean succeeded, String response) {
                            joined[0] = succeeded;
                        }

                        @Override
                        public void OnError(Exception ex) {
                            // Any error from the join call becomes an assertion failure.
                            throw new AssertionError(ex);
                        }
                    });
                }
            }

            @Override
            public void OnError(Exception exception) {
                // A connection error also fails the test.
                throw new AssertionError(exception);
            }
        };
        try {
            // The proxy must exist before Start so the Connected callback can find it in hub[0];
            // any exception creating it fails the test.
            hub[0] = classmate.CreateHubProxy("answerhub");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The handler is registered before Start so no message arrives unheard.
        hub[0].On("MessageReceived", args -> heard.add(args.toString()));
        classmate.Start();
        // Waits until Connect succeeded, so the classmate is in the room before the student's
        // screen opens.
        TestSupport.await(() -> joined[0]);
    }
}
