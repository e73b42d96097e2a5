/*
 * Walks one teacher session through the library in order, each step depending on the one before.
 * The login fills PolyvRTMPLoginVerify's publish data, and the camera view goes live from its
 * prepared callback. The chat managers are then configured from that publish data, and the
 * online-users poller lists the room those chat logins joined. The cloud is started inside the
 * test, and every step waits with TestSupport.await, which runs the main looper until the
 * callback's result appears. Teardown releases the poller, both chat connections and the camera
 * view.
 */
package com.easefun.polyvsdk.rtmp;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.easefun.polyvsdk.rtmp.chat.PolyvChatManager;
import com.easefun.polyvsdk.rtmp.chat.PolyvChatMessage;
import com.easefun.polyvsdk.rtmp.core.login.IPolyvRTMPLoginListener;
import com.easefun.polyvsdk.rtmp.core.login.PolyvRTMPLoginErrorReason;
import com.easefun.polyvsdk.rtmp.core.login.PolyvRTMPLoginVerify;
import com.easefun.polyvsdk.rtmp.core.userinterface.PolyvIListUsers;
import com.easefun.polyvsdk.rtmp.core.userinterface.entity.PolyvOnlineUsers;
import com.easefun.polyvsdk.rtmp.core.video.PolyvRTMPDefinition;
import com.easefun.polyvsdk.rtmp.core.video.PolyvRTMPOrientation;
import com.easefun.polyvsdk.rtmp.core.video.PolyvRTMPView;
import com.easefun.polyvsdk.rtmp.core.vo.PolyvPublishVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import polyvcloud.PolyvCloud;

import static com.easefun.polyvsdk.rtmp.chat.PolyvChatManager.ConnectStatus.LOGINSUCCESS;
import static com.nortatia.educationlive.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * How a teacher's live-lesson screen uses the library, run against the streaming cloud's
 * stand-in: channel login, the camera view going live, a chat message that a student in the room
 * receives, and the room's online users.
 */
@RunWith(RobolectricTestRunner.class)
public class PolyvLiveLessonExampleTest {

    @Test
    public void teacherLogsInGoesLiveAndChats() throws Exception {
        PolyvCloud cloud = PolyvCloud.start();
        PolyvCloud.Channel channel = cloud.addChannel("310001", "channel-password", "Teacher Li");
        Activity screen = Robolectric.setupActivity(Activity.class);
        // Robolectric reports a camera only once the feature is set.
        shadowOf(screen.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        // 1. login: the channel id and password give the push address and the chat's app id and secret
        final String[][] info = new String[1][];
        PolyvRTMPLoginVerify.verify("310001", "channel-password", new IPolyvRTMPLoginListener() {
            @Override
            public void onSuccess(String[] previewNicknameAvatar) {
                info[0] = previewNicknameAvatar;
            }

            @Override
            public void onError(PolyvRTMPLoginErrorReason errorReason) {
            }
        });
        await(() -> info[0] != null);
        assertEquals("Teacher Li", info[0][1]);

        // 2. the camera view goes live once its camera is prepared
        final PolyvRTMPView view = new PolyvRTMPView(screen);
        // Setting the view as content attaches it to the activity's window.
        screen.setContentView(view);
        final boolean[] live = {false};
        // beginLive is called only from the prepared callback, so streaming starts after the
        // camera is ready; both listeners are set before setConfiguration.
        view.setOnPreparedListener(() -> view.beginLive("310001"));
        view.setOnLivingStartSuccessListener(() -> live[0] = true);
        view.setConfiguration(PolyvRTMPDefinition.GAO_QING, PolyvRTMPOrientation.SCREEN_ORIENTATION_PORTRAIT);
        // Waits for both the start callback and a session id, which must match the one the cloud
        // gave the channel.
        await(() -> live[0] && !view.getSessionId().isEmpty());
        assertEquals(channel.sessionId, view.getSessionId());

        // 3. chat in the channel's room: the teacher speaks, a student hears it
        PolyvPublishVO publish = PolyvRTMPLoginVerify.getPolyvPublishVO();
        PolyvChatManager.initConfig(publish.getAppId(), publish.getAppSecret());
        PolyvChatManager teacher = new PolyvChatManager();
        PolyvChatManager student = new PolyvChatManager();
        // Messages may be added from another thread while await reads the list on the test thread,
        // hence a thread-safe list.
        final List<String> heard = new CopyOnWriteArrayList<>();
        student.setOnChatManagerListener(new PolyvChatManager.ChatManagerListener() {
            @Override
            public void connectStatus(PolyvChatManager.ConnectStatus connectStatus) {
            }

            @Override
            public void receiveChatMessage(PolyvChatMessage msg) {
                // The test takes the message's first value as its text.
                heard.add(msg.getValues()[0]);
            }
        });
        teacher.login("teacher-310001", "310001", "Teacher Li");
        student.login("student-1", "310001", "Wang");
        await(() -> teacher.getConnectStatus() == LOGINSUCCESS && student.getConnectStatus() == LOGINSUCCESS);
        assertTrue(teacher.sendChatMsg(new PolyvChatMessage("Good morning")));
        // heardFrom checks that the cloud itself saw the teacher's message, not only that the
        // student got it.
        await(() -> heard.contains("Good morning") && cloud.heardFrom("teacher-310001"));

        // 4. who is watching: the room's users but the teacher
        final PolyvOnlineUsers[] online = new PolyvOnlineUsers[1];
        PolyvIListUsers listUsers = new PolyvIListUsers("310001", "teacher-310001", 1, 20);
        listUsers.getOnlineUsers(5000, (users, watchers) -> online[0] = users);
        await(() -> online[0] != null);
        // The test expects student-1 as the only entry and a count of 1, though teacher-310001 is
        // also logged in to the room.
        assertEquals("student-1", online[0].getUserList().get(0).getUserId());
        assertEquals(1, online[0].getCount());

        // The poller is stopped before the chat connections it counts.
        listUsers.destroy();
        teacher.disconnect();
        student.disconnect();
        view.destroy();
    }
}
