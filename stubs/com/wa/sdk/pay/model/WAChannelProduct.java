package com.wa.sdk.pay.model;

/** Stand-in for the publisher SDK, which can't be had here: a product of a pay channel. */
public class WAChannelProduct {
}
