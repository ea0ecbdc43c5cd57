package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * Asks for the buffered location points to be uploaded now.
 */
public class ClickLocationEvent extends BaseEvent {
}
