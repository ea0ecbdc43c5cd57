package com.belrera.shipper.common.widgets.cityselector.model;

import com.bean.Entity;

import java.util.List;

/**
 * The server's reply to all_area: every province, city and county. A city names its province by
 * province_id, a county its city by city_id. Stored as JSON by AccountManager.saveAreaInfoToPrefs.
 */
public class AreaModel extends Entity {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ProvincesBean> provinces;
        public List<CitiesBean> cities;
        public List<CountiesBean> counties;

        public static class ProvincesBean {
            public int id;
            public String name;
        }

        public static class CitiesBean {
            public int id;
            public String name;
            public int province_id;
        }

        public static class CountiesBean {
            public int id;
            public String name;
            public int city_id;
        }
    }
}
