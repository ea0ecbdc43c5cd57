package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * The location flag changed: start or stop locating accordingly.
 */
public class StartLocationEvent extends BaseEvent {
}
