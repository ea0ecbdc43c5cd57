/*
 * Wraps a single storage listing response with its status code, its message and one StorageItem,
 * in the same shape as the parts and vehicle detail wrappers.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;

import java.io.Serializable;

public class StorageDetailData extends Entity implements Serializable {

    public int code;
    public String message;
    public StorageItem data;

    public int getCode() {
        return code;
    }

    public StorageItem getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
