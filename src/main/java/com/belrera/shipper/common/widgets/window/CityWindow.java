/*
 * Reuses every wheel of CityPickerWindow and changes only the name lists and where the final
 * choice goes, so the focus-area request and the CityEvent are never used here.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;

import java.util.List;

/**
 * The area picker of the market filters: like CityPickerWindow, but each wheel starts with a
 * "whole" entry (全国, 全省 or 全自治区, 全区) and the choice goes to the given listener.
 */
public class CityWindow extends CityPickerWindow {
    private final OnCitySelectListener mListener;

    public static void init(Context context, OnCitySelectListener listener) {
        new CityWindow(context, listener).show();
    }

    public CityWindow(Context context, OnCitySelectListener listener) {
        // The parent constructor already calls the overridden list builders, before mListener is
        // set, so those overrides must not rely on it.
        super(context, null, null, 0);
        mListener = listener;
    }

    @Override
    protected List<String> provinceNames() {
        List<String> names = super.provinceNames();
        names.add(0, "全国");
        return names;
    }

    @Override
    protected List<String> cityNames(String provinceName) {
        List<String> names = super.cityNames(provinceName);
        // Under 全国 the city wheel holds 全国 in front of whatever cities the data has for that name;
        // any other province gets 全自治区 when its name ends with 自治区, else 全省.
        if ("全国".equals(provinceName)) {
            names.add(0, "全国");
        } else {
            names.add(0, provinceName != null && provinceName.endsWith("自治区") ? "全自治区" : "全省");
        }
        return names;
    }

    @Override
    protected List<String> countyNames(String provinceName, String cityName) {
        List<String> names = super.countyNames(provinceName, cityName);
        names.add(0, "全区");
        return names;
    }

    @Override
    protected void onSelect(Context context, String province, String city, String county) {
        // Called after the popup is dismissed; the names may be the whole-area entries such as 全国
        // or 全区.
        mListener.onSelect(province, city, county);
    }

    public interface OnCitySelectListener {
        void onSelect(String province, String city, String county);
    }
}
