package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/** Stand-in for the publisher SDK, which can't be had here: the outcome of binding an account. */
public class WABindResult extends WAResult<Void> {
    public WABindResult(int code, String message) {
        super(code, message);
    }
}
