package com.wa.sdk.pay.model;

/** Stand-in for the publisher SDK, which can't be had here: a product on sale. */
public class WASkuDetails {
}
