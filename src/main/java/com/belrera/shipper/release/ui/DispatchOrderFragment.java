/*
 * Screen for creating or editing a dispatch waybill: the shipper chooses cargo, truck, price,
 * loading and unloading points and mode-specific options, and the collected values go to
 * OrderPresenter as one request map. The integer index selects the mode: 1 and DISPATCH_SYSTEM
 * count as bidding, 2 as fixed price, and anything else as the default. The mode decides which
 * rows are shown, which taps are checked and which keys releaseData writes. Route nodes are kept
 * in the shared CargoManager singleton: requestDatas fills it from an existing waybill, setData
 * redraws and totals it on every resume, and onDestroy and createTaskRs clear it. Picks made on
 * other pages come back as Otto events that overwrite fields such as cargoId, carId and price.
 * When the truck type is 活体高栏, the price comes from the driving distance between the first and
 * last nodes and the freight table in AccountManager.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.common_client.R;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.TruckFreightBean;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.dailog.DisclaimerDialog;
import com.belrera.shipper.common.dailog.SetPriceDialog;
import com.belrera.shipper.common.listener.OnClickListener;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.Consumer;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.common.widgets.window.DateTimePickerWindow;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.bean.CargoInfoBean;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.binder.CargoNotesBinder;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.event.FloatEvent;
import com.belrera.shipper.release.event.InfoEvent;
import com.belrera.shipper.release.event.RemarkEvent;
import com.belrera.shipper.release.event.TimeEvent;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.manager.CargoBean;
import com.belrera.shipper.release.manager.CargoManager;
import com.belrera.shipper.release.manager.NodeListParams;
import com.belrera.shipper.release.presenter.OrderPresenter;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import com.squareup.otto.Subscribe;

/**
 * Implements OrderContract.View so that OrderPresenter can deliver createTaskRs. It also
 * implements the two listener interfaces, because the fragment passes itself to CargoNotesBinder.
 */
public class DispatchOrderFragment extends BaseCommonBackFragment<OrderContract.Presenter> implements OrderContract.View, OnItemClickListener, OnClickListener {
    /**
     * Mode value for the dispatch-system page. isBiddingMode treats it like index 1, but
     * initGlobalViews gives it its own title.
     */
    public static final int DISPATCH_SYSTEM = 4;
    /**
     * Mode taken from the launch bundle: 1 is bidding, 2 is fixed price, 4 is DISPATCH_SYSTEM, and
     * any other value is the default mode. onTypeEvent can later set it to 0, 1 or 2.
     */
    private int index;
    /**
     * Waybill id when editing. 0, the Bundle default when the key is absent, means a new order.
     * Only a non-zero id makes releaseData add an id key, and makes createTaskRs show a toast
     * instead of opening DispatchedFragment.
     */
    private int id;
    /**
     * Waybill being edited, or null for a new order. requestDatas copies it into the form, and
     * several click handlers branch on whether it is null.
     */
    private TaskWaybillBean.DataBean.ItemsBean bean;

    private List<Object> mList;

    @BindView(R.id.count_time)
    TextView mCountTime;
    @BindView(R.id.cargo_info)
    TextView mCargoInfo;
    @BindView(R.id.car_info)
    TextView mCarInfo;


    @BindView(R.id.price_parent)
    RelativeLayout priceParent;
    @BindView(R.id.price_info)
    TextView mPriceInfo;
    @BindView(R.id.remark_info)
    TextView mRemarkInfo;
    LinearLayout releaseBtn;
    DrawableTextView releaseText;

    @BindView(R.id.recycler)
    MultiTypeRecyclerView mRecycler;
    @Nullable
    @BindView(R.id.single_parent)
    LinearLayout singleParent;
    @Nullable
    @BindView(R.id.double_parent)
    LinearLayout doubleParent;
    @BindView(R.id.weight_view)
    TextView weightView;
    @BindView(R.id.volume_view)
    TextView volumeView;

    /**
     * Snapshot handed to CargoInfoFragment in edit mode. It is built only in requestDatas, so it
     * is non-null only when bean is. Click handlers bring its fields up to date with the current
     * picks before passing it on.
     */
    private CargoInfoBean mCargoInfoBean;

    /**
     * Totals of the loading nodes (CargoBean.type 1), computed in setData and sent as cargo_weight
     * and cargo_volume.
     */
    float weight, volume;
    /**
     * Truck type id as text; null or empty means no truck has been chosen. onGetDistance parses it
     * to pick the matching freight rows.
     */
    String carId;
    /**
     * Cargo type id as text, sent as cargo_type. onInfoEvent sets it from event.id.
     */
    String cargoId;
    /**
     * Fixed price as text. releaseData requires it in mode 2, and it is reset to null when a cargo
     * or truck change makes an earlier price invalid.
     */
    String price;
    /**
     * Set from the invoice menu, the price page or the edited waybill. A value of 0 makes non-NH
     * accounts confirm the disclaimer dialog before the task is created.
     */
    int isBill;// 0 不要发票
    /**
     * Receipt requirement sent as nr_flag: 1 when a receipt is needed, 0 when not.
     */
    int nr_flag;
    private MultiTypeAdapter mAdapter;
    /**
     * Truck type name. It is compared with the literal 活体高栏 to switch to distance-based pricing,
     * and it is null after a cargo-type reset until a new truck is picked.
     */
    String carTypeName;
    /**
     * Cargo type name. Truck and price taps in bidding and fixed-price modes require it first, and
     * switching to or from 活体运输 resets the truck and the price in onInfoEvent.
     */
    String cargoTypeName;
    TextView patternTextType;
    LinearLayout patternParent;
    /**
     * Set when the end-time row opens the picker, so that onTimeEvent applies only a time picked
     * for that row; onTimeEvent then clears it.
     */
    private boolean bidPriceEndTimeSate = false;
    @Nullable
    @BindView(R.id.bidtype_parent)
    RelativeLayout bidtypeParent;//报价模式父View
    @Nullable
    @BindView(R.id.bid_price_end_time_parent_view)
    RelativeLayout bidPriceEndTimeParentView;//报价截止时间
    @Nullable
    @BindView(R.id.temperature_parent)
    RelativeLayout temperatureParent;
    @Nullable
    @BindView(R.id.max_price_parent)
    RelativeLayout maxPriceParent;
    @Nullable
    @BindView(R.id.price_reduction_parent_view)
    RelativeLayout priceReductionParentView;
    @BindView(R.id.bidtype_info)
    TextView bidtypeInfo;//报价模式
    @Nullable
    @BindView(R.id.temperature_info)
    TextView temperatureInfo;//温度要求
    @Nullable
    @BindView(R.id.max_price_info)
    TextView maxPriceInfo;//指导价
    @Nullable
    @BindView(R.id.price_reduction)
    EditText priceReduction;//降价幅度
    @Nullable
    @BindView(R.id.erp_no_group)
    ViewGroup erpNoGroup;
    @Nullable
    @BindView(R.id.erp_no_edit)
    EditText erpNoEdit;
    @Nullable
    @BindView(R.id.bid_price_end_time_info)
    TextView bidPriceEndTimeInfo;//报价截止时间
    /**
     * A value of -1 means not chosen, which blocks releaseData in bidding mode. The menu sets 0, 1
     * or 4.
     */
    int bid_type = -1;//报价模式
    /**
     * A value of 0 means unset. Bidding submissions stop unless this is above 0 by the time
     * releaseData checks it.
     */
    float max_price = 0;//指导价
    /**
     * A value of -1 means not chosen. The temperature menu sets 0 or 1, and releaseData requires
     * one of them in bidding and fixed-price modes.
     */
    int tp_flag = -1;//温度要求
    @Nullable
    @BindView(R.id.hui_info)
    TextView huiInfo;

