package com.wa.sdk.track.model;

/** Stand-in for the publisher SDK, which can't be had here. */
public class WAUserCreateEvent extends WAEvent {
    public WAUserCreateEvent(String serverId, String gameUserId, String nickname, long registerTime) {
        super("ghw_user_create");
        put("serverId", serverId);
        put("gameUserId", gameUserId);
        put("nickname", nickname);
        put("registerTime", registerTime);
    }
}
