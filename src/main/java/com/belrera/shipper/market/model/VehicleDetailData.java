/*
 * Wraps a single vehicle listing response with its status code, its message and one VehicleItem,
 * in the same shape as the parts and storage detail wrappers.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;

import java.io.Serializable;

public class VehicleDetailData extends Entity implements Serializable {

    public int code;
    public String message;
    public VehicleItem data;

    public int getCode() {
        return code;
    }

    public VehicleItem getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
