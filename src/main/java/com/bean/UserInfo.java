/*
 * Holds a server reply for the current user: a code and message, plus a data block with a token
 * and a nested user record that reaches down to truck, companies and focus areas. These classes
 * are plain field holders that GSON fills by matching field names to JSON keys, so renaming a
 * field stops that key from being read. Only the outer class extends Entity, so only it prints as
 * JSON through toString; the nested classes keep Object's toString.
 */
package com.bean;

import java.util.List;

/**
 * The logged-in user as the server returns it (login, register and me-info replies).
 */
public class UserInfo extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        /**
         * A missing key leaves this null, as with every object field here.
         */
        public String token;
        public UserBean user;

        public static class UserBean {

            /**
             * Primitive int fields keep 0 when the JSON has no such key, so a real 0 can't be told
             * apart from an absent one.
             */
            public int id;
            public String name;
            public String mobile;
            public String avatar_url;
            public int status;
            public int is_admin;
            public int is_nh;
            public String id_number;
            public String memo;
            public String person_url;
            public String company_url;
            public String pic_card1;
            public String pic_card2;
            public int pic_card_id1;
            public int pic_card_id2;
            public String pic_driver_license;
            public int pic_driver_license_id;
            public String bank_name;
            public String bank_number;
            public String bank_code;
            public String bank_location_code;
            public String bind_company_name;
            public int company_count;
            public int truck_count;
            public int driver_count;
            public int focus_area_count;
            public int hz_company_id;
            public String wl_company_id;
            public String vir_account;
            /**
             * Boxed Double, so a key absent from the JSON leaves null rather than 0; unboxing it
             * into a double without a null check throws.
             */
            public Double vir_price;
            public Double transportation_expenses_paid;
            public Double freeze_balance;
            public TruckBean truck;
            public WlCompanyBean wl_company;
            public List<WlCompanyBean> wl_company_list;
            public HzCompanyBean hz_company;
            public List<FocusAreaBean> focus_area;

            /**
             * Only the exact value 1 counts as true; 0, 2 or a missing key (which leaves the int
             * at 0) all give false.
             */
            public boolean isNH() {
                return is_nh == 1;
            }

            public static class TruckBean {
                public int id;
                public String number;
                public int status;
                public TruckTypeBean truck_type;

                public static class TruckTypeBean {
                    public String type;
                    /**
                     * A float, so a fractional length in the JSON is kept; an absent key gives 0.
                     */
                    public float length;
                }
            }

            public static class WlCompanyBean {
                public int id;
                public String name;
                public int status;
                public int auth_status;
                public int is_zx;
                public int is_super_company;
                public String tax_number;
                public String contactor;
                public String contact_phone;
                public String manager_phone;
                public String bank;
                public String bank_account;
                public String bank_code;
                public String bank_location_code;
                public String province_name;
                public String city_name;
                public String county_name;
                public String address;
                public String legal_person;
                public String legal_person_id_number;
                public String operator_name;
                public String operator_id_number;
            }

            public static class HzCompanyBean {
                public String province_name;
                public String city_name;
                public String county_name;
            }

            public static class FocusAreaBean {
                public String province_name;
                public String city_name;
            }
        }
    }
}
