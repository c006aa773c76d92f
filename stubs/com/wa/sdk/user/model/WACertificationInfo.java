package com.wa.sdk.user.model;

/** Stand-in for the publisher SDK, which can't be had here: real-name details, which nothing here asks for. */
public class WACertificationInfo {
}
