package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * Which photo view opened the picker (0 front, 1 back, 2 and 3 the others).
 */
public class DiffViewEvent extends BaseEvent {

    public int index;

    public DiffViewEvent(int index) {
        this.index = index;
    }
}
