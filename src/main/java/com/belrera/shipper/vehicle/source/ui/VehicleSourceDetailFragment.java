/*
 * Shows one vehicle source in two modes. Opened through open() with a bean, it shows that source
 * read-only, with a back button. Opened without one, it shows a form for publishing a new source.
 * In the form, taps on the place and time rows set placeType or timeType, and the @Subscribe
 * handlers use that flag to decide which field a CityEvent or TimeEvent fills. Pressing release
 * checks the account's truck and then the form, builds a parameter map for the presenter, and
 * blocks further taps with isRelease until showToast or a successful result clears it.
 */
package com.belrera.shipper.vehicle.source.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.common.widgets.window.DataPickerPopWindow;
import com.belrera.shipper.release.event.TimeEvent;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.belrera.shipper.vehicle.source.contract.ReleaseVehicleSourceContract;
import com.belrera.shipper.vehicle.source.presenter.ReleaseVehicleSourcePresenter;
import com.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import com.squareup.otto.Subscribe;

/**
 * 车源详情 （发布/详情）
 */
public class VehicleSourceDetailFragment extends BaseCommonBackFragment<ReleaseVehicleSourceContract.Presenter> implements ReleaseVehicleSourceContract.View {

    /**
     * These views are assigned by VehicleSourceDetailFragment_ViewBinding and set back to null on
     * unbind; scrollView, the *InfoView fields and releaseBtn form the publishing form, while
     * infoLook and the *LookView fields form the read-only display.
     */
    ScrollView scrollView;

    TextView startInfoView;
    TextView endInfoView;
    TextView timeInfoView;
    TextView timeEndInfoView;

    EditText priceInfoView;
    LinearLayout releaseBtn;

    LinearLayout infoLook;
    TextView startInfoLookView;
    TextView endInfoLookView;
    TextView timeInfoLookView;
    TextView timeEndInfoLookView;
    TextView priceInfoLookView;
    RelativeLayout priceLookParentView;

    RelativeLayout carParentView;
    TextView carInfoLookView;
    LinearLayout backBtn;

    /**
     * Read only from the arguments; setData shows the read-only display when it is non-null and
     * the publishing form when it is null.
     */
    private VehicleSourceBean.DataBean.ItemsBean bean;
    /**
     * 时间类型
     */
    private int timeType;
    /**
     * 位置类型
     */
    private int placeType;

