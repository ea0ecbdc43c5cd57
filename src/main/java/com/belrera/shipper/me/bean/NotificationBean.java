/*
 * Parses one page of notifications: code, message, and data with items plus pagination.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;
import com.bean.PaginationBean;

import java.util.List;

/**
 * One page of the user's notifications, read or unread.
 */
public class NotificationBean extends Entity {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;
        public PaginationBean pagination;

        public static class ItemsBean {
            public int id;
            public String title;
            public String content;
            /**
             * A plain string that MessageBinder puts on screen without formatting.
             */
            public String created_at;
        }
    }
}
