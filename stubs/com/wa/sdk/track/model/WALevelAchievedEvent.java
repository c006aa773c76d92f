package com.wa.sdk.track.model;

/** Stand-in for the publisher SDK, which can't be had here. */
public class WALevelAchievedEvent extends WAEvent {
    public WALevelAchievedEvent(int level) {
        super("ghw_level_achieved");
        put("level", level);
    }

    public void setFighting(int fighting) {
        put("fighting", fighting);
    }
}