    @Nullable
    @BindView(R.id.oi_Card)
    TextView mOilCardInfo;//油卡金额


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dispatch_order;
    }

    /**
     * Opens a blank form for a new order. With no id or bean in the bundle, getIntentParams leaves
     * id at 0 and bean at null.
     */
    public static void open(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, DispatchOrderFragment.class, bundle);
    }

    /**
     * Routes an existing waybill: orders where isWHSystemDispatchOrder is true go to
     * WHSystemDispatchOrderFragment, and all others open this fragment in edit mode. bean must be
     * non-null, because it is queried first.
     */
    public static void open(Context context, int index, int id, TaskWaybillBean.DataBean.ItemsBean bean) {

        if (bean.isWHSystemDispatchOrder()) {
            WHSystemDispatchOrderFragment.open(context, id, bean);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            bundle.putInt("id", id);
            bundle.putSerializable("bean", bean);
            Navigation.navigationOpen(context, DispatchOrderFragment.class, bundle);
        }

    }

    @Override
    protected OrderContract.Presenter getPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Missing keys fall back to 0 and null, which the rest of the class reads as new-order
        // mode.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            id = getArguments().getInt("id");
            bean = (TaskWaybillBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }

    }

    @Override
    protected void initGlobalViews() {
        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        registerBus();
        setTitle();
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);
        int titleStringId;
        // Index 0 and any unlisted value share the default title; 1, 2 and 4 each have their own.
        switch (index) {
            case 1:
                titleStringId = R.string.release_13;
                break;
            case 2:
                titleStringId = R.string.release_14;
                break;
            case 4:
                titleStringId = R.string.release_15;
                break;
            default:
                titleStringId = R.string.release_1;
                break;

        }
        mTitleView.setTitleText(titleStringId);
        initPriceInfo();
        // The guide price row starts read-only in bidding mode. Tapping max_price_info either
        // computes the price or unlocks the field for typing.
        if (isBiddingMode()) {
            bidtypeParent.setVisibility(View.VISIBLE);
            maxPriceParent.setVisibility(View.VISIBLE);
            setMaxPriceInfoStatus(false);
            priceReductionParentView.setVisibility(View.VISIBLE);
        } else {
            bidtypeParent.setVisibility(View.GONE);
            maxPriceParent.setVisibility(View.GONE);
            priceReductionParentView.setVisibility(View.GONE);
        }
        // Temperature is asked for in bidding and fixed-price modes, which matches the tp_flag
        // check in releaseData.
        if (isBiddingMode() || index == 2) {
            temperatureParent.setVisibility(View.VISIBLE);
        } else {
            temperatureParent.setVisibility(View.GONE);
        }

        // Hides the bid end-time row outside bidding mode; requestDatas hides it again for edited
        // waybills.
        if (!isBiddingMode()) {
            ViewUtil.updateViewVisibility(bidPriceEndTimeParentView, false);
        }
        // The ERP number row is shown only for NH accounts, where releaseData also makes the
        // number mandatory.
        if (AccountManager.getInstance().isNH()) {
            erpNoGroup.setVisibility(View.VISIBLE);
        } else {
            erpNoGroup.setVisibility(View.GONE);
        }

    }

    public void initPriceInfo() {
        // Fixed-price mode shows a red hint saying a price is required; every other mode shows the
        // default grey hint. onTypeEvent repeats this logic when the mode changes.
        if (index == 2) {
            //一口价
            mPriceInfo.setHint("一口价运单需要指定价格");
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
        } else {
            mPriceInfo.setHint(getContext().getResources().getString(R.string.order_43));
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        }
    }

    /**
     * Edits the oil-card amount in a dialog seeded with the current text. The confirmed string
     * replaces the text, which releaseData sends as oil.
     */
    public void onOilCardClicked(View view) {
        SetPriceDialog dialog = SetPriceDialog.newInstance(mOilCardInfo.getText().toString(), "油卡费用");
        dialog.show(getFragmentManager(), SetPriceDialog.class.getName());
        dialog.setOnConfirmListener(new SetPriceDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String s) {
                mOilCardInfo.setText(s);
            }
        });
    }

    @Override
    protected void requestDatas() {
        // Only edit mode fills the form here. For a new order nothing is loaded, and setData alone
        // decides the node views.
        if (bean != null) {
            // A waybill with route nodes switches to the multi-node layout and copies each node
            // into CargoManager. Without nodes the single-entry row is shown.
            if (bean.task_nodes != null && bean.task_nodes.size() > 0) {
                ViewUtil.updateViewVisibility(mRecycler, true);
                ViewUtil.updateViewVisibility(doubleParent, true);
                ViewUtil.updateViewVisibility(singleParent, false);
                for (int i = 0; bean.task_nodes != null && bean.task_nodes.size() > 0 && i < bean.task_nodes.size(); i++) {
                    CargoBean cargoBean = new CargoBean();
                    // Node action 0 becomes CargoBean.type 1 and any other action becomes type 0.
                    // doCreateTask reverses the mapping, and type 1 is what the price checks call
                    // a loading point.
                    cargoBean.type = bean.task_nodes.get(i).action == 0 ? 1 : 0;
                    cargoBean.provinceName = bean.task_nodes.get(i).province_name;
                    cargoBean.cityName = bean.task_nodes.get(i).city_name;
                    cargoBean.countyName = bean.task_nodes.get(i).county_name;
                    cargoBean.location = cargoBean.provinceName + " " + cargoBean.cityName + " " + cargoBean.countyName;
                    cargoBean.address = bean.task_nodes.get(i).address;
                    cargoBean.name = bean.task_nodes.get(i).contactor;
                    cargoBean.phone = bean.task_nodes.get(i).contact_phone;
                    cargoBean.time = bean.task_nodes.get(i).plan_time;
                    cargoBean.weight = bean.task_nodes.get(i).weight;
                    cargoBean.volume = bean.task_nodes.get(i).volume;
                    // Each later check overrides the earlier one. Weight 2 and volume 0 give
                    // weight, 0 and 3 give volume, 2 and 3 give all, and 0 and 0 leave the empty
                    // string.
                    String wv_type = "";
                    if (bean.task_nodes.get(i).weight != 0) {
                        wv_type = "weight";
                    }

                    if (bean.task_nodes.get(i).volume != 0) {
                        wv_type = "volume";
                    }

                    if (bean.task_nodes.get(i).weight != 0 && bean.task_nodes.get(i).volume != 0) {
                        wv_type = "all";
                    }

                    cargoBean.wv_type = wv_type;
                    // Appends to the shared singleton; any leftover entries would stay, because
                    // only onDestroy, createTaskRs and onItemClick clear it.
                    CargoManager.instance().add(cargoBean);
                }

                // The binder receives the node count when it is registered, so it is registered
                // again whenever the list changes, as setData also does.
                mAdapter.register(CargoBean.class, new CargoNotesBinder(this, CargoManager.instance().getList().size()));
                mAdapter.setItems(CargoManager.instance().getList());
                //通知适配器数据发生变化
                mAdapter.notifyDataSetChanged();
                // Totals are zeroed here and the views show the waybill's stored cargo totals.
                // setData later recomputes both from the loading nodes.
                weight = 0f;
                volume = 0f;

                volumeView.setText(String.valueOf(bean.cargo_volume));
                weightView.setText(String.valueOf(bean.cargo_weight));

            } else {
                ViewUtil.updateViewVisibility(mRecycler, false);
                ViewUtil.updateViewVisibility(doubleParent, false);
                ViewUtil.updateViewVisibility(singleParent, true);
            }
            // Stored as text, like the ids that onInfoEvent takes from InfoEvent; releaseData
            // sends these strings as they are.
            cargoId = String.valueOf(bean.cargo_type_id);
            carId = String.valueOf(bean.plan_truck_type_id);
            price = bean.price + "";

            // Linear search of the account's cargo type list by id. If nothing matches, the name
            // stays empty, and later checks treat an empty name as not chosen.
            String cargoType = "";
            for (int i = 0; i < AccountManager.getInstance().getCargoTypeList().size(); i++) {
                if (bean.cargo_type_id == AccountManager.getInstance().getCargoTypeList().get(i).id) {
                    cargoType = AccountManager.getInstance().getCargoTypeList().get(i).name;
                    break;
                }
            }

            mCargoInfoBean = new CargoInfoBean();
            mCargoInfoBean.cargoName = bean.cargo_name;
            mCargoInfoBean.cargoType = cargoType;
            mCargoInfoBean.carType = bean.plan_truck_type.type;

            cargoTypeName = cargoType;
            carTypeName = bean.plan_truck_type.type;
            mCargoInfoBean.carLength = bean.plan_truck_type.length + " 米";
            mCargoInfoBean.price = price;
            // Labels passed on to the edit pages; only the receipt label is displayed here, on the
            // receipt row.
            mCargoInfoBean.invoice = bean.need_invoice == 1 ? "需要含票" : "不需要含票";
            mCargoInfoBean.nr_flag = bean.nr_flag == 1 ? "需要回单" : "不需要回单";
            huiInfo.setText(mCargoInfoBean.nr_flag);


            // Written as name、type and as truck、length, because click handlers and releaseData
            // split these texts on the first 、.
            mCargoInfo.setText(bean.cargo_name + "、" + cargoType);
            mCarInfo.setText(bean.plan_truck_type.type + "车、" + bean.plan_truck_type.length + " 米");
            // Fixed-price mode always shows the amount. Other modes hide a zero price and show
            // only the invoice label, so a price of 0 with an invoice reads (含票).
            if (index == 2) {
                mPriceInfo.setText("¥" + bean.price + " ("
                        + (bean.need_invoice == 1 ? "含票" : "不含票") + ")");
            } else {
                if (bean.price == 0)
                    mPriceInfo.setText("(" + (bean.need_invoice == 1 ? "含票" : "不含票") + ")");
                else
                    mPriceInfo.setText("¥" + bean.price + " ("
                            + (bean.need_invoice == 1 ? "含票" : "不含票") + ")");

            }


            isBill = bean.need_invoice;
            nr_flag = bean.nr_flag;
            // Bidding values are copied only in bidding mode, so other modes keep bid_type at -1
            // and max_price at 0.
            if (isBiddingMode()) {
                bid_type = bean.bid_type;
                bidtypeInfo.setText(UIUtils.getBidTypeStr(bean.bid_type));

                max_price = bean.max_price;
                maxPriceInfo.setText(bean.max_price == 0 ? "" : bean.max_price + "");
            }
            // tp_flag takes the stored temperature flag, and the row reads 无 only for 0; any other
            // value shows 有.
            if (isBiddingMode() || index == 2) {
                tp_flag = bean.temperature_controller;
                temperatureInfo.setText(bean.temperature_controller == 0 ? "无" : "有");
            }
            if (isBiddingMode()) {
                if (!TextUtils.isEmpty(bean.bid_price_end_time))
                    bidPriceEndTimeInfo.setText(bean.bid_price_end_time);
            } else {
                ViewUtil.updateViewVisibility(bidPriceEndTimeParentView, false);
            }
            mRemarkInfo.setText(bean.memo);
            erpNoEdit.setText(bean.erp_no);
            if (!TextUtils.isEmpty(bean.oil)) {
                mOilCardInfo.setText(bean.oil);
            }
            // The price reduction is always written, so a stored 0 shows as 0.0 rather than
            // leaving the field empty.
            priceReduction.setText(bean.price_reduction + "");


            // In edit mode the submit button is relabelled as a save action.
            releaseBtn.setBackgroundResource(R.color.c_1a2027);
            releaseText.setText("保存修改");
            // The countdown uses the plan time of the first node.
            if (bean.task_nodes != null && !bean.task_nodes.isEmpty()) {
                mCountTime.setText("距离计划起运时间还剩 " + DateUtils.getRestDay(bean.task_nodes.get(0).plan_time));
            }
            mCargoInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            mCarInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            mPriceInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            mRemarkInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            // Saved waybills (non-zero id) hide the countdown and clear the button icon; the
            // countdown text set above then stays hidden.
            if (id != 0) {
                ViewUtil.updateViewVisibility(mCountTime, false);
                ViewUtil.setDrawableResIcon(releaseText, getContext(), 0, 0, 0, 0);
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so changes made to CargoManager while another
        // page was on top are shown.
        setData();

    }


    private void setData() {

        // With nodes present, shows the multi-node layout, rebinds the list and recomputes the
        // totals. With no nodes, falls back to the single-entry row.
        if (CargoManager.instance().getList().size() > 0) {
            ViewUtil.updateViewVisibility(mRecycler, true);
            ViewUtil.updateViewVisibility(mCountTime, true);
            ViewUtil.updateViewVisibility(doubleParent, true);
            ViewUtil.updateViewVisibility(singleParent, false);
            // The countdown is written only for a new order with exactly one node. With more nodes
            // the text keeps whatever it held before.
            if (CargoManager.instance().getList().size() == 1 && id == 0) {
                mCountTime.setText("距离计划起运时间还剩 " + DateUtils.getRestDay(CargoManager.instance().getList().get(0).time));
            }
            mAdapter.register(CargoBean.class, new CargoNotesBinder(this, CargoManager.instance().getList().size()));
            mAdapter.setItems(CargoManager.instance().getList());
            //通知适配器数据发生变化
            mAdapter.notifyDataSetChanged();
            weight = 0f;
            volume = 0f;
            // Only loading nodes count. Loading nodes of 3.5 and 2 plus an unloading node of 5
            // give a weight of 5.5.
            for (int i = 0; i < CargoManager.instance().getList().size(); i++) {
                if (CargoManager.instance().getList().get(i).type == 1) {
                    weight += CargoManager.instance().getList().get(i).weight;
                    volume += CargoManager.instance().getList().get(i).volume;
                }
            }
            weightView.setText(String.valueOf(weight));
            volumeView.setText(String.valueOf(volume));
        } else {
            ViewUtil.updateViewVisibility(mCountTime, false);
            ViewUtil.updateViewVisibility(mRecycler, false);
            ViewUtil.updateViewVisibility(doubleParent, false);
            ViewUtil.updateViewVisibility(singleParent, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        // mList is only created in initGlobalViews, so it is cleared and dropped here.
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        // CargoManager is a process-wide singleton, so clearing it here keeps this order's nodes
        // out of the next form that opens.
        CargoManager.instance().clear();
    }

    @OnClick({R.id.info_parent, R.id.car_parent, R.id.price_parent, R.id.pattern_parent, R.id.release_btn, R.id.remark_parent, R.id.single_parent, R.id.add_xie_view, R.id.add_click_view, R.id.bidtype_parent, R.id.temperature_parent, R.id.max_price_info, R.id.bid_price_end_time_parent, R.id.hui_parent})
    public void onViewClicked(View view) {
        // Drops the second of two rapid taps, so a page or menu does not open twice.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.info_parent:
                if (bean != null) {
                    if (isBiddingMode() || index == 2) {
                        // Brings the snapshot up to date with any cargo type picked since
                        // requestDatas ran.
                        if (!TextUtils.isEmpty(cargoTypeName) && !cargoTypeName.equals(mCargoInfoBean.cargoType)) {
                            mCargoInfoBean.cargoType = cargoTypeName;
                        }
                        String cargoName = mCargoInfo.getText().toString();
                        if (cargoName == null) break;
                        // Keeps the name part before the first 、; for example, A、B gives A.
                        cargoName = cargoName.substring(0, cargoName.indexOf("、"));
                        if (cargoName == null) break;
                        if (!cargoName.equals(mCargoInfoBean.cargoName)) {
                            mCargoInfoBean.cargoName = cargoName;
                        }
                    }
                    // Page kind 0 is the cargo page; kind 1 is the price page and kind 2 is the
                    // truck page, the same numbers onInfoEvent switches on.
                    CargoInfoFragment.open(getContext(), 0, index, mCargoInfoBean);

                } else {
                    // A new order in bidding or fixed-price mode passes the chosen cargo type
                    // along so the page starts with it. Without a type, or in the default mode,
                    // the plain overload is used.
                    if (isBiddingMode() || index == 2) {
                        CargoInfoBean cargoInfoBean = new CargoInfoBean();
                        if (!TextUtils.isEmpty(cargoTypeName))
                            cargoInfoBean.cargoType = cargoTypeName;
                        if (cargoInfoBean.cargoType != null)
                            CargoInfoFragment.open(getContext(), 0, index, cargoInfoBean);
                        else
                            CargoInfoFragment.open(getContext(), 0, index);
                    } else {
                        CargoInfoFragment.open(getContext(), 0, index);
                    }

                }

                break;
            case R.id.car_parent:
                //竞价/一口价需先选择货物类型
                if (isBiddingMode() || index == 2) {
                    if (cargoTypeName == null || cargoTypeName.equals("")) {
                        showToast("请先选择货物信息");
                        break;
                    }
                }
                if (bean != null) {
                    if (isBiddingMode() || index == 2) {
                        // strs becomes the length part after the first 、; for example, 高栏车、13 米
                        // gives 13 米.
                        String strs = mCarInfo.getText().toString();
                        if (!TextUtils.isEmpty(strs))
                            strs = strs.substring(strs.indexOf("、") + 1);
                        // After a cargo type change the snapshot drops any truck type or length
                        // that is no longer chosen, so the truck page starts from the current
                        // picks.
                        if (!TextUtils.isEmpty(cargoTypeName) && !cargoTypeName.equals(mCargoInfoBean.cargoType)) {
                            mCargoInfoBean.cargoType = cargoTypeName;
                            // 货物类型变更了，车型未选择
                            if (carTypeName == null) {
                                mCargoInfoBean.carType = null;
                            }
                            if (TextUtils.isEmpty(strs)) {
                                mCargoInfoBean.carLength = null;
                            }
                        }
                        if (!TextUtils.isEmpty(carTypeName) && !carTypeName.equals(mCargoInfoBean.carType)) {
                            mCargoInfoBean.carType = carTypeName;
                        }
                        if (!TextUtils.isEmpty(strs) && !strs.equals(mCargoInfoBean.carLength)) {
                            mCargoInfoBean.carLength = strs;
                        }
                    }
                    CargoInfoFragment.open(getContext(), 2, index, mCargoInfoBean);
                } else {
                    // A new order carries only the chosen cargo type to the truck page.
                    if (isBiddingMode() || index == 2) {
                        CargoInfoBean cargoInfoBean = new CargoInfoBean();
                        if (!TextUtils.isEmpty(cargoTypeName))
                            cargoInfoBean.cargoType = cargoTypeName;
                        CargoInfoFragment.open(getContext(), 2, index, cargoInfoBean);
                    } else {
                        CargoInfoFragment.open(getContext(), 2, index);
                    }

                }
                break;
            case R.id.price_parent:
                // In fixed-price mode the price page needs a truck and a cargo type first. Trucks
                // named 活体高栏 skip the page and get a computed price.
                if (index == 2) {
                    //一口价
                    if (carId == null || carId.equals("") || carTypeName == null || cargoTypeName == null) {
                        showToast("请先选择货物信息和车辆要求");
                        break;
                    }


                    //活体高栏车型按距离计算价格
                    if (carTypeName != null && carTypeName.equals("活体高栏")) {
                        //检查是否同时有装货点和卸货点
                        List<CargoBean> cargoBeanList = CargoManager.instance().getList();
                        // Together, the empty check and the two type checks below guarantee at
                        // least two nodes. getDistance needs two nodes before it calls back and
                        // onGetDistance closes the progress dialog.
                        if (cargoBeanList.isEmpty()) {
                            showToast("请先添加装卸货点");
                            break;
                        }
                        boolean hasLoadPoint = false;
                        boolean hasUnLoadPoint = false;
                        // Type 0 marks an unloading point and type 1 a loading point. A null entry
                        // counts as neither.
                        for (int i = 0; i < cargoBeanList.size(); i++) {
                            CargoBean cargoBean = cargoBeanList.get(i);
                            if (cargoBean != null) {
                                if (cargoBean.type == 0) {
                                    hasUnLoadPoint = true;
                                } else if (cargoBean.type == 1) {
                                    hasLoadPoint = true;
                                }

                            }
                        }
                        if (!hasLoadPoint) {
                            showToast("请添加装货点");
                            return;
                        }
                        if (!hasUnLoadPoint) {
                            showToast("请添加卸货点");
                            return;
                        }

                        //使用距离计算价格
                        List<TruckFreightBean.DataBean.ItemsBean> truckFreightList = AccountManager.getInstance().getTruckFreightList();
                        // Without freight rows no price can be computed, so the progress dialog is
                        // not shown.
                        if (truckFreightList == null || truckFreightList.size() <= 0) {
                            showToast("未获取到活体运输价格配置信息");
                            return;
                        } else {
                            //显示计算进度
                            PromptManager.getIMPL().showProgressDialog(getContext(), "价格计算中...", false);
                            // The callback runs when the route search answers. onGetDistance with
                            // false then opens the price page with the computed amount.
                            getDistance(cargoBeanList, integer -> {

                                onGetDistance(integer, truckFreightList, false);

                            });

                        }
                        break;
                    }


                    if (bean != null) {
                        // The stored price is cleared only when price is null and either the cargo
                        // type changed or no truck type is set, so the price page then opens
                        // empty.
                        if ((!TextUtils.isEmpty(cargoTypeName) && !cargoTypeName.equals(mCargoInfoBean.cargoType) || mCargoInfoBean.carType == null) && price == null) {
                            mCargoInfoBean.price = null;
                        }
                        CargoInfoFragment.open(getContext(), 1, index, mCargoInfoBean);
                    } else {
                        CargoInfoBean cargoInfoBean = new CargoInfoBean();
                        if (!TextUtils.isEmpty(cargoTypeName))
                            cargoInfoBean.cargoType = cargoTypeName;
                        if (cargoInfoBean.cargoType != null)
                            CargoInfoFragment.open(getContext(), 1, index, cargoInfoBean);
                        else
                            CargoInfoFragment.open(getContext(), 1, index);
                    }
                } else {
                    // Outside fixed-price mode this row only chooses the invoice flag, and the
                    // text shows the choice instead of a price.
                    ViewUtil.hideSoftInput(getActivity());
                    MoreFuncWindow.newInstance(getContext(),
                            new MoreFuncWindow.MoreFunc() {
                                @Override
                                protected Bundle getItemInfos() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", "不需要发票");
                                    return bundle;
                                }

                                @Override
                                protected void doItemFunc() {
                                    isBill = 0;
                                    mPriceInfo.setText("不需要发票");
                                }
                            },

                            new MoreFuncWindow.MoreFunc() {
                                @Override
                                protected Bundle getItemInfos() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", "需要发票");
                                    return bundle;
                                }

                                @Override
                                protected void doItemFunc() {
                                    isBill = 1;
                                    mPriceInfo.setText("需要发票");
                                }
                            }

                    ).show();

                }

                break;
            case R.id.pattern_parent:
                TruckTypeWindow.init(getContext(), 5, Constant.PATTERN_SELECTOR);
                break;
            // Opens AddCargoFragment with 0, while single_parent and add_click_view pass 1.
            case R.id.add_xie_view:
                AddCargoFragment.open(getContext(), 0);
                break;
            case R.id.single_parent:
                AddCargoFragment.open(getContext(), 1);
                break;
            // The receipt menu writes nr_flag and its label together, so the row and the sent
            // value always agree.
            case R.id.hui_parent: {
                ViewUtil.hideSoftInput(getActivity());
                MoreFuncWindow.newInstance(getContext(),
                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "不需要回单");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                nr_flag = 0;
                                huiInfo.setText("不需要回单");
                            }
                        },

                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "需要回单");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                nr_flag = 1;
                                huiInfo.setText("需要回单");
                            }
                        }

                ).show();
                break;
            }
            case R.id.add_click_view:
                AddCargoFragment.open(getContext(), 1);
                break;
            case R.id.release_btn:
                // Any exception thrown while building the request, such as a missing 、 in the
                // cargo text, turns into the incomplete-form toast instead of a crash.
                try {
                    releaseData();
                } catch (Throwable throwable) {
                    showToast("信息填写不完整~");
                    throwable.printStackTrace();
                }
                break;
            case R.id.remark_parent:
                // The remark comes back to onRemarkEvent, which writes it into mRemarkInfo.
                Navigation.navigationOpen(getContext(), RemarkInfoFragment.class);
                break;
            case R.id.bidtype_parent:
                ViewUtil.hideSoftInput(getActivity());
                // The three entries set bid_type to 0, 1 and 4; no entry sets 2 or 3.
                MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "整车报价");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                bid_type = 0;
                                bidtypeInfo.setText("整车报价");
                            }
                        },
                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "按吨报价");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                bid_type = 1;
                                bidtypeInfo.setText("按吨报价");
                            }
                        },
                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "车公里报价");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                bid_type = 4;
                                bidtypeInfo.setText("车公里报价");
                            }
                        }).show();
                break;
            case R.id.temperature_parent:
                ViewUtil.hideSoftInput(getActivity());
                // Sets tp_flag to 0 for 无 and 1 for 有, and shows the matching label.
                MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "无");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                tp_flag = 0;
                                temperatureInfo.setText("无");
                            }
                        },
                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", "有");
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {
                                tp_flag = 1;
                                temperatureInfo.setText("有");
                            }
                        }).show();
                break;
            case R.id.max_price_info:
                // Outside bidding mode a tap does nothing. In bidding mode the field is locked
                // first, and it is unlocked only in the else branch for trucks priced by hand.
                if (isBiddingMode()) {
                    setMaxPriceInfoStatus(false);
                    //活体高栏车型与一口价一样按距离计算价格
                    if (carId == null || carId.equals("") || carTypeName == null || cargoTypeName == null) {
                        showToast("请先选择货物信息和车辆要求");
                        break;
                    }
                    if (carTypeName != null && carTypeName.equals("活体高栏")) {
                        //检查是否同时有装货点和卸货点
                        List<CargoBean> cargoBeanList = CargoManager.instance().getList();
                        if (cargoBeanList.isEmpty()) {
                            showToast("请先添加装卸货点");
                            break;
                        }
                        boolean hasLoadPoint = false;
                        boolean hasUnLoadPoint = false;
                        for (int i = 0; i < cargoBeanList.size(); i++) {
                            CargoBean cargoBean = cargoBeanList.get(i);
                            if (cargoBean != null) {
                                if (cargoBean.type == 0) {
                                    hasUnLoadPoint = true;
                                } else if (cargoBean.type == 1) {
                                    hasLoadPoint = true;
                                }

                            }
                        }
                        if (!hasLoadPoint) {
                            showToast("请添加装货点");
                            break;
                        }
                        if (!hasUnLoadPoint) {
                            showToast("请添加卸货点");
                            break;
                        }

                        //使用距离计算价格
                        List<TruckFreightBean.DataBean.ItemsBean> truckFreightList = AccountManager.getInstance().getTruckFreightList();
                        if (truckFreightList == null || truckFreightList.size() <= 0) {
                            showToast("未获取到活体运输价格配置信息");
                            break;
                        } else {
                            //显示计算进度
                            PromptManager.getIMPL().showProgressDialog(getContext(), "价格计算中...", false);
                            // Same distance pricing as the fixed-price row, but onGetDistance with
                            // true writes the rounded result into maxPriceInfo.
                            getDistance(cargoBeanList, integer -> {

                                onGetDistance(integer, truckFreightList, true);

                            });

                        }


                    } else {
                        // Other truck types unlock the field and focus it, so the guide price is
                        // typed in directly.
                        setMaxPriceInfoStatus(true);
                        maxPriceInfo.requestFocus();
                    }

                }
                break;
            case R.id.bid_price_end_time_parent:
                bidPriceEndTimeSate = true;
                // The picked time reaches onTimeEvent, which uses bidPriceEndTimeSate to accept it
                // only for this row.
                DateTimePickerWindow.init(getContext());
                break;
        }
    }


    /**
     * Uses isFocusable as the record of the current state. Repeating a call with the same value
     * returns early and changes nothing.
     */
    public void setMaxPriceInfoStatus(boolean state) {
        if (state) {
            if (maxPriceInfo.isFocusable()) {
                //已经可编辑
                return;
            }
        } else {
            if (!maxPriceInfo.isFocusable()) {
                //已经不可编辑
                return;
            }
        }
        maxPriceInfo.setCursorVisible(state);//光标是否可见
        maxPriceInfo.setFocusable(state);//是否可获得焦点
        maxPriceInfo.setFocusableInTouchMode(state);//触摸时是否可获得焦点
    }

    private void onGetDistance(Integer integer, List<TruckFreightBean.DataBean.ItemsBean> truckFreightList, boolean ismaxPriceInfo) {
        // Closes the progress dialog first, so every early return below leaves no dialog open.
        PromptManager.getIMPL().dismissProgressDialog(getContext());
        double price = 0;
        if (integer == null) {
            showToast("获取装卸货点之间距离时出错");
            return;

        } else {
            // A route shorter than 1 km comes back as 0 from getDistance's integer division, so it
            // lands here too.
            if (integer <= 0) {
                showToast("装卸货点之间距离小于等于0");
                return;

            }
            // Every row for the chosen truck type is checked, and a later matching row overwrites
            // an earlier result. If no row matches, the price stays 0 and 0 is shown.
            for (int i = 0; i < truckFreightList.size(); i++) {
                TruckFreightBean.DataBean.ItemsBean itemBean = truckFreightList.get(i);
                //过滤车型
                if (itemBean.truck_type_id == Integer.valueOf(carId)) {
                    if (itemBean.type == 0) {
                        // Type 0 is a base price up to max_distance plus unit_price per km beyond
                        // it. With a price of 800, a max_distance of 100 and a unit_price of 5,
                        // 130 km gives 800 + 30 × 5 = 950, and 80 km gives 800.
                        double betweenDis = integer - itemBean.max_distance;
                        if (betweenDis > 0) {
                            price = itemBean.price + (betweenDis) * itemBean.unit_price;
                        } else {
                            price = itemBean.price;
                        }

                    } else if (itemBean.type == 1) {
                        // Type 1 is a band covering distances above min_distance up to
                        // max_distance. Inside it, the price rises linearly from lastPrice toward
                        // this row's price, at (price − lastPrice) / 50 per km beyond
                        // min_distance.
                        if (integer <= itemBean.max_distance && integer > itemBean.min_distance) {
                            double lastPrice = 0;
                            // A band that does not start at 0 takes its starting price from the
                            // previous list row. With a previous price of 1000, this price 1200
                            // and a min_distance of 100, 120 km gives 1000 + 200 / 50 × 20 = 1080.
                            // A band starting at 0 with price 500 gives 200 at 20 km.
                            if (itemBean.min_distance != 0) {
                                lastPrice = truckFreightList.get(i - 1).price;
                            }
                            double distance = integer - itemBean.min_distance;
                            price = lastPrice + (itemBean.price - lastPrice) / 50d * distance;

                        }
                    } else if (itemBean.type == 2) {
                        if (integer <= itemBean.max_distance && integer > itemBean.min_distance) {
                            // Type 2 is the band price plus unit_price per km above 1000 km. With
                            // a price of 3000 and a unit_price of 2, 1200 km gives 3000 + 200 × 2
                            // = 3400.
                            double basePrice = itemBean.price;
                            price = basePrice + (integer - 1000d) * itemBean.unit_price;
                        }
                    }
                }
            }
            // Math.round gives the nearest whole amount, so 1080.4 shows as 1080. The guide-price
            // field takes it directly; otherwise it is passed to the price page as the starting
            // price.
            if (ismaxPriceInfo) {
                maxPriceInfo.setText(String.valueOf(Math.round(price)));
            } else {
                if (bean != null) {
                    mCargoInfoBean.price = String.valueOf(Math.round(price));
                    PromptManager.getIMPL().dismissProgressDialog(getContext());
                    CargoInfoFragment.open(getContext(), 1, index, mCargoInfoBean);
                } else {
                    CargoInfoBean cargoInfoBean = new CargoInfoBean();
                    cargoInfoBean.cargoType = cargoTypeName;
                    cargoInfoBean.price = String.valueOf(Math.round(price));

                    PromptManager.getIMPL().dismissProgressDialog(getContext());


                    CargoInfoFragment.open(getContext(), 1, index, cargoInfoBean);
                }
            }
        }
    }


    //获取两地之间驾车距离(公里)
    private void getDistance(String startCityName, String startAddress, String endCityName, String endAddress, Consumer<Integer> distanceConsumer) {
        // Creates a new search on every call; the driving callback destroys its own search once it
        // has answered.
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // No result or no route passes null, which onGetDistance reports as a lookup
                // error.
                if (result == null || result.getRouteLines() == null || result.getRouteLines().size() == 0) {
                    distanceConsumer.accept(null);
                    mSearch.destroy();
                    return;
                }
                RouteLine<DrivingRouteLine.DrivingStep> step = result.getRouteLines().get(0);
                // Uses the first route. Its length in metres is divided by 1000 with integer
                // division, so 12,345 m gives 12 km and anything under 1000 m gives 0.
                distanceConsumer.accept((step.getDistance() / 1000));
                mSearch.destroy();

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {

            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
        // Both ends are given as a city name plus place text, which the route search resolves to
        // locations.
        PlanNode stNode = PlanNode.withCityNameAndPlaceName(startCityName, startAddress);
        PlanNode endNode = PlanNode.withCityNameAndPlaceName(endCityName, endAddress);
        DrivingRoutePlanOption option = new DrivingRoutePlanOption().from(stNode).to(endNode);

        mSearch.drivingSearch(option);

    }

    private void getDistance(List<CargoBean> cargoBeanList, Consumer<Integer> integerConsumer) {
        // Returns without calling the consumer when there are fewer than two nodes, so any
        // progress dialog would stay open. Callers therefore check for a loading and an unloading
        // node first.
        if (cargoBeanList == null || cargoBeanList.size() < 2) {
            return;
        }
        //计算起点和终点距离
        CargoBean headBean = cargoBeanList.get(0);
        // Only the first and last nodes are used, so intermediate stops do not change the
        // distance.
        CargoBean lastBean = cargoBeanList.get(cargoBeanList.size() - 1);

        // The place text joins province, city and county without spaces; the street address is not
        // used.
        String startAddress = headBean.provinceName + headBean.cityName + headBean.countyName;
        String endAddress = lastBean.provinceName + lastBean.cityName + lastBean.countyName;
        getDistance(headBean.cityName, startAddress, lastBean.cityName, endAddress, integerConsumer);
    }

    /**
     * Same first-to-last lookup as getDistance, but over the node list that is sent. With fewer
     * than two nodes the consumer gets null, so no route distance is sent.
     */
    private void getNodeDistance(List<NodeListParams> cargoBeanList, Consumer<Integer> integerConsumer) {
        if (cargoBeanList == null || cargoBeanList.size() < 2) {
            integerConsumer.accept(null);
            return;
        }
        //计算起点和终点距离
        NodeListParams headBean = cargoBeanList.get(0);
        NodeListParams lastBean = cargoBeanList.get(cargoBeanList.size() - 1);

        String startAddress = headBean.province_name + headBean.city_name + headBean.county_name;
        String endAddress = lastBean.province_name + lastBean.city_name + lastBean.county_name;
        // Same route search as getDistance; here the result becomes the distance of the last
        // submitted node.
        getDistance(headBean.city_name, startAddress, lastBean.city_name, endAddress, integerConsumer);
    }

    private void releaseData() {
        // Checks run in order, and the first failure shows a toast and stops. The map grows as the
        // checks pass and is submitted only at the end.
        Map<Object, Object> map = new HashMap<>();

        String cargoInfo = mCargoInfo.getText().toString();
        if (TextUtils.isEmpty(cargoInfo)) {
            showToast("请选择货物信息");
            return;
        }
        // The cargo name is the part of the display text before the first 、.
        cargoInfo = cargoInfo.substring(0, cargoInfo.indexOf("、"));

        map.put("cargo_name", cargoInfo);
        map.put("cargo_type", cargoId);
        // These are the loading-node totals from setData, or the zeros set in requestDatas if
        // setData has not summed since.
        map.put("cargo_weight", weight);
        map.put("cargo_volume", volume);
        if (!TextUtils.isEmpty(mRemarkInfo.getText().toString()))
            map.put("memo", mRemarkInfo.getText().toString() + "");
        map.put("truck_type_id", carId);
        map.put("ni_flag", isBill);
        map.put("nr_flag", 0);
        map.put("type", index);
        // The earlier put of 0 under nr_flag is replaced here, so the sent value is the receipt
        // choice.
        map.put("nr_flag", nr_flag);

        Log.e("task error", "exx 2");
        String s = maxPriceInfo.getEditableText().toString();
        try {
            // Only a positive value that parses overwrites max_price. A parse failure shows a
            // toast but does not stop here; bidding mode then stops at the max_price check if
            // nothing valid was stored.
            if (s != null && !s.isEmpty() && Float.parseFloat(s) > 0) {
                max_price = Float.parseFloat(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请设置指导价");
        }
        if (index == 2) {
            // 一口价运单
            if (carId == null || carId.isEmpty()) {
                showToast("车辆要求还没有填写~");
                return;
            }
            // Fixed-price orders need both a truck and a price; the price string is sent as it is.
            if (price == null || price.isEmpty()) {
                showToast("价格信息还没有填写~");
                return;
            }
            map.put("price", price);
        }
        if (isBiddingMode()) {
            if (bid_type == -1) {
                showToast("请选择报价模式");
                return;

            }
            map.put("bid_type", bid_type);
            // A guide price of 0 or below, including the unset 0, blocks a bidding submission.
            if (max_price <= 0) {
                showToast("请设置指导价");
                return;
            }
            {
                map.put("max_price", max_price);
            }
            s = priceReduction.getEditableText().toString();

            try {
                // Only a positive reduction is sent, and empty or zero leaves the key out. Text
                // that does not parse stops the release.
                if (s != null && !s.isEmpty() && Double.parseDouble(s) > 0) {
                    map.put("price_reduction", Double.parseDouble(s));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("请设置降价幅度");
                return;
            }
        }

        // Sends the TextView's CharSequence as it is, not a String.
        map.put("oil", mOilCardInfo.getText());

        s = erpNoEdit.getText().toString();
        // NH accounts must enter an ERP number; for other accounts it is sent only when it is
        // filled in.
        if (AccountManager.getInstance().isNH() && TextUtils.isEmpty(s)) {
            showToast("请输入ERP提货单号");
            return;
        }
        if (!TextUtils.isEmpty(s))
            map.put("erp_no", s);
        if (isBiddingMode() || index == 2) {
            if (tp_flag == -1) {
                showToast("请选择温度要求");
                return;
            }
            map.put("temperature_controller", tp_flag);
        }
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(bidPriceEndTimeInfo.getText().toString())) {
                showToast("请选择报价截止日期");
                return;
            }
            map.put("bid_price_end_time", bidPriceEndTimeInfo.getText().toString());
        }

        // The id key is added only in edit mode.
        if (id != 0) {
            map.put("id", id);
        }
        // Non-NH accounts that choose no invoice must accept the disclaimer first. Everyone else
        // goes straight to doCreateTask.
        if (!AccountManager.getInstance().isNH() && isBill == 0) {
            showDisclaimerDialog(map);
        } else {
            doCreateTask(map);
        }

    }

    private void showDisclaimerDialog(Map<Object, Object> map) {
        // The task is created only from the dialog's success callback, and any exception thrown
        // there is ignored.
        DisclaimerDialog disclaimerDialog = DisclaimerDialog.newInstance();
        disclaimerDialog.show(getFragmentManager(), DisclaimerDialog.class.getName());
        disclaimerDialog.setOnSuccessListner(() -> {
            try {
                doCreateTask(map);

            } catch (Exception e) {

            }
        });
    }

    private void doCreateTask(Map<Object, Object> map) {
        // Turns CargoManager's nodes into request nodes, rejects a route that ends on a loading
        // point, and submits once the route distance has been looked up.
        List<CargoBean> cargoBeanList = CargoManager.instance().getList();
        if (cargoBeanList.isEmpty()) {
            showToast("信息填写不完整~");
            return;
        }
        List<NodeListParams> paramsList = new ArrayList<NodeListParams>();
        for (int i = 0; cargoBeanList != null && cargoBeanList.size() > 0 && i < cargoBeanList.size(); i++) {
            NodeListParams params = new NodeListParams();
            // Reverses the mapping from requestDatas: type 0 (unloading) becomes action 1, and
            // type 1 (loading) becomes action 0.
            params.action = (cargoBeanList.get(i).type == 0) ? 1 : 0;
            params.province_name = cargoBeanList.get(i).provinceName;
            params.city_name = cargoBeanList.get(i).cityName;
            params.county_name = cargoBeanList.get(i).countyName;
            params.address = cargoBeanList.get(i).address;
            params.contactor = cargoBeanList.get(i).name;
            params.contact_phone = cargoBeanList.get(i).phone;
            params.weight = cargoBeanList.get(i).weight;
            params.volume = cargoBeanList.get(i).volume;
            // plan_time is sent as text, so a null time becomes the string null.
            params.plan_time = cargoBeanList.get(i).time + "";
            String address = params.province_name + params.city_name + params.county_name;
            // Starts a geocoding request for each node's region text; this method does not read
            // its result.
            GDLocationHelper.getInstance().getLatLon(address, getContext());
            paramsList.add(params);
        }

        // The same list object is stored under node_list, so the distance written to the last node
        // later is part of the submitted request.
        for (int i = 0; !paramsList.isEmpty() && i < paramsList.size(); i++) {
            paramsList.get(i).distance = 0;
            map.put("node_list", paramsList);
        }
        // Action 0 is a loading node, so a route whose last node is a load is rejected.
        if(!paramsList.isEmpty() && paramsList.get(paramsList.size() - 1).action == 0){
            showToast("最后路线节点必须是卸货点~");
            return;
        }

        // The loading indicator shown here is closed by showToast if a later step fails, and by
        // createTaskRs on success.
        PromptManager.getIMPL().showLoading(getContext());

        // getNodeDistance always calls back, passing null for a single node, so submission always
        // waits here.
        getNodeDistance(paramsList, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // Only the last node carries the first-to-last driving distance in km; a failed
                // lookup or a one-node route sends 0.
                paramsList.get(paramsList.size() - 1).distance = integer == null ? 0 : integer;
                //发布
                mPresenter.createTask(map);
            }
        });
    }

    @Override
    public void showToast(final String msg) {
        // Posting to the RecyclerView runs the toast on the UI thread even when called from a
        // search callback. Each toast also closes the loading indicator.
        mRecycler.post(() -> {
            ToastCompat.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            dissmissLoading();
        });
    }

    @Subscribe
    public void onRemarkEvent(RemarkEvent event) {
        mRemarkInfo.setText(event.str);
    }

    @Subscribe
    public void onTypeEvent(TypeEvent event) {
        // Maps the chosen mode label to index. An unknown label leaves index unchanged but still
        // updates the text.
        switch (event.str) {
            case "委托调度":
                index = 0;
                break;
            case "竞价":
                index = 1;
                break;
            case "一口价":
                index = 2;
                break;
        }
        patternTextType.setText(event.str);
        // Same hint rule as initPriceInfo, applied to the new mode.
        if (index == 2) {
            //一口价
            mPriceInfo.setHint("一口价运单需要指定价格");
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
        } else {
            mPriceInfo.setHint(getContext().getResources().getString(R.string.order_43));
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        }

    }

    @Subscribe
    public void onFloatEvent(FloatEvent event) {
        // Only type 1 is handled, and it sets the guide price. A value of 0 shows an empty field,
        // the same as unset.
        switch (event.type) {
            case 1: {
                max_price = event.val;
                maxPriceInfo.setText(max_price != 0 ? ("" + max_price) : "");

            }
        }
    }

    @Subscribe
    public void onTimeEvent(TimeEvent event) {
        // Ignores times picked for any other row, then clears the flag so only one time is taken
        // per opening.
        if (bidPriceEndTimeSate) {
            bidPriceEndTimeInfo.setText(event.timeStr);
            bidPriceEndTimeSate = false;
        }

    }

    @Subscribe
    public void onInfoEvent(InfoEvent event) {

        // event.index says which page answered: 0 is cargo, 1 is price and 2 is truck.
        switch (event.index) {
            case 0:
                if (isBiddingMode() || index == 2) {
                    if (cargoTypeName != null) {
                        // Moving between 活体运输 and any other cargo type discards the chosen truck
                        // and, by mode, the fixed price or the guide price, so they must be chosen
                        // again.
                        if ((cargoTypeName.equals("活体运输") && !"活体运输".equals(event.second))
                                || (!cargoTypeName.equals("活体运输") && "活体运输".equals(event.second))) {
                            carId = null;
                            carTypeName = null;
                            mCarInfo.setText("");
                            if (index == 2) {
                                price = null;
                                mPriceInfo.setText("");
                            }
                            if (isBiddingMode()) {
                                max_price = 0;
                                maxPriceInfo.setText("");
                            }
                        }
                    }
                }
                // The cargo id, type and display text are stored together; the display keeps the
                // name、type form that other code splits.
                cargoId = event.id;
                cargoTypeName = event.second;
                mCargoInfo.setText(event.first + "、" + event.second);

                break;
            case 1:

                // event.first is the price and event.second its label. Fixed-price mode shows both
                // joined by 、, other modes only the label.
                isBill = event.isBill;
                price = event.first;
                if (index != 2) {
                    mPriceInfo.setText(event.second);
                } else {
                    mPriceInfo.setText(event.first + "、" + event.second);
                }
                break;
            case 2:
                // In edit mode, an empty id for the same truck name as the saved waybill reuses
                // the saved plan_truck_type_id, so carId does not become empty.
                if (TextUtils.isEmpty(event.id) && bean != null && bean.plan_truck_type != null && bean.plan_truck_type.type != null) {
                    if (bean.plan_truck_type.type.equals(event.first)) {
                        event.id = String.valueOf(bean.plan_truck_type_id);
                    }
                }

                if (isBiddingMode() || index == 2) {
                    //活体运输货物
                    if (cargoTypeName != null && cargoTypeName.equals("活体运输")) {
                        //车型不一致时，重置价格
                        if (carId != null && !carId.equals(event.id)) {
                            if (index == 2) {
                                price = null;
                                mPriceInfo.setText("");
                            }
                            if (isBiddingMode()) {
                                max_price = 0;
                                maxPriceInfo.setText("");
                            }
                        }
                    }
                }
                // Truck id, name and display text are stored together, in the type、length form
                // that the car_parent click splits.
                carId = event.id;
                carTypeName = event.first;
                mCarInfo.setText(event.first + "、" + event.second);
                break;
        }

    }

    @Override
    public void createTaskRs(CreateTaskBean bean) {
        // Closes the loading indicator and empties CargoManager so a later form starts without
        // nodes. Edits show the server message, and new orders open DispatchedFragment; the
        // fragment closes in both cases.
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        CargoManager.instance().clear();
        if (id != 0) {
            showToast(bean.message);
        } else {
            DispatchedFragment.open(getContext(), bean);
        }
        finish();
    }

    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> list, String[] contents) {

    }

    @Override
    public void truckTypeRs(TypeBean bean, List<ProvinceModel> provinceModelList, int index) {

    }


    @Override
    public void onClick(int postion) {
    }

    @Override
    public void onItemClick(int postion, Object bean) {
        // Position 0 clears every node, and any other position removes only that node. setData
        // then redraws the list and recomputes the totals.
        if (postion == 0) {
            CargoManager.instance().clear();
        } else {
            CargoManager.instance().remove(postion);
        }
        setData();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 是否是竞价\调度系统控制页面
     */
    private boolean isBiddingMode() {
        // DISPATCH_SYSTEM pages share every bidding row and bidding check with index 1.
        return index == 1 || index == DISPATCH_SYSTEM;
    }
}
