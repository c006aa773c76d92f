package com.wa.sdk.admob;

import android.app.Activity;

import com.wa.sdk.admob.model.WAAdMobAdsCallback;

/** Stand-in for the publisher SDK, which can't be had here: there is no ad network, so no ad shows. */
public class WAAdMobPublicProxy {
    public static void showRewardedAd(Activity activity, String unitId, String reward, WAAdMobAdsCallback callback) {
        callback.onAdFailedToShow("No ad network here for unit " + unitId);
    }
}
