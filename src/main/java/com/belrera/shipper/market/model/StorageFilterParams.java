/*
 * Collects storage search filters and turns them into strings: getPriceStr and getAreaStr build
 * bracketed ranges, and getAddressStr joins the region parts. setCity and setCountry turn
 * catch-all choices into null, which getAddressStr then treats as absent. For that reason those
 * values should be set through the setters rather than through the public fields.
 */
package com.belrera.shipper.market.model;

import com.belrera.shipper.common.utils.Utils;
import com.utils.NumberUtil;

import java.util.List;

/**
 * 仓源筛选
 */
public class StorageFilterParams {

    /** 省 */
    public String prov;

    /** 城市 */
    public String city;

    /** 区 */
    public String country;

    public String yt;

    public String maxPrice;

    public String minPrice;

    public String maxArea;

    public String minArea;

    public List<String> priceTypeIn;

    public List<String> stashTypeIn;

    /**
     * 价格区间
     */
    public String getPriceStr() {
        // Returns null when both bounds are empty, which means no price range.
        if (Utils.isEmpty(minPrice) && Utils.isEmpty(maxPrice)) {
            return null;
        }

        // A missing bound is written as 0. With min empty and max "500" the result is "[0,500]";
        // with max empty and min "200" it is "[200,0]".
        if (Utils.isEmpty(minPrice)) {
            return String.format("[0,%s]", maxPrice);
        } else if (Utils.isEmpty(maxPrice)) {
            return String.format("[%s,0]", minPrice);
        } else {
            // When both bounds are set, the values are parsed only to order them, with 0.0 passed
            // as the fallback. The original strings are what gets emitted, so min "800" and max
            // "300" give "[300,800]".
            double minPriceD = NumberUtil.parseDouble(minPrice, 0.0);
            double maxPriceD = NumberUtil.parseDouble(maxPrice, 0.0);
            // Equal values take the else branch, which prints the same pair either way.
            if (maxPriceD > minPriceD) {
                return String.format("[%s,%s]", minPrice, maxPrice);
            } else {
                return String.format("[%s,%s]", maxPrice, minPrice);
            }
        }
    }

    /**
     * 面积区间
     */
    public String getAreaStr() {
        // Area follows the same rules as getPriceStr. For example, min "100" and max empty give
        // "[100,0]", and both empty give null.
        if (Utils.isEmpty(minArea) && Utils.isEmpty(maxArea)) {
            return null;
        }

        if (Utils.isEmpty(minArea)) {
            return String.format("[0,%s]", maxArea);
        } else if (Utils.isEmpty(maxArea)) {
            return String.format("[%s,0]", minArea);
        } else {
            double minAreaD = NumberUtil.parseDouble(minArea, 0.0);
            double maxAreaD = NumberUtil.parseDouble(maxArea, 0.0);
            if (maxAreaD > minAreaD) {
                return String.format("[%s,%s]", minArea, maxArea);
            } else {
                return String.format("[%s,%s]", maxArea, minArea);
            }
        }
    }

    /**
     * 地址
     */
    public String getAddressStr() {
        // No address is built without a province, even when a city or country is set.
        if (Utils.isEmpty(prov)) {
            return null;
        }

        // Country is appended only when a city is present, and the parts are joined with no
        // separator.
        if (Utils.isEmpty(city)) {
            return prov;
        } else {
            if (Utils.isEmpty(country)) {
                return prov + city;
            } else {
                return prov + city + country;
            }
        }
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public void setCity(String city) {
        // The catch-all choices 全国, 全省 and 全自治区 are stored as null, so getAddressStr stops at the
        // province.
        if ("全国".equals(city) || "全省".equals(city) || "全自治区".equals(city)) {
            this.city = null;
        } else {
            this.city = city;
        }
    }

    public void setCountry(String country) {
        // Country matches 全区 instead of 全自治区 among its catch-all values, and any of them clears
        // the field.
        if ("全国".equals(country) || "全省".equals(country) || "全区".equals(country)) {
            this.country = null;
        } else {
            this.country = country;
        }
    }
}
