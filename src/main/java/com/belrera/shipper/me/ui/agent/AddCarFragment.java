/*
 * Adds a company truck, or shows an existing one and lets it be deactivated. open passes a truck's
 * id, number, status and type text; with no truck, truckId stays 0 and the form is in add mode.
 * requestDatas loads the truck types that the type and length pickers and typeId rely on. Picker
 * and date choices are written straight into their views, and the plate prefix and photo slot
 * arrive as bus events. submit checks the plate and the type, collects every field into a map, and
 * hands it with the three pictures to the presenter. The presenter answers in addCarRs or
 * stopCarRs, and each of those closes the screen.
 */
package com.belrera.shipper.me.ui.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;
import com.belrera.shipper.me.contract.ManageContract;
import com.belrera.shipper.me.presenter.ManagePresenter;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.loader.OrderLoader;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.squareup.otto.Subscribe;

/**
 * 添加车辆: a company truck with its licence and permit pictures, which ManagePresenter uploads one
 * by one before it saves the truck. Opened with a truck of the list, it shows that truck and can
 * deactivate it.
 */
public class AddCarFragment extends BaseCommonWhiteBackFragment<ManageContract.Presenter> implements ManageContract.View {

    /**
     * Holds the plate prefix that onTypeEvent writes; submit puts it in front of editText's text.
     */
    TextView carAddress;
    /**
     * The rest of the plate number, which submit trims and uppercases.
     */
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
    ItemEditView vehicleLicenseNoView;
    ItemEditView trailerVehiclePlateNumberView;
    EditText vehicleHeightEdit;
    EditText vehicleWidthEdit;
    EditText vehicleLengthEdit;
    ItemSelectView vehicleTypeSelectView;
    ItemSelectView vehiclePlateColorSelectView;
    ItemSelectView energyTypeSelectView;
    ItemSelectView registerDateView;
    ItemSelectView issueDateView;

    /**
     * The truck shown, 0 for a new one.
     */
    private int truckId;
    /**
     * The server's truck types; a type and a length pick one of them.
     */
    private List<TypeBean.DataBean.ItemsBean> mTruckTypes = new ArrayList<>();
    /**
     * Which picture view the next camera or album result fills (0, 1 or 2), from DiffViewEvent.
     */
    private int photoIndex;

