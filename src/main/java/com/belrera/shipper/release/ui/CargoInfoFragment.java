/*
 * Flow runs from getIntentParams, which reads the mode and bean, through initGlobalViews, which
 * labels, prefills and wires the two rows, to requestDatas, which asks OrderPresenter for cargo
 * types in mode 0 or truck types in mode 2. The replies fill mCargoTypes and mTruckTypes, which
 * the pickers read; a pick writes row text and, for cargo or truck, an id into mCargoId or
 * mTruckId, and save reads those ids back when it builds the event.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.CargoInfoBean;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.event.InfoEvent;
import com.belrera.shipper.release.presenter.OrderPresenter;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow2;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of the order form, picked by type: 0 cargo (name typed, type picked), 1 price (freight
 * typed, invoice picked), 2 truck (type and length picked together). Save posts an InfoEvent with
 * the type as its index and closes. The form opens prefilled from the CargoInfoBean it is given.
 */
public class CargoInfoFragment extends BaseCommonWhiteBackFragment<OrderContract.Presenter> implements OrderContract.View {
    private static final String LIVE_CARGO = "活体运输";
    private static final String LIVE_TRUCK = "活体";
    /**
     * Order matters: the picker lists these in this order, and save gives isBill 1 only for the
     * first entry and 0 for any other.
     */
    private static final String[] INVOICE = {"需要含票", "不需要含票"};

    private ClassifyBoxEditView mFirstView;
    private ClassifyBoxEditView mSecondView;

    /**
     * Any value other than 0 or 1 builds and saves the truck form, but requestDatas loads truck
     * types only when it is exactly 2.
     */
    private int type;
    /**
     * Read only by truckTypeRs, where 1, 2 and DispatchOrderFragment.DISPATCH_SYSTEM turn on
     * filtering trucks by cargo type.
     */
    private int index;
    private CargoInfoBean bean;
    /**
     * Null until a cargo type is picked on this screen; save then looks the id up by the shown
     * name.
     */
    private String mCargoId;
    /**
     * Starts empty rather than null, so saving a prefilled truck without a new pick sends an empty
     * id.
     */
    private String mTruckId = "";
    private List<CargoTypeBean.DataBean.ItemsBean> mCargoTypes = new ArrayList<>();
    private List<ProvinceModel> mTruckTypes = new ArrayList<>();

    public static void open(Context context, int type, int index) {
        open(context, type, index, null);
    }

    /**
     * bean may be null; getIntentParams then substitutes an empty CargoInfoBean, so every row
     * starts blank.
     */
    public static void open(Context context, int type, int index, CargoInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("index", index);
        bundle.putSerializable("bean", bean);
        Navigation.navigationOpen(context, CargoInfoFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            index = getArguments().getInt("index");
            bean = (CargoInfoBean) getArguments().getSerializable("bean");
        }
        if (bean == null) {
            bean = new CargoInfoBean();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_info;
    }

    @Override
    protected OrderContract.Presenter getPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mFirstView = getRootView().findViewById(R.id.name);
        mSecondView = getRootView().findViewById(R.id.type);
        getRootView().findViewById(R.id.save_btn).setOnClickListener(v -> save());
        switch (type) {
            case 0:
                mTitleView.setTitleText("货物信息");
                mFirstView.setTitle("货物名称");
                mFirstView.setHint("请输入货物名称");
                mFirstView.setContent(bean.cargoName);
                mSecondView.setTitle("货物类型");
                mSecondView.setHint("请选择货物类型");
                mSecondView.setContent(bean.cargoType);
                asPicker(mSecondView, v -> pickCargoType());
                break;
            case 1:
                mTitleView.setTitleText("价格信息");
                mFirstView.setTitle("运费");
                mFirstView.setHint("请输入运费");
                mFirstView.setRightText(R.string.release_yuan);
                // Digits with a decimal point, such as 12.5, and no sign flag, so a minus sign
                // cannot be typed.
                mFirstView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mFirstView.setContent(bean.price);
                mSecondView.setTitle("发票");
                mSecondView.setHint("请选择是否含票");
                mSecondView.setContent(bean.invoice);
                // The picked string goes straight into the row; save compares it with INVOICE[0]
                // to derive isBill.
                asPicker(mSecondView, v -> TruckTypeWindow.init(getContext(), 1, INVOICE,
                        (item, position) -> mSecondView.setContent(item)));
                break;
            default:
                mTitleView.setTitleText("车辆要求");
                mFirstView.setTitle("车型");
                mFirstView.setHint("请选择车型");
                mFirstView.setContent(bean.carType);
                mSecondView.setTitle("车长");
                mSecondView.setHint("请选择车长");
                mSecondView.setContent(bean.carLength);
                asPicker(mFirstView, v -> pickTruckType());
                asPicker(mSecondView, v -> pickTruckType());
                break;
        }
    }

