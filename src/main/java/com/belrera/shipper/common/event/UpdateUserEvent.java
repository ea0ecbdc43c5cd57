package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * The user's data changed on the server: reload it.
 */
public class UpdateUserEvent extends BaseEvent {
}
