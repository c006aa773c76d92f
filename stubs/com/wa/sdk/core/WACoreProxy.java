package com.wa.sdk.core;

import android.content.Context;

import com.wa.sdk.common.model.WACallback;

/** Stand-in for the publisher SDK, which can't be had here: its initialization always succeeds. */
public class WACoreProxy {
    public static void initialize(Context context, WACallback<Void> callback) {
        callback.onSuccess(200, "Initialized", null);
    }
}
