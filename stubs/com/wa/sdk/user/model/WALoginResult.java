package com.wa.sdk.user.model;

/** Stand-in for the publisher SDK, which can't be had here: a signed-in account. */
public class WALoginResult {
    private final String userId;
    private final String token;
    private final String platformUserId;
    private final String platformToken;
    private final boolean guestAccount;
    private final boolean bindAccount;

    public WALoginResult(String userId, String token, String platformUserId, String platformToken,
            boolean guestAccount, boolean bindAccount) {
        this.userId = userId;
        this.token = token;
        this.platformUserId = platformUserId;
        this.platformToken = platformToken;
        this.guestAccount = guestAccount;
        this.bindAccount = bindAccount;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public boolean getIsGuestAccount() {
        return guestAccount;
    }

    public boolean getIsBindAccount() {
        return bindAccount;
    }

    @Override
    public String toString() {
        return "WALoginResult{userId=" + userId + ", guest=" + guestAccount + ", bound=" + bindAccount + "}";
    }
}
