package com.belrera.shipper.me.bean;

import com.bean.Entity;

/**
 * Reply of a truck action (unbind or deactivate).
 */
public class UnBindTruckBean extends Entity {
    public int code;
    public String message;
}
