package com.belrera.shipper.common.event;

import com.event.BaseEvent;

/**
 * An address picked from the company address book. location is "province city county".
 */
public class BookEvent extends BaseEvent {

    public String location;
    public String address;
    public String name;
    public String phone;

    public BookEvent(String location, String address, String name, String phone) {
        this.location = location;
        this.address = address;
        this.name = name;
        this.phone = phone;
    }
}
