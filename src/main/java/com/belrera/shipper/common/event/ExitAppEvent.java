package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * The account has logged out: close the app's screens.
 */
public class ExitAppEvent extends BaseEvent {
}
