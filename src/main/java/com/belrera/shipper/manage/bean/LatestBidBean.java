/*
 * Holds one bid on a task as parsed from the server: total and unit price, status, time string and
 * the bidder. Being Serializable, it can travel in a Bundle.
 */
package com.belrera.shipper.manage.bean;

import com.belrera.shipper.common.bean.AdminBean;

import java.io.Serializable;

/**
 * 任务的最新出价
 */
public class LatestBidBean implements Serializable {

    public int id;
    public int task_id;
    public int admin_id;
    public float price;
    public float unit_price;
    public int status;
    public String ctime;
    public AdminBean admin;
}
