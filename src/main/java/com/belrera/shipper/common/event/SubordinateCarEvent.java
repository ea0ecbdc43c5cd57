package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * The driver gained (true) or lost (false) a truck of his own.
 */
public class SubordinateCarEvent extends BaseEvent {

    public boolean isVis;

    public SubordinateCarEvent(boolean isVis) {
        this.isVis = isVis;
    }
}
