/*
 * Wraps one page of storage listings: a code and a message, plus a nested StoragePage that holds
 * the StorageItem list and its PaginationBean.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

public class StoragePageData extends Entity implements Serializable {

    public int code;
    public String message;
    public StoragePage data;

    public int getCode() {
        return code;
    }

    public StoragePage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only items has a getter; pagination is read directly as a public field.
     */
    public static class StoragePage implements Serializable {

        public List<StorageItem> items;

        public PaginationBean pagination;

        public List<StorageItem> getItems() {
            return items;
        }
    }

}
