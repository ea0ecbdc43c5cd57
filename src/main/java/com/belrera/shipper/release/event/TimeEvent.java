package com.belrera.shipper.release.event;

import com.event.BaseEvent;

/**
 * Event carrying the time picked in a time window ("yyyy-MM-dd HH:mm"). The field is public and read
 * directly by receivers.
 */
public class TimeEvent extends BaseEvent {
    public String timeStr;

    public TimeEvent(String timeStr) {
        this.timeStr = timeStr;
    }
}
