package com.belrera.shipper.me.bean;

import com.bean.Entity;

/**
 * One complaint with its handling.
 */
public class ComplainDetailBean extends Entity {
    public int code;
    public String message;
    public ComplainItem data;
}
