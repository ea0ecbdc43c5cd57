/*
 * Response envelope for a driver's money figures: a code, a message, and data holding three Double
 * amounts that can each be null.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;

public class DriverMoneyBean extends Entity implements Serializable {
    public int code;
    public String message;
    public DriverMoneyData data;
    /**
     * An inner, not static, class, so each instance is tied to an enclosing DriverMoneyBean.
     */
    public class DriverMoneyData extends Entity implements Serializable{
        public Double agent_money;
        public Double driver_money;
        public Double driver_money2;
    }
}
