/*
 * Drives the student's course-study screens under Robolectric against an in-process school server,
 * and checks both what the screens show and what the server records. Each test starts activities
 * with intents that carry a ClassHourId. It uses await until asynchronous loads reach the views,
 * and it advances the main looper's clock with idleFor so that timers fire: video position
 * reports, the PDF countdown and question pauses. Fixtures are seeded and results are read
 * directly through server.data(), mostly via the hour and record helpers. The video, documentHour
 * and appraise helpers open a screen and return only once its first load has filled a view the
 * tests depend on.
 */
package com.nortatia.educationlive.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static com.nortatia.educationlive.TestSupport.await;
import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.nextStarted;
import static com.nortatia.educationlive.TestSupport.start;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonParser;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.ui.polyv_onlive.login.PolyvOnLiveLoginActivity;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;
import com.nortatia.educationlive.utils.widget.RatingBar;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import schoolserver.SchoolData;
import schoolserver.SchoolServer;

/** Studying a course as student 13800000001: class hours, video, document hour, PDF, homework, test page, evaluation. */
@RunWith(RobolectricTestRunner.class)
public class StudyCourseTest {

    /**
     * Replaced before each test by signIn. Tests mutate its data() to seed fixtures and read it
     * back to see what the screens sent.
     */
    private SchoolServer server;

    @Before
    public void signIn() {
        server = TestSupport.server();
        TestSupport.signIn(TestSupport.STUDENT, TestSupport.PASSWORD);
        // Storage permissions are granted up front, so the screens that read or write external
        // storage find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    @Test
    public void classHoursShowTheirStateAndOpenByType() {
        // The courseType and courseID extras open the personal-course list, and its second row is
        // expected to be in the studied state.
        Activity_Course_List mine = start(Activity_Course_List.class, new Intent().putExtra("courseType", "2").putExtra("courseID", "2"));
        assertEquals("个人课程", text(mine, R.id.title_tv));
        RecyclerView done = mine.findViewById(R.id.curriculum_recyclerview);
        await(() -> done.getChildCount() == 2);
        assertEquals("已学习", text(done.getChildAt(1), R.id.curriculum_item_state));

        // With type and courseID instead, the same activity lists class hours, and the test
        // expects four rows for course 1.
        Activity_Course_List list = start(Activity_Course_List.class, new Intent().putExtra("type", "1").putExtra("courseID", "1"));
        assertEquals("课时学习", text(list, R.id.title_tv));
        RecyclerView hours = list.findViewById(R.id.curriculum_recyclerview);
        await(() -> hours.getChildCount() == 4);
        assertEquals("认识高血压-->第1课时", text(hours.getChildAt(0), R.id.curriculum_item_title));
        assertEquals("未学习", text(hours.getChildAt(0), R.id.curriculum_item_state));
        // Each row type leads somewhere else. Row 0 (id 101) starts the video screen for a result,
        // row 1 (102) starts the document screen, and row 2 (103) starts the live login, which
        // takes the id under the lowercase key classHourId.
        hours.getChildAt(0).performClick();
        IntentForResult video = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Activity_Study_Video.class.getName(), video.intent.getComponent().getClassName());
        assertEquals("101", video.intent.getStringExtra("ClassHourId"));
        hours.getChildAt(1).performClick();
        Intent document = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_Course_Finish.class.getName(), document.getComponent().getClassName());
        assertEquals("102", document.getStringExtra("ClassHourId"));
        hours.getChildAt(2).performClick();
        Intent live = shadowOf(list).getNextStartedActivity();
        assertEquals(PolyvOnLiveLoginActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("103", live.getStringExtra("classHourId"));
    }

