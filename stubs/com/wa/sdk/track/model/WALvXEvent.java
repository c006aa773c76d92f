package com.wa.sdk.track.model;

/** Stand-in for the publisher SDK, which can't be had here. */
public class WALvXEvent extends WAEvent {
    public WALvXEvent(int level) {
        super("ghw_self_lv_x");
        put("level", level);
    }
}
