/*
 * Wraps a single parts listing response as a status code, a message and one PartsItem, read
 * through getters.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;

import java.io.Serializable;

public class PartsDetailData extends Entity implements Serializable {

    public int code;
    public String message;
    public PartsItem data;

    public int getCode() {
        return code;
    }

    public PartsItem getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
