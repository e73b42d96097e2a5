/*
 * Robolectric test of the first start. It builds Activity_Welcome and takes the privacy dialog it
 * shows, then clicks the dialog's policy link and checks the title and loaded URL of the
 * Activity_Norm_Web that this starts. It then clicks the dialog's OK view, runs the main looper
 * for 300 ms, and checks isLogin, the started Activity_Login and that the welcome screen is
 * finishing. Started intents come from one queue, so the policy intent must be read before the
 * login one.
 */
package com.nortatia.educationlive.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;
import com.nortatia.educationlive.utils.widget.PrivacyDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import schoolserver.SchoolServer;

/** The first start: Activity_Welcome asks for consent; its policy link and its 同意 lead on. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFirstRunTest {

    /**
     * Runs once for the whole class, before any activity is built.
     */
    @BeforeClass
    public static void server() {
        SchoolServer.startShared();
    }

    @Test
    public void privacyDialogOpensThePolicyAndAgreeingOpensLogin() {
        // setup() drives create, start and resume, so the dialog is already shown when the next
        // line reads it.
        Activity_Welcome welcome = Robolectric.buildActivity(Activity_Welcome.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        TextView content = dialog.findViewById(R.id.dialog_content_tv);
        // The cast holds only if the dialog set spannable text; otherwise the test fails here with
        // a ClassCastException.
        Spanned text = (Spanned) content.getText();
        // Only the span whose covered text is exactly 《隐私政策》 is clicked; any other link in the
        // text is skipped.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if ("《隐私政策》".equals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())) {
                link.onClick(content);
            }
        }
        // Takes the oldest started intent not yet read. If no span matched above, this is null and
        // the next line fails.
        Intent policy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Activity_Norm_Web.class.getName(), policy.getComponent().getClassName());
        // Building from the captured intent lets the page read its extras as it would in the app.
        Activity_Norm_Web page = Robolectric.buildActivity(Activity_Norm_Web.class, policy).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(Url.ip + "/WebPage/App/隐私政策.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        dialog.findViewById(R.id.dialog_ok_tv).performClick();
        // Advances the main looper's clock by 300 ms, so tasks posted with delays up to that run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("0", Tools.isLogin());
        assertEquals(Activity_Login.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
