/*
 * Builds the endpoint URLs for the market screens: every public method appends a fixed path to the
 * base that getCommonDomain returns. The base is worked out again on each call, so a change in
 * SPUtil.isColdChain() applies to the next URL built.
 */
package com.belrera.shipper.market.loader;

import com.belrera.shipper.common.utils.SPUtil;

public class MarketUrl {

    /**
     * Both branches use the same host; the base returned when the flag is false adds one path
     * segment in front of every endpoint path.
     */
    private static String getCommonDomain() {
        if (SPUtil.isColdChain()) {
            return "https://api.market-service.example";
        } else {
            return "https://api.market-service.example/shengzhu";
        }
    }

    public static String vehicleList() {
        return getCommonDomain() + "/app/chsc/qcmy/getMoreList";
    }

    public static String vehicleHome() {
        return getCommonDomain() + "/app/chsc/qcmy/getTopAndSuggest";
    }

    public static String storageHome() {
        return getCommonDomain() + "/app/chsc/ckzl/getTopAndSuggest";
    }

    public static String partsHome() {
        return getCommonDomain() + "/app/chsc/qxpj/getTopAndSuggest";
    }

    public static String storageList() {
        return getCommonDomain() + "/app/chsc/ckzl/getMoreList";
    }

    public static String partsList() {
        return getCommonDomain() + "/app/chsc/qxpj/getMoreList";
    }

    public static String vehicleDetail() {
        return getCommonDomain() + "/app/chsc/qcmy/getById";
    }

    public static String storageDetail() {
        return getCommonDomain() + "/app/chsc/ckzl/getById";
    }

    public static String partsDetail() {
        return getCommonDomain() + "/app/chsc/qxpj/getById";
    }

    public static String getLogoImg() {
        return getCommonDomain() + "/app/chsc/dict/background";
    }

    public static String getDict() {
        return getCommonDomain() + "/app/chsc/dict/cfg";
    }
}
