/*
 * Builds the screen that creates a new dispatch task, or edits an existing one, and submits it
 * through the presenter. Loading and unloading nodes are kept in the CargoManager singleton, which
 * AddCargoFragment fills and onResume redraws through setData. Cargo, truck, price, remark, driver
 * and vehicle choices come back from child screens as Otto bus events, and each handler writes
 * them into the fragment's fields and labels. The release button runs releaseData, which may show
 * a disclaimer before doCreateTask. doCreateTask turns the nodes into request parameters, adds a
 * driving distance from the map SDK, and calls createWHTask; createTaskRs then clears CargoManager
 * and closes the screen.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.widgets.ToastCompat;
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
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.detail.event.DriverDataEvent;
import com.belrera.shipper.detail.event.TruckDataEvent;
import com.belrera.shipper.detail.ui.SelectAllDriverFragment;
import com.belrera.shipper.detail.ui.SelectCarFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.bean.CargoInfoBean;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.OutMoneyBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.binder.CargoNotesBinder;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.event.InfoEvent;
import com.belrera.shipper.release.event.RemarkEvent;
import com.belrera.shipper.release.event.TimeEvent;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.manager.CargoBean;
import com.belrera.shipper.release.manager.CargoManager;
import com.belrera.shipper.release.manager.NodeListParams;
import com.belrera.shipper.release.presenter.OrderPresenter;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.NumberUtil;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import com.squareup.otto.Subscribe;

/**
 * Acts as the presenter's view and receives createTaskRs. It is also the row listener handed to
 * CargoNotesBinder, so onItemClick removes nodes. The int field index picks the mode that controls
 * field visibility, validation and which parameters are sent: 0, 1 and 2 come from onTypeEvent,
 * and DISPATCH_SYSTEM is set in getIntentParams.
 */
public class WHSystemDispatchOrderFragment extends BaseCommonBackFragment<OrderContract.Presenter> implements OrderContract.View, OnItemClickListener, OnClickListener {
    /**
     * Mode value that getIntentParams assigns to index. isBiddingMode treats it the same as mode
     * 1, initGlobalViews maps it to the release_15 title, and only this mode shows the assign,
     * out-price and real-price rows.
     */
    public static final int DISPATCH_SYSTEM = 4;

    @BindView(R.id.hui_info)
    TextView huiInfo;
    @BindView(R.id.multi_recycler)
    MultiTypeRecyclerView mRecycler;
    @BindView(R.id.double_parent)
    LinearLayout doubleParent;
    @BindView(R.id.single_parent)
    LinearLayout singleParent;
    @BindView(R.id.release_text)
    DrawableTextView releaseText;
    @BindView(R.id.cargo_info)
    TextView mCargoInfo;
    @BindView(R.id.car_info)
    TextView mCarInfo;
    @BindView(R.id.count_time)
    TextView mCountTime;
    @BindView(R.id.cargo_weight)
    TextView weightView;
    @BindView(R.id.cargo_volume)
    TextView volumeView;
    @BindView(R.id.price_parent)
    RelativeLayout priceParent;
    @BindView(R.id.price_info)
    TextView mPriceInfo;
    @BindView(R.id.pattern_text_type)
    TextView patternTextType;
    @BindView(R.id.release_btn)
    LinearLayout releaseBtn;
    @BindView(R.id.set_vehicle_info)
    TextView mSetVehicleInfo;
    @BindView(R.id.set_vehicle_parent)
    ViewGroup mSetVehicleParent;
    @BindView(R.id.choose_driver_info)
    TextView mChooseDriverInfo;
    @BindView(R.id.choose_driver_parent)
    ViewGroup mChooseDriverParent;
    @BindView(R.id.choose_vehicle_info)
    TextView mChooseVehicleInfo;
    @BindView(R.id.choose_vehicle_parent)
    ViewGroup mChooseVehicleParent;
    @BindView(R.id.out_price_edit)
    EditText mOutPriceEdit;
    @BindView(R.id.out_price_parent)
    ViewGroup mOutPriceParent;
    @BindView(R.id.real_price_text)
    TextView mRealPriceText;
    @BindView(R.id.real_price_parent)
    ViewGroup mRealPriceParent;
    @BindView(R.id.temperature_parent)
    RelativeLayout temperatureParent;
    @BindView(R.id.temperature_info)
    TextView temperatureInfo;
    @BindView(R.id.oil_card_info)
    TextView mOilCardInfo;
    @BindView(R.id.pattern_parent)
    LinearLayout patternParent;
    @BindView(R.id.remark_info)
    TextView mRemarkInfo;

    /**
     * The ERP group is hidden in initGlobalViews. requestDatas still writes the task's erp_no into
     * the edit box.
     */
    @BindView(R.id.erp_no_group)ViewGroup erpNoGroup;
    @BindView(R.id.erp_no_edit)EditText erpNoEdit;

    /**
     * A single shared instance, so removeCallbacks in the out-price watcher can cancel an earlier
     * pending run before posting a new one.
     */
    private Runnable mGetOutMoneyRunnable = new Runnable() {
        @Override
        public void run() {
            getOutMoney();
        }
    };

