/*
 * Form screen for one loading or unloading stop of a cargo order. It opens either empty, to add a
 * stop, or with an existing CargoBean and its list position, to edit it. index picks the wording
 * and the checks. City, time and address-book choices reach the form as bus events through
 * onCityEvent, onTimeEvent and onBookEvent, so the fragment registers on the bus while building
 * its views and unregisters in onDestroy. saveData validates the fields, then adds the stop to
 * CargoManager or replaces the one at position, and closes the screen.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.event.CityEvent;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.manager.ImeObserver;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.BookEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.common.widgets.window.DataPickerPopWindow;
import com.belrera.shipper.me.ui.CompanyBookFragment;
import com.belrera.shipper.release.event.TimeEvent;
import com.belrera.shipper.release.manager.CargoBean;
import com.belrera.shipper.release.manager.CargoManager;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import butterknife.BindView;
import butterknife.OnClick;
import com.squareup.otto.Subscribe;

public class AddCargoFragment extends BaseCommonBackFragment {
    @BindView(R.id.icon)
    ImageView mView;
    @BindView(R.id.title_hint)
    TextView mTitleHint;
    @BindView(R.id.book_parent)
    RelativeLayout bookParent;
    @BindView(R.id.location_parent)
    ClassifyBoxRightView locationParent;
    @BindView(R.id.address_parent)
    ClassifyBoxEditView addressParent;
    @BindView(R.id.name_parent)
    ClassifyBoxEditView nameParent;
    @BindView(R.id.phone_parent)
    ClassifyBoxEditView phoneParent;
    @BindView(R.id.time_parent)
    ClassifyBoxRightView timeParent;
    @BindView(R.id.weight_parent)
    ClassifyBoxEditView weightParent;
    @BindView(R.id.volume_parent)
    ClassifyBoxEditView volumeParent;

    private int index;//0 卸货。1 装货
    /**
     * List slot to replace in edit mode; it is read with getInt, so it is 0 when the bundle
     * carries no position.
     */
    private int position;
    private CargoBean data;//编辑用的
    /**
     * Location parts as last chosen, filled from data, a CityEvent or a BookEvent. saveData
     * refuses to save while any of the three is null.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * Set only by onTimeEvent; saveData reads the time from timeParent's text instead, so an
     * edited stop keeps its prefilled time without this field.
     */
    private String time;

    /**
     * Add mode: neither data nor position goes into the bundle, so getIntentParams leaves data
     * null.
     */
    public static void open(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        Navigation.navigationOpen(context, AddCargoFragment.class, bundle);
    }

    //编辑
    public static void open(Context context, int type, CargoBean cargoBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        bundle.putInt("position", position);
        bundle.putSerializable("data", cargoBean);
        Navigation.navigationOpen(context, AddCargoFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            position = getArguments().getInt("position");
            // getSerializable yields null when the key is absent; that null is what makes
            // initGlobalViews and saveData behave as add rather than edit.
            data = (CargoBean) getArguments().getSerializable("data");
        }
    }

    @Override
    protected void initGlobalViews() {
        // Registers before any picker can be opened, so the subscribers below can receive the
        // chosen values.
        registerBus();
        setTitle();
        mView.setImageDrawable(TintDrawableUtils.tintListDrawable(mView.getDrawable(), getContext().getResources().getColorStateList(R.color.white)));
        ImeObserver.observer(getActivity());
        mTitleView.getTitleText().setTextColor(getContext().getResources().getColor(R.color.black));
        mTitleView.setBackgroundResource(R.color.white);
        mTitleView.setTitleText(index == 0 ? R.string.order_0 : R.string.release_11);
        mTitleView.setDividerVisibility(false);
        mTitleView.setLeftText("取消", view -> {
            finish();
        });
        mTitleView.setLeftTextColor(R.color.c_007aff);
        mTitleHint.setText(index == 0 ? R.string.me_98 : R.string.order_60);
        locationParent.setTitle(index == 0 ? R.string.order_2 : R.string.order_57);
        locationParent.setContentView(R.string.order_3);
        locationParent.setHintColor(R.color.c_ced2d6);

        addressParent.setTitle(R.string.order_4);
        addressParent.setHint(R.string.order_5);

        nameParent.setTitle(R.string.order_6);
        nameParent.setHint(R.string.order_7);

        phoneParent.setTitle(R.string.order_8);
        phoneParent.setHint(R.string.order_9);
        phoneParent.setInputType(InputType.TYPE_CLASS_NUMBER);

        timeParent.setTitle(index == 0 ? R.string.order_83 : R.string.order_82);
        timeParent.setContentView(R.string.order_11);
        timeParent.setDividerVisi(false);
        timeParent.setHintColor(R.color.c_ced2d6);

        weightParent.setTitle(index == 0 ? R.string.order_12 : R.string.order_58);
        weightParent.setHint(R.string.order_13);
        weightParent.setRightText(R.string.order_17);
        weightParent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        volumeParent.setHint(R.string.order_16);
        volumeParent.setTitle(index == 0 ? R.string.order_15 : R.string.order_59);
        volumeParent.setRightText(R.string.order_18);
        volumeParent.setDividerVisi(false);
        volumeParent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Edit mode copies every field from data, including the three location parts that saveData
        // checks. Weight and volume are shown by string concatenation, so a stored 0 appears as
        // 0.0 and parses back to 0 on save.
        if (data != null) {
            provinceName = data.provinceName;
            cityName = data.cityName;
            countyName = data.countyName;
            locationParent.setContentView(data.provinceName + " " + data.cityName + " " + data.countyName);
            addressParent.setContent(data.address);
            nameParent.setContent(data.name);
            phoneParent.setContent(data.phone);
            weightParent.setContent(data.weight + "");
            volumeParent.setContent(data.volume + "");
            timeParent.setContentView(data.time);
        } else {
            String name = AccountManager.getInstance().getName();
            String phone = AccountManager.getInstance().getMobile();
            nameParent.setContent(name);
            phoneParent.setContent(phone);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_cargo;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void requestDatas() {

    }

    @OnClick({R.id.book_parent, R.id.location_parent, R.id.address_parent, R.id.name_parent, R.id.phone_parent,
            R.id.time_parent, R.id.weight_parent, R.id.volume_parent, R.id.save_btn})
    public void onViewClicked(View view) {
        // Taps too close together are ignored here as well. The address, name, phone, weight and
        // volume rows reach this switch but have no case, so tapping them does nothing more.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.save_btn:
                saveData();
                break;
            case R.id.book_parent://通讯录
                CompanyBookFragment.open(getContext(), 1);
                break;
            case R.id.location_parent://位置信息
                // The keyboard is hidden before a picker window opens over the form.
                ViewUtil.hideSoftInput(getActivity());
                CityPickerWindow.init(getContext());
                break;
            case R.id.time_parent://时间
                ViewUtil.hideSoftInput(getActivity());
                DataPickerPopWindow.init(getContext());
                break;
        }
    }

    @Subscribe
    public void onCityEvent(CityEvent event) {
        provinceName = event.provinceName;
        cityName = event.cityName;
        countyName = event.countyName;
        locationParent.setContentView(event.provinceName + " " + event.cityName + " " + event.countyName);
    }

    @Subscribe
    public void onBookEvent(BookEvent event) {
        // Expects location to hold at least three space-separated parts in the order province,
        // city, county. Fewer parts throw ArrayIndexOutOfBoundsException, and any parts past the
        // third are dropped from the fields though still shown.
        provinceName = event.location.split(" ")[0];
        cityName = event.location.split(" ")[1];
        countyName = event.location.split(" ")[2];
        locationParent.setContentView(event.location);
        addressParent.setContent(event.address);
        nameParent.setContent(event.name);
        phoneParent.setContent(event.phone);
    }

    @Subscribe
    public void onTimeEvent(TimeEvent event) {
        time = event.timeStr;
        timeParent.setContentView(time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    //保存数据
    private void saveData() {
        // Builds the bean first and validates afterwards, in this order: location, time text,
        // number parsing, required fields for the stop type, then weight or volume for loading.
        // The first failure shows a toast and returns without touching CargoManager.
        CargoBean newData = new CargoBean();
        newData.type = index;
        newData.location = locationParent.getContent();
        newData.provinceName = provinceName;
        newData.cityName = cityName;
        newData.countyName = countyName;
        newData.address = addressParent.getContent();
        newData.name = nameParent.getContent();
        newData.phone = phoneParent.getContent();

        if (provinceName == null || cityName == null || countyName == null) {
            if (index == 0) showToast("请选择卸货位置~");
            else showToast("请选择装货位置~");
            return;
        }
        // A time text that still contains 时间 is refused as not chosen.
        if (timeParent.getContent().contains("时间")) {
            if (index == 0) showToast("请填写卸货时间~");
            else showToast("请填写装货时间~");
            return;
        }
        newData.time = timeParent.getContent();
        // Empty input counts as 0; text that is not a number, such as ".", is refused with a toast.
        try {
            newData.weight = TextUtils.isEmpty(weightParent.getContent()) ? 0 : Float.parseFloat(weightParent.getContent());
            newData.volume = TextUtils.isEmpty(volumeParent.getContent()) ? 0 : Float.parseFloat(volumeParent.getContent());
        } catch (NumberFormatException e) {
            showToast("请填写完整信息~");
            return;
        }
        // Derives wv_type from which amounts are nonzero: weight 2 and volume 0 give weight; 0 and
        // 3 give volume; both nonzero give all; both 0 give an empty string.
        String typeStr = newData.weight != 0 ? "weight" : "";
        typeStr = newData.volume != 0 ? "volume" : typeStr;
        newData.wv_type = newData.weight != 0 && newData.volume != 0 ? "all" : typeStr;

        // Loading stops also need a name and a phone; both kinds of stop need a non-empty time.
        if (index == 1) { //装货必填校验
            if (TextUtils.isEmpty(newData.name) || TextUtils.isEmpty(newData.phone) || TextUtils.isEmpty(newData.time)) {
                showToast("请填写完整信息~");
                return;
            }
        } else if (index == 0) {
            if (TextUtils.isEmpty(newData.time)) {
                showToast("请填写完整信息~");
                return;
            }
        }
        // Only loading stops must carry a weight or a volume; an unloading stop may save with both
        // at 0.
        if (index == 1) {
            if (newData.weight == 0 && newData.volume == 0) {
                showToast("重量和体积需要至少录入一项~");
                return;
            }
        }

        // Edit mode replaces the entry at position and add mode appends a new one; either way the
        // screen then closes.
        if (data != null) CargoManager.instance().set(position, newData);
        else CargoManager.instance().add(newData);
        finish();
    }

}
