/*
 * Nested holder for a result code, message and file record (id, filename, url) whose
 * ocr_result.data is a DrivingLicenseOcr; isSuccessful is true only for code 0.
 */
package com.belrera.shipper.common.bean;

public class DrivingLicenseOrcResult {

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

            public DrivingLicenseOcr data;

        }
    }
}
