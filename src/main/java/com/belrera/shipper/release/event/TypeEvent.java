/*
 * An event that carries a string and an int tag for its type. Its fields match TypeEvent2.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

public class TypeEvent extends BaseEvent {
    public String str;
    public int type;

    public TypeEvent(String str, int type) {
        this.str = str;
        this.type = type;
    }
}
