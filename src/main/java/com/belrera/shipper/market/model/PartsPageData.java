/*
 * Wraps one page of parts listings: a code and a message, plus a nested PartsPage that holds the
 * PartsItem list and its PaginationBean.
 */
package com.belrera.shipper.market.model;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

public class PartsPageData extends Entity implements Serializable {

    public int code;

    public String message;

    public PartsPage data;

    public int getCode() {
        return code;
    }

    public PartsPage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only items has a getter; pagination is read directly as a public field.
     */
    public static class PartsPage implements Serializable {

        public List<PartsItem> items;

        public PaginationBean pagination;

        public List<PartsItem> getItems() {
            return items;
        }
    }

}
