package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wa.sdk.common.model.WACallback;

/**
 * Stand-in for the publisher SDK, which can't be had here. checkSelfPermission requests a missing
 * permission from the activity for real (no rationale is shown, nobody is called back); the SDK
 * starts no activity of its own, so no activity result is its.
 */
public class WACommonProxy {
    public static final int PERMISSION_REQUEST_CODE = 0x5A01;

    public static void checkSelfPermission(Activity activity, String permission, boolean showRationale,
            String rationaleTitle, String rationaleMessage, WACallback<Boolean> callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] {permission}, PERMISSION_REQUEST_CODE);
        }
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
