/*
 * Holds the price response that OrderLoader.getOutMoney parses: a status code, a message and a
 * nested, nullable price.
 */
package com.belrera.shipper.release.bean;

import com.bean.Entity;

import java.io.Serializable;

public class OutMoneyBean extends Entity implements Serializable {
    public int code;
    public String message;
    public DataBean data;


    public static class DataBean {
        public Double price;
    }
}
