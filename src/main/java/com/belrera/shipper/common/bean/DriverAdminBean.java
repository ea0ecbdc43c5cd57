/*
 * Serializable driver record; avatar and admin are Serializable too, so the whole object can be
 * written out.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * 司机信息
 */
public class DriverAdminBean extends Entity implements Serializable {

    public int admin_id;
    public String name;
    public String mobile;
    public PicCardBean avatar;
    public AdminBean admin;
}
