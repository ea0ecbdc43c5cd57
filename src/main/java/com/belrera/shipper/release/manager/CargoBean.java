/*
 * One stop as the publish form holds it, with contact, planned time, weight and volume;
 * Serializable so it can travel in a Bundle.
 */
package com.belrera.shipper.release.manager;

import java.io.Serializable;

/**
 * 发布运单时的一个装货或卸货点。type 1 装货、0 卸货；location 为 "省 市 区"，time 为计划时间。
 */
public class CargoBean implements Serializable {

    public int type;
    public String location;
    public String provinceName;
    public String cityName;
    public String countyName;
    public String address;
    public String name;
    public String phone;
    public String time;
    public float weight;
    public float volume;
    public String wv_type;
    public long sysTime;
}
