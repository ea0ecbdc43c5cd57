/*
 * Shows and edits the logged-in driver's truck, read from AccountManager. initGlobalViews prefills
 * the plate prefix, the rest of the plate, the type and the length from the stored truck.
 * requestDatas loads the truck types and turns those texts into truckTypeId, and each pick
 * recomputes it. submit validates the plate and the type id, collects the form into a params map,
 * and hands it with the three photo files to the presenter. addCarRs and stopCarRs then post bus
 * events and close the screen. Otto subscriptions set the plate prefix and which photo view
 * receives the next picture; the bus is registered in initGlobalViews and unregistered in
 * onDestroy.
 */
package com.belrera.shipper.me.ui.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.UserInfo;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.event.SubordinateCarEvent;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;
import com.belrera.shipper.me.contract.ManageContract;
import com.belrera.shipper.me.presenter.ManagePresenter;
import com.belrera.shipper.me.ui.agent.AddCarFragment;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.loader.OrderLoader;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.squareup.otto.Subscribe;

/**
 * The driver's own truck: its state when he has one, and the form that adds it (or replaces its
 * data): plate, truck type and length, the data of the driving licence and the three licence
 * photos, uploaded one after the other before the form is sent. Views are bound by
 * DriverCarFragment_ViewBinding.
 */
public class DriverCarFragment extends BaseCommonWhiteBackFragment<ManageContract.Presenter> implements ManageContract.View {

    /**
     * The TypeEvent type of the plate's province picker
     */
    private static final int TYPE_CAR_SHORT_NAME = 2;

    TextView carAddress;
    EditText editText;
    ItemSelectView carTypeSelectView;
    ItemSelectView carLongSelectView;
    UploadPhotoView drivingLicenseHomeView;
    UploadPhotoView drivingLicenseSecondView;
    UploadPhotoView navicertView;
    LinearLayout settingParent;
    TextView carNumView;
    RelativeLayout infoParent;
    TextView btn;
    TextView btnStop;
    TextView btnBack;
    ItemSelectView timeCheckExpireView;
    ItemSelectView timePermitExpireView;
    TextView rejectTitle;
    ItemEditView vehicleTonnageView;
    ItemEditView grossMassView;
    ItemEditView useCharacterEdit;
    ItemEditView issuingOrganizationsEdit;
    ItemEditView vinEdit;
    ItemEditView ownerView;
    ItemEditView roadTransportCertificateNumberView;
    ItemSelectView vehicleTypeSelectView;
    ItemSelectView vehiclePlateColorSelectView;
    ItemSelectView energyTypeSelectView;
    ItemSelectView registerDateView;
    ItemSelectView issueDateView;
    EditText vehicleHeightEdit;
    EditText vehicleWidthEdit;
    EditText vehicleLengthEdit;
    ItemEditView vehicleLicenseNoView;

    /**
     * Empty until truckType answers, so the type and length pickers offer nothing before then.
     */
    private List<TypeBean.DataBean.ItemsBean> mTruckTypes = new ArrayList<>();
    /**
     * The id of the chosen type and length, 0 until both are chosen
     */
    private int truckTypeId;
    /**
     * Which photo view opened the picker, from its DiffViewEvent
     */
    private int photoIndex;

    /**
     * Needs no arguments, because the truck is read from AccountManager.
     */
    public static void open(Context context) {
        Navigation.navigationOpen(context, DriverCarFragment.class);
    }

    @Override
    protected ManageContract.Presenter getPresenter() {
        return new ManagePresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_car;
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        setTitle();
        mTitleView.setTitleText(R.string.medriver_car_title);
        drivingLicenseHomeView.setTitleText("上传行驶证主页照片");
        drivingLicenseSecondView.setTitleText("上传行驶证副页照片");
        navicertView.setTitleText("上传准运证照片");

        UserInfo.DataBean.UserBean.TruckBean truck = AccountManager.getInstance().getTruck();
        // infoParent and settingParent are both shown only when a truck is stored, and both are
        // hidden when none is.
        infoParent.setVisibility(truck == null ? View.GONE : View.VISIBLE);
        settingParent.setVisibility(truck == null ? View.GONE : View.VISIBLE);
        if (truck != null) {
            carNumView.setText(truck.number);
            rejectTitle.setText(stateText(truck.status));
            if (!TextUtils.isEmpty(truck.number)) {
                // The first character becomes the province prefix and the rest goes into the edit
                // field. The isEmpty check keeps substring from failing on an empty or null plate.
                carAddress.setText(truck.number.substring(0, 1));
                editText.setText(truck.number.substring(1));
            }
            if (truck.truck_type != null) {
                carTypeSelectView.setText(truck.truck_type.type);
                carLongSelectView.setText(AddCarFragment.lengthText(truck.truck_type.length));
            }
        }
    }

