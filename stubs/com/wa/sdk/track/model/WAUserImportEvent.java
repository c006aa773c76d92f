package com.wa.sdk.track.model;

/** Stand-in for the publisher SDK, which can't be had here. */
public class WAUserImportEvent extends WAEvent {
    public WAUserImportEvent(String serverId, String gameUserId, String nickname, int level, boolean isFirstEnter) {
        super("ghw_user_import");
        put("serverId", serverId);
        put("gameUserId", gameUserId);
        put("nickname", nickname);
        put("level", level);
        put("isFirstEnter", isFirstEnter);
    }
}
