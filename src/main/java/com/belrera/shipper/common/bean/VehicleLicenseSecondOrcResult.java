/*
 * Same nesting as the other result holders, but extends Entity and types ocr_result.data as
 * VehicleLicenseSecond; isSuccessful is true only for code 0.
 */
package com.belrera.shipper.common.bean;

import com.bean.Entity;

public class VehicleLicenseSecondOrcResult extends Entity {

    public int code;
    public String message;
    public DataBean data;

    public boolean isSuccessful() {
        return code == 0;
    }

    public static class DataBean {

        public int id;
        public String filename;
        public String url;
        public OcrResult ocr_result;


        public static class OcrResult {
            public VehicleLicenseSecond data;
        }
    }
}
