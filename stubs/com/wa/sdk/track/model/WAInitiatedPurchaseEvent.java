package com.wa.sdk.track.model;

/** Stand-in for the publisher SDK, which can't be had here. */
public class WAInitiatedPurchaseEvent extends WAEvent {
    public WAInitiatedPurchaseEvent() {
        super("ghw_initiated_purchase");
    }
}
