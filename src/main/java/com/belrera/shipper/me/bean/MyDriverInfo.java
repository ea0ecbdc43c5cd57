package com.belrera.shipper.me.bean;

import com.bean.Entity;

/**
 * Reply of the driver data query: data.me is the user with his driver data.
 */
public class MyDriverInfo extends Entity {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public DriverData me;
    }
}
