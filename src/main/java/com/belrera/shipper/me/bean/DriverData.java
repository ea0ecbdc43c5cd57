/*
 * Parses a user together with his licence data and the truck he drives. Every nested level
 * implements Serializable, so the whole tree can be put in a Bundle. One non-Serializable member
 * would make that serialization fail.
 */
package com.belrera.shipper.me.bean;

import com.bean.Entity;

import java.io.Serializable;

/**
 * A user with his driver data: licence details and the truck he drives.
 */
public class DriverData extends Entity implements Serializable {
    public int id;
    public String name;
    public String mobile;
    public DriverBean driver;

    public static class DriverBean implements Serializable {
        public String vehicle_class;
        public String issuing_organizations;
        /**
         * The validity dates stay as the raw strings from the server and are not parsed.
         */
        public String valid_period_from;
        public String valid_period_to;
        public String qualification_certificate;
        public TruckBean truck;

        public static class TruckBean implements Serializable {
            public int id;
            public String number;
            public int wl_company_id;
            public TruckTypeBean truck_type;

            public static class TruckTypeBean implements Serializable {
                public String type;
                /**
                 * A float, so fractional lengths survive parsing.
                 */
                public float length;
            }
        }
    }
}
