/*
 * Robolectric tests of the library calls beyond the live-lesson example, each run against a
 * PolyvCloud started fresh before the test. A test registers a channel on the cloud and calls one
 * library entry point with a callback that stores its result in a one-element array. It then uses
 * TestSupport.await to run the main looper until the array is filled, and asserts on the result
 * and on the cloud's channel state. The second half checks edge behaviour: refused logins and
 * tokens, repeated updates, a watcher leaving, and retries of an HTTP read that is cut short.
 */
package com.easefun.polyvsdk.rtmp;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import com.easefun.polyvrtmp.LoginFailCallback;
import com.easefun.polyvrtmp.LoginVerify;
import com.easefun.polyvrtmp.MixCapturePreView;
import com.easefun.polyvsdk.rtmp.chat.PolyvChatManager;
import com.easefun.polyvsdk.rtmp.chat.PolyvChatMessage;
import com.easefun.polyvsdk.rtmp.chat.util.NetUtil;
import com.easefun.polyvsdk.rtmp.core.PolyvRTMPSDKClient;
import com.easefun.polyvsdk.rtmp.core.login.IPolyvRTMPLoginListener;
import com.easefun.polyvsdk.rtmp.core.login.PolyvRTMPLoginErrorReason;
import com.easefun.polyvsdk.rtmp.core.login.PolyvRTMPLoginVerify;
import com.easefun.polyvsdk.rtmp.core.userinterface.PolyvAuthTypeSetting;
import com.easefun.polyvsdk.rtmp.core.userinterface.PolyvIListUsers;
import com.easefun.polyvsdk.rtmp.core.userinterface.PolyvTitleUpdate;
import com.easefun.polyvsdk.rtmp.core.video.PolyvRTMPDefinition;
import com.easefun.polyvsdk.rtmp.core.video.PolyvRTMPOrientation;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import polyvcloud.PolyvCloud;

