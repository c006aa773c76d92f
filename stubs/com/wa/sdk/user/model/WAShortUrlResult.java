package com.wa.sdk.user.model;

/** Stand-in for the publisher SDK, which can't be had here: a link to a page of the user centre. */
public class WAShortUrlResult {
    private final String url;

    public WAShortUrlResult(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WAShortUrlResult{url=" + url + "}";
    }
}
