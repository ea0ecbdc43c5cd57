/*
 * Lets the user enter a highest quoted price and hands it back as a FloatEvent on the event bus.
 * open passes any current price in the arguments, and getIntentParams reads it. initGlobalViews
 * reuses the cargo-info layout, hiding its second input and relabelling the first for the price.
 * On save, postEvent validates the text, posts the event and closes the screen. The
 * OrderContract.View callbacks are empty, so presenter results change nothing here.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.event.FloatEvent;
import com.belrera.shipper.release.presenter.OrderPresenter;
import com.utils.ViewUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MaxPriceFragment extends BaseCommonWhiteBackFragment<OrderContract.Presenter> implements OrderContract.View {
    @BindView(R.id.name)
    ClassifyBoxEditView name;
    @BindView(R.id.type)
    ClassifyBoxEditView type;

    /**
     * Starts at 0 and stays 0 when no arguments arrive, since Bundle.getFloat returns 0 for a
     * missing key.
     */
    private float maxPrice;

    public static void open(Context context, float maxPrice) {
        Bundle args = new Bundle();
        args.putFloat("maxPrice", maxPrice);
        Navigation.navigationOpen(context, MaxPriceFragment.class, args);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            maxPrice = getArguments().getFloat("maxPrice");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_info;
    }

    @Override
    protected void requestDatas() {
    }

    @Override
    protected OrderPresenter getPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        // Bus registration starts here and is paired with unRegisterBus in onDestroy.
        registerBus();
        ViewUtil.updateViewVisibility(type, false);
        // Only a positive price is prefilled, so 0 leaves the hint showing; 1500f would appear as
        // "1500.0" through float-to-string conversion.
        if (maxPrice > 0) {
            this.name.setContent(""+maxPrice);
        }
        mTitleView.setTitleText(R.string.order_74);
        this.name.setTitle(R.string.order_73);
        this.name.setHint(R.string.order_75);
        // Requests numeric input for the price field.
        this.name.contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Tapping the root view hides the soft keyboard.
        getRootView().setOnClickListener(v -> ViewUtil.hideSoftInput(getActivity()));
    }

    @Override
    public void truckTypeRs(TypeBean typeBean, List<ProvinceModel> provinceModelList, int index) {

    }

    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> itemsBeanList, String[] item) {

    }

    @Override
    public void createTaskRs(CreateTaskBean createTaskBean) {

    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        postEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    /**
     * Rejects empty text, then parses it and rejects anything at or below zero. For example, "0"
     * shows the error toast and keeps the screen open, while "800" posts FloatEvent(800.0, 1). The
     * keyboard is hidden before finish.
     */
    public void postEvent() {
        if (TextUtils.isEmpty(name.getContent())) {
            showToast("请输入最高报价");
            return;
        }
        float price = Float.valueOf(name.getContent());
        if (price <= 0) {
            showToast("最高报价不能小于等于0");
            return;
        }
        FloatEvent event = new FloatEvent(price, 1);
        EventBus.get().post(event);
        ViewUtil.hideSoftInput(getActivity());
        finish();
    }
}
