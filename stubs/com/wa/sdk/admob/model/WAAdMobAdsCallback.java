package com.wa.sdk.admob.model;

/** Stand-in for the publisher SDK, which can't be had here: what becomes of a rewarded ad. */
public interface WAAdMobAdsCallback {
    void onAdFailedToShow(String message);
}
