/*
 * One location sample; SpPointsBean keeps a list of these, and toString gives its JSON.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

/**
 * 一个定位点，按此形状上报轨迹
 */
public class PointsBean extends Entity {

    public String location;
    public double lat;
    public double lng;
    public double speed;
    public String report_time;
}