    /**
     * A null truck leaves the bundle empty, so getIntentParams keeps truckId at 0, which selects
     * add mode. The type text is stored only when the truck has a type.
     */
    public static void open(Context context, TruckBean.DataBean.ItemsBean truck) {
        Bundle bundle = new Bundle();
        if (truck != null) {
            bundle.putInt("id", truck.id);
            bundle.putString("number", truck.number);
            bundle.putInt("status", truck.status);
            if (truck.truck_type != null) {
                bundle.putString("type", truck.truck_type.type + " " + truck.truck_type.length + " 米");
            }
        }
        Navigation.navigationOpen(context, AddCarFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        // Missing arguments leave truckId 0, which means add mode.
        if (getArguments() != null) {
            truckId = getArguments().getInt("id");
        }
    }

    @Override
    protected ManageContract.Presenter getPresenter() {
        return new ManagePresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_car;
    }

    @Override
    protected void initGlobalViews() {
        // Needed for onTypeEvent and onDiffViewEvent to receive events. It is paired with
        // unRegisterBus in onDestroyView.
        registerBus();
        setTitle();
        mTitleView.setTitleText(truckId == 0 ? "添加车辆" : "车辆信息");
        drivingLicenseHomeView.setTitleText("上传行驶证主页照片");
        drivingLicenseSecondView.setTitleText("上传行驶证副页照片");
        navicertView.setTitleText("上传准运证照片");
        // An existing truck shows its header and the deactivate button and hides the form and
        // submit button; add mode does the reverse.
        boolean shown = truckId != 0;
        ViewUtil.updateViewVisibility(infoParent, shown);
        ViewUtil.updateViewVisibility(btnStop, shown);
        ViewUtil.updateViewVisibility(settingParent, !shown);
        ViewUtil.updateViewVisibility(btn, !shown);
        ViewUtil.updateViewVisibility(rejectTitle, false);
        if (shown) {
            Bundle args = getArguments();
            // getArguments is not null here, because truckId can only be non-zero when it was read
            // from the arguments. The header reads the number, two spaces, then the type text or
            // nothing.
            carNumView.setText(args.getString("number") + "  " + (args.getString("type") == null ? "" : args.getString("type")));
            // 3: the truck was deactivated; say so above the truck.
            if (args.getInt("status") == 3) {
                ViewUtil.updateViewVisibility(rejectTitle, true);
                rejectTitle.setText("该车辆已停用");
                ViewUtil.updateViewVisibility(btnStop, false);
            }
        }
    }

    @Override
    protected void requestDatas() {
        // Until this answers, mTruckTypes is empty. In that state the type picker lists nothing,
        // the length picker shows "请先选择车型", and submit stops at "请选择车型和车长".
        new OrderLoader().truckType(new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean bean) {
                // A bad or empty answer keeps the previous list.
                if (bean.code == 0 && bean.data != null && bean.data.items != null) {
                    mTruckTypes = bean.data.items;
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * The id of the type with this name and length text, or 0.
     */
    private int typeId(String type, String length) {
        for (TypeBean.DataBean.ItemsBean item : mTruckTypes) {
            // Both parts must match and the first match wins. The length is compared in lengthText
            // form, the same text the length picker writes into carLongSelectView, so a picked
            // pair finds its id.
            if (item.type.equals(type) && lengthText(item.length).equals(length)) {
                return item.id;
            }
        }
        return 0;
    }

    /**
     * A truck type's length as the pickers show it: 9.6 gives "9.6 米", 13.0 gives "13 米".
     */
    public static String lengthText(Object length) {
        // String.valueOf turns null into "null", which gives "null 米".
        String s = String.valueOf(length);
        return (s.endsWith(".0") ? s.substring(0, s.length() - 2) : s) + " 米";
    }

    @Subscribe
    public void onTypeEvent(TypeEvent event) {
        // Sets the plate prefix chosen in the TruckTypeWindow opened by btn_pop.
        carAddress.setText(event.str);
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        // Must arrive before the matching onActivityResult, which fills the view at this index.
        photoIndex = event.index;
    }

    public void onViewClicked(View view) {
        // Ignores a quick second tap and closes the keyboard before any picker opens.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        ViewUtil.hideSoftInput(getActivity());
        switch (view.getId()) {
            case R.id.btn_pop:
                TruckTypeWindow.init(getContext(), 2, Constant.CAR_SHORT_NAME);
                break;
            case R.id.car_type_select_view: {
                // A type that has several lengths appears once in the list, and the server's order
                // is kept.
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
                    // Only lengths of the type currently shown in carTypeSelectView are offered.
                    // If no type is chosen, the list is empty and the toast below shows.
                    if (item.type.equals(carTypeSelectView.getText())) {
                        lengths.add(lengthText(item.length));
                    }
                }
                if (lengths.isEmpty()) {
                    showToast("请先选择车型");
                    return;
                }
                pick(carLongSelectView, lengths.toArray(new String[0]));
                break;
            }
            case R.id.vehicle_type_view:
                pick(vehicleTypeSelectView, getResources().getStringArray(R.array.medriver_vehicle_types));
                break;
            case R.id.vehicle_plate_color_view:
                pick(vehiclePlateColorSelectView, getResources().getStringArray(R.array.medriver_plate_colors));
                break;
            case R.id.energy_type_view:
                pick(energyTypeSelectView, getResources().getStringArray(R.array.medriver_energy_types));
                break;
            case R.id.check_expire_select_view:
                // Expiry dates pass true and the registration and issue dates pass false.
                pickDate(timeCheckExpireView, true);
                break;
            case R.id.permit_expire_select_view:
                pickDate(timePermitExpireView, true);
                break;
            case R.id.register_date_view:
                pickDate(registerDateView, false);
                break;
            case R.id.issue_date_view:
                pickDate(issueDateView, false);
                break;
            case R.id.btn:
                submit();
                break;
            case R.id.btnStop:
                // The answer comes back in stopCarRs.
                mPresenter.stopCar(truckId);
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    private void pick(ItemSelectView view, String[] items) {
        // The chosen text goes straight into the view, and submit sends that text as the value.
        TruckTypeWindow.init(getContext(), 7, items, (item, position) -> view.setText(item));
    }

    private void pickDate(ItemSelectView view, boolean afterToday) {
        DatePickerPopWindow.init(getContext(), afterToday, new DatePickerPopWindow.OnTimeSelect() {
            @Override
            public void onSelect(String date) {
                view.setText(date);
            }

            // Cancelling keeps whatever the view already showed.
            @Override
            public void onCancel() {
            }
        });
    }

    private void submit() {
        // Built before the check. For example, prefix "X" and a typed " ab12 " give "XAB12".
        String number = carAddress.getText().toString() + editText.getText().toString().trim().toUpperCase();
        // Both the prefix and the typed part are required; a value of only spaces counts as empty.
        if (carAddress.getText().length() == 0 || editText.getText().toString().trim().isEmpty()) {
            showToast("请填写车牌号");
            return;
        }
        int truckTypeId = typeId(carTypeSelectView.getText(), carLongSelectView.getText());
        // A result of 0 covers two cases: no type or length chosen, or a pair that is not in the
        // loaded list.
        if (truckTypeId == 0) {
            showToast("请选择车型和车长");
            return;
        }
        // All other fields are sent as entered, including empty text; none of them is checked
        // here.
        Map<Object, Object> params = new HashMap<>();
        params.put("number", number);
        params.put("truck_type_id", truckTypeId);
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
        params.put("trailer_vehicle_plate_number", trailerVehiclePlateNumberView.getText());
        params.put("vehicle_height", vehicleHeightEdit.getText().toString());
        params.put("vehicle_width", vehicleWidthEdit.getText().toString());
        params.put("vehicle_length", vehicleLengthEdit.getText().toString());
        params.put("vehicle_type", vehicleTypeSelectView.getText());
        params.put("plate_color", vehiclePlateColorSelectView.getText());
        params.put("vehicle_energy_type", energyTypeSelectView.getText());
        params.put("register_date", registerDateView.getText());
        params.put("issue_date", issueDateView.getText());
        // In the order the presenter names them: licence main page, licence second page, permit.
        PromptManager.getIMPL().showLoading(getContext());
        // Passes one null per picture, in the same order that pictures() lists them.
        mPresenter.uploadPic(pictures(photoViews()), params, Arrays.asList((Integer) null, null, null));
    }

    private List<UploadPhotoView> photoViews() {
        // Index 0 is the licence main page, 1 the second page, and 2 the permit. DiffViewEvent
        // indexes and the upload order both follow this list.
        return Arrays.asList(drivingLicenseHomeView, drivingLicenseSecondView, navicertView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sends the result to the picture view chosen by the last DiffViewEvent.
        showPicture(photoViews(), photoIndex, requestCode, resultCode, data);
    }

    /**
     * The views' pictures in order as files, null where none was picked, as ManagePresenter.uploadPic takes them.
     */
    public static List<File> pictures(List<UploadPhotoView> views) {
        // The returned list has the same size and order as views, with null for a view that has an
        // empty path.
        List<File> files = new ArrayList<>();
        for (UploadPhotoView v : views) {
            files.add(TextUtils.isEmpty(v.mPhotoStr) ? null : new File(v.mPhotoStr));
        }
        return files;
    }

    /**
     * Shows a picture result in the view at index, the one the last DiffViewEvent named.
     */
    public static void showPicture(List<UploadPhotoView> views, int index, int requestCode, int resultCode, Intent data) {
        // A cancelled result or an index outside the list changes nothing.
        if (resultCode != Activity.RESULT_OK || index < 0 || index >= views.size()) {
            return;
        }
        UploadPhotoView view = views.get(index);
        // 1001: the camera wrote to the path the view kept; 1002: a picture from the album.
        if (requestCode == 1002) {
            // When several pictures are selected, only the first path is used.
            ArrayList<String> urls = data.getStringArrayListExtra("select_result");
            if (urls == null || urls.isEmpty()) {
                return;
            }
            view.mPhotoStr = urls.get(0);
        }
        // Any other request code is ignored. For 1001, the path the view already holds is shown as
        // it is.
        if (requestCode == 1001 || requestCode == 1002) {
            view.setImage(view.mPhotoStr, view.mPhoto);
        }
    }

    @Override
    public void addCarRs(AddTruckBean bean) {
        dissmissLoading();
        showToast(bean.message);
        finish();
    }

    @Override
    public void stopCarRs(UnBindTruckBean bean) {
        // Closes the screen whatever the answer; the truck list reloads in its onResume.
        showToast(bean.message);
        finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerBus in initGlobalViews.
        unRegisterBus();
    }
}
