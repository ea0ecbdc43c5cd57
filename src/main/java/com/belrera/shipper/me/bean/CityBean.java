package com.belrera.shipper.me.bean;

/**
 * One focus area row: the label shown, and the city and province sent back when it is deleted.
 */
public class CityBean {
    public String name;
    public String city;
    public String province;

    public CityBean(String name, String city, String province) {
        this.name = name;
        this.city = city;
        this.province = province;
    }
}
