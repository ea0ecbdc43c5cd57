/*
 * Assigns a truck and a driver to a task. `open()` packs the task values into a bundle and picks
 * either `NewAssignCarFragment` or this screen. `getIntentParams` reads the values back, and
 * `initGlobalViews` registers on the event bus and fills the labels. `requestDatas` looks up the
 * planned truck type. `DriverDataEvent` and `TruckDataEvent` handlers fill `driverAdminId` and
 * `truckId`, and the confirm button sends both with the task id through `assignTask`. The bus is
 * registered in `initGlobalViews` and unregistered in `onDestroy`, so the handlers run only
 * between those two calls.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.detail.event.DriverDataEvent;
import com.belrera.shipper.detail.event.TruckDataEvent;
import com.belrera.shipper.detail.loader.DetailLoader;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.release.bean.TypeBean;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import com.squareup.otto.Subscribe;

public class AssignCarFragment extends BaseCommonBackFragment {

    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.car_info_view)
    TextView carInfoView;

    @BindView(R.id.car_length_info_view)
    TextView carLengthInfoView;

    @BindView(R.id.car_weight_view)
    TextView carWeightView;

    @BindView(R.id.car_volume_info_view)
    TextView carVolumeInfoView;

    @BindView(R.id.assign_car_view)
    ClassifyBoxRightView assignCarView;

    @BindView(R.id.assign_driver_view)
    ClassifyBoxRightView assignDriverView;

    /**
     * Stays 0 until a `TruckDataEvent`, or a `DriverDataEvent` with `isHaveTruck`, sets it; the
     * confirm button treats any value of 0 or below as no truck chosen.
     */
    private int truckId;

    private String titleStr;

    private float weight;
    private float volume;

    /**
     * Created lazily in `requestDatas` and reused by the confirm button for `assignTask`.
     */
    private DetailLoader loader;
    /**
     * Read from the "id" key and sent to `assignTask` as the task to assign.
     */
    private int taskId;

    /**
     * Planned truck type id, matched against the item ids returned by `queryTruckType`.
     */
    private int typeId;

    /**
     * `carType` and `length` stay empty until the truck type query finds `typeId`; both select
     * screens receive them, so opening one before the query returns passes empty strings.
     */
    String carType = "";
    String length = "";

    /**
     * Same rule as `truckId`: 0 means no driver chosen, set only by the two bus handlers.
     */
    private int driverAdminId;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_assign_car;
    }

    /**
     * Both targets get the same bundle; `NewAssignCarFragment` opens only when the account
     * `isZXCompany`, the task `isWHAndNetwork` and `ver` is 2 or more, so a task with `ver` 1
     * always lands here.
     */
    public static void open(Context context, int id, String titleStr, TaskDetailsBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("truck_type_id", dataBean.plan_truck_type_id);
        bundle.putFloat("weight", dataBean.cargo_weight);
        bundle.putFloat("volume", dataBean.cargo_volume);
        bundle.putFloat("price", dataBean.price);
        bundle.putString("titleStr", titleStr);

        if (AccountManager.getInstance().isZXCompany() && dataBean.isWHAndNetwork() && dataBean.ver >= 2) {
            Navigation.navigationOpen(context, NewAssignCarFragment.class, bundle);
        } else {
            Navigation.navigationOpen(context, AssignCarFragment.class, bundle);
        }

    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments every field keeps its default of 0 or null.
        if (this.getArguments() != null) {
            taskId = getArguments().getInt("id");
            typeId = getArguments().getInt("truck_type_id");
            weight = getArguments().getFloat("weight");
            volume = getArguments().getFloat("volume");
            titleStr = getArguments().getString("titleStr");
        }
    }

    @Override
    protected void initGlobalViews() {
        // Must run before any selection screen posts an event, or the `@Subscribe` handlers below
        // never fire.
        registerBus();
        mTitleView.setLeftIcon(R.mipmap.ic_back_black, view -> finish());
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
        // Plain float concatenation, so a weight of 10 shows as "10.0 吨" and 12.5 as "12.5 吨".
        carWeightView.setText(weight + " 吨");
        carVolumeInfoView.setText(volume + " 方");

        titleView.setText(titleStr);
    }

    @Override
    protected void requestDatas() {
        if (loader == null)
            loader = new DetailLoader();
        loader.queryTruckType(new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean result) {
                // Linear scan where the first item with a matching id wins; with no match
                // `carType` and `length` keep their earlier values and the length label shows only
                // the unit.
                for (int i = 0; i < result.data.items.size(); i++) {
                    if (result.data.items.get(i).id == typeId) {
                        carType = result.data.items.get(i).type;
                        length = String.valueOf(result.data.items.get(i).length);
                        break;
                    }
                }
                carInfoView.setText(carType);
                carLengthInfoView.setText(length + " 米");
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The truck is checked before the driver, so with neither chosen only the truck prompt
        // appears.
        if (truckId <= 0) {
            showToast("请选择承运车辆");
            return;
        }
        if (driverAdminId <= 0) {
            showToast("请选择承运司机");
            return;
        }
        // Relies on `loader` having been created in `requestDatas`.
        loader.assignTask(taskId, driverAdminId, truckId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The server message is shown for any non-null reply, but only `code` 0 closes the
                // screen; a failure leaves it open for another try.
                if (result != null) {
                    showToast(result.optString("message"));
                }
                if (result != null && result.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.assign_car_view, R.id.assign_driver_view})
    public void onViewClicked(View view) {
        // Both selection rows share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.assign_car_view:
                SelectCarFragment.open(getContext(), carType, length);
                break;
            case R.id.assign_driver_view:
                SelectDriverFragment.open(getContext(), carType, length);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    /**
     * 承运司机数据回调
     */
    @Subscribe
    public void onDriverDataEvent(DriverDataEvent driverDataEvent) {
        assignDriverView.setImageView(driverDataEvent.url);
        assignDriverView.setContentView(driverDataEvent.name + " " + driverDataEvent.phone);
        driverAdminId = driverDataEvent.id;
        // A driver that already has a truck also fills the truck row and replaces any truck chosen
        // earlier.
        if (driverDataEvent.isHaveTruck) {
            assignCarView.setContentView(driverDataEvent.truckContent);
            truckId = driverDataEvent.truckId;
        }
    }

    /**
     * 承运车辆数据回调
     */
    @Subscribe
    public void onTruckDataEvent(TruckDataEvent truckDataEvent) {
        assignCarView.setContentView(truckDataEvent.content);
        truckId = truckDataEvent.id;
        // Mirrors the driver handler: a truck with a driver replaces any driver chosen earlier.
        if (truckDataEvent.isHaveDriver) {
            assignDriverView.setImageView(truckDataEvent.driverUrl);
            assignDriverView.setContentView(truckDataEvent.driverName + " " + truckDataEvent.driverPhone);
            driverAdminId = truckDataEvent.driverId;
        }
    }
}