    /**
     * Known codes are 0, 1, 2 and 10; any other status shows no text.
     */
    private static String stateText(int status) {
        switch (status) {
            case 0:
                return "已认证";
            case 1:
                return "等待认证";
            case 2:
                return "认证未通过";
            case 10:
                return "证照过期";
            default:
                return "";
        }
    }

    @Override
    protected void requestDatas() {
        new OrderLoader().truckType(new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean bean) {
                if (bean.code != 0 || bean.data == null || bean.data.items == null) {
                    return;
                }
                mTruckTypes = bean.data.items;
                // The prefilled type and length texts were set before the types arrived.
                // Recomputing here lets an unchanged truck be submitted; otherwise truckTypeId
                // would stay 0 and submit would refuse it. The null check skips this when the
                // views are not bound.
                if (carTypeSelectView != null) {
                    truckTypeId = typeId(carTypeSelectView.getText(), carLongSelectView.getText());
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * The id of the type with this name and length text ("9.6 米"), or 0.
     */
    private int typeId(String type, String length) {
        // The first entry whose name and formatted length both match wins. An empty list or no
        // match gives 0, which submit treats as nothing chosen.
        for (TypeBean.DataBean.ItemsBean item : mTruckTypes) {
            if (item.type.equals(type) && AddCarFragment.lengthText(item.length).equals(length)) {
                return item.id;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    @Subscribe
    public void onTypeEvent(TypeEvent event) {
        // Only events of the province picker's type change the prefix; the other pickers on this
        // screen open with type 0.
        if (event.type == TYPE_CAR_SHORT_NAME && carAddress != null) {
            carAddress.setText(event.str);
        }
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        photoIndex = event.index;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pop:
                TruckTypeWindow.init(getContext(), TYPE_CAR_SHORT_NAME, Constant.CAR_SHORT_NAME);
                break;
            case R.id.car_type_select_view: {
                // One entry per type and length pair, so duplicate names are removed while the
                // server's order is kept.
                LinkedHashSet<String> types = new LinkedHashSet<>();
                for (TypeBean.DataBean.ItemsBean item : mTruckTypes) {
                    types.add(item.type);
                }
                pick(carTypeSelectView, types.toArray(new String[0]));
                break;
            }
            case R.id.car_length_select_view: {
                List<String> lengths = new ArrayList<>();
                for (TypeBean.DataBean.ItemsBean item : mTruckTypes) {
                    // Offers only the lengths of the type now shown. With no type chosen the list
                    // is empty and the toast appears.
                    if (item.type.equals(carTypeSelectView.getText())) {
                        lengths.add(AddCarFragment.lengthText(item.length));
                    }
                }
                if (lengths.isEmpty()) {
                    showToast("请先选择车辆类型");
                    return;
                }
                pick(carLongSelectView, lengths.toArray(new String[0]));
                break;
            }
            case R.id.vehicle_type_view:
                // These three lists come from fixed string arrays, not from the server.
                pick(vehicleTypeSelectView, getResources().getStringArray(R.array.medriver_vehicle_types));
                break;
            case R.id.vehicle_plate_color_view:
                pick(vehiclePlateColorSelectView, getResources().getStringArray(R.array.medriver_plate_colors));
                break;
            case R.id.energy_type_view:
                pick(energyTypeSelectView, getResources().getStringArray(R.array.medriver_energy_types));
                break;
            case R.id.check_expire_select_view:
            case R.id.permit_expire_select_view:
            case R.id.register_date_view:
            case R.id.issue_date_view:
                // The four date rows share one handler. The clicked view is the row itself, so the
                // cast relies on these ids belonging to ItemSelectView.
                ItemSelectView dateView = (ItemSelectView) view;
                DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
                    @Override
                    public void onSelect(String date) {
                        // A result longer than ten characters keeps only its first ten; shorter or
                        // null results pass through unchanged.
                        dateView.setText(date != null && date.length() > 10 ? date.substring(0, 10) : date);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.btn:
                submit();
                break;
            case R.id.btnStop:
                UserInfo.DataBean.UserBean.TruckBean truck = AccountManager.getInstance().getTruck();
                // Without a stored truck, 0 is sent as the id.
                mPresenter.stopCar(truck == null ? 0 : truck.id);
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    private void pick(ItemSelectView view, String[] items) {
        // Type 0 means onTypeEvent ignores this window, so only the callback below updates the
        // view.
        TruckTypeWindow.init(getContext(), 0, items, (item, position) -> {
            view.setText(item);
            if (view == carTypeSelectView) {
                // A new type invalidates the old length, so the length is cleared and truckTypeId
                // falls to 0 until a length is picked.
                carLongSelectView.setText("");
            }
            truckTypeId = typeId(carTypeSelectView.getText(), carLongSelectView.getText());
        });
    }

    private void submit() {
        // The plate is built before validation: the prefix followed by the trimmed, upper-cased
        // entry.
        String number = carAddress.getText().toString() + editText.getText().toString().trim().toUpperCase();
        // Both the prefix and the trimmed entry must be non-empty.
        if (TextUtils.isEmpty(carAddress.getText()) || editText.getText().toString().trim().isEmpty()) {
            showToast("请填写车牌号");
            return;
        }
        if (truckTypeId == 0) {
            showToast("请选择车辆类型和车长");
            return;
        }
        Map<Object, Object> params = new HashMap<>();
        UserInfo.DataBean.UserBean.TruckBean truck = AccountManager.getInstance().getTruck();
        // The id is sent only when a truck is already stored; without one the request carries no
        // id.
        if (truck != null) {
            params.put("id", truck.id);
        }
        params.put("number", number);
        params.put("truck_type_id", truckTypeId);
        params.put("vehicle_type", vehicleTypeSelectView.getText());
        params.put("plate_color", vehiclePlateColorSelectView.getText());
        params.put("vehicle_energy_type", energyTypeSelectView.getText());
        params.put("register_date", registerDateView.getText());
        params.put("issue_date", issueDateView.getText());
        params.put("check_expire", timeCheckExpireView.getText());
        params.put("permit_expire", timePermitExpireView.getText());
        params.put("vehicle_tonnage", vehicleTonnageView.getText());
        params.put("gross_mass", grossMassView.getText());
        params.put("use_character", useCharacterEdit.getText());
        params.put("issuing_organizations", issuingOrganizationsEdit.getText());
        params.put("vin", vinEdit.getText());
        params.put("owner", ownerView.getText());
        params.put("road_transport_certificate_number", roadTransportCertificateNumberView.getText());
        params.put("vehicle_license_no", vehicleLicenseNoView.getText());
        params.put("vehicle_length", vehicleLengthEdit.getText().toString());
        params.put("vehicle_width", vehicleWidthEdit.getText().toString());
        params.put("vehicle_height", vehicleHeightEdit.getText().toString());
        // The files are given in the order home page, second page, then permit, matching the three
        // photo views.
        List<File> files = Arrays.asList(drivingLicenseHomeView.file, drivingLicenseSecondView.file, navicertView.file);
        // On success, addCarRs dismisses this loading dialog.
        PromptManager.getIMPL().showLoading(getContext());
        mPresenter.uploadPic(files, params, Arrays.<Integer>asList(null, null, null));
    }

    /**
     * Puts the photo picked or taken into the view that opened the picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves every photo view unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Index 0 selects the home page view and 1 the second page view; any other value selects
        // the permit view.
        UploadPhotoView view = photoIndex == 0 ? drivingLicenseHomeView
                : photoIndex == 1 ? drivingLicenseSecondView : navicertView;
        String path;
        // Request 1002 takes the first path of the intent's "select_result" list. Request 1001
        // uses a path the view itself holds, preferring mPhotoRightStr over mPhotoStr. Other
        // requests are ignored.
        if (requestCode == 1002) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            path = paths == null || paths.isEmpty() ? null : paths.get(0);
        } else if (requestCode == 1001) {
            path = view.mPhotoRightStr != null ? view.mPhotoRightStr : view.mPhotoStr;
        } else {
            return;
        }
        // A null path leaves the view as it was; otherwise the path is stored on the view and
        // shown.
        if (path != null) {
            view.mPhotoStr = path;
            view.setImage(path, view.mPhoto);
        }
    }

    @Override
    public void addCarRs(AddTruckBean bean) {
        // Closes the loading opened in submit, shows the server message, posts UpdateUserEvent and
        // closes the screen.
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        showToast(bean.message);
        EventBus.get().post(new UpdateUserEvent());
        finish();
    }

    @Override
    public void stopCarRs(UnBindTruckBean bean) {
        // stopCar opened no loading dialog, so none is dismissed. SubordinateCarEvent(false) is
        // posted before UpdateUserEvent, and then the screen closes.
        showToast(bean.message);
        EventBus.get().post(new SubordinateCarEvent(false));
        EventBus.get().post(new UpdateUserEvent());
        finish();
    }
}
