package com.wa.sdk.pay.model;

/** Stand-in for the publisher SDK, which can't be had here: a completed purchase. */
public class WAPurchaseResult {
}
