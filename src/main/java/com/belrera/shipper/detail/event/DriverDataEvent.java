/*
 * Carries a chosen driver, and with the longer constructor also a vehicle joined into one display
 * string with its id.
 */
package com.belrera.shipper.detail.event;

/**
 * 选定的承运司机；司机有车时带上车辆（truckContent 为 "车牌 车型 车长米"）
 */
public class DriverDataEvent {

    public String phone;
    public String name;
    public String url;
    public int id;
    public boolean isHaveTruck;
    public String truckContent;
    public int truckId;

    /**
     * The truck fields stay null and 0 here.
     */
    public DriverDataEvent(String phone, String name, String url, int id, boolean isHaveTruck) {
        this.phone = phone;
        this.name = name;
        this.url = url;
        this.id = id;
        this.isHaveTruck = isHaveTruck;
    }

    public DriverDataEvent(String phone, String name, String url, int id, String truckNumber, String truckType,
                           String truckLength, int truckId, boolean isHaveTruck) {
        this(phone, name, url, id, isHaveTruck);
        // For example, number A1, type 厢式 and length 9.6 give "A1 厢式 9.6米".
        this.truckContent = truckNumber + " " + truckType + " " + truckLength + "米";
        this.truckId = truckId;
    }
}