    public static void open(Context context, VehicleSourceBean.DataBean.ItemsBean bean) {
        Bundle bundle = new Bundle();
        // Stored under the key "bean", which getIntentParams reads back; passing null opens the
        // publishing form.
        bundle.putSerializable("bean", bean);
        Navigation.navigationOpen(context, VehicleSourceDetailFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            // The six place names are copied into the fields that onCityEvent overwrites and
            // releaseData sends, so both the display and a later publish read from one set of
            // values.
            bean = (VehicleSourceBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
            if (bean != null) {
                provinceName = bean.province_name;
                cityName = bean.city_name;
                countyName = bean.county_name;
                provinceNameEnd = bean.province_name_end;
                cityNameEnd = bean.city_name_end;
                countyNameEnd = bean.county_name_end;
            }
        }
    }

    public void onViewClicked(View view) {
        // Repeated fast taps are dropped here, on top of the debouncing listener installed by the
        // binding class.
        if (ViewUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.start_parent:
                // placeType has to be set before the picker opens, because onCityEvent reads it to
                // decide whether the start or the end place receives the choice.
                placeType = 0;
                CityPickerWindow.init(getContext(),provinceName,cityName,0);
                break;
            case R.id.end_parent:
                placeType = 1;
                CityPickerWindow.init(getContext(),provinceNameEnd,cityNameEnd,0);
                break;
            case R.id.time_parent:
                // timeType works the same way for onTimeEvent: 0 selects the start time and 1
                // selects the end time.
                timeType = 0;
                DataPickerPopWindow.init(getContext());
                break;
            case R.id.time_end_parent:
                timeType = 1;
                DataPickerPopWindow.init(getContext());
                break;
            case R.id.release_btn:
                // isRelease stays true until showToast or releaseVehicleSourceRs clears it, so
                // taps made while a request is pending do nothing.
                if (isRelease) return;
                // Any Throwable from releaseData is reported as incomplete input; because
                // showToast also clears isRelease and dismisses loading, the user can submit
                // again.
                try {
                    isRelease = true;
                    releaseData();
                } catch (Throwable throwable) {
                    showToast("信息填写不完整~");
                    throwable.printStackTrace();
                }
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Subscribe
    public void onCityEvent(CityEvent event) {
        // placeType 0 fills the start place; any other value fills the end place. Parts are joined
        // with single spaces, for example "P C X".
        if (placeType == 0) {
            provinceName = event.provinceName;
            cityName = event.cityName;
            countyName =event.countyName;
            startInfoView.setText(new StringBuffer(provinceName).append(" ").append(cityName).append(" ").append(countyName).toString());
        } else {
            provinceNameEnd = event.provinceName;
            cityNameEnd = event.cityName;
            countyNameEnd = event.countyName;
            endInfoView.setText(new StringBuffer(provinceNameEnd).append(" ").append(cityNameEnd).append(" ").append(countyNameEnd).toString());
        }
    }


    @Subscribe
    public void onTimeEvent(TimeEvent event) {
        // Keeps the first 16 characters, which is the date plus hours and minutes of a "yyyy-MM-dd
        // HH:mm:ss" string, so timeStr must have at least 16 characters; releaseData adds ":00"
        // back later.
        String dataStr = event.timeStr.substring(0, 16);
        if (timeType == 0) {
            timeInfoView.setText(dataStr);
        }

        // If timeType is anything other than 0 or 1, neither text view changes.
        if (timeType == 1) {
            timeEndInfoView.setText(dataStr);
        }
    }

    /**
     * 是否正在发布
     */
    private boolean isRelease = false;

    /**
     * 车主发布车源信息
     * <p>
     * start_time	是	string	时间(2019-05-06 08:08:23)
     * end_time	是	string	时间(2019-05-06 08:08:23)
     * province_name	是	string	起始地 --省
     * city_name	是	string	起始地 -- 市
     */
    private void releaseData() {
        // The account checks run before the form checks, so an account without a usable truck sees
        // only the truck message.
        if (AccountManager.getInstance().getTruck() == null) {
            showToast("您的名下没有车辆,无法发布车源信息");
            return;
        }

        // Publishing is allowed only when the truck state is exactly 0.
        if (AccountManager.getInstance().getTruckState() != 0) {
            showToast("您的名下车辆尚未认证通过,无法发布车源信息");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(startInfoView.getText())) {
            showToast("请选择起始地");
            return;
        }
        if (TextUtils.isEmpty(endInfoView.getText())) {
            showToast("请选择目的地");
            return;
        }

        if (TextUtils.isEmpty(timeInfoView.getText())) {
            showToast("请选择开始时间");
            return;
        }

        if (TextUtils.isEmpty(timeEndInfoView.getText())) {
            showToast("请选择结束时间");
            return;
        }

        // ":00" restores the seconds that onTimeEvent cut off. The end must be strictly later than
        // the start, so equal times, such as 08:00 and 08:00, are refused.
        if (DateUtils.stringToLong(timeEndInfoView.getText() + ":00") <= DateUtils.stringToLong(timeInfoView.getText() + ":00")) {
            showToast("结束时间必须大于开始时间");
            return;
        }

        if (TextUtils.isEmpty(priceInfoView.getText())) {
            showToast("请输入意向价格");
            return;
        }
        float price;
        try {
            // For example, "12.5" becomes 12.5f and is sent as a float under "price".
            price = Float.parseFloat(priceInfoView.getText().toString());
        } catch (NumberFormatException e) {
            // Text that is not a number, such as ".", is refused like empty input.
            showToast("请输入意向价格");
            return;
        }

        // The place values come from the fields filled by the bean or by the last CityEvent, not
        // from the text shown in the views.
        params.put("province_name", provinceName);
        params.put("city_name", cityName);
        params.put("county_name", countyName);

        params.put("province_name_end", provinceNameEnd);
        params.put("city_name_end", cityNameEnd);
        params.put("county_name_end", countyNameEnd);

        params.put("price", price);

        // The seconds are appended again so that the server receives the full "yyyy-MM-dd
        // HH:mm:ss" form.
        params.put("start_time", timeInfoView.getText() + ":00");
        params.put("end_time", timeEndInfoView.getText() + ":00");
        // This loading dialog is closed by releaseVehicleSourceRs or by any showToast call.
        PromptManager.getIMPL().showLoading(getContext());
        mPresenter.releaseVehicleSourceInfo(params);
    }

    @Override
    public void releaseVehicleSourceRs(VehicleSourceBean bean) {
        // On success, the loading dialog is closed, the flag is reset, true is posted on the event
        // bus, and the fragment is finished.
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        isRelease = false;
        showToast("发布成功");
        EventBus.get().post(true);
        finish();
    }

    @Override
    public void showToast(String msg) {
        // Every toast, including each validation message in releaseData, also clears isRelease and
        // dismisses loading; this is how the early returns unlock the release button.
        super.showToast(msg);
        isRelease = false;
        dissmissLoading();
    }


    @Override
    protected ReleaseVehicleSourceContract.Presenter getPresenter() {
        return new ReleaseVehicleSourcePresenter(this);
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vehicle_source_detail;
    }

    /**
     * 省市区
     */
    private String provinceName;
    private String cityName;
    private String countyName;

    private String provinceNameEnd;
    private String cityNameEnd;
    private String countyNameEnd;

    @Override
    protected void initGlobalViews() {
        // The fragment is registered on the bus before any picker can be opened, so CityEvent and
        // TimeEvent reach the handlers; onDestroy unregisters it again.
        registerBus();
        setTitle();
        mTitleView.setTitleText(R.string.vehicle_source_6);
        setData();
    }

    private void setData() {
        if (bean != null) {
            // With a bean, the form and the release button are hidden and the read-only block and
            // the back button are shown; the else branch does the reverse.
            ViewUtil.updateViewVisibility(scrollView, false);
            ViewUtil.updateViewVisibility(releaseBtn, false);
            ViewUtil.updateViewVisibility(infoLook, true);
            ViewUtil.updateViewVisibility(backBtn, true);

            // An empty or null part becomes "" but keeps its separator, so a bean with only a
            // province shows "P" followed by two spaces.
            startInfoLookView.setText(new StringBuffer()
                    .append(TextUtils.isEmpty(provinceName) ? "" : provinceName).append(" ")
                    .append(TextUtils.isEmpty(cityName) ? "" : cityName).append(" ")
                    .append(TextUtils.isEmpty(countyName) ? "" : countyName).toString());

            endInfoLookView.setText(new StringBuffer()
                    .append(TextUtils.isEmpty(provinceNameEnd) ? "" : provinceNameEnd).append(" ")
                    .append(TextUtils.isEmpty(cityNameEnd) ? "" : cityNameEnd).append(" ")
                    .append(TextUtils.isEmpty(countyNameEnd) ? "" : countyNameEnd).toString());

            if (!TextUtils.isEmpty(bean.start_time)) {
                // The start and end times are cut to 16 characters in the same way as onTimeEvent,
                // and only when they are non-empty.
                timeInfoLookView.setText(bean.start_time.substring(0, 16));
            }

            if (!TextUtils.isEmpty(bean.end_time)) {
                timeEndInfoLookView.setText(bean.end_time.substring(0, 16));
            }

            ViewUtil.updateViewVisibility(priceLookParentView, true);
            // In this mode the car row is always hidden and the price row is always shown.
            ViewUtil.updateViewVisibility(carParentView, false);
            priceInfoLookView.setText(String.valueOf(bean.price) );
        } else {
            ViewUtil.updateViewVisibility(infoLook, false);
            ViewUtil.updateViewVisibility(backBtn, false);
            ViewUtil.updateViewVisibility(scrollView, true);
            ViewUtil.updateViewVisibility(releaseBtn, true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // This pairs with registerBus in initGlobalViews, so the fragment stops receiving events
        // once it is destroyed.
        super.onDestroy();
        unRegisterBus();
    }

}
