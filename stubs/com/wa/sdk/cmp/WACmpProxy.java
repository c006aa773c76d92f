package com.wa.sdk.cmp;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.common.model.WACallback;

/**
 * Stand-in for the publisher SDK's consent module, which can't be had here. The consent form is
 * to be shown until it has been shown once in this process.
 */
public class WACmpProxy {
    private static boolean shown;

    public static void checkConsentPreferences(WACallback<Boolean> callback) {
        callback.onSuccess(200, "Consent checked", !shown);
    }

    public static void showConsentPreferences(FragmentActivity activity) {
        shown = true;
        Log.i("WACmp", "consent form shown over " + activity.getClass().getSimpleName());
    }
}