    /**
     * Sends the task id and the current out-price text to the presenter. On success it writes the
     * returned data.price into the real-price label through NumberUtil.format2. A null response or
     * null data, and any failure code, leave the label as it was.
     */
    private void getOutMoney() {
        mPresenter.outMoney(id, mOutPriceEdit.getText().toString(), new BaseLoader.Listener<OutMoneyBean>() {
            @Override
            public void onSuccess(OutMoneyBean outMoneyBean) {
                if (outMoneyBean != null && outMoneyBean.data != null) {
                    mRealPriceText.setText(NumberUtil.format2(outMoneyBean.data.price));
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * The assign-vehicle, out-price and real-price rows are shown only for accounts where isNH()
     * is false and only while index equals DISPATCH_SYSTEM. Even then, the driver and vehicle
     * pickers start hidden until "指派" is chosen in setVehicleParentOnClick. The out-price watcher
     * is attached in both branches.
     */
    public void initSetVehicleUI() {
        if (!AccountManager.getInstance().isNH() && index == DISPATCH_SYSTEM) {
            mSetVehicleParent.setVisibility(View.VISIBLE);
            mChooseVehicleParent.setVisibility(View.GONE);
            mChooseDriverParent.setVisibility(View.GONE);
            mOutPriceParent.setVisibility(View.VISIBLE);
            mRealPriceParent.setVisibility(View.VISIBLE);
            // Opens the two-option popup that shows the driver and vehicle rows, or hides them and
            // clears the chosen IDs.
            mSetVehicleParent.setOnClickListener((v) -> setVehicleParentOnClick());
            mChooseVehicleParent.setOnClickListener((v) -> {
                // The result arrives as a TruckDataEvent, which is handled by onTruckDataEvent.
                SelectCarFragment.open(getContext(), "无限制", "0");
            });

            mChooseDriverParent.setOnClickListener((v) -> {
                // The result arrives as a DriverDataEvent, which is handled by onDriverDataEvent.
                SelectAllDriverFragment.open(getContext(), "无限制", "0");
            });
        } else {
            mSetVehicleParent.setVisibility(View.GONE);
            mChooseVehicleParent.setVisibility(View.GONE);
            mChooseDriverParent.setVisibility(View.GONE);
            mOutPriceParent.setVisibility(View.GONE);
            mRealPriceParent.setVisibility(View.GONE);
        }

        mOutPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field empties the real price at once and sends no request.
                if (mOutPriceEdit.getText().length() == 0) {
                    mRealPriceText.setText("");
                } else {
                    // Debounce: each edit cancels the pending lookup and schedules a new one 500
                    // ms later. If "1", "12" and "120" are typed less than 500 ms apart, only one
                    // request is sent, and it carries "120".
                    mOutPriceEdit.removeCallbacks(mGetOutMoneyRunnable);
                    mOutPriceEdit.postDelayed(mGetOutMoneyRunnable, 500);
                }
            }
        });
    }


    /**
     * These stay null until a picker event sets them. releaseData adds driver_id and truck_id only
     * when they are non-null, and the "不指派" option sets both back to null.
     */
    private Integer mChooseDriverId;
    private Integer mChooseVehicleId;

    /**
     * Hides the soft keyboard first so the popup is not covered. The first option shows both
     * picker rows. The second hides them and drops any chosen IDs, so the submitted task carries
     * no assignment.
     */
    private void setVehicleParentOnClick() {
        ViewUtil.hideSoftInput(getActivity());
        MoreFuncWindow.newInstance(getContext(),
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", "指派");
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        mSetVehicleInfo.setText("指派");
                        mChooseDriverParent.setVisibility(View.VISIBLE);
                        mChooseVehicleParent.setVisibility(View.VISIBLE);
                    }
                }, new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", "不指派");
                        return bundle;
                    }

                    @Override
                    protected void doItemFunc() {
                        mSetVehicleInfo.setText("不指派");
                        mChooseDriverParent.setVisibility(View.GONE);
                        mChooseVehicleParent.setVisibility(View.GONE);
                        mChooseDriverId = null;
                        mChooseVehicleId = null;
                    }
                }
        ).show();
    }

    /**
     * Sets the driver label and ID. If the event says the driver has a truck, the vehicle label
     * and ID are also replaced, overwriting any vehicle picked earlier.
     */
    @Subscribe
    public void onDriverDataEvent(DriverDataEvent event) {
        mChooseDriverInfo.setText(event.name + " " + event.phone);
        mChooseDriverId = event.id;
        if (event.isHaveTruck) {
            mChooseVehicleInfo.setText(event.truckContent);
            mChooseVehicleId = event.truckId;

        }
    }

    /**
     * The mirror of onDriverDataEvent. A chosen truck that has a driver also replaces the driver
     * label and ID.
     */
    @Subscribe
    public void onTruckDataEvent(TruckDataEvent event) {
        mChooseVehicleInfo.setText(event.content);
        mChooseVehicleId = event.id;
        if (event.isHaveDriver) {
            mChooseDriverInfo.setText(event.driverName + " " + event.driverPhone);
            mChooseDriverId = event.driverId;
        }
    }

    //发布类型
    private int index;
    //货物类型
    String cargoId;
    //车辆类型
    String carId;
    //车辆类型名称
    String carTypeName;
    //是否发票
    int isBill;
    //货物类型名称
    String cargoTypeName;

    /**
     * Items come from CargoManager's list. The CargoBean binder is registered again, with the
     * current list size, every time requestDatas or setData fills it.
     */
    private MultiTypeAdapter mAdapter;
    private List<Object> mList;

    // 重量
    float weight;
    // 体积
    float volume;

    /**
     * Task ID read from the arguments. Bundle.getInt returns 0 when the key is missing, so 0 means
     * create. A non-zero value is sent as "id", hides the countdown, and makes createTaskRs show
     * the server message instead of opening DispatchedFragment.
     */
    private int id;
    /**
     * The existing waybill being edited; it is null when the screen is opened through
     * open(Context). A non-null value makes requestDatas prefill the form and makes the click
     * handlers pass mCargoInfoBean to CargoInfoFragment.
     */
    private TaskWaybillBean.DataBean.ItemsBean bean;
    //单价
    String price;
    /**
     * Created only in requestDatas when bean is non-null. Every branch that reads it is guarded by
     * bean != null.
     */
    private CargoInfoBean mCargoInfoBean;
    /**
     * Return-receipt flag, 0 or 1. It is set from bean in requestDatas or from the hui_parent
     * popup, and sent as "nr_flag".
     */
    int nr_flag;

    /**
     * Opens the screen in create mode: no id and no bean.
     */
    public static void open(Context context) {
        Navigation.navigationOpen(context, WHSystemDispatchOrderFragment.class, new Bundle());
    }

    /**
     * Opens the screen in edit mode. putSerializable only compiles because ItemsBean is
     * Serializable, and getIntentParams casts it back.
     */
    public static void open(Context context, int id, TaskWaybillBean.DataBean.ItemsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putSerializable("bean", bean);
        Navigation.navigationOpen(context, WHSystemDispatchOrderFragment.class, bundle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_wh_system_dispatch_order;
    }

    /**
     * index is always reset to DISPATCH_SYSTEM here, whatever the arguments hold. Only onTypeEvent
     * changes it later.
     */
    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        index = DISPATCH_SYSTEM;
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            bean = (TaskWaybillBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }
    }

    /**
     * The dialog opens with the current oil-card text. The confirmed value is stored only in the
     * label, and releaseData reads it back as "oil".
     */
    @OnClick(R.id.oil_card_parent)
    public void onOilCardClicked(View view) {
        SetPriceDialog dialog = SetPriceDialog.newInstance(mOilCardInfo.getText().toString(), "油卡费用");
        dialog.show(getFragmentManager(), SetPriceDialog.class.getName());
        dialog.setOnConfirmListener(new SetPriceDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String value) {
                mOilCardInfo.setText(value);
            }
        });
    }

    /**
     * A single handler for the form rows. ViewUtil.isFastDoubleClick drops repeated taps so the
     * same screen or popup is not opened twice.
     */
    @OnClick({R.id.add_click_view, R.id.add_xie_view, R.id.car_parent, R.id.hui_parent, R.id.pattern_parent, R.id.price_parent, R.id.release_btn, R.id.info_parent, R.id.remark_parent, R.id.single_parent, R.id.temperature_parent})
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            // The empty-state row and the add button both open AddCargoFragment with argument 1;
            // add_xie_view passes 0. The new node lands in CargoManager and appears when onResume
            // calls setData.
            case R.id.single_parent:
            case R.id.add_click_view:
                AddCargoFragment.open(getContext(), 1);
                break;
            case R.id.add_xie_view:
                AddCargoFragment.open(getContext(), 0);
                break;
            // Opens CargoInfoFragment on page 2, the car page. In modes 1, 2 and DISPATCH_SYSTEM a
            // cargo type must be chosen first. Create mode passes a new bean carrying only the
            // cargo type. Edit mode first brings mCargoInfoBean in line with what the user has
            // changed since the prefill.
            case R.id.car_parent:
                if (isBiddingMode() || index == 2) {
                    if (cargoTypeName == null || "".equals(cargoTypeName)) {
                        showToast("请先选择货物信息");
                        return;
                    }
                }
                if (bean == null) {
                    if (isBiddingMode() || index == 2) {
                        CargoInfoBean cargoInfoBean = new CargoInfoBean();
                        cargoInfoBean.cargoType = cargoTypeName;
                        CargoInfoFragment.open(getContext(), 2, index, cargoInfoBean);
                    } else {
                        CargoInfoFragment.open(getContext(), 2, index);
                    }
                } else {
                    if (isBiddingMode() || index == 2) {
                        String carInfo = mCarInfo.getText().toString();
                        if (!TextUtils.isEmpty(carInfo))
                            carInfo = carInfo.substring(carInfo.indexOf("、") + 1);
                        // After a cargo type change, the truck type and length from the prefill
                        // are cleared only when the user has no current truck type name or car
                        // text to replace them. The two checks below copy in any current values
                        // that differ.
                        if (!TextUtils.isEmpty(cargoTypeName) && !cargoTypeName.equals(mCargoInfoBean.cargoType)) {
                            mCargoInfoBean.cargoType = cargoTypeName;
                            if (carTypeName == null) {
                                mCargoInfoBean.carType = null;
                            }
                            if (TextUtils.isEmpty(carInfo)) {
                                mCargoInfoBean.carLength = null;
                            }
                        }

                        if (!TextUtils.isEmpty(carTypeName) && !carTypeName.equals(mCargoInfoBean.carType)) {
                            mCargoInfoBean.carType = carTypeName;
                        }
                        if (!TextUtils.isEmpty(carInfo) && !carInfo.equals(mCargoInfoBean.carLength)) {
                            mCargoInfoBean.carLength = carInfo;
                        }
                    }
                    CargoInfoFragment.open(getContext(), 2, index, mCargoInfoBean);
                }
                break;
            case R.id.info_parent:
                if (bean == null) {
                    if (isBiddingMode() || index == 2) {
                        CargoInfoBean cargoInfoBean = new CargoInfoBean();
                        if (!TextUtils.isEmpty(cargoTypeName)) {
                            cargoInfoBean.cargoType = cargoTypeName;
                        }
                        // cargoType stays null when cargoTypeName is empty, and then the overload
                        // without a bean is used.
                        if (cargoInfoBean.cargoType != null) {
                            CargoInfoFragment.open(getContext(), 0, index, cargoInfoBean);
                        } else {
                            CargoInfoFragment.open(getContext(), 0, index);
                        }
                    } else {
                        CargoInfoFragment.open(getContext(), 0, index);
                    }
                } else {
                    if (isBiddingMode() || index == 2) {
                        if (!TextUtils.isEmpty(cargoTypeName) && !cargoTypeName.equals(mCargoInfoBean.cargoType)) {
                            mCargoInfoBean.cargoType = cargoTypeName;
                        }
                        String cargoInfo = mCargoInfo.getText().toString();
                        if (cargoInfo != null) {
                            // The cargo label is written as "name、type", so the text before the
                            // first "、" is the cargo name.
                            String substring = cargoInfo.substring(0, cargoInfo.indexOf("、"));
                            if (substring != null && !substring.equals(mCargoInfoBean.cargoName)) {
                                mCargoInfoBean.cargoName = substring;
                            }
                        }
                    }
                    // Page 0 is the cargo page. Its result returns as an InfoEvent with index 0.
                    CargoInfoFragment.open(getContext(), 0, index, mCargoInfoBean);
                }
                break;
            case R.id.remark_parent:
                Navigation.navigationOpen(getContext(), RemarkInfoFragment.class);
                break;
            // Receipt choice. It sets nr_flag to 0 or 1 and shows the matching text in the label.
            case R.id.hui_parent:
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
                        }, new MoreFuncWindow.MoreFunc() {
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
            case R.id.pattern_parent:
                // Opens the mode picker. onTypeEvent maps the chosen mode name to index and writes
                // it to patternTextType.
                TruckTypeWindow.init(getContext(), 5, Constant.PATTERN_SELECTOR);
                break;
            // Temperature control choice, 0 for "无" and 1 for "有". Until one is picked, tp_flag
            // stays -1, which releaseData rejects in modes 1, 2 and DISPATCH_SYSTEM.
            case R.id.temperature_parent:
                ViewUtil.hideSoftInput(getActivity());
                MoreFuncWindow.newInstance(getContext(),
                        new MoreFuncWindow.MoreFunc() {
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
                        }, new MoreFuncWindow.MoreFunc() {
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
                        }
                ).show();
                break;
            // In mode 2, the price needs a truck type. A "活体高栏" truck gets its price computed from
            // the route distance and the freight table. Any other truck opens the price page. In
            // all other modes, only isNH() accounts get the invoice popup; other accounts keep
            // what initPriceInfo set.
            case R.id.price_parent:
                if (index == 2) {
                    if (carId == null || "".equals(carId)) {
                        showToast("请先选择货物信息和车辆要求");
                        return;
                    } else {
                        if (carTypeName != null && cargoTypeName != null) {
                            // 设置价格 判断 活体高栏处理
                            if (carTypeName.equals("活体高栏")) {
                                // The "活体高栏" price needs at least one node of type 1 and one of
                                // type 0. These are the types that doCreateTask maps to actions 0
                                // and 1, and a node of each is needed to measure a route.
                                List<CargoBean> cargoBeans = CargoManager.instance().getList();
                                if (cargoBeans.isEmpty()) {
                                    showToast("请先添加装卸货点");
                                    return;
                                } else {
                                    boolean enableAdd = false;
                                    boolean isUnloadingPoint = false;
                                    for (int j = 0; j < cargoBeans.size(); j++) {
                                        CargoBean bean = cargoBeans.get(j);
                                        if (bean != null) {
                                            if (bean.type == 0) {
                                                isUnloadingPoint = true;
                                            } else if (bean.type == 1) {
                                                enableAdd = true;
                                            }
                                        }
                                    }
                                    if (!enableAdd) {
                                        showToast("请添加装货点");
                                        return;
                                    }
                                    if (!isUnloadingPoint) {
                                        showToast("请添加卸货点");
                                        return;
                                    }
                                }

                                // The progress dialog is shown before the asynchronous route
                                // search and is dismissed in onGetDistance. With no freight
                                // configuration, no search is started.
                                List<TruckFreightBean.DataBean.ItemsBean> truckFreightList = AccountManager.getInstance().getTruckFreightList();
                                if (truckFreightList != null && truckFreightList.size() > 0) {
                                    PromptManager.getIMPL().showProgressDialog(getContext(), "价格计算中...", false);
                                    // The distance runs from the first node in CargoManager to the
                                    // last one, and onGetDistance turns it into a fee.
                                    getDistance(cargoBeans, new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) {
                                            onGetDistance(integer, truckFreightList);
                                        }
                                    });
                                } else {
                                    showToast("未获取到活体运输价格配置信息");
                                }
                            } else {
                                if (bean == null) {
                                    CargoInfoBean cargoInfoBean = new CargoInfoBean();
                                    if (!TextUtils.isEmpty(cargoTypeName)) {
                                        cargoInfoBean.cargoType = cargoTypeName;
                                    }
                                    if (cargoInfoBean.cargoType != null) {
                                        CargoInfoFragment.open(getContext(), 1, index, cargoInfoBean);
                                    } else {
                                        CargoInfoFragment.open(getContext(), 1, index);
                                    }
                                } else {
                                    // && binds tighter than ||, so the outer test is (cargo type
                                    // changed) OR (carType is null). Even then, the stored price
                                    // is cleared only when price is null.
                                    if (!TextUtils.isEmpty(cargoTypeName) && !cargoTypeName.equals(mCargoInfoBean.cargoType) || mCargoInfoBean.carType == null) {
                                        if (price == null) {
                                            mCargoInfoBean.price = null;
                                        }
                                    }
                                    CargoInfoFragment.open(getContext(), 1, index, mCargoInfoBean);
                                }
                            }
                        } else {
                            showToast("请先选择货物信息和车辆要求");
                            return;
                        }
                    }
                }else{
                    // Accounts where isNH() is false cannot change the invoice choice here.
                    // initPriceInfo fixes it for them.
                    if (!AccountManager.getInstance().isNH()) return;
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
                            }, new MoreFuncWindow.MoreFunc() {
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
            // Any exception thrown while building the request, such as text without the expected
            // "、", is caught and shown as the "信息填写不完整~" toast. The screen does not crash.
            case R.id.release_btn:
                try {
                    releaseData();
                } catch (Throwable a) {
                    showToast("信息填写不完整~");
                    a.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected OrderContract.Presenter getPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        setTitle();
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);
        int typeRes = R.string.release_1;
        switch (index) {
            case 1:
                typeRes = R.string.release_13;
                break;
            case 2:
                typeRes = R.string.release_14;
                break;
            case 4:
                typeRes = R.string.release_15;
                break;

        }
        mTitleView.setTitleText(typeRes);
        initPriceInfo();
        initSetVehicleUI();
        if (isBiddingMode() || index == 2) {
            temperatureParent.setVisibility(View.VISIBLE);
        } else {
            temperatureParent.setVisibility(View.GONE);
        }
        erpNoGroup.setVisibility(View.GONE);
    }

    /**
     * Edit mode only: it prefills every field and label from bean. Each task node becomes a
     * CargoBean added to CargoManager. action 0 maps to type 1 and any other action to type 0, the
     * inverse of the mapping in doCreateTask.
     */
    @Override
    protected void requestDatas() {
        if (bean != null) {
            String cargoType = "";
            if (bean.task_nodes != null && bean.task_nodes.size() > 0) {
                ViewUtil.updateViewVisibility(mRecycler, true);
                ViewUtil.updateViewVisibility(doubleParent, true);
                ViewUtil.updateViewVisibility(singleParent, false);
                for (int j = 0; bean.task_nodes != null && bean.task_nodes.size() > 0 && j < bean.task_nodes.size(); j++) {
                    CargoBean cargoBean = new CargoBean();
                    cargoBean.type = bean.task_nodes.get(j).action == 0 ? 1 : 0;
                    cargoBean.provinceName = bean.task_nodes.get(j).province_name;
                    cargoBean.cityName = bean.task_nodes.get(j).city_name;
                    cargoBean.countyName = bean.task_nodes.get(j).county_name;
                    cargoBean.location = cargoBean.provinceName + " " + cargoBean.cityName + " " + cargoBean.countyName;
                    cargoBean.address = bean.task_nodes.get(j).address;
                    cargoBean.name = bean.task_nodes.get(j).contactor;
                    cargoBean.phone = bean.task_nodes.get(j).contact_phone;
                    cargoBean.time = bean.task_nodes.get(j).plan_time;
                    cargoBean.weight = bean.task_nodes.get(j).weight;
                    cargoBean.volume = bean.task_nodes.get(j).volume;
                    String type = "";
                    // wv_type records which measures the node has. Weight 5 with volume 0 gives
                    // "weight", volume only gives "volume", both give "all", and neither leaves
                    // "".
                    if (bean.task_nodes.get(j).weight != 0) {
                        type = "weight";
                    }
                    if (bean.task_nodes.get(j).volume != 0) {
                        type = "volume";
                    }
                    if (bean.task_nodes.get(j).weight != 0 && bean.task_nodes.get(j).volume != 0) {
                        type = "all";
                    }
                    cargoBean.wv_type = type;
                    CargoManager.instance().add(cargoBean);
                }
                // The binder gets the node count so each row can be drawn for its position in the
                // list.
                mAdapter.register(CargoBean.class, new CargoNotesBinder(this, CargoManager.instance().getList().size()));
                mAdapter.setItems(CargoManager.instance().getList());
                mAdapter.notifyDataSetChanged();
                // The labels show the task's own totals, but the weight and volume fields are
                // reset to 0. They only hold a value again after setData sums the loading nodes.
                weight = 0;
                volume = 0;
                volumeView.setText(String.valueOf(bean.cargo_volume));
                weightView.setText(String.valueOf(bean.cargo_weight));

            } else {
                ViewUtil.updateViewVisibility(mRecycler, false);
                ViewUtil.updateViewVisibility(doubleParent, false);
                ViewUtil.updateViewVisibility(singleParent, true);
            }

            cargoId = String.valueOf(bean.cargo_type_id);
            carId = String.valueOf(bean.plan_truck_type_id);
            price = bean.price + "";

            // Looks up the cargo type name by ID in the account's cargo type list. If no entry
            // matches, cargoType stays "".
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
            // The length is stored with " 米" appended, the same suffix that the car label uses.
            mCargoInfoBean.carLength = bean.plan_truck_type.length + " 米";
            mCargoInfoBean.price = price;
            mCargoInfoBean.invoice = bean.need_invoice == 1 ? "需要含票" : "不需要含票";
            mCargoInfoBean.nr_flag = bean.nr_flag == 1 ? "需要回单" : "不需要回单";
            huiInfo.setText(mCargoInfoBean.nr_flag);
            mCargoInfo.setText(bean.cargo_name + "、" + cargoType);
            mCarInfo.setText(bean.plan_truck_type.type + "车、" + bean.plan_truck_type.length + " 米");
            // Mode 2 always shows the price. Other modes leave out a zero price, so price 0 with
            // need_invoice 1 shows "(含票)".
            if (index == 2) {
                mPriceInfo.setText("¥" + bean.price + " (" + (bean.need_invoice == 1 ? "含票" : "不含票") + ")");
            } else {
                if (bean.price == 0) {
                    mPriceInfo.setText("(" + (bean.need_invoice == 1 ? "含票" : "不含票") + ")");
                } else {
                    mPriceInfo.setText("¥" + bean.price + " (" + (bean.need_invoice == 1 ? "含票" : "不含票") + ")");
                }
            }
            isBill = bean.need_invoice;
            nr_flag = bean.nr_flag;
            // Temperature control is only restored in the modes where its row is visible.
            if (isBiddingMode() || index == 2) {
                tp_flag = bean.temperature_controller;
                temperatureInfo.setText(bean.temperature_controller == 0 ? "无" : "有");
            }

            mRemarkInfo.setText(bean.memo);
            erpNoEdit.setText(bean.erp_no);
            // Setting the out-price text fires the out-price watcher if initSetVehicleUI has
            // already attached it, which schedules a debounced getOutMoney.
            if (bean.out_moeny != null) {
                mOutPriceEdit.setText(NumberUtil.format2(bean.out_moeny));
            }
            if (bean.owner_pay_moeny != null) {
                mRealPriceText.setText(NumberUtil.format2(bean.owner_pay_moeny));
            }

            if (!TextUtils.isEmpty(bean.oil)) {
                mOilCardInfo.setText(bean.oil);
            }
            // In edit mode the submit button is restyled and relabelled as a save action.
            releaseBtn.setBackgroundResource(R.color.c_1a2027);
            releaseText.setText("保存修改");
            if (bean.task_nodes != null && !bean.task_nodes.isEmpty()) {
                mCountTime.setText("距离计划起运时间还剩 " + DateUtils.getRestDay(bean.task_nodes.get(0).plan_time));
            }
            mCargoInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            mCarInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            mPriceInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            mRemarkInfo.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            // A saved task hides the departure countdown and clears the button's compound
            // drawables.
            if (id != 0) {
                ViewUtil.updateViewVisibility(mCountTime, false);
                ViewUtil.setDrawableResIcon(releaseText, getContext(), 0, 0, 0, 0);
            }
        }
    }

    /**
     * For accounts where isNH() is false, the invoice setting is fixed by mode: DISPATCH_SYSTEM
     * gives isBill 1 and mode 1 gives 0, and the method returns before the hint is set. In every
     * other case only the hint changes: the red text in mode 2, and order_43 in grey otherwise.
     */
    public void initPriceInfo() {
        if (!AccountManager.getInstance().isNH()) {
            if (index == DISPATCH_SYSTEM) {
                isBill = 1;
                mPriceInfo.setText("需要发票");
                return;
            } else if (index == 1) {
                isBill = 0;
                mPriceInfo.setText("不需要发票");
                return;
            }
        }

        if(index==2){
            mPriceInfo.setHint("一口价运单需要指定价格");
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
        }else{
            mPriceInfo.setHint(getContext().getResources().getString(R.string.order_43));
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        }
    }

    /**
     * Refreshing here means nodes added or removed in AddCargoFragment appear when the user comes
     * back.
     */
    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Redraws the node list from CargoManager and recomputes the weight and volume totals. The
     * countdown is set only when there is exactly one node and the task is new. The totals count
     * type 1 nodes only: loading nodes of 3.5 and 2 plus an unloading node of 5 give a weight of
     * 5.5.
     */
    private void setData() {
        if (CargoManager.instance().getList().size() > 0) {
            ViewUtil.updateViewVisibility(mRecycler, true);
            ViewUtil.updateViewVisibility(mCountTime, true);
            ViewUtil.updateViewVisibility(doubleParent, true);
            ViewUtil.updateViewVisibility(singleParent, false);
            if (CargoManager.instance().getList().size() == 1 && id == 0) {
                mCountTime.setText("距离计划起运时间还剩 " + DateUtils.getRestDay(CargoManager.instance().getList().get(0).time));
            }
            mAdapter.register(CargoBean.class, new CargoNotesBinder(this, CargoManager.instance().getList().size()));
            mAdapter.setItems(CargoManager.instance().getList());
            mAdapter.notifyDataSetChanged();
            weight = 0;
            volume = 0;
            for (int i = 0; i < CargoManager.instance().getList().size(); i++) {
                if (CargoManager.instance().getList().get(i).type == 1) {
                    weight = weight + CargoManager.instance().getList().get(i).weight;
                    volume = volume + CargoManager.instance().getList().get(i).volume;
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

    /**
     * CargoManager is a singleton, so it is cleared here and the next opening of this screen
     * starts with no nodes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        CargoManager.instance().clear();
    }

    @Subscribe
    public void onRemarkEvent(RemarkEvent event) {
        mRemarkInfo.setText(event.str);
    }

    @Override
    public void truckTypeRs(TypeBean typeBean, List<ProvinceModel> cityModelsList, int type) {

    }

    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> cargoTypeList, String[] cargoTypeArray) {
    }

    /**
     * Maps the chosen mode name to index 0, 1 or 2; any other string leaves index as it was. Once
     * a matching event arrives, index is no longer DISPATCH_SYSTEM. Only the price hint is
     * refreshed; the visibility set in initGlobalViews stays as it was.
     */
    @Subscribe
    public void onTypeEvent(TypeEvent event) {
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
        if(index==2){
            mPriceInfo.setHint("一口价运单需要指定价格");
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
        }else{
            mPriceInfo.setHint(getContext().getResources().getString(R.string.order_43));
            mPriceInfo.setHintTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
        }

    }

    @Subscribe
    public void onTimeEvent(TimeEvent event) {
    }

    /**
     * Handles results from CargoInfoFragment: index 0 is cargo, 2 is car, and 1 is price. Labels
     * are written as "first、second", the format that releaseData and the click handlers later
     * split on "、".
     */
    @Subscribe
    public void onInfoEvent(InfoEvent event) {
        switch (event.index) {
            case 0:
                if (isBiddingMode() || index == 2) {
                    if (cargoTypeName != null) {
                        // Moving between "活体运输" and any other cargo type, in either direction,
                        // clears the chosen truck. In mode 2 it also clears the price. For
                        // example, changing from "活体运输" to any other type clears both.
                        if ((cargoTypeName.equals("活体运输") && !"活体运输".equals(event.second)) || !cargoTypeName.equals("活体运输") && "活体运输".equals(event.second)) {
                            carId = null;
                            carTypeName = null;
                            mCarInfo.setText("");
                            if (index == 2) {
                                price = null;
                                mPriceInfo.setText("");
                            }
                        }
                    }
                }
                cargoId = event.id;
                cargoTypeName = event.second;
                mCargoInfo.setText(event.first + "、" + event.second);
                break;
            case 2:
                // If the car page returns no ID but the same truck type name as the edited task,
                // the task's plan_truck_type_id is reused so carId is not left empty.
                if(TextUtils.isEmpty(event.id)){
                    if(bean!=null){
                        if(bean.plan_truck_type!=null&&bean.plan_truck_type.type!=null&&bean.plan_truck_type.type.equals(event.first)){
                            event.id=String.valueOf(bean.plan_truck_type_id);
                        }
                    }
                }
                if (isBiddingMode() || index == 2) {
                    // For "活体运输" in mode 2, picking a different truck ID drops the price, since
                    // the "活体高栏" price is computed per truck type.
                    if (cargoTypeName != null && cargoTypeName.equals("活体运输")) {
                        if (carId != null && !carId.equals(event.id)) {
                            if (index == 2) {
                                price = null;
                                mPriceInfo.setText("");
                            }
                        }
                    }
                }
                carId = event.id;
                carTypeName = event.first;
                mCarInfo.setText(event.first + "、" + event.second);
                break;
            case 1:
                // Mode 2 shows "price、text"; other modes show only the text.
                isBill = event.isBill;
                price = event.first;
                if(index!=2){
                    mPriceInfo.setText(event.second);
                }else{
                    mPriceInfo.setText(event.first + "、" + event.second);
                }
                break;
        }
    }

    /**
     * Position 0 clears every node, and any other position removes only that node. setData then
     * redraws the list and recomputes the totals.
     */
    @Override
    public void onItemClick(int position, Object component) {
        if (position == 0)
            CargoManager.instance().clear();
        else
            CargoManager.instance().remove(position);

        setData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(int position) {
    }

    /**
     * Called when the task is saved. The loading dialog is dismissed and the nodes are cleared. An
     * edit shows the server message; a new task opens DispatchedFragment with the result. Both
     * paths then close this screen.
     */
    @Override
    public void createTaskRs(CreateTaskBean createTaskBean) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        CargoManager.instance().clear();
        if (id != 0) {
            showToast(createTaskBean.message);
        } else {
            DispatchedFragment.open(getContext(), createTaskBean);
        }
        finish();
    }

    /*----------------------------------------------------------  上传数据  ----------------------------------------------------------*/

    private void releaseData() {

        // Collects the form into a map for the create or update call. Each missing required value
        // stops with a toast. The final step sends the map to doCreateTask, either directly or
        // after the disclaimer.
        Map<Object, Object> params = new HashMap<>();
        String carInfo = mCargoInfo.getText().toString();
        if (TextUtils.isEmpty(carInfo)) {
            showToast("请选择货物信息");
            return;
        }
        // The cargo name is the part of the label before the first "、".
        String substring = carInfo.substring(0, carInfo.indexOf("、"));
        params.put("cargo_name", substring);
        params.put("cargo_type", cargoId);
        params.put("cargo_weight", weight);
        params.put("cargo_volume", volume);
        if (!TextUtils.isEmpty(mRemarkInfo.getText().toString()))
            params.put("memo", mRemarkInfo.getText().toString());

        params.put("truck_type_id", carId);
        // The invoice flag is sent under the key "ni_flag".
        params.put("ni_flag", isBill);
        params.put("nr_flag", 0);
        params.put("nr_flag", nr_flag);

        // Out money is sent only when typed, as the raw text from the field.
        if (!TextUtils.isEmpty(mOutPriceEdit.getText().toString())) {
            params.put("out_moeny", mOutPriceEdit.getText().toString());
        }
        if (mChooseDriverId != null) {
            params.put("driver_id", mChooseDriverId);
        }

        if (mChooseVehicleId != null) {
            params.put("truck_id", mChooseVehicleId);
        }

        // A fixed-price task, mode 2, needs both a truck type and a price before it is sent.
        if (index == 2) {
            if (carId == null || carId.isEmpty()) {
                showToast("车辆要求还没有填写~");
                return;
            }

            if (price == null || price.isEmpty()) {
                showToast("价格信息还没有填写~");
                return;
            }

            params.put("price", price);
        }
        // getText returns a CharSequence, so the map holds the label's text object and not a
        // String.
        params.put("oil", mOilCardInfo.getText());

        // -1 means no temperature choice has been made, and these modes require one.
        if (isBiddingMode() || index == 2) {
            if (tp_flag == -1) {
                showToast("请选择温度要求");
                return;
            } else {
                params.put("temperature_controller", tp_flag);
            }
        }

        if (id != 0) params.put("id", id);
        // Accounts where isNH() is false must confirm the disclaimer before a task without an
        // invoice is sent. All other cases go straight to doCreateTask.
        if(!AccountManager.getInstance().isNH()&&isBill==0){
            showDisclaimerDialog(params);
        }else{
            doCreateTask(params);
        }
    }

    /**
     * -1 means not chosen; 0 and 1 come from the temperature popup or from bean.
     */
    int tp_flag = -1;

    /**
     * The task is created only from the dialog's success callback. Any exception thrown there is
     * caught and ignored.
     */
    private void showDisclaimerDialog(Map<Object, Object> params) {
        DisclaimerDialog dialog = DisclaimerDialog.newInstance();
        dialog.show(getFragmentManager(),DisclaimerDialog.class.getName());
        dialog.setOnSuccessListner(()-> {
            try {
                doCreateTask(params);
            }catch (Exception e){

            }
        });
    }


    /**
     * Requires at least one node. Each CargoBean becomes a NodeListParams: type 0 gives action 1,
     * anything else gives action 0, and the time is turned into a string. The last node must have
     * action 1. The driving distance is then measured and written onto the last node before the
     * presenter is called.
     */
    private void doCreateTask(Map<Object, Object> params) {
        List<CargoBean> list = CargoManager.instance().getList();
        if (list.isEmpty()) {
            showToast("信息填写不完整~");
            return;
        }
        final List<NodeListParams> nodeList = new ArrayList<>();
        for (int k = 0; list != null && list.size() > 0 && k < list.size(); k++) {
            NodeListParams listParams = new NodeListParams();
            listParams.action = list.get(k).type == 0 ? 1 : 0;
            listParams.province_name = list.get(k).provinceName;
            listParams.city_name = list.get(k).cityName;
            listParams.county_name = list.get(k).countyName;
            listParams.address = list.get(k).address;
            listParams.contactor = list.get(k).name;
            listParams.contact_phone = list.get(k).phone;
            listParams.weight = list.get(k).weight;
            listParams.volume = list.get(k).volume;
            listParams.plan_time = String.valueOf(list.get(k).time);
            String adress = listParams.province_name + listParams.city_name + listParams.county_name;
            GDLocationHelper.getInstance().getLatLon(adress, getContext());
            nodeList.add(listParams);
        }

        // The map holds a reference to nodeList, so the distance written to the last node later is
        // included when createWHTask runs.
        for (int i = 0; !nodeList.isEmpty() && i < nodeList.size(); i++) {
            nodeList.get(i).distance = 0;
            params.put("node_list", nodeList);
        }
        // A final node with action 0 comes from a type 1 CargoBean, and the route must end on the
        // other kind.
        if (!nodeList.isEmpty() && nodeList.get(nodeList.size() - 1).action == 0) {
            showToast("最后路线节点必须是卸货点~");
            return;
        }
        // showToast or createTaskRs dismisses this loading indicator.
        PromptManager.getIMPL().showLoading(getContext());
        getNodeDistance(nodeList, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // A null distance, from a failed search or fewer than two nodes, is sent as 0.
                // Otherwise the last node carries the whole first-to-last distance in kilometres.
                nodeList.get(nodeList.size() - 1).distance = integer == null ? 0 : integer;
                mPresenter.createWHTask(params);
            }
        });
    }

    /**
     * Posted to the RecyclerView so it runs on the UI thread even when called from a loader or SDK
     * callback. Every toast, including each validation message, also dismisses any loading
     * indicator.
     */
    @Override
    public void showToast(String toastStr) {
        mRecycler.post(() -> {
            ToastCompat.makeText(getContext(), toastStr, 1).show();
            dissmissLoading();
        });
    }

    /**
     * Mode 1 and DISPATCH_SYSTEM share the rules for temperature, cargo-first checks and the cargo
     * and car page extras.
     */
    private boolean isBiddingMode() {
        return index == 1 || index == DISPATCH_SYSTEM;
    }

    /*----------------------------------------------计算距离-----------------------------------*/

    private void onGetDistance(Integer distanceM, List<TruckFreightBean.DataBean.ItemsBean> truckFreightList) {
        // Turns the route distance into a fee for the selected truck type, then opens price page 1
        // with the result rounded. A null distance or one of 0 or less stops with a toast.
        PromptManager.getIMPL().dismissProgressDialog(getContext());
        if (distanceM == null) {
            showToast("获取装卸货点之间距离时出错");
            return;
        }
        // The value is already in kilometres, because the route callback divides metres by 1000.
        double d = distanceM.intValue();
        if (d <= 0) {
            showToast("装卸货点之间距离小于等于0");
            return;
        }
        double fee = 0;

        for (int i = 0; i < truckFreightList.size(); i++) {
            TruckFreightBean.DataBean.ItemsBean itemsBean = truckFreightList.get(i);
            // Only freight entries for the selected truck type count. If several entries match the
            // distance, the last one in the list sets the fee.
            if (itemsBean.truck_type_id == Integer.valueOf(carId)) {
                if (itemsBean.type == 0) {
                    // Type 0 is a base price up to max_distance plus unit_price per extra km. With
                    // price 300, max_distance 50 and unit_price 4, a distance of 80 gives 300 + 30
                    // × 4 = 420.
                    double d1 = d - itemsBean.max_distance;
                    if (d1 > 0) {
                        fee = itemsBean.price + d1 * itemsBean.unit_price;
                    } else {
                        fee = itemsBean.price;
                    }
                } else if (itemsBean.type == 1) {
                    //线性关系
                    if (d <= itemsBean.max_distance && d > itemsBean.min_distance) {
                        // Type 1 interpolates across a 50 km band, starting from the previous
                        // entry's price unless min_distance is 0. With a previous price of 200,
                        // price 300, min_distance 50 and a distance of 70, the fee is 200 + (100 /
                        // 50) × 20 = 240.
                        double historyDistancePrice = itemsBean.min_distance == 0 ? 0 : truckFreightList.get(i - 1).price;
                        double d2 = d - itemsBean.min_distance;
                        fee = historyDistancePrice + (itemsBean.price - historyDistancePrice) / 50.0 * d2;
                    }
                } else if (itemsBean.type == 2) {
                    if (d <= itemsBean.max_distance && d > itemsBean.min_distance) {
                        // Type 2 counts unit_price per km beyond 1000 on top of price. With price
                        // 3000 and unit_price 2, a distance of 1200 gives 3000 + 200 × 2 = 3400.
                        fee = (d - 1000.0) * itemsBean.unit_price + itemsBean.price;
                    }
                }
            }
        }
        if (bean == null) {
            CargoInfoBean cargoInfoBean = new CargoInfoBean();
            cargoInfoBean.cargoType = cargoTypeName;
            // Math.round yields a long, so the price string has no decimals. For example, 239.6
            // becomes "240".
            cargoInfoBean.price = String.valueOf(Math.round(fee));
            PromptManager.getIMPL().dismissProgressDialog(getContext());
            CargoInfoFragment.open(getContext(), 1, index, cargoInfoBean);
        } else {
            mCargoInfoBean.price = String.valueOf(Math.round(fee));
            PromptManager.getIMPL().dismissProgressDialog(getContext());
            CargoInfoFragment.open(getContext(), 1, index, mCargoInfoBean);
        }
    }


    /**
     * Runs a driving route search with the map SDK between two city and place pairs. Only the
     * driving callback does anything: it passes the consumer the first route's length in whole
     * kilometres, or null when no route exists. It then destroys the search object.
     */
    private void getDistance(String fromCity, String fromAddress, String toCity, String toAddress, Consumer<Integer> devanceConsumer) {
        // 初始化搜索模块，注册事件监听
        RoutePlanSearch search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult == null || drivingRouteResult.getRouteLines() == null || drivingRouteResult.getRouteLines().size() == 0) {
                    devanceConsumer.accept(null);
                } else {
                    DrivingRouteLine line = drivingRouteResult.getRouteLines().get(0);
                    int distance = line.getDistance();
                    // Integer division truncates, so 12,345 m becomes 12.
                    devanceConsumer.accept(distance / 1000);
                }
                search.destroy();
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        });

        // Each endpoint is identified by its city name plus the concatenated province, city and
        // county text.
        PlanNode stNode = PlanNode.withCityNameAndPlaceName(fromCity, fromAddress);
        PlanNode enNode = PlanNode.withCityNameAndPlaceName(toCity, toAddress);
        search.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }


    //计算货物起点和终点的距离
    private void getDistance(List<CargoBean> list, Consumer<Integer> integerConsumer) {
        // With fewer than two nodes this returns without calling the consumer. Otherwise the
        // distance is measured from the first node to the last one.
        if (list == null || list.size() < 2) return;
        CargoBean fromCargoBean = list.get(0);
        CargoBean toCargoBean = list.get(list.size() - 1);

        // The names are joined with no separators, which gives the place name for the route
        // search.
        String fromAddress = fromCargoBean.provinceName + fromCargoBean.cityName + fromCargoBean.countyName;
        String toAddress = toCargoBean.provinceName + toCargoBean.cityName + toCargoBean.countyName;

        getDistance(fromCargoBean.cityName, fromAddress, toCargoBean.cityName, toAddress, integerConsumer);
    }

    //计算出发地和目的地之间的距离
    private void getNodeDistance(List<NodeListParams> list, Consumer<Integer> integerConsumer) {
        // With fewer than two nodes there is no route to measure, so the callback gets null at once.
        if (list == null || list.size() < 2) {
            integerConsumer.accept(null);
            return;
        }

        // Only the first and last nodes are used, so stops in between do not add to the measured
        // distance.
        NodeListParams fromParams = list.get(0);
        NodeListParams toParams = list.get(list.size() - 1);

        String fromAddress = fromParams.province_name + fromParams.city_name + fromParams.county_name;
        String toAddress = toParams.province_name + toParams.city_name + toParams.county_name;

        getDistance(fromParams.city_name, fromAddress, toParams.city_name, toAddress, integerConsumer);
    }
}
