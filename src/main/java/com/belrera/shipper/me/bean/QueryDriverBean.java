package com.belrera.shipper.me.bean;

import com.bean.Entity;

/**
 * Reply to a driver query by name and mobile: the driver found, or code 316 (no such user) or 365
 * (name and mobile do not match).
 */
public class QueryDriverBean extends Entity {

    public int code;
    public String message;
    public DriverData data;
}
