/*
 * Wraps one page of vehicle listings: a code and a message, plus a nested VehiclePage that holds
 * the VehicleItem list and its PaginationBean.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

public class VehiclePageData extends Entity implements Serializable {

    public int code;
    public String message;
    public VehiclePage data;

    public int getCode() {
        return code;
    }

    public VehiclePage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only items has a getter; pagination is read directly as a public field.
     */
    public static class VehiclePage implements Serializable {

        public List<VehicleItem> items;

        public PaginationBean pagination;

        public List<VehicleItem> getItems() {
            return items;
        }
    }

}
