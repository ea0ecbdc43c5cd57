package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * The map was touched by the user.
 */
public class OnCameraChangeEvent extends BaseEvent {
}
