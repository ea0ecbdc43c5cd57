package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * The signature was uploaded and accepted: close the signing screens.
 */
public class FinishSignEvent extends BaseEvent {
}