    @Override
    protected void requestDatas() {
        // Nothing is requested for any type other than 0 and 2, so the price form loads no list.
        if (type == 0) {
            mPresenter.queryCargoType();
        } else if (type == 2) {
            mPresenter.truckType(type);
        }
    }

    /**
     * The row's field takes no typing; a tap on it or on the row opens the picker.
     */
    private void asPicker(ClassifyBoxEditView view, View.OnClickListener listener) {
        // Without focus the field shows no cursor or keyboard, and a tap on it goes to the
        // listener set on it.
        view.contentView.setFocusable(false);
        view.contentView.setOnClickListener(listener);
        view.setOnClickListener(listener);
    }

    private void pickCargoType() {
        ViewUtil.hideSoftInput(getActivity());
        // names keeps the order of mCargoTypes, so the picked position maps back to the matching
        // id below.
        String[] names = new String[mCargoTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mCargoTypes.get(i).name;
        }
        TruckTypeWindow.init(getContext(), 0, names, (item, position) -> {
            mSecondView.setContent(item);
            mCargoId = String.valueOf(mCargoTypes.get(position).id);
        });
    }

    private void pickTruckType() {
        ViewUtil.hideSoftInput(getActivity());
        TruckTypeWindow2.init(getContext(), mTruckTypes, (truckType, length) -> {
            mFirstView.setContent(truckType.name);
            // The length is shown with a " 米" suffix, so a name of 9.6 becomes "9.6 米", the same
            // form as a prefilled carLength.
            mSecondView.setContent(length.name + " 米");
            // The id saved is the length entry's, not the truck type's.
            mTruckId = String.valueOf(length.id);
        });
    }

    private void save() {
        // Trimmed first, so a row holding only spaces counts as empty and fails the checks below.
        String first = mFirstView.getContent().trim();
        String second = mSecondView.getContent().trim();
        InfoEvent event;
        switch (type) {
            case 0:
                if (TextUtils.isEmpty(first)) {
                    showToast("请输入货物名称");
                    return;
                }
                if (TextUtils.isEmpty(second)) {
                    showToast("请选择货物类型");
                    return;
                }
                // A fresh pick wins; otherwise the prefilled type name is resolved by cargoTypeId,
                // which may return null when no list holds that name.
                event = new InfoEvent(0, first, second, mCargoId != null ? mCargoId : cargoTypeId(second), 0);
                break;
            case 1:
                if (TextUtils.isEmpty(first)) {
                    showToast("请输入运费");
                    return;
                }
                if (TextUtils.isEmpty(second)) {
                    showToast("请选择是否含票");
                    return;
                }
                event = new InfoEvent(1, first, second, null, INVOICE[0].equals(second) ? 1 : 0);
                break;
            default:
                if (TextUtils.isEmpty(first)) {
                    showToast("请选择车型");
                    return;
                }
                if (TextUtils.isEmpty(second)) {
                    showToast("请选择车长");
                    return;
                }
                event = new InfoEvent(2, first, second, mTruckId, 0);
                break;
        }
        // The event's index comes from the case taken, not from type itself, so a type of 3 still
        // posts index 2.
        EventBus.get().post(event);
        ViewUtil.hideSoftInput(getActivity());
        finish();
    }

    /**
     * The id of a cargo type shown by name (a prefilled one), from the loaded or the stored list.
     */
    private String cargoTypeId(String name) {
        // Uses the loaded list when it has entries, else the list stored by AccountManager, which
        // covers a save before the reply arrives; the first equal name wins, and null comes back
        // when neither list matches.
        List<CargoTypeBean.DataBean.ItemsBean> list = mCargoTypes.isEmpty() ? AccountManager.getInstance().getCargoTypeList() : mCargoTypes;
        for (int i = 0; list != null && i < list.size(); i++) {
            if (name.equals(list.get(i).name)) {
                return String.valueOf(list.get(i).id);
            }
        }
        return null;
    }

    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> itemsBeans, String[] items) {
        mCargoTypes = itemsBeans;
    }

    /**
     * Live cargo goes only on live-animal trucks, and other cargo only on other trucks, in the
     * modes where the cargo type is chosen first.
     */
    @Override
    public void truckTypeRs(TypeBean typeBean, List<ProvinceModel> data, int type) {
        mTruckTypes = new ArrayList<>();
        // Filtering is on only for these index values and only when the bean names a cargo type;
        // an empty cargo type lets every truck through.
        boolean byCargo = (index == 1 || index == DispatchOrderFragment.DISPATCH_SYSTEM || index == 2) && !TextUtils.isEmpty(bean.cargoType);
        for (ProvinceModel model : data) {
            // Keeps a truck when both tests agree: with cargoType equal to LIVE_CARGO only names
            // starting with LIVE_TRUCK pass, and with any other cargo type only names that do not.
            if (!byCargo || LIVE_CARGO.equals(bean.cargoType) == model.name.startsWith(LIVE_TRUCK)) {
                mTruckTypes.add(model);
            }
        }
    }

    @Override
    public void createTaskRs(CreateTaskBean bean) {

    }
}
