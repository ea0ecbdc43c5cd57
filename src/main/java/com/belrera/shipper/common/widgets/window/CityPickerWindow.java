/*
 * Keeps three wheels in step over one area table: provinces, then the cities of the chosen
 * province, then the counties of the chosen city. Changing the province rebuilds the cities and
 * counties, and changing the city rebuilds the counties; each rebuilt list starts at its first
 * entry. A city is found by its province's name and then joined by province id, and a county by
 * its city's name and then by city id. The name lists built by the protected methods are kept in
 * fields, so getSelected can turn wheel positions back into names on submit.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.OnWheelChangedListener;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.ArrayWheelAdapter;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Bottom popup with province, city and county wheels over the areas that AccountManager stored.
 * Submit posts the three names as a CityEvent. With type -1 the province and city are first added
 * to the user's focus areas, and the event follows the server's answer.
 */
public class CityPickerWindow extends BaseCommonPopupWindow implements OnWheelChangedListener {
    /**
     * 关注区域：选中的省市先加入关注
     */
    private static final int TYPE_FOCUS_AREA = -1;

    WheelView mProvinceView;
    WheelView mCityView;
    WheelView mCountyView;

    private final int mType;
    /**
     * Never null: missing area data becomes an empty DataBean, so every wheel is then empty and
     * every selected name is "".
     */
    private final AreaModel.DataBean mArea;
    /**
     * The lists shown by the wheels, kept so getSelected can map each position back to a name;
     * each is replaced whenever its wheel gets a new adapter.
     */
    private List<String> mProvinces;
    private List<String> mCities;
    private List<String> mCounties;

    public static void init(Context context) {
        // Type 0 is not the focus-area type, so submit posts the CityEvent at once.
        init(context, null, null, 0);
    }

    /**
     * provinceName and cityName preselect the wheels; null or an unknown name starts at the first
     * entry.
     */
    public static void init(Context context, String provinceName, String cityName, int type) {
        new CityPickerWindow(context, provinceName, cityName, type).show();
    }

    public CityPickerWindow(Context context, String provinceName, String cityName, int type) {
        super(context);
        mType = type;
        AreaModel area = AccountManager.getInstance().getAreaInfo();
        mArea = area == null || area.data == null ? new AreaModel.DataBean() : area.data;
        View view = getContentView();
        mProvinceView = view.findViewById(R.id.province);
        mCityView = view.findViewById(R.id.city);
        mCountyView = view.findViewById(R.id.county);
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());

        mProvinces = provinceNames();
        mProvinceView.setViewAdapter(new ArrayWheelAdapter<>(context, mProvinces.toArray()));
        // indexOf gives -1 for a null or unknown name, which Math.max turns into the first entry.
        mProvinceView.setCurrentItem(Math.max(0, mProvinces.indexOf(provinceName)));
        updateCities(cityName);
        // The listeners are registered only after the initial items are set, so the preselection
        // here does not go through onChanged.
        mProvinceView.addChangingListener(this);
        mCityView.addChangingListener(this);
    }

    protected List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        if (mArea.provinces != null) {
            for (AreaModel.DataBean.ProvincesBean province : mArea.provinces) {
                names.add(province.name);
            }
        }
        return names;
    }

    protected List<String> cityNames(String provinceName) {
        List<String> names = new ArrayList<>();
        for (AreaModel.DataBean.CitiesBean city : citiesOf(provinceName)) {
            names.add(city.name);
        }
        return names;
    }

    protected List<String> countyNames(String provinceName, String cityName) {
        List<String> names = new ArrayList<>();
        for (AreaModel.DataBean.CitiesBean city : citiesOf(provinceName)) {
            // The city is found by name within the chosen province, and its counties are then
            // matched by the city's id.
            if (city.name.equals(cityName) && mArea.counties != null) {
                for (AreaModel.DataBean.CountiesBean county : mArea.counties) {
                    if (county.city_id == city.id) names.add(county.name);
                }
            }
        }
        return names;
    }

    private List<AreaModel.DataBean.CitiesBean> citiesOf(String provinceName) {
        List<AreaModel.DataBean.CitiesBean> cities = new ArrayList<>();
        // Without province or city data no province has cities, so the city and county wheels both
        // stay empty.
        if (mArea.provinces == null || mArea.cities == null) return cities;
        for (AreaModel.DataBean.ProvincesBean province : mArea.provinces) {
            // If two provinces share the name, the cities of both are collected.
            if (!province.name.equals(provinceName)) continue;
            for (AreaModel.DataBean.CitiesBean city : mArea.cities) {
                if (city.province_id == province.id) cities.add(city);
            }
        }
        return cities;
    }

    private void updateCities(String cityName) {
        mCities = cityNames(getSelected(mProvinces, mProvinceView));
        mCityView.setViewAdapter(new ArrayWheelAdapter<>(getContext(), mCities.toArray()));
        // A null cityName, as passed on a province change, selects the first city.
        mCityView.setCurrentItem(Math.max(0, mCities.indexOf(cityName)));
        updateCounties();
    }

    private void updateCounties() {
        mCounties = countyNames(getSelected(mProvinces, mProvinceView), getSelected(mCities, mCityView));
        mCountyView.setViewAdapter(new ArrayWheelAdapter<>(getContext(), mCounties.toArray()));
        mCountyView.setCurrentItem(0);
    }

    /**
     * The name under the wheel's current item, "" for an empty wheel.
     */
    private static String getSelected(List<String> names, WheelView wheel) {
        int index = wheel.getCurrentItem();
        // Guards both an empty list and a position past its end.
        return index >= 0 && index < names.size() ? names.get(index) : "";
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mProvinceView) {
            // A new province drops the old city choice, so the first city and its first county are
            // shown.
            updateCities(null);
        } else if (wheel == mCityView) {
            updateCounties();
        }
    }

    private void submit() {
        String province = getSelected(mProvinces, mProvinceView);
        String city = getSelected(mCities, mCityView);
        String county = getSelected(mCounties, mCountyView);
        Context context = getContext();
        // The names and the context are read before dismiss(), and onSelect runs afterwards with
        // those values.
        dismiss();
        onSelect(context, province, city, county);
    }

    protected void onSelect(Context context, String province, String city, String county) {
        // Every type except TYPE_FOCUS_AREA posts the event straight away.
        if (mType != TYPE_FOCUS_AREA) {
            EventBus.get().post(new CityEvent(province, city, county));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        // Only province and city are sent; the county is left out of the focus-area request.
        params.put("type", "add");
        CommonLoader.getInstance().updateFocusArea(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A non-zero code shows the server's message, but the event is still posted, as it
                // is on failure, so the choice reaches the listeners whatever the server answered.
                if (data.optInt("code") != 0) {
                    ToastCompat.makeText(context, data.optString("message")).show();
                }
                EventBus.get().post(new CityEvent(province, city, county));
            }

            @Override
            public void onFailure(int errorCode) {
                EventBus.get().post(new CityEvent(province, city, county));
            }
        });
    }

    @Override
    public void show() {
        // Anchored at the bottom of the screen and centred horizontally, with no offset.
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_city_picker;
    }
}
