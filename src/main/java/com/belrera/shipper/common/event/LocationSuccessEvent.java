package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * A location fix has been received.
 */
public class LocationSuccessEvent extends BaseEvent {
}
