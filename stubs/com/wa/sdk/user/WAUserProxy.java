package com.wa.sdk.user;

import android.app.Activity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;

import java.util.UUID;

/**
 * Stand-in for the publisher SDK's accounts, which can't be had here. Signing in makes a guest
 * account, kept as the current one until sign-out or deletion; binding binds it.
 */
public class WAUserProxy {
    private static final int NOT_SIGNED_IN = 401;
    private static int lastUserId = 10000;
    private static WALoginResult current;

    public static void loginUI(Activity activity, boolean useCachedAccount, WACallback<WALoginResult> callback) {
        String userId = String.valueOf(++lastUserId);
        String token = UUID.randomUUID().toString();
        current = new WALoginResult(userId, token, "guest_" + userId, token, true, false);
        callback.onSuccess(200, "Signed in as a guest", current);
    }

    public static void logout() {
        current = null;
    }

    public static void requestDeleteAccountUI(Activity activity, WACallback<WAResult> callback) {
        if (current == null) {
            callback.onError(NOT_SIGNED_IN, "Nobody is signed in", null, null);
            return;
        }
        current = null;
        callback.onSuccess(200, "Account deleted", new WAResult(200, "Account deleted"));
    }

    public static void openAccountManager(Activity activity, WAAccountCallback callback) {
        if (current == null) {
            callback.onBoundAccountChanged(false, new WABindResult(NOT_SIGNED_IN, "Nobody is signed in"));
            return;
        }
        current = new WALoginResult(current.getUserId(), current.getToken(), current.getPlatformUserId(),
                current.getPlatformToken(), current.getIsGuestAccount(), true);
        callback.onBoundAccountChanged(true, new WABindResult(200, "Account bound"));
    }

    public static void getUserCenterNotice(Activity activity, WACallback<WAShortUrlResult> callback) {
        answerNotice(callback);
    }

    public static void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback) {
        answerNotice(callback);
    }

    private static void answerNotice(WACallback<WAShortUrlResult> callback) {
        if (current == null) {
            callback.onError(NOT_SIGNED_IN, "Nobody is signed in", null, null);
        } else {
            callback.onSuccess(200, "Notice", new WAShortUrlResult("https://example.com/notice/" + current.getUserId()));
        }
    }

    public static void openGameReview(Activity activity, WAGameReviewCallback callback) {
        callback.onReviewComplete();
    }
}
