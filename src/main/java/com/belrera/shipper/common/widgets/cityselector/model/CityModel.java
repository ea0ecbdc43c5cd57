package com.belrera.shipper.common.widgets.cityselector.model;

/**
 * Second level of a two-level choice (a city, or a truck length under its type).
 */
public class CityModel {
    public int id;
    public String name;
}
