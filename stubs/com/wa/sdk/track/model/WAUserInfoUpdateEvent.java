package com.wa.sdk.track.model;

/** Stand-in for the publisher SDK, which can't be had here. */
public class WAUserInfoUpdateEvent extends WAEvent {
    public WAUserInfoUpdateEvent(String nickname) {
        super("ghw_user_info_update");
        put("nickname", nickname);
    }
}
