/*
 * Robolectric tests for GamePrivacyagreementUtils. Each test shows the privacy dialog in an
 * Activity that setup() has taken through its lifecycle. It taps the dialog's buttons through
 * tap(), which runs the main looper after each click. Then it checks the dialog's state, the
 * toasts, the intent the notice's link starts, and the callbacks collected in heard, which must
 * come in the listed order. JUnit makes a new instance of this class for every test method, so
 * each test starts with a new activity, a new GamePrivacyagreementUtils and an empty heard list.
 */
package com.c4.gameprivacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamePrivacyagreementUtilsTest {

    /**
     * Built once per test instance: setup() moves the Activity through its lifecycle, so the
     * dialogs are shown over a resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final GamePrivacyagreementUtils privacy = new GamePrivacyagreementUtils();
    /**
     * The listener appends one word per callback, so a test can check both which callbacks came
     * and their order with a single assertEquals.
     */
    private final List<String> heard = new ArrayList<>();
    private final GamePrivacyagreementListen listener = new GamePrivacyagreementListen() {
        public void onClickConfirm() { heard.add("confirm"); }
        public void onClickCancel() { heard.add("cancel"); }
        public void onAlreadyConfirm() { heard.add("already"); }
    };

    /**
     * Fails the test unless the most recent dialog exists and is showing, so a caller can use the
     * returned dialog without a null check.
     */
    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /**
     * The click alone may only post work to the main looper. Idling the looper runs that work
     * (dismissing, toasts, listener calls) before the test checks anything.
     */
    private void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeIsStoredAndNotAskedAgain() {
        // Only this first call passes a URL. The later calls in this test go without one or with
        // an empty string.
        privacy.privacyAgreementShow(activity, "https://example.com/privacy", listener);
        Dialog dialog = shownDialog();
        TextView notice = dialog.findViewById(R.id.tv_privacy);
        assertEquals(activity.getText(R.string.privacy_content).toString(), notice.getText().toString());
        Button agree = dialog.findViewById(R.id.gameuipracy_agree);
        Button disagree = dialog.findViewById(R.id.gameuipracy_noagree);
        assertEquals("同意", agree.getText().toString());
        assertEquals("不同意", disagree.getText().toString());
        assertNotNull(agree.getBackground());
        assertNotNull(disagree.getBackground());

        // Agreeing must close the dialog and report confirm exactly once, which is the first entry
        // in the expected list.
        tap(dialog, R.id.gameuipracy_agree);
        assertFalse(dialog.isShowing());
        // Clears the latest-dialog record so that the null check below proves that neither of the
        // next two calls showed a dialog.
        ShadowDialog.reset();
        privacy.privacyAgreementShow(activity, listener);
        privacy.privacyAgreementShow(activity, "", listener);
        assertNull(ShadowDialog.getLatestDialog());
        // One confirm from the tap, then one already for each later call. The agreement carries
        // over whether or not a URL is passed.
        assertEquals(List.of("confirm", "already", "already"), heard);
    }

    @Test
    public void disagreeWarnsOnceThenCancelsWithoutStoring() {
        // Tests the two-step refusal: the first disagree tap only warns with a toast, and the
        // second one closes the dialog and reports cancel.
        privacy.privacyAgreementShow(activity, listener);
        Dialog dialog = shownDialog();
        tap(dialog, R.id.gameuipracy_noagree);
        assertTrue(dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("不同意"));
        // After the first tap the dialog stays up and no callback has fired.
        assertTrue(heard.isEmpty());

        tap(dialog, R.id.gameuipracy_noagree);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel"), heard);
        // Nothing was stored on refusal, so a new call must show the dialog again. shownDialog()
        // fails the test if it does not.
        privacy.privacyAgreementShow(activity, listener);
        shownDialog();
    }

    @Test
    public void tappingTheNoticeMakesItsLinkOpenTheBrowser() {
        privacy.privacyAgreementShow(activity, listener);
        TextView notice = shownDialog().findViewById(R.id.tv_privacy);
        // Before the click the notice holds exactly one URLSpan. After the click its only
        // clickable span is some other ClickableSpan, so the click must have replaced the URL
        // span.
        assertEquals(1, ((Spanned) notice.getText()).getSpans(0, notice.length(), URLSpan.class).length);
        notice.performClick();
        ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertFalse(links[0] instanceof URLSpan);
        links[0].onClick(notice);

        // Robolectric records the started intent instead of opening a browser, so the test can
        // inspect its action and data.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), browser.getData());
    }

    @Test
    public void consentIsNotShownOverAnActivityThatHoldsNoFragments() {
        // WACmpProxy.showConsentPreferences logs under "WACmp" every time it runs. An empty log
        // for that tag therefore shows that no consent form went over this plain Activity, which
        // is not a FragmentActivity.
        privacy.showConsent(activity);
        assertTrue(ShadowLog.getLogsForTag("WACmp").isEmpty());
    }

    @Test
    public void appNameIsTheLabel() {
        // getAppName is expected to give the label "Game" for the activity's application.
        assertEquals("Game", GamePrivacyagreementUtils.getAppName(activity));
    }
}
