package com.wa.sdk.common.model;

/** Stand-in for the publisher SDK, which can't be had here: the answer to a call. */
public interface WACallback<T> {
    void onSuccess(int code, String message, T result);

    void onCancel();

    void onError(int code, String message, T result, Throwable throwable);
}
