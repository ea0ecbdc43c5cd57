/*
 * Same nesting as the other result holders, with ocr_result.data typed as TransportOcr;
 * isSuccessful is true only when code is 0.
 */
package com.belrera.shipper.common.bean;

public class TransportOrcResult {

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

            public TransportOcr data;

        }
    }
}
