/*
 * Parses the complaint list reply: status code and message, then data with one page of
 * ComplainItem entries and its pagination.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.util.List;

/**
 * One page of the user's complaints.
 */
public class ComplainBean extends Entity {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ComplainItem> items;
        public PaginationBean pagination;
    }
}