    @Test
    public void aVideoResumesReportsItsPositionAndOpensItsAttachments() {
        Activity_Study_Video video = video();
        assertEquals("第1课时", text(video, R.id.video_classNmber));
        assertEquals("李文华", text(video, R.id.vodeo_teacher_name));
        assertEquals("【 未上传 】", text(video, R.id.tv_homework_hint));
        assertTrue(video.findViewById(R.id.controller_progress).isEnabled());
        PLVideoTextureView player = video.findViewById(R.id.videoView);
        // The player has no real media here, so the duration is set by hand; 45 minutes keeps the
        // resume point far from the end.
        player.setDuration(45 * 60 * 1000);
        click(video, R.id.imgStart);
        assertEquals(Url.ip + "/UploadFile/Video/hypertension1.mp4", player.getVideoPath());
        // 330 s is 5:30, the seeded look time that the player resumes from.
        assertEquals(330, player.getCurrentPosition() / 1000);
        idleFor(8);
        // Waits for the first report that differs from the seeded 00:05:30, then checks it
        // together with the total, which is the 45-minute duration written as 00:45:00.
        await(() -> !"00:05:30".equals(record(101).VideoLookTime));
        assertEquals("00:05:37 00:45:00", record(101).VideoLookTime + " " + record(101).VideoTatalLookTime);

        // The first tap downloads the handout and turns the label into the open text. The second
        // tap fires ACTION_VIEW on the saved file.
        click(video, R.id.video_doc_download_tv);
        await(() -> "打开".equals(text(video, R.id.video_doc_download_tv)));
        click(video, R.id.video_doc_download_tv);
        Intent open = nextStarted(video);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().getPath().endsWith("/认识高血压讲义.pdf"));
    }

    @Test
    public void aDocumentHourOpensItsFilesAndTheTestPage() {
        // Set before the screen loads, so the hour's load includes the TestId.
        hour(202).TestId = 1;
        Activity_Course_Finish hour = documentHour("202");
        assertEquals("第2课时", text(hour, R.id.finish_course_number_tv));
        assertEquals("【 已上传 】", text(hour, R.id.finish_doc_upload_state));
        assertEquals("护理记录单.doc", text(hour, R.id.file2_tv));
        click(hour, R.id.file2_download_tv);
        Intent open = nextStarted(hour);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The URI string is decoded before comparing because the non-ASCII file name is
        // percent-encoded in it.
        assertEquals("content://com.nortatia.educationlive.FileProvider/external_cache/护理记录单.doc", Uri.decode(open.getData().toString()));
        assertEquals("打开", text(hour, R.id.file2_download_tv));

        // The test page opens in the web view with type 2 and this hour's id.
        click(hour, R.id.finish_test_btn);
        Intent test = nextStarted(hour);
        assertEquals(Activity_WebView.class.getName(), test.getComponent().getClassName());
        assertEquals("2", test.getStringExtra("type"));
        assertEquals("202", test.getStringExtra("ClassHourId"));
    }

    @Test
    public void theCoursePdfCountsDownAndReportsTheTimeLeft() {
        Activity_Course_Finish hour = documentHour("102");
        click(hour, R.id.finish_doc_download_tv);
        // The intent the hour screen fired is started here as ActivityPDF by the test itself.
        ActivityPDF pdf = start(ActivityPDF.class, nextStarted(hour));
        assertEquals("高血压的用药.pdf", text(pdf, R.id.title_tv));
        // The page URL carries the session token and the hour id as query parameters after the
        // hash route.
        assertEquals(Url.ip + "/WebPage/App/index.html#/pdf?Token=" + Tools.getToken() + "&ClassHourId=102",
                shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl());
        await(() -> text(pdf, R.id.time_tv).startsWith("您再学习 "));
        // After ten more looper seconds the label reads 09:49, while the server holds 00:09:50,
        // one second more than the label.
        idleFor(10);
        assertEquals("您再学习 09分49秒 可完成学习，加油！", text(pdf, R.id.time_tv));
        await(() -> !record(102).PdfLeft.isEmpty());
        assertEquals("00:09:50", record(102).PdfLeft);
        // Five more seconds and a back press give the final stored value: 09:49 minus 5 s is
        // 00:09:44.
        idleFor(5);
        pdf.onBackPressed();
        await(pdf::isFinishing);
        assertEquals("00:09:44", record(102).PdfLeft);
    }

    @Test
    public void homeworkIsUploadedFromTheListOrThePicker() throws Exception {
        // Homework candidates come from a scan of external storage, and this .docx under Documents
        // is expected to be the only file listed.
        File folder = new File(Environment.getExternalStorageDirectory(), "Documents");
        folder.mkdirs();
        File listed = write(new File(folder, "高血压作业.docx"));
        // The controller is kept so the hour screen can be paused while the picker runs and
        // resumed afterwards, as an activity switch would do.
        ActivityController<Activity_Course_Finish> controller = Robolectric.buildActivity(Activity_Course_Finish.class,
                new Intent().putExtra("ClassHourId", "102")).setup();
        Activity_Course_Finish hour = controller.get();
        await(() -> "【 未上传 】".equals(text(hour, R.id.finish_doc_upload_state)));
        click(hour, R.id.finish_doc_upload);
        IntentForResult upload = shadowOf(hour).getNextStartedActivityForResult();
        // The picker is started for result under request code 0.
        assertEquals(0, upload.requestCode);
        controller.pause();

        // Started from the very intent the hour screen sent, so it carries that hour's id.
        Activity_SelectFile select = start(Activity_SelectFile.class, upload.intent);
        RecyclerView files = select.findViewById(R.id.recyclerView);
        await(() -> files.getChildCount() == 1);
        assertEquals(listed.getName(), text(files.getChildAt(0), R.id.textView));
        // Tapping a row uploads the file and closes the picker with RESULT_OK.
        files.getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        await(select::isFinishing);
        assertEquals(RESULT_OK, shadowOf(select).getResultCode());
        // Only the OK code is fed back, with no data, and resuming then makes the hour screen show
        // the uploaded state.
        shadowOf(hour).receiveResult(upload.intent, RESULT_OK, null);
        controller.resume();
        await(() -> "【 已上传 】".equals(text(hour, R.id.finish_doc_upload_state)));

        // Second path: a file outside the scanned folders is chosen through fab2's
        // ACTION_GET_CONTENT, and its file URI comes back as the result data.
        File picked = write(File.createTempFile("picked", ".pdf"));
        Activity_SelectFile picker = start(Activity_SelectFile.class, upload.intent);
        click(picker, R.id.fab2);
        IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(picker).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(picker::isFinishing);
        assertEquals(RESULT_OK, shadowOf(picker).getResultCode());
        // The server's newest homework entry must carry the picked file's name.
        assertEquals(picked.getName(), server.data().HomeWorks.get(server.data().HomeWorks.size() - 1).FileName);
    }

    @Test
    public void theFoundFilesReachTheListOnTheMainThreadAndAFailedUploadSaysSo() throws Exception {
        // Present when the scan runs; it is deleted later, before the tap.
        File gone = write(new File(Environment.getExternalStorageDirectory(), "作业.pdf"));
        // Only create() runs, so the main looper is not idled while the scan works.
        ActivityController<Activity_SelectFile> controller = Robolectric.buildActivity(Activity_SelectFile.class,
                new Intent().putExtra("classHourId", "102")).create();
        RecyclerView files = controller.get().findViewById(R.id.recyclerView);
        // Polls for at most 40 × 25 ms, one second of wall time, without idling the main looper.
        // Any item that appears here would have been added from another thread.
        for (int i = 0; i < 40 && files.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25); // the scan's time, while the main thread does not run
        }
        assertEquals(0, files.getAdapter().getItemCount()); // nothing is added behind the list's back
        // Moving to the foreground lets the posted scan result run, and the row then appears.
        Activity_SelectFile select = controller.start().resume().visible().get();
        await(() -> files.getChildCount() == 1);

        assertTrue(gone.delete()); // the upload then fails
        files.getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        // A failed upload shows a toast, closes the progress dialog and leaves the picker open.
        await(() -> "上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(select.isFinishing());
    }

    @Test
    public void theTestPageBridgeClosesItOrOpensTheEvaluation() {
        Activity_Study_Video video = video();
        // The video screen's test button opens the exam; the test starts that intent itself.
        click(video, R.id.vodeo_test_btn);
        Intent exam = nextStarted(video);
        Activity_WebView page = start(Activity_WebView.class, exam);
        assertEquals("开始答题", text(page, R.id.title_tv));
        WebView web = page.findViewById(R.id.webView);
        // Compared with the document test page, the exam URL adds IsLogin=1 next to the token and
        // the hour id.
        assertEquals(Url.ip + "/WebPage/App/index.html#/exam?IsLogin=1&Token=" + Tools.getToken() + "&ClassHourId=101",
                shadowOf(web).getLastLoadedUrl());
        ((Activity_WebView.JsInterface) shadowOf(web).getJavascriptInterface("ZSApp")).evaluateTeacher();
        // The ZSApp bridge is called as the page would call it. evaluateTeacher starts the
        // evaluation for result under request code 100, and an OK result then finishes the web
        // page.
        IntentForResult evaluation = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(100, evaluation.requestCode);
        assertEvaluationOf101(evaluation.intent);
        shadowOf(page).receiveResult(evaluation.intent, RESULT_OK, null);
        assertTrue(page.isFinishing());

        // A fresh web page is needed because the first one is finishing. Here
        // evaluateBacktolistPage closes it without any evaluation.
        Activity_WebView again = start(Activity_WebView.class, exam);
        WebView web2 = again.findViewById(R.id.webView);
        ((Activity_WebView.JsInterface) shadowOf(web2).getJavascriptInterface("ZSApp")).evaluateBacktolistPage();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theTeacherIsRatedOnEachCriterion() {
        Activity_Appraise_Teacher appraise = appraise();
        assertEquals("授课教师： 李文华", text(appraise, R.id.teacherText));
        assertEquals("授课内容： 认识高血压-->第1课时", text(appraise, R.id.jobText));
        LinearLayout ranks = appraise.findViewById(R.id.rank_root_layout);
        // Criteria are rows of rank_root_layout in server order; the third one is checked by name.
        assertEquals("教学方法", text(ranks.getChildAt(2), R.id.rank_type_tv));
        // Row i taps star child 2 + i, which gives scores 3, 4 and 5. The stored score is the
        // tapped child's index plus one.
        for (int i = 0; i < 3; i++) {
            ((RatingBar) ranks.getChildAt(i).findViewById(R.id.rank_type_rb)).getChildAt(2 + i).performClick();
        }
        ((EditText) appraise.findViewById(R.id.contentText)).setText("讲解清楚");
        click(appraise, R.id.button);
        // On success the comment box shows the done message, a toast appears, and the screen sets
        // RESULT_OK for its caller.
        await(() -> "您已完成评价！".equals(text(appraise, R.id.contentText)));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RESULT_OK, shadowOf(appraise).getResultCode());
        SchoolData.Evaluation evaluation = server.data().Evaluations.get(server.data().Evaluations.size() - 1);
        // ArrList is a JSON array string of name/score pairs in row order.
        assertEquals("[{\"EvaluationName\":\"教学态度\",\"Score\":3},{\"EvaluationName\":\"教学内容\",\"Score\":4},"
                + "{\"EvaluationName\":\"教学方法\",\"Score\":5}]", evaluation.ArrList);
        assertEquals("讲解清楚", evaluation.Content);
    }

    @Test
    public void theOlderDocumentScreenShowsTheHourHeader() {
        // Activity_Course_Fnish is a separate screen from Activity_Course_Finish. Its header comes
        // from hour 102 on the server, and finish_looks_now is expected to read 1.
        Activity_Course_Fnish hour = start(Activity_Course_Fnish.class, new Intent().putExtra("title", "高血压的用药").putExtra("ClassHourId", "102"));
        await(() -> "高血压的用药".equals(text(hour, R.id.finish_title)));
        assertEquals("第2课时", text(hour, R.id.finish_course_number_tv));
        assertEquals("李文华", text(hour, R.id.finish_teacher_name_tv));
        assertEquals("1", text(hour, R.id.finish_looks_now));

        hour(102).ClassHourName = "高血压的用药"; // no "-->" number
        // Without a title extra, and with no separator in the name, the whole name must still
        // reach the title.
        Activity_Course_Fnish plain = start(Activity_Course_Fnish.class, new Intent().putExtra("ClassHourId", "102"));
        await(() -> "高血压的用药".equals(text(plain, R.id.finish_title)));
    }

    // the rules the jobs rest on

    @Test
    public void eachDownloadedFileOpensItselfAndOneWithNoViewerIsToldSo() {
        // Hour 202 gets a third file before the screen loads it.
        hour(202).FileUrl3 = "/UploadFile/Doc/nursing2.pdf";
        hour(202).FileName3 = "护理文书书写.pdf";
        Activity_Course_Finish hour = documentHour("202");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app views a PDF
        // With activity checks on, ACTION_VIEW for the PDF finds no handler. The download still
        // completes and the label turns to the open text, while a toast says no app can open the
        // file.
        click(hour, R.id.file3_download_tv);
        await(() -> "打开".equals(text(hour, R.id.file3_download_tv)));
        assertEquals("没有可以打开该文件的应用程序", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // With checks off again, each slot opens its own file: slot 2 its .doc and slot 3 the PDF
        // downloaded above.
        click(hour, R.id.file2_download_tv);
        assertTrue(nextStarted(hour).getData().getPath().endsWith("/护理记录单.doc"));
        click(hour, R.id.file3_download_tv);
        assertTrue(nextStarted(hour).getData().getPath().endsWith("/护理文书书写.pdf"));
    }

    @Test
    public void theEndOfTheVideoFinishesTheHourAndOpensTheEvaluation() {
        Activity_Course_List list = start(Activity_Course_List.class, new Intent().putExtra("type", "1").putExtra("courseID", "1"));
        RecyclerView hours = list.findViewById(R.id.curriculum_recyclerview);
        await(() -> hours.getChildCount() == 4);
        hours.getChildAt(0).performClick();
        // The intent is kept so the video's result can be routed back to the list at the end.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity_Study_Video video = start(Activity_Study_Video.class, intent);
        await(() -> text(video, R.id.video_title).length() > 0);
        PLVideoTextureView player = video.findViewById(R.id.videoView);
        player.setDuration(6 * 60 * 1000); // it resumes at 5:30, within the last minute
        click(video, R.id.imgStart);
        // Right after the tap the player is expected not to be playing. One second later the
        // evaluation has started and the server marks the hour finished.
        assertFalse(player.isPlaying());
        idleFor(1);
        assertEvaluationOf101(shadowOf(video).getNextStartedActivityForResult().intent);
        await(() -> record(101).IsFinished);
        // Back is pressed on every poll until the screen reports RESULT_OK.
        await(() -> {
            video.onBackPressed();
            return shadowOf(video).getResultCode() == RESULT_OK;
        });
        // Handing the video's result intent to the list makes the first row show the studied
        // state.
        shadowOf(list).receiveResult(intent, RESULT_OK, shadowOf(video).getResultIntent());
        await(() -> "已学习".equals(text(hours.getChildAt(0), R.id.curriculum_item_state)));
    }

    @Test
    public void questionsStopTheVideoAtTheirTimeAndFollowErrorJump() {
        // Without a stored record the video starts at 0, so the question times are reached in
        // order.
        server.data().StudyRecords.removeIf(r -> r.ClassHourId == 101);
        // Four questions at 30, 60, 90 and 120 s, each with LastTime 00:00:10, using ErrorJump 0,
        // 1, 2 and 0.
        hour(101).Questions = new JsonParser().parse("[" + question("00:00:30", 0) + "," + question("00:01:00", 1) + ","
                + question("00:01:30", 2) + "," + question("00:02:00", 0) + "]").getAsJsonArray();
        Activity_Study_Video video = video();
        PLVideoTextureView player = video.findViewById(R.id.videoView);
        player.setDuration(10 * 60 * 1000);
        click(video, R.id.imgStart);
        // Playback runs through 29 s, and at 30 s the first question pauses it.
        idleFor(29);
        assertTrue(player.isPlaying());
        idleFor(1);
        assertFalse(player.isPlaying());
        answer(false, "回答错误，请重看该片段"); // ErrorJump 0: back to LastTime
        // The seek goes to LastTime itself, 10 s, not to 30 − 10 = 20 s.
        assertEquals(10, player.getCurrentPosition() / 1000);
        // From 10 s, twenty seconds reach the 30 s mark again, and the same question pauses the
        // video once more.
        idleFor(20);
        assertFalse(player.isPlaying());
        answer(true, "回答正确");
        idleFor(30);
        // The position is read while the 60 s question holds the video paused.
        assertEquals(60, player.getCurrentPosition() / 1000);
        answer(false, "请重答"); // ErrorJump 1: the same question again
        // A repeated question keeps the video paused.
        assertFalse(player.isPlaying());
        answer(true, "回答正确");
        idleFor(30);
        assertEquals(90, player.getCurrentPosition() / 1000);
        answer(false, "回答错误"); // any other: on to the next
        assertTrue(player.isPlaying());
        idleFor(30);
        answer(true, "回答正确"); // the last one: the position reports go on
        idleFor(10);
        // String comparison works here because the look time is zero-padded HH:MM:SS.
        await(() -> record(101).VideoLookTime.compareTo("00:02:00") > 0);
    }

    @Test
    public void theEvaluationRefusesUnratedCriteriaAnEmptyCommentAndARepeatAndSendsAnArray() {
        // Only the first criterion is kept, so one star tap rates everything.
        server.data().EvaluationItems.subList(1, 3).clear();
        Activity_Appraise_Teacher appraise = appraise();
        // The refusals come in order, an unrated criterion first and then an empty comment, and
        // each has its own toast.
        click(appraise, R.id.button);
        assertEquals("请为教学态度评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) appraise.findViewById(R.id.rank_type_rb)).getChildAt(4).performClick();
        click(appraise, R.id.button);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) appraise.findViewById(R.id.contentText)).setText("很好");
        click(appraise, R.id.button);
        await(() -> server.data().Evaluations.size() == 1);
        // The fifth star, child index 4, scores 5.
        assertEquals("[{\"EvaluationName\":\"教学态度\",\"Score\":5}]", server.data().Evaluations.get(0).ArrList);

        // A second evaluation of the same hour is refused by the server. The comment stays in
        // place and the result stays RESULT_CANCELED.
        Activity_Appraise_Teacher again = appraise();
        ((RatingBar) again.findViewById(R.id.rank_type_rb)).getChildAt(4).performClick();
        ((EditText) again.findViewById(R.id.contentText)).setText("很好");
        click(again, R.id.button);
        await(() -> "您已评价过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("很好", text(again, R.id.contentText));
        assertEquals(RESULT_CANCELED, shadowOf(again).getResultCode());

        // With no criteria at all, the button refuses with a different toast.
        server.data().EvaluationItems.clear();
        Activity_Appraise_Teacher none = appraise();
        click(none, R.id.button);
        assertEquals("请为老师的教学打分", ShadowToast.getTextOfLatestToast());

        // Expiring every session makes the criteria load fail with a not-logged-in toast, and the
        // screen then acts as if it had no criteria.
        for (SchoolData.Session session : server.data().Sessions) session.Expires = "2020/01/01 00:00:00";
        Activity_Appraise_Teacher unloaded = start(Activity_Appraise_Teacher.class, new Intent().putExtra("ClassHourId", "101"));
        await(() -> "用户尚未登录".equals(ShadowToast.getTextOfLatestToast()));
        click(unloaded, R.id.button);
        assertEquals("请为老师的教学打分", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens hour 101 as not finished. The title shows the part of the name before "-->" and the
     * number view shows the part after it, so the wait ends once the hour has loaded.
     */
    private Activity_Study_Video video() {
        Activity_Study_Video video = start(Activity_Study_Video.class,
                new Intent().putExtra("title", "认识高血压-->第1课时").putExtra("ClassHourId", "101").putExtra("isFinish", "False"));
        await(() -> "认识高血压".equals(text(video, R.id.video_title)));
        return video;
    }

    private Activity_Course_Finish documentHour(String id) {
        Activity_Course_Finish hour = start(Activity_Course_Finish.class, new Intent().putExtra("ClassHourId", id));
        // Any title text is taken as the sign that the hour has loaded.
        await(() -> text(hour, R.id.finish_title).length() > 0);
        return hour;
    }

    private Activity_Appraise_Teacher appraise() {
        // The extras match what assertEvaluationOf101 expects the video and web screens to send,
        // so this opens the same evaluation; the wait ends when the criteria layout becomes
        // visible.
        Activity_Appraise_Teacher appraise = start(Activity_Appraise_Teacher.class, new Intent().putExtra("TeacherName", "李文华")
                .putExtra("TeacherHead", "/UploadFile/HeadImg/teacher3.png").putExtra("ClassHourName", "认识高血压-->第1课时")
                .putExtra("ClassHourId", "101"));
        await(() -> appraise.findViewById(R.id.rank_root_layout).getVisibility() == View.VISIBLE);
        return appraise;
    }

    private static void assertEvaluationOf101(Intent evaluation) {
        assertEquals(Activity_Appraise_Teacher.class.getName(), evaluation.getComponent().getClassName());
        assertEquals("李文华", evaluation.getStringExtra("TeacherName"));
        assertEquals("/UploadFile/HeadImg/teacher3.png", evaluation.getStringExtra("TeacherHead"));
        assertEquals("认识高血压-->第1课时", evaluation.getStringExtra("ClassHourName"));
        assertEquals("101", evaluation.getStringExtra("ClassHourId"));
    }

    /** Ticks the right option (the first) or the wrong one in the open question, taps OK and reads the toast. */
    private static void answer(boolean right, String toast) {
        // Each box is set to (i == 0) == right. With two options and right false, option 0 is
        // cleared and option 1 is ticked.
        LinearLayout options = ShadowDialog.getLatestDialog().findViewById(R.id.question_options_ll);
        for (int i = 0; i < options.getChildCount(); i++) {
            ((CheckBox) options.getChildAt(i)).setChecked((i == 0) == right);
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.question_ok_tv));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String question(String begin, int errorJump) {
        // The first option is the true one, which answer relies on when it ticks option 0 for a
        // right answer.
        return "{\"Title\":\"题目\",\"BeginTime\":\"" + begin + "\",\"LastTime\":\"00:00:10\",\"ErrorJump\":" + errorJump
                + ",\"OptionList\":[{\"Id\":\"1\",\"Contents\":\"对\",\"IsTrue\":\"True\"},{\"Id\":\"2\",\"Contents\":\"错\",\"IsTrue\":\"False\"}]}";
    }

    /**
     * Finds the record for Uid 1 and this hour. When there is none it returns a new record instead
     * of null, so await lambdas can poll before the first report arrives.
     */
    private SchoolData.StudyRecord record(int hourId) {
        for (SchoolData.StudyRecord r : server.data().StudyRecords) {
            if (r.Uid == 1 && r.ClassHourId == hourId) {
                return r;
            }
        }
        return new SchoolData.StudyRecord();
    }

    private SchoolData.ClassHour hour(int id) {
        for (SchoolData.ClassHour h : server.data().ClassHours) {
            if (h.Id == id) {
                return h;
            }
        }
        // The id goes into the error, so a missing fixture fails the test directly.
        throw new AssertionError(id);
    }

    private static File write(File file) throws Exception {
        // Gives the file a small non-empty UTF-8 body.
        Files.write(file.toPath(), "作业".getBytes("UTF-8"));
        return file;
    }

    private static void idleFor(int seconds) {
        // Advances the paused main looper's clock and runs every task due within that span, so
        // timers fire without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
