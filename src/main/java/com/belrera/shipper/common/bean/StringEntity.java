/*
 * Reply whose data is plain text; a JSON object under data would fail parsing.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * data 为一个字符串的应答
 */
public class StringEntity extends Entity {

    public int code;
    public String message;
    public String data;
}
