package com.wa.sdk.csc;

import android.util.Log;

import com.wa.sdk.common.model.WACallback;

/** Stand-in for the publisher SDK, which can't be had here: customer service is open, with no messages waiting. */
public class WACscProxy {
    public static boolean isOpenAiHelp() {
        return true;
    }

    public static void openAiHelpV2() {
        Log.i("WACsc", "customer service opened");
    }

    public static void getUnreadMessageCount(WACallback<Integer> callback) {
        callback.onSuccess(200, "Unread messages", 0);
    }
}
