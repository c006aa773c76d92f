package com.wa.sdk.user.model;

/** Stand-in for the publisher SDK, which can't be had here: how the player answered the review flow. */
public interface WAGameReviewCallback {
    void onReviewComplete();

    void onError(int errorCode, String errorMsg);

    void onReject();

    void onOpenAiHelp();
}