import static com.easefun.polyvsdk.rtmp.chat.PolyvChatManager.ConnectStatus.LOGINSUCCESS;
import static com.nortatia.educationlive.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library's other calls (the example covers login, going live, chat and online users), then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PolyvLibraryTest {
    private PolyvCloud cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = PolyvCloud.start();
    }

    @Test
    public void olderLoginVerifyLogsIn() {
        cloud.addChannel("320001", "pw", "Teacher Zhao");
        // Callbacks can only write to effectively final locals, hence one-element arrays as result
        // holders, where null means no answer yet.
        final String[][] info = new String[1][];
        LoginVerify.verify("320001", "pw", new LoginFailCallback() {
            @Override
            public void fail(int type) {
            }

            @Override
            public void onSuccess(String[] previewNicknameAvatar) {
                info[0] = previewNicknameAvatar;
            }

            @Override
            public void onError(PolyvRTMPLoginErrorReason errorReason) {
            }
        });
        await(() -> info[0] != null);
        // The test expects the second entry to be the nickname given to addChannel and the publish
        // name to be the channel id. A failure reaches only the empty callbacks, so it shows up as
        // a timeout in await.
        assertEquals("Teacher Zhao", info[0][1]);
        assertEquals("320001", LoginVerify.getPublishName());
    }

    @Test
    public void titleAndViewingAuthReachTheChannel() {
        final PolyvCloud.Channel channel = cloud.addChannel("320002", "pw", "Teacher Zhao");
        // Boolean rather than boolean, so that null tells a request with no answer yet from a
        // refused one.
        final Boolean[] status = new Boolean[2];
        new PolyvTitleUpdate().updateTitle("320002", "Anatomy", ok -> status[0] = ok);
        new PolyvAuthTypeSetting().setAuthType("320002", PolyvAuthTypeSetting.AUTHTYPE_CODE, "1234", 0, ok -> status[1] = ok);
        await(() -> status[0] != null && status[1] != null);
        assertTrue(status[0] && status[1]);
        assertEquals("Anatomy", channel.title);
        assertEquals("code", channel.authType);
        assertEquals("1234", channel.authCode);
    }

    @Test
    public void cameraViewSwitchesCameraAndTakesPicture() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        // Robolectric reports a system feature only once it is set, so the camera feature is
        // turned on before the view is built.
        shadowOf(screen.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        MixCapturePreView view = new MixCapturePreView(screen);
        final Bitmap[] picture = new Bitmap[1];
        final boolean[] prepared = {false};
        view.setOnPreparedListener(() -> prepared[0] = true);
        view.setOnTakePictureListener(bitmap -> picture[0] = bitmap);
        // false selects the front camera, which the first assertion checks; the toggle then
        // switches to the back one.
        view.setDefaultCamera(false);
        view.setConfiguration(PolyvRTMPDefinition.CHAO_QING, PolyvRTMPOrientation.SCREEN_ORIENTATION_LANDSCAPE);
        await(() -> prepared[0]);
        assertFalse(view.isBackCamera());

        view.toggleFrontBackCamera();
        view.takePicture();
        await(() -> picture[0] != null);
        assertTrue(view.isBackCamera());
        // The test expects a picture 1280 pixels wide from the CHAO_QING landscape configuration.
        assertEquals(1280, picture[0].getWidth());
        view.destroy();
    }

    @Test
    public void crashReportsCarryTheSdkAndUser() {
        Application context = RuntimeEnvironment.getApplication();
        PolyvRTMPSDKClient.getInstance().initCrashReport(context);
        PolyvRTMPSDKClient.getInstance().crashReportSetUserId("320003");
        // Both assertions run right after the calls, with no await, so the test expects these
        // settings to be stored at once.
        assertEquals(PolyvRTMPSDKClient.POLYV_RTMP_ANDROID_SDK, CrashReport.getUserData(context, "PolyvAndroidRTMPSDK"));
        assertEquals("320003", CrashReport.getUserId());
    }

    // the rules

    @Test
    public void refusedLoginGivesTheServersMessage() {
        cloud.addChannel("320004", "right", "Teacher Zhao");
        final PolyvRTMPLoginErrorReason[] reason = new PolyvRTMPLoginErrorReason[1];
        PolyvRTMPLoginVerify.verify("320004", "wrong", new IPolyvRTMPLoginListener() {
            @Override
            public void onSuccess(String[] previewNicknameAvatar) {
            }

            @Override
            public void onError(PolyvRTMPLoginErrorReason errorReason) {
                reason[0] = errorReason;
            }
        });
        await(() -> reason[0] != null);
        // The test expects type 2 and the cloud's refusal text passed through unchanged.
        assertEquals(2, reason[0].getType());
        assertEquals("wrong channel id or password", reason[0].getMsg());
    }

    @Test
    public void chatMessageBeforeLoginIsNotSent() {
        // A manager that never logged in must return false at once, with no callback to wait for.
        assertFalse(new PolyvChatManager().sendChatMsg(new PolyvChatMessage("hello")));
    }

    @Test
    public void titleAndAuthSentTwiceInQuickSuccessionBothReachTheChannel() {
        final PolyvCloud.Channel channel = cloud.addChannel("320005", "pw", "Teacher Zhao");
        final Boolean[] status = new Boolean[2];
        PolyvTitleUpdate titleUpdate = new PolyvTitleUpdate();
        // Only the second callback of each pair is recorded; the test expects the channel to keep
        // the later value of each pair.
        titleUpdate.updateTitle("320005", "Anatomy", ok -> { });
        titleUpdate.updateTitle("320005", "Physiology", ok -> status[0] = ok);
        PolyvAuthTypeSetting authTypeSetting = new PolyvAuthTypeSetting();
        authTypeSetting.setAuthType("320005", PolyvAuthTypeSetting.AUTHTYPE_CODE, "1234", 0, ok -> { });
        // AUTHTYPE_NONE goes with a null code, and the channel then records authType "none".
        authTypeSetting.setAuthType("320005", PolyvAuthTypeSetting.AUTHTYPE_NONE, null, 0, ok -> status[1] = ok);
        await(() -> status[0] != null && status[1] != null);
        assertTrue(status[0] && status[1]);
        assertEquals("Physiology", channel.title);
        assertEquals("none", channel.authType);
    }

    @Test
    public void refusedChatTokenIsReportedOnTheMainThread() {
        // initConfig is static, so the unknown app id applies to every manager created after it,
        // and the cloud refuses that app's chat token.
        PolyvChatManager.initConfig("app-unknown", "secret");
        PolyvChatManager chat = new PolyvChatManager();
        final String[] failure = new String[1];
        chat.setOnChatManagerListener(new PolyvChatManager.ChatManagerListener() {
            @Override
            public void connectStatus(PolyvChatManager.ConnectStatus connectStatus) {
                if (connectStatus == PolyvChatManager.ConnectStatus.DISCONNECT) {
                    // The recorded text joins whether the callback ran on the main looper with the
                    // status description, so one assertion checks both.
                    failure[0] = (Looper.myLooper() == Looper.getMainLooper()) + " " + connectStatus.getDescribe();
                }
            }

            @Override
            public void receiveChatMessage(PolyvChatMessage msg) {
            }
        });
        chat.login("student-9", "320006", "Wang");
        await(() -> failure[0] != null);
        assertEquals("true response code is 403", failure[0]);
    }

    @Test
    public void onlineWatchersDropWhenOneLeaves() {
        PolyvCloud.Channel channel = cloud.addChannel("320007", "pw", "Teacher Zhao");
        // This time the chat config comes from the channel itself, so both logins are accepted.
        PolyvChatManager.initConfig(channel.appId, channel.appSecret);
        PolyvChatManager first = new PolyvChatManager();
        PolyvChatManager second = new PolyvChatManager();
        first.login("student-1", "320007", "Wang");
        second.login("student-2", "320007", "Li");
        await(() -> first.getConnectStatus() == LOGINSUCCESS && second.getConnectStatus() == LOGINSUCCESS);
        final int[] watchers = {-1};
        PolyvIListUsers listUsers = new PolyvIListUsers("320007", "teacher-320007", 1, 20);
        // The test relies on this callback being called more than once: it waits for a count of 2,
        // disconnects one student, then waits for 1.
        listUsers.getOnlineUsers(100, (users, count) -> watchers[0] = count);
        await(() -> watchers[0] == 2);
        second.disconnect();
        await(() -> watchers[0] == 1);
        listUsers.destroy();
        first.disconnect();
    }

    @Test
    public void failedReadIsRetriedWithinTheRetriesAndTheRetrysBodyKept() throws Exception {
        // With one retry allowed, the first read is cut short and the retry's body "ok" is
        // returned.
        assertEquals("ok", NetUtil.with(cutShortFirst(1, new AtomicInteger()), "GET", 1).getData());
        AtomicInteger requests = new AtomicInteger();
        // When every answer is cut short, the result is an empty body after exactly two requests:
        // the first try and one retry.
        assertEquals("", NetUtil.with(cutShortFirst(Integer.MAX_VALUE, requests), "GET", 1).getData());
        assertEquals(2, requests.get());
    }

    /** A server on this machine that cuts short the body of its first {@code cut} answers and answers "ok" after; its url. */
    private static String cutShortFirst(final int cut, final AtomicInteger requests) throws IOException {
        // Port 0 lets the system pick a free port; the socket listens on the loopback address
        // only, with a backlog of 50.
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    // Reads the request headers up to the blank line that ends them; any body is
                    // left unread.
                    while (!in.readLine().isEmpty()) {
                    }
                    // The counter is shared with the caller, which reads it afterwards to learn
                    // how many requests arrived.
                    String reply = requests.incrementAndGet() <= cut
                            ? "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n9\r\nok"
                            : "HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok";
                    socket.getOutputStream().write(reply.getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    // Any I/O failure ends the accept loop and the thread.
                    return;
                }
            }
        });
        // A daemon thread does not keep the JVM alive after the tests finish.
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }
}
