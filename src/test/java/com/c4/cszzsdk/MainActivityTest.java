/*
 * Robolectric tests of MainActivity, the activity the game runs in: what it sets up on start, the
 * permission, overlay, consent, customer-service, ad, store and restart flows it opens, and the
 * plain messages it sends. Each test starts its own activity with Game.start and reads dialogs,
 * toasts, started intents, alarms and logs back through Robolectric shadows. Two tests change
 * process-wide state, the default Locale and WACoreProxy's initialize, and the Locale test
 * restores it in finally.
 */
package com.c4.cszzsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.core.WACoreProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application, whose shadow records activities started from the application context and
     * holds granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startCreatesHandSdkChecksConsentAndLeavesUnavailableBillingOff() {
        MainActivity activity = Game.start();

        HandSDK handSDK = activity.getHandSDK();
        // The activity creates HandSDK and exposes the same instance through getInstance.
        assertSame(handSDK, HandSDK.getInstance());
        assertEquals("GooglePlay", handSDK.getGamePublishChannel());
        assertTrue(Game.logged("Unity", "checkConsentPreferences message :"));
        // Robolectric has no Play service, so setup ends with code 3, not OK, and the flag stays
        // false.
        assertTrue(Game.logged("Unity", "onBillingSetupFinished:3"));
        assertFalse(BaseActivity.isinitBilling);

        handSDK.getProductInfo("a;b", 0);
        // With billing off a price query fails at once, without running the looper.
        assertEquals("{'callbackType':'Currency','code':'0','data':'tips_googleplay_fail'}", Game.last());
    }

    @Test
    public void tipsFollowTheLocale() {
        Locale before = Locale.getDefault();
        try {
            // Only CN, TW, HK and MO select Chinese tips; zh-SG falls back to English.
            String[][] cases = {{"zh", "CN"}, {"zh", "TW"}, {"zh", "HK"}, {"zh", "MO"}, {"zh", "SG"}};
            String[][] expected = {BaseActivity.ChinessTips, BaseActivity.TaiwanTips, BaseActivity.TaiwanTips,
                    BaseActivity.TaiwanTips, BaseActivity.EnglishTips};
            for (int i = 0; i < cases.length; i++) {
                Locale.setDefault(new Locale(cases[i][0], cases[i][1]));
                // assertSame checks that the very array object is picked.
                assertSame(Arrays.toString(cases[i]), expected[i], Game.start().CurLangTips);
            }
        } finally {
            // Restores the default so later tests still get English tips.
            Locale.setDefault(before);
        }
    }

    /** The SDK's initialization fails. */
    @Implements(WACoreProxy.class)
    public static class FailingCore {
        /**
         * Replaces the static initialize; it reports an error at once, before start returns.
         */
        @Implementation
        public static void initialize(Context context, WACallback<Void> callback) {
            callback.onError(500, "down", null, null);
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the SDK's core package, without which the
     * shadow would not apply.
     */
    @Test
    @Config(shadows = FailingCore.class, instrumentedPackages = "com.wa.sdk.core")
    public void failedInitOffersExitAndLeavesHandSdkUnset() {
        MainActivity activity = Game.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A failed init shows Init Failed, creates no HandSDK, shows no consent and reports the
        // channel Site.
        assertEquals("Init Failed", shadowOf(dialog).getTitle().toString());
        assertNull(activity.getHandSDK());
        assertFalse(activity.getIsShowConsent());
        assertEquals("Site", activity.getGamePublishChannel());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Game.idle();
        // The positive button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedAndItsAnswerKept() {
        MainActivity activity = Game.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Asked on start, in English because the default locale isn't Chinese.
        assertEquals(BaseActivity.EnglishTips[4], shadowOf(dialog).getMessage().toString());
        assertFalse(activity.getWritePermission());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Game.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Confirming the dialog issues the request; its answer arrives through
        // onRequestPermissionsResult.
        assertEquals(1, request.requestCode);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(storage, request.requestedPermissions);

        // Denied shows tip 1 and keeps the flag false; empty arrays, as from an interrupted
        // request, show tip 2; granted sets the flag.
        activity.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(BaseActivity.EnglishTips[1], ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getWritePermission());
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(BaseActivity.EnglishTips[2], ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.getWritePermission());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Already granted, a fresh start reads the permission as held.
        assertTrue(Game.start().getWritePermission());
    }

    @Test
    public void overlayPermissionIsAskedOnceAndOpensItsSettings() {
        MainActivity activity = Game.start();
        activity.firstGetOverlay();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first call asks in a dialog titled 悬浮窗 before opening settings.
        assertEquals("悬浮窗", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Game.idle();
        // Advances the looper 500 ms so delayed work from the button can run before the started
        // screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.intent.getAction());
        // The settings screen is opened for this package, with request code 1.
        assertEquals(Uri.parse("package:com.quaririo.realmrushghg"), started.intent.getData());
        assertEquals(1, started.requestCode);

        activity.firstGetOverlay();
        // A second call shows no new dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Feeding the result back reaches onActivityResult, which logs it.
        assertTrue(Game.logged("Unity", "onActivityResult----"));
    }

    @Test
    public void notificationPermissionIsRequested() {
        MainActivity activity = Game.start();
        activity.wingCheckSelfPermission();
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so this checks the test
        // runs at that level.
        assertTrue(Build.VERSION.SDK_INT >= 33);
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** The only test that shows the consent form, which is shown once a process. */
    @Test
    public void consentIsToBeShownUntilShown() {
        // showConsent twice logs under WACmp once, and once the form has been shown the flag reads
        // false.
        MainActivity activity = Game.start();
        assertTrue(activity.getIsShowConsent());

        activity.showConsent();
        activity.showConsent();
        assertEquals(1, ShadowLog.getLogsForTag("WACmp").size());
        activity.getHandSDK().showConsent();
        assertFalse(activity.getIsShowConsent());
    }

    @Test
    public void customerServiceAndItsUnreadCount() {
        MainActivity activity = Game.start();
        // Customer service is available on start, and opening it logs under WACsc.
        assertTrue(activity.getIsShowAIHelp());
        activity.showAIHelp();
        assertTrue(Game.logged("WACsc", "customer service opened"));

        activity.getAIHelpRedCount();
        // The unread count is sent at once as 0 with code 1.
        assertEquals("{'callbackType':'AIHelpRedCount','code':'1','data':'0'}", Game.last());
    }

    @Test
    public void rewardedVideoFailureIsHandled() {
        Game.start().showVideo("unit-7", "gems");
        // No ad network is present, so showing fails and the unit id appears in the log.
        assertTrue(Game.logged("Unity", "onAdFailedToShow error:No ad network here for unit unit-7"));
    }

    @Test
    public void storeReviewAndStorePage() {
        MainActivity activity = Game.start();
        activity.openMarket("1", "key");
        // openMarket's review flow reaches its completion log.
        assertTrue(Game.logged("Unity", "openMarket onReviewComplete"));

        activity.storeRating("1", "key");
        // storeRating starts from the application context, so the intent is read from the
        // application's shadow and carries NEW_TASK.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("market://details?id=com.quaririo.realmrushghg"), page.getData());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With checkActivities on, starting an unresolvable intent throws
        // ActivityNotFoundException, which StoreRatingAPPTool catches and logs.
        shadowOf(app).checkActivities(true);
        activity.storeRating("1", "key");
        assertTrue(Game.logged("Unity", "launchAppDetail: nothing opens"));
    }

    @Test
    public void bothRestartsScheduleTheLaunchAndEndTheProcess() {
        MainActivity activity = Game.start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        activity.restartGame();
        assertEquals(BaseActivity.EnglishTips[3], ShadowToast.getTextOfLatestToast());
        // restartGame defers the restart; running delayed UI tasks schedules the alarm and kills
        // the process.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertLaunchScheduled(alarms.getNextScheduledAlarm());

        // Clears the recorded kill so the next assertion sees only restartApplication's.
        ShadowProcess.clearKilledProcesses();
        // restartApplication restarts without the looper being run.
        activity.restartApplication();
        assertEquals(BaseActivity.EnglishTips[3], ShadowToast.getTextOfLatestToast());
        assertLaunchScheduled(alarms.getNextScheduledAlarm());
    }

    private static void assertLaunchScheduled(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent launch = shadowOf(alarm.operation).getSavedIntent();
        // The scheduled PendingIntent launches MainActivity, at a time still ahead of now.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void countryFromTheReadySimIsKept() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With a ready SIM the country comes from the network ISO, lowercased, and is kept: a
        // later change to DE is not seen.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setNetworkCountryIso("FR");
        MainActivity activity = Game.start();
        assertEquals("fr", activity.getCountry());
        shadowOf(tm).setNetworkCountryIso("DE");
        assertEquals("fr", activity.getCountry());

        // Without a SIM a new activity uses the default locale's country, lowercased.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(Locale.getDefault().getCountry().toLowerCase(), Game.start().getCountry());
    }

    @Test
    public void deviceAndGameAnswers() {
        MainActivity activity = Game.start();
        activity.getSDKInt();
        // getSDKInt sends the running API level; getAppID returns 1 and the channel is GooglePlay.
        assertEquals("{'callbackType':'AndroidSDKInt','code':'1','data':'" + Build.VERSION.SDK_INT + "'}", Game.last());
        assertEquals("1", activity.getAppID());
        assertEquals("GooglePlay", activity.getGamePublishChannel());

        shadowOf(app).checkActivities(true);
        // startActivity returns false when nothing resolves the URI, and true once a handler is
        // registered for it.
        assertFalse(activity.startActivity("game://nowhere"));
        Intent view = new Intent().setData(Uri.parse("https://example.com/event"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        assertTrue(activity.startActivity("https://example.com/event"));
    }

    @Test
    public void payBeforeBillingAndTheOtherMessages() {
        MainActivity activity = Game.start();
        // pay before billing is ready sends code 2 with tips_googleplay_fail, cancelPay sends code
        // 0 with 取消支付, payFail sends code 2 with its text, and messages arrive in call order.
        activity.pay("gem", 0);
        activity.cancelPay();
        activity.payFail("declined");
        activity.sendLogout();
        activity.queryCurrencyFail("none");
        activity.sendPayCurrency("[]");
        assertEquals(Arrays.asList(
                "{'callbackType':'Pay','code':'2','data':'tips_googleplay_fail'}",
                "{'callbackType':'Pay','code':'0','data':'取消支付'}",
                "{'callbackType':'Pay','code':'2','data':'declined'}",
                "{'callbackType':'Logout','code':'1','data':''}",
                "{'callbackType':'Currency','code':'0','data':'none'}",
                "{'callbackType':'Currency','code':'1','data':'[]'}"), Game.messages());
    }
}
