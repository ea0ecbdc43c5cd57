package com.belrera.shipper.me.bean;

import com.bean.Entity;

/**
 * Reply of adding or editing a truck.
 */
public class AddTruckBean extends Entity {
    public int code;
    public String message;
}
