package com.wa.sdk.track;

import android.content.Context;
import android.util.Log;

import com.wa.sdk.track.model.WAEvent;

/** Stand-in for the publisher SDK, which can't be had here: an event is written to the log, not sent. */
public class WATrackProxy {
    public static final String TAG = "WATrack";

    public static void trackEvent(Context context, WAEvent event) {
        Log.i(TAG, event.getEventName() + " " + event.getValues());
    }
}
