/*
 * Holds the same two text fields as PlanTruckTypeBean, in a separate class used for vehicle
 * records.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * 车辆的车型：类型名和车长（米）
 */
public class TruckTypeBean extends Entity implements Serializable {

    public String type;
    public String length;
}
