/*
 * An event that carries a string and an int tag for its type. Its fields match TypeEvent.
 */
package com.belrera.shipper.release.event;

import com.event.BaseEvent;

public class TypeEvent2 extends BaseEvent {
    public String str;
    public int type;

    public TypeEvent2(String str, int type) {
        this.str = str;
        this.type = type;
    }
}
