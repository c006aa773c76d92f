/*
 * Robolectric tests of HandSDK, the bridge the game scripts call, on a freshly started
 * MainActivity. Each test calls a HandSDK method, or fires one of its public callback fields
 * directly with a chosen outcome, then checks the single-quoted message Game reads back or a log
 * line. Sign-in state sits behind the static WAUserProxy, so the setup logs out before each
 * activity starts.
 */
package com.c4.cszzsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.wa.sdk.track.WATrackProxy;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WALoginResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandSDKTest {

    private HandSDK handSDK;

    @Before
    public void start() {
        // Starts every test with nobody signed in, which the Nobody is signed in checks depend on.
        WAUserProxy.logout();
        handSDK = Game.start().getHandSDK();
    }

    private JSONObject lastData() throws Exception {
        // Android's org.json reads the single-quoted outer message; its data field holds JSON text
        // and is parsed a second time.
        return new JSONObject(new JSONObject(Game.last()).getString("data"));
    }

    @Test
    public void loginSendsTheAccountAndEveryFailureSendsCodeZero() throws Exception {
        handSDK.login(1);
        Game.idle();
        // login(1) answers only after the looper runs, with code 1 and a data object for a guest
        // account that isn't bound.
        assertTrue(Game.last().startsWith("{'callbackType':'Login','code':'1'"));
        JSONObject data = lastData();
        assertFalse(data.getString("token").isEmpty());
        // A guest's puserId is guest_ followed by its userId.
        assertEquals("guest_" + data.getString("userId"), data.getString("puserId"));
        assertEquals("true", data.getString("isGuest"));
        assertEquals("false", data.getString("isBind"));

        // Cancel, error and a success without a result each send code 0, with the message the
        // callback carries or Login canceled.
        handSDK.mLoginCallback.onCancel();
        handSDK.mLoginCallback.onError(500, "down", null, null);
        handSDK.mLoginCallback.onSuccess(200, "empty", null);
        List<String> messages = Game.messages();
        // Index 0 is the earlier successful login, so the failures sit at 1 to 3.
        assertEquals("{'callbackType':'Login','code':'0','data':'{\"msg\":\"Login canceled\", \"code\":\"0\"}'}", messages.get(1));
        assertEquals("{'callbackType':'Login','code':'0','data':'{\"msg\":\"down\", \"code\":\"0\"}'}", messages.get(2));
        assertEquals("{'callbackType':'Login','code':'0','data':'{\"msg\":\"empty\", \"code\":\"0\"}'}", messages.get(3));
        // Quotes and a backslash survive both escaping levels and parse back unchanged.
        handSDK.mLoginCallback.onError(400, "Can't sign in \"guest\\1\"", null, null);
        assertEquals("Can't sign in \"guest\\1\"", lastData().getString("msg"));
    }

    @Test
    public void logoutAndChangeAccountSendLogout() {
        handSDK.logout();
        handSDK.changeAccount();
        Game.idle();
        // Both calls send the same message with an empty data field.
        String logout = "{'callbackType':'Logout','code':'1','data':''}";
        assertEquals(Arrays.asList(logout, logout), Game.messages());
    }

    @Test
    public void deleteAccountNeedsBothKeysAndASignedInAccount() {
        // Without playerId nothing is sent, not even a failure.
        handSDK.deleteAccount("{\"userid\":\"u1\"}");
        Game.idle();
        assertTrue(Game.messages().isEmpty());

        handSDK.login(1);
        // Not idled after login, so the messages are [0] login, [1] RemoveAccount, [2] Logout;
        // deleting also signs out, which is why the repeated call below finds nobody.
        handSDK.deleteAccount("{\"userid\":\"u1\",\"playerId\":\"p1\"}");
        Game.idle();
        List<String> messages = Game.messages();
        assertEquals("{'callbackType':'RemoveAccount','code':'1','data':'{\"msg\":\"Account deleted\"}'}", messages.get(1));
        assertEquals("{'callbackType':'Logout','code':'1','data':''}", messages.get(2));

        handSDK.deleteAccount("{\"userid\":\"u1\",\"playerId\":\"p1\"}");
        Game.idle();
        assertEquals("{'callbackType':'RemoveAccount','code':'0','data':'{\"msg\":\"Nobody is signed in\"}'}", Game.last());
    }

    @Test
    public void accountManagerBindsTheSignedInAccount() throws Exception {
        handSDK.accountManager();
        // Answered at once, without running the looper.
        assertEquals("{'callbackType':'Bind','code':'0','data':'{\"msg\":\"Nobody is signed in\"}'}", Game.last());

        handSDK.login(1);
        Game.idle();
        handSDK.accountManager();
        assertTrue(Game.last().startsWith("{'callbackType':'Bind','code':'1'"));
        assertEquals("1", lastData().getString("binding"));

        // An account change is forwarded as a Bind message carrying the new userId and its bind
        // state.
        handSDK.mAccountCallback.onLoginAccountChanged(new WALoginResult("7", "t7", "g7", "pt7", false, true));
        assertEquals("7", lastData().getString("userId"));
        assertEquals("true", lastData().getString("isBind"));
    }

    @Test
    public void userCenterRunsBothNoticeStepsForASignedInAccount() {
        handSDK.userCenter();
        // userCenter only logs; nothing is sent to the game.
        assertTrue(Game.logged("Unity", "getUserCenterNotice onError:Nobody is signed in"));

        handSDK.login(1);
        Game.idle();
        handSDK.userCenter();
        // A signed-in account goes through both steps, fetching the notice and then showing its
        // UI.
        assertTrue(Game.logged("Unity", "getUserCenterNotice onSuccess:"));
        assertTrue(Game.logged("Unity", "showUserCenterNoticeUI onSuccess:"));
    }

    @Test
    public void payReachesThePayUiAndReportsEachOutcome() throws Exception {
        handSDK.pay("{\"orderID\":\"o1\",\"serverId\":\"1\",\"goodsAmount\":\"1\",\"playerId\":\"p1\",\"goodsID\":\"g1\"}");
        Game.idle();
        // Without waProductId the order is dropped without any message.
        assertTrue(Game.messages().isEmpty());

        handSDK.pay("{\"orderID\":\"o1\",\"serverId\":\"1\",\"goodsAmount\":\"1\",\"playerId\":\"p1\",\"goodsID\":\"g1\",\"waProductId\":\"gem_100\"}");
        Game.idle();
        // Here data is plain text, not JSON; the apostrophe in gem's is sent as \' and parses back
        // as gem's.
        assertEquals("{'callbackType':'Pay','code':'0','data':'Nothing was paid for gem_100: no payment service here'}", Game.last());
        handSDK.pay("{\"orderID\":\"o1\",\"serverId\":\"1\",\"goodsAmount\":\"1\",\"playerId\":\"p1\",\"goodsID\":\"g1\",\"waProductId\":\"gem's\"}");
        Game.idle();
        assertEquals("Nothing was paid for gem's: no payment service here", new JSONObject(Game.last()).getString("data"));

        // Success carries a JSON msg with code 1; cancel sends code 2 and plain Cancel, unlike
        // MainActivity.cancelPay.
        handSDK.mPurchaseCallback.onSuccess(200, "ok", null);
        assertEquals("{'callbackType':'Pay','code':'1','data':'{\"msg\":\"Success\"}'}", Game.last());
        handSDK.mPurchaseCallback.onCancel();
        assertEquals("{'callbackType':'Pay','code':'2','data':'Cancel'}", Game.last());
    }

    @Test
    public void roleInfoTracksTheEventItsTypeNames() {
        String player = "\"serverId\":\"s1\",\"playerId\":\"p1\",\"playerName\":\"Ann\",\"playerLevel\":\"12\"";
        // Each row holds a type, extra fields and text the tracked event must contain:
        // isFirstEnter 1 becomes true, playerPower is tracked as fighting, and the registerTime
        // value is left unchecked.
        String[][] cases = {
                {"ghw_user_import", ",\"isFirstEnter\":\"1\"", "ghw_user_import {serverId=s1, gameUserId=p1, nickname=Ann, level=12, isFirstEnter=true}"},
                {"ghw_user_create", "", "ghw_user_create {serverId=s1, gameUserId=p1, nickname=Ann, registerTime="},
                {"ghw_user_info_update", "", "ghw_user_info_update {nickname=Ann}"},
                {"ghw_level_achieved", ",\"playerPower\":\"900\"", "ghw_level_achieved {level=12, fighting=900}"},
                {"ghw_initiated_purchase", "", "ghw_initiated_purchase {}"},
                {"ghw_self_tutorial_completed", "", "ghw_self_tutorial_completed {}"},
                {"ghw_self_lv_x", "", "ghw_self_lv_x {level=12}"},
        };
        for (String[] c : cases) {
            handSDK.submitRoleInfo("{\"type\":\"" + c[0] + "\"," + player + c[1] + "}");
            // The type names the failing row.
            assertTrue(c[0], Game.logged(WATrackProxy.TAG, c[2]));
        }
        int tracked = ShadowLog.getLogsForTag(WATrackProxy.TAG).size();
        handSDK.submitRoleInfo("{\"type\":\"ghw_unknown\"," + player + "}");
        // An unknown type tracks nothing, so the log count stays the same.
        assertEquals(tracked, ShadowLog.getLogsForTag(WATrackProxy.TAG).size());
    }

    @Test
    public void adjustEventReadsRevenuePartnersOrASimpleEvent() {
        handSDK.adjustEvent("{\"eventToken\":\"e1\",\"revenue\":1.5,\"currency\":\"USD\",\"orderID\":\"o1\",\"partners\":\"{}\"}");
        assertTrue(Game.logged("Unity", "revenue:1.5 currency:USD orderID:o1"));
        // partners is a string holding JSON, whose entries are logged one by one.
        handSDK.adjustEvent("{\"eventToken\":\"e1\",\"partners\":\"{\\\"level\\\":3}\"}");
        assertTrue(Game.logged("Unity", "key: level value: 3"));
        // Malformed partners only has to not throw; simpleEvent may come from either of these two
        // calls.
        handSDK.adjustEvent("{\"eventToken\":\"e1\",\"partners\":\"not json\"}");
        handSDK.adjustEvent("{\"eventToken\":\"e1\"}");
        assertTrue(Game.logged("Unity", "simpleEvent"));
    }

    @Test
    public void pricesFollowTheBillingConnection() throws Exception {
        // Private field read by reflection so the billing callbacks can be driven directly.
        BillingManager billing = ReflectionHelpers.getField(handSDK, "mBillingManager");
        billing.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build());
        assertTrue(BaseActivity.isinitBilling);

        // Type 1 is logged as a subscription query with three ids and sends nothing to the game.
        handSDK.getProductInfo("a;b;c", 1);
        assertTrue(Game.logged("Unity", "查询订阅:3"));
        assertTrue(Game.messages().isEmpty());

        // Play never connected here, so the client answers the query itself, with an error.
        handSDK.getProductInfo("a;;b", 0);
        Game.idle();
        // The empty id between the semicolons is dropped, leaving two.
        assertTrue(Game.logged("Unity", "查询商品:2"));
        assertEquals("{'callbackType':'Currency','code':'0','data':'tips_googleplay_fail'}", Game.last());

        // Answers in the listed order become one JSON array sent with code 1.
        billing.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Arrays.asList(sku("a", "$0.99"), sku("b", "$4.99")));
        assertEquals("{'callbackType':'Currency','code':'1','data':'[{\"productId\":\"a\",\"price\":\"$0.99\",\"currency\":\"USD\"},"
                + "{\"productId\":\"b\",\"price\":\"$4.99\",\"currency\":\"USD\"}]'}", Game.last());
        // A non-OK code fails even with a list present.
        billing.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build(),
                Collections.emptyList());
        assertEquals("{'callbackType':'Currency','code':'0','data':'tips_googleplay_fail'}", Game.last());

        billing.onBillingServiceDisconnected();
        assertFalse(BaseActivity.isinitBilling);
    }

    private static SkuDetails sku(String id, String price) throws Exception {
        // Built from JSON the way the library parses product data; price_currency_code supplies
        // the USD.
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"price\":\"" + price
                + "\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}");
    }

    @Test
    public void exitDialogCancels() {
        handSDK.showExitDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing the negative button leaves the dialog dismissed.
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        assertEquals("Sure", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Game.idle();
        assertFalse(dialog.isShowing());
    }
}
