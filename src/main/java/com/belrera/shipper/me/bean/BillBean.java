/*
 * Response envelope for a paged bill list: a status code and message, with data holding the page's
 * bill items and pagination.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

public class BillBean extends Entity implements Serializable {
    public int code;
    public String message;
    public BillData data;

    public static class BillData implements Serializable {
        public List<BillItem> items;
        public PaginationBean pagination;
    }
}
