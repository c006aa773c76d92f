package com.wa.sdk.track.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the publisher SDK, which can't be had here: a tracked event, its name and values. */
public class WAEvent {
    private final String eventName;
    private final Map<String, Object> values = new LinkedHashMap<>();

    protected WAEvent(String eventName) {
        this.eventName = eventName;
    }

    protected void put(String key, Object value) {
        values.put(key, value);
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
