package com.wa.sdk.common.model;

/** Stand-in for the publisher SDK, which can't be had here: a result code with its message. */
public class WAResult<T> {
    private final int code;
    private final String message;

    public WAResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
