package com.event;

/**
 * A province, city and county picked by the user.
 */
public class CityEvent extends BaseEvent {

    public String provinceName;
    public String cityName;
    public String countyName;

    public CityEvent(String provinceName, String cityName, String countyName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.countyName = countyName;
    }
}
