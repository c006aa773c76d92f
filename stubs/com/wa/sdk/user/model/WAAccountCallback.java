package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/** Stand-in for the publisher SDK, which can't be had here: what the account manager reports. */
public interface WAAccountCallback {
    void onLoginAccountChanged(WALoginResult loginResult);

    void onBoundAccountChanged(boolean isBoundAccount, WABindResult bindResult);

    void onRealNameAuthChanged(WAResult<WACertificationInfo> result);
}
