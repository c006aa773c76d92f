/*
 * Opens the running package's store listing through a market: VIEW intent, and only logs the URI
 * when no installed app can handle it.
 */
package com.c4.cszzsdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class StoreRatingAPPTool {

    /** Opens this app's page in the store. The two strings from openMarket are not used. */
    public static void launchAppDetail(Context context, String increaseCount, String setKey) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The application context has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BaseActivity.mLogger.debugLog("launchAppDetail: nothing opens " + intent.getData());
        }
    }
}
