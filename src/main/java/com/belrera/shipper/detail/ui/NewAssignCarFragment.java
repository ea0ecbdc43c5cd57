/*
 * Lets the user assign a carrier truck and driver to a task, then submits the assignment.
 * getIntentParams reads the task data, and initGlobalViews shows it. requestDatas looks up the
 * truck type name and length for typeId. The two selection screens send their picks back as bus
 * events, which set truckId and driverAdminId. The shipping method toggles is_fp between 0 and 1,
 * and that decides which fee group is visible. In mode 0 the driver's net amount is entered in a
 * dialog, and the server works out the agent and driver amounts. The submit handler checks the
 * inputs, posts a map through assignTask1 and closes the screen when the server returns code 0.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.dailog.SetPriceDialog;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.utils.Utils;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.detail.event.DriverDataEvent;
import com.belrera.shipper.detail.event.TruckDataEvent;
import com.belrera.shipper.detail.loader.DetailLoader;
import com.belrera.shipper.me.bean.DriverMoneyBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.utils.NumberUtil;
import com.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.squareup.otto.Subscribe;

public class NewAssignCarFragment extends BaseCommonBackFragment {

    /**
     * The companion binding class assigns these view fields, and its unbind sets them back to
     * null.
     */
    TextView titleView;
    TextView carInfoView;
    TextView carLengthInfoView;
    TextView carWeightView;
    TextView carVolumeInfoView;
    ClassifyBoxRightView assignCarView;
    ClassifyBoxRightView assignDriverView;
    TextView mShippingMethodInfoTV;

    TextView mShippingPriceInfoTV;

    // 发票类型 0-6%咨询类发票 1-9%运输发票
    private int is_fp = 1;

    TextView mConsultFeeInfoTV;
    TextView mDriverMoney1TV;
    TextView mDriverMoney2TV;

    ViewGroup methodGroup1;

    ViewGroup methodGroup0;
    /**
     * Created lazily in requestDatas and then reused by the submit handler for assignTask1.
     */
    private DetailLoader loader;

    /**
     * Both stay empty until the truck-type lookup finds a match, and they are passed unchanged to
     * both selection screens.
     */
    String carType = "";
    //车长
    String length = "";

    /**
     * Filled from the fragment arguments; if there are no arguments they keep their Java defaults
     * (0, 0f, null).
     */
    private int taskId;
    private int typeId;
    private float weight;
    private float price;
    private float volume;
    private String titleStr;

    /**
     * Zero means nothing has been chosen yet. Only the two Subscribe handlers set these, and
     * submit refuses any value of 0 or less.
     */
    private int truckId;
    private int driverAdminId;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_assign_car_new;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; this fragment calls DetailLoader and CommonLoader directly.
        return null;
    }

    @Override
    public void setPresenter(Object o) {
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Bundle returns 0, 0f or null for any missing key, so a partial argument set still passes
        // through silently.
        if (getArguments() != null) {
            taskId = getArguments().getInt("id");
            typeId = getArguments().getInt("truck_type_id");
            weight = getArguments().getFloat("weight");
            price = getArguments().getFloat("price");
            volume = getArguments().getFloat("volume");
            titleStr = getArguments().getString("titleStr");
        }
    }

    @Override
    protected void initGlobalViews() {
        // Registers on the bus so the Subscribe handlers below get selection results; onDestroy
        // unregisters.
        registerBus();
        mTitleView.setLeftIcon(R.mipmap.ic_back_black, v -> finish());
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText("指派车辆");
        assignCarView.setTitle("承运车辆");
        assignDriverView.setTitle("承运司机");
        assignCarView.setHint("选择");
        assignDriverView.setHint("选择");
        assignCarView.setContentView("");
        assignDriverView.setContentView("");
        assignCarView.setContentColor(R.color.c_00bbe0);
        assignDriverView.setContentColor(R.color.c_00bbe0);
        assignCarView.setDrawableResIcon(R.mipmap.car_manager_icon, 0, 0, 0);
        assignDriverView.setDrawableResIcon(R.mipmap.driver_manager_icon, 0, 0, 0);
        // Float concatenation always shows a decimal, so 10f displays as "10.0 吨" and 12.5f as
        // "12.5 吨".
        carWeightView.setText(weight + " 吨");
        carVolumeInfoView.setText(volume + " 方");
        titleView.setText(titleStr);
        mShippingPriceInfoTV.setText(NumberUtil.format2(price));

        // Applies the initial is_fp of 1, so the transport-invoice group shows first.
        updateShippingMethodUI();
    }

    @Override
    protected void requestDatas() {

        if (loader == null)
            loader = new DetailLoader();

        loader.queryTruckType(new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean rs) {
                // Linear scan where the first id equal to typeId wins. For example, typeId 3
                // matching an item with length 9.6 shows "9.6 米". If nothing matches, carType and
                // length keep their earlier values, which start empty.
                for (int i = 0; i < rs.data.items.size(); i++) {
                    if (rs.data.items.get(i).id == typeId) {
                        carType = rs.data.items.get(i).type;
                        length = String.valueOf(rs.data.items.get(i).length);
                        break;
                    }
                }
                carInfoView.setText(carType);
                carLengthInfoView.setText(length + " 米");
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * One handler serves both selection rows and dispatches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.assign_car_view:
                SelectCarFragment.open(getContext(), carType, length);
                break;
            case R.id.assign_driver_view:
                SelectDriverFragment.open(getContext(), carType, length);
                break;
            default:
                break;
        }
    }

    /**
     * Submit handler. It checks the truck first, then the driver, then the net driver amount, but
     * the amount is required only when is_fp is 0.
     */
    public void onViewClicked() {
        if (truckId <= 0) {
            showToast("请选择承运车辆");
            return;
        }
        if (driverAdminId <= 0) {
            showToast("请选择承运司机");
            return;
        }

        // This text is set only by computeDriverMoney after the server accepts it, so it holds the
        // last confirmed amount.
        String driver_money2 = mDriverMoney2TV.getText().toString();
        if (is_fp == 0 && Utils.isEmpty(driver_money2)) {
            showToast("请输入司机应收（不含税价）");
            return;
        }

        Map<Object, Object> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("driver_admin_id", driverAdminId);
        map.put("truck_id", truckId);
        map.put("is_fp", is_fp);
        // In mode 1 no driver amount is sent, even if one was entered earlier in mode 0.
        if (is_fp == 0) {
            map.put("driver_money2", driver_money2);
        }
        loader.assignTask1(map, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Any non-null reply's message is shown, failures included, but the screen closes
                // only when code is 0.
                if (result != null) {
                    showToast(result.optString("message"));
                }
                if (result != null && result.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBus in initGlobalViews so this destroyed fragment gets no more
        // events.
        unRegisterBus();
    }

    @Subscribe
    public void onDriverDataEvent(DriverDataEvent dataEvent) {
        assignDriverView.setImageView(dataEvent.url);
        assignDriverView.setContentView(dataEvent.name + " " + dataEvent.phone);
        driverAdminId = dataEvent.id;
        if (dataEvent.isHaveTruck) {
            assignCarView.setContentView(dataEvent.truckContent);
            truckId = dataEvent.truckId;
        }
    }

    @Subscribe
    public void onTruckDataEvent(TruckDataEvent dataEvent) {
        assignCarView.setContentView(dataEvent.content);
        truckId = dataEvent.id;
        if (dataEvent.isHaveDriver) {
            assignDriverView.setImageView(dataEvent.driverUrl);
            assignDriverView.setContentView(dataEvent.driverName + " " + dataEvent.driverPhone);
            driverAdminId = dataEvent.driverId;
        }
    }

    // 提供6%咨询类发票，本经纪公司仅收取咨询费
    public final static String SHIPPING_METHOD0 = "提供6%咨询类发票，本经纪公司仅收取咨询费";
    // 提供9%运输发票，本经纪公司直接承运、收取全部运费
    public final static String SHIPPING_METHOD1 = "提供9%运输发票，本经纪公司直接承运、收取全部运费";

    /**
     * Exactly one method group is visible at a time, and any is_fp other than 0 gets the mode-1
     * layout.
     */
    void updateShippingMethodUI() {
        if (is_fp == 0) {
            mShippingMethodInfoTV.setText(SHIPPING_METHOD0);
            methodGroup0.setVisibility(View.VISIBLE);
            methodGroup1.setVisibility(View.GONE);
        } else {
            mShippingMethodInfoTV.setText(SHIPPING_METHOD1);
            methodGroup1.setVisibility(View.VISIBLE);
            methodGroup0.setVisibility(View.GONE);
        }
    }

    public void onShippingMethodClicked(View view) {
        // Closes the keyboard before the popup opens. Each of the two entries sets is_fp and
        // refreshes the layout, without clearing amounts already computed.
        ViewUtil.hideSoftInput(getActivity());
        MoreFuncWindow.newInstance(getContext(),
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle args = new Bundle();
                        args.putString("name", SHIPPING_METHOD0);
                        args.putInt("size", 14);
                        return args;
                    }

                    @Override
                    protected void doItemFunc() {
                        is_fp = 0;
                        updateShippingMethodUI();
                    }
                },
                new MoreFuncWindow.MoreFunc() {
                    @Override
                    protected Bundle getItemInfos() {
                        Bundle args = new Bundle();
                        args.putString("name", SHIPPING_METHOD1);
                        args.putInt("size", 14);
                        return args;
                    }

                    @Override
                    protected void doItemFunc() {
                        is_fp = 1;
                        updateShippingMethodUI();
                    }
                }).show();
    }

    public void onDriverMoneyClicked(View view) {
        // The dialog is prefilled with the last confirmed net amount, so the user edits from that
        // value.
        SetPriceDialog dialog = SetPriceDialog.newInstance(mDriverMoney2TV.getText().toString(), "司机应收（不含税价）");
        dialog.show(getFragmentManager(), SetPriceDialog.class.getName());
        dialog.setOnConfirmListener(new SetPriceDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String price) {
                computeDriverMoney(price);
            }
        });
    }

    /**
     * Both outcomes dismiss the loading dialog. A non-zero code shows the server message and
     * leaves the three amount views unchanged. The entered price is displayed only once the server
     * returns data for it.
     */
    private void computeDriverMoney(final String price) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().computeDriverMoney(
                taskId, price, new BaseLoader.Listener<DriverMoneyBean>() {
                    @Override
                    public void onSuccess(DriverMoneyBean rs) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        // A null response just dismisses the loader and changes nothing.
                        if (rs != null && rs.code != 0) {
                            showToast(rs.message);
                            return;
                        }
                        if (rs != null && rs.data != null) {
                            mDriverMoney2TV.setText(price);
                            mConsultFeeInfoTV.setText(NumberUtil.format2(rs.data.agent_money));
                            mDriverMoney1TV.setText(NumberUtil.format2(rs.data.driver_money));
                        }
                    }
                    @Override
                    public void onFailure(int errorCode) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                    }
                });
    }
}
