/*
 * An event that carries a float value and an int tag for its type.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

public class FloatEvent extends BaseEvent {
    public float val;
    public int type;

    public FloatEvent(float val, int type) {
        this.val = val;
        this.type = type;
    }
}
