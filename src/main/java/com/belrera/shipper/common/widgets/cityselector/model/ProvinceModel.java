package com.belrera.shipper.common.widgets.cityselector.model;

import java.util.List;

/**
 * First level of a two-level choice (a province, or a truck type), with its children.
 */
public class ProvinceModel {
    public int id;
    public String name;
    public List<CityModel> cityList;
}
