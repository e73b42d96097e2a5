/*
 * Tests document download, the list of downloaded documents and a test screen, all under
 * Robolectric against the school server. Downloads land in FileDir.getDownFiles() and are recorded
 * through SqliteUtils. The tests read both: a record maps a server path to its local file, whose
 * bytes are compared with server.data().Files. downloaded() writes a file and its record directly,
 * so the my-documents screen can be tested without a real download. The Files map is looked up
 * under lower-case paths, while records use the path as the list gives it.
 */
package com.nortatia.educationlive.ui;

import static com.nortatia.educationlive.TestSupport.await;
import static com.nortatia.educationlive.TestSupport.click;
import static com.nortatia.educationlive.TestSupport.nextStarted;
import static com.nortatia.educationlive.TestSupport.openMeTab;
import static com.nortatia.educationlive.TestSupport.signIn;
import static com.nortatia.educationlive.TestSupport.row;
import static com.nortatia.educationlive.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nortatia.educationlive.MainActivity;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.TestActivity;
import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.teacherUI.fragment.Fragment_Doc;
import com.nortatia.educationlive.utils.sql.sqlite.SqliteUtils;
import com.nortatia.educationlive.utils.systemUtils.FileDir;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import schoolserver.SchoolServer;

/** Download documents (J19), my documents (J20) and the download test screen. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * Fetched before each test; its Files map supplies expected bytes and is changed to make one
     * download fail.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void downloadTileDownloadsAFileRecordsItAndShowsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(TestSupport.STUDENT, TestSupport.PASSWORD)).setup().get();
        click(main, R.id.linear3);
        // The home's download tile starts Activity_DownDoc, and the screen is built from that
        // intent.
        Activity_DownDoc screen = Robolectric.buildActivity(Activity_DownDoc.class, nextStarted(main)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("学员手册.pdf", text(row(list, 0), R.id.titleText));
        assertEquals("下载", text(row(list, 0), R.id.downButton));

        row(list, 0).findViewById(R.id.downButton).performClick();
        // The label changes on the tap itself, before the download ends; it is then polled until
        // it shows the view label.
        assertEquals("下载中...", text(row(list, 0), R.id.downButton));
        await(() -> "查看".equals(text(row(list, 0), R.id.downButton)));
        // Only the tapped row changes; row 1 keeps its download label.
        assertEquals("下载", text(row(list, 1), R.id.downButton));
        // selectPath maps the server URL to the saved path; the file takes the display name, not
        // the URL's last segment.
        File file = new File(SqliteUtils.getInstance().selectPath("/UploadFile/Doc/handbook.pdf"));
        assertEquals("学员手册.pdf", file.getName());
        // A byte-for-byte check against the server's content, found under the lower-case key.
        assertArrayEquals(server.data().Files.get("/uploadfile/doc/handbook.pdf"), Files.readAllBytes(file.toPath()));

        row(list, 0).findViewById(R.id.downButton).performClick();
        // A second tap on a downloaded row opens Activity_MyDoc instead of downloading again.
        assertEquals(Activity_MyDoc.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /** A downloaded file on the device and its record, as Activity_DownDoc leaves them. */
    static File downloaded(String name, String url) throws Exception {
        // The content is just the name's UTF-8 bytes: enough for an open intent, not a real
        // document.
        File file = new File(FileDir.getDownFiles(), name);
        Files.write(file.toPath(), name.getBytes("UTF-8"));
        // The third argument is the URL's last segment, so "/UploadFile/Doc/handbook.pdf" gives
        // "handbook.pdf"; with no '/', lastIndexOf is -1 and the whole string is used.
        SqliteUtils.getInstance().addDownUrl("1", name, url.substring(url.lastIndexOf('/') + 1), url, file.getPath());
        return file;
    }

    @Test
    public void myDocumentsListsTheRecordsOpensOneAndDeletesOne() throws Exception {
        MainActivity main = openMeTab();
        // Both records exist before the screen opens, so the list can read them during setup.
        File pdf = downloaded("学员手册.pdf", "/UploadFile/Doc/handbook.pdf");
        downloaded("考核大纲.doc", "/UploadFile/Doc/syllabus.doc");
        click(main, R.id.documentsLinear);
        ActivityController<Activity_MyDoc> controller = Robolectric.buildActivity(Activity_MyDoc.class, nextStarted(main)).setup();
        Activity_MyDoc screen = controller.get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // No await: the test expects the list to be filled by the time setup returns.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("学员手册.pdf", text(row(grid, 0), R.id.titleText));
        // The icon shows a type label chosen from the extension: .pdf gives "Pdf" and .doc gives
        // "Word".
        assertEquals("Pdf", text(row(grid, 0), R.id.iconImage));
        assertEquals("Word", text(row(grid, 1), R.id.iconImage));

        row(grid, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // Opening uses ACTION_VIEW with a MIME type from the extension and a URI ending in the
        // file's name.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(pdf.getName(), open.getData().getLastPathSegment());

        // A long click raises a dialog whose item 0 deletes the document: both the row and its
        // database record go.
        row(grid, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, SqliteUtils.getInstance().selectAll().size());
        // Without an assertion, this line passes only if the call does not throw.
        new Fragment_Doc().setUserVisibleHint(true); // as a pager does before the fragment's views exist

        // turned or restored: the one list comes back, not a second on top of it
        assertEquals(1, controller.recreate().get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aDownloadedFileShowsViewAndAFailedDownloadGoesBackToDownload() throws Exception {
        // Only the handbook is already on the device, and the syllabus is removed from the server
        // so its download fails.
        downloaded("学员手册.pdf", "/UploadFile/Doc/handbook.pdf");
        server.data().Files.remove("/uploadfile/doc/syllabus.doc");
        Activity_DownDoc screen = Robolectric.buildActivity(Activity_DownDoc.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // A recorded file shows the view label as soon as the list loads, without any tap.
        assertEquals("查看", text(row(list, 0), R.id.downButton));

        row(list, 1).findViewById(R.id.downButton).performClick();
        // The failure toast arrives asynchronously; afterwards the label is back and no second
        // record was written.
        await(() -> "无效文件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载", text(row(list, 1), R.id.downButton));
        assertEquals(1, SqliteUtils.getInstance().selectAll().size());
    }

    @Test
    public void aDocumentOfNoKnownTypeOrThatNoAppViewsSaysSo() throws Exception {
        downloaded("学员手册.pdf", "/UploadFile/Doc/handbook.pdf");
        // "notes" has no extension, so its icon falls back to "File".
        downloaded("notes", "/UploadFile/Doc/notes");
        // With checkActivities on, starting an activity that nothing resolves fails, so the pdf
        // cannot be opened either, and both rows must raise the openFile toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            Activity_MyDoc screen = Robolectric.buildActivity(Activity_MyDoc.class).setup().get();
            RecyclerView grid = screen.findViewById(R.id.recyclerView);
            String none = screen.getString(R.string.openFile);
            assertEquals("File", text(row(grid, 1), R.id.iconImage));
            for (int i = 0; i < 2; i++) {
                // Reset before each tap so each toast is checked on its own, not left over from
                // the previous row.
                ShadowToast.reset();
                row(grid, i).performClick();
                assertEquals(none, ShadowToast.getTextOfLatestToast());
            }
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            // Restored in finally so an assertion failure still turns the check off.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void testScreenDownloadsAndOpensTheTestFileAndListsTheDownloadFolder() throws Exception {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The content root's first child holds plain buttons taken by index: 0 downloads and opens
        // the test file, 1 lists the download folder.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        Intent open = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is found through the last path segment of the started intent's data.
        File file = new File(FileDir.getDownFiles(), open.getData().getLastPathSegment());
        assertArrayEquals(server.data().Files.get("/uploadfile/upappver/gz03测试7-26.docx"), Files.readAllBytes(file.toPath()));

        // The second button prints the folder listing to System.out, so stdout is swapped for a
        // UTF-8 buffer and restored in finally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            buttons.getChildAt(1).performClick();
        } finally {
            System.setOut(out);
        }
        // The listing must contain the downloaded file's full path.
        assertTrue(printed.toString("UTF-8").contains(file.getPath()));
    }
}
