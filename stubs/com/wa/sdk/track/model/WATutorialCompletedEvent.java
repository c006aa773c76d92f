package com.wa.sdk.track.model;

/** Stand-in for the publisher SDK, which can't be had here. */
public class WATutorialCompletedEvent extends WAEvent {
    public WATutorialCompletedEvent() {
        super("ghw_self_tutorial_completed");
    }
}
