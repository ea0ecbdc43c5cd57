/*
 * Approves the driver passed in as a serialized bean. initGlobalViews shows either that driver's
 * truck or the add-truck form, depending on whether the bean has a truck. requestDatas loads the
 * truck types that fill the type and length pickers. submit either calls approve directly or first
 * sends the truck and its pictures through the presenter; when the presenter reports the truck
 * added through addCarRs, approve follows. Otto subscriptions set the plate prefix and which
 * picture view takes the next result. The bus is registered in initGlobalViews and unregistered in
 * onDestroyView.
 */
package com.belrera.shipper.me.ui.driver;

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
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.DriverListBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;
import com.belrera.shipper.me.contract.ManageContract;
import com.belrera.shipper.me.loader.MeLoader;
import com.belrera.shipper.me.presenter.ManagePresenter;
import com.belrera.shipper.me.ui.agent.AddCarFragment;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.loader.OrderLoader;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ViewUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.squareup.otto.Subscribe;

/**
 * 司机审核: a driver of the company's list, with the truck. A driver without a truck gets one here,
 * with its licence and permit pictures uploaded by ManagePresenter, before the approval; the
 * approval binds the driver to the company.
 */
public class DriverApproveFragment extends BaseCommonBackFragment<ManageContract.Presenter> implements ManageContract.View {

    TextView userNum;
    UploadPhotoView zhengView;
    UploadPhotoView fanView;
    UploadPhotoView drivingLicenseView;
    LinearLayout userParent;
    TextView carNumView;
    TextView carTypeView;
    TextView carLengthView;
    RelativeLayout carParent;
    EditText editTextNum;
    LinearLayout settingParent;
    TextView carTypeBtn;
    TextView carLengthBtn;
    TextView mCarAddress;
    TextView btn;
    ClassifyBoxRightView timeCheckExpireView;
    ClassifyBoxRightView timePermitExpireView;
    TextView timeCheckExpireText;
    TextView timePermitExpireText;
    TextView rejectTitleView;

    /**
     * initGlobalViews and submit use its fields without a null check, so the fragment has to be
     * opened through open with a driver.
     */
    private DriverListBean.DataBean.ItemsBean mDriver;
    /**
     * Empty until truckType answers. Until then the type picker has no entries and submit can find
     * no type id.
     */
    private List<TypeBean.DataBean.ItemsBean> mTruckTypes = new ArrayList<>();
    private MeLoader mLoader;
    /**
     * Which picture view the next camera or album result fills (0, 1 or 2), from DiffViewEvent.
     */
    private int photoIndex;
    /**
     * Whether the truck entered here was already added, so a new approval attempt does not add it again.
     */
    private boolean mTruckAdded;

    /**
     * The driver goes into the arguments under "bean", the key getIntentParams reads.
     */
    public static void open(Context context, DriverListBean.DataBean.ItemsBean driver) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", driver);
        Navigation.navigationOpen(context, DriverApproveFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        if (getArguments() != null) {
            mDriver = (DriverListBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_approve;
    }

    @Override
    protected ManageContract.Presenter getPresenter() {
        return new ManagePresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        registerBus();
        setTitle();
        mTitleView.setTitleText("司机审核");
        mLoader = new MeLoader();
        timeCheckExpireView.setTitle("年检有效期");
        timePermitExpireView.setTitle("运输证有效期");
        zhengView.setTitleText("上传行驶证主页照片");
        fanView.setTitleText("上传行驶证副页照片");
        drivingLicenseView.setTitleText("上传准运证照片");
        userNum.setText(mDriver.name + "  " + mDriver.mobile);
        boolean hasTruck = mDriver.truck != null;
        // Exactly one of the two groups is shown: the existing truck, or the form for adding one.
        ViewUtil.updateViewVisibility(carParent, hasTruck);
        ViewUtil.updateViewVisibility(settingParent, !hasTruck);
        if (hasTruck) {
            carNumView.setText(mDriver.truck.number);
            if (mDriver.truck.truck_type != null) {
                carTypeView.setText(mDriver.truck.truck_type.type);
                // Uses the same lengthText format as the length picker, so shown and picked texts
                // compare equal.
                carLengthView.setText(AddCarFragment.lengthText(mDriver.truck.truck_type.length));
            }
        }
        // 1: the driver asked to join and waits for this approval.
        ViewUtil.updateViewVisibility(rejectTitleView, mDriver.status == 1);
        rejectTitleView.setText("该司机申请加入您的公司，请核对后审核");
        // Status 1 gets "通过审核" and any other status gets "保存". Both buttons lead to submit and
        // from there to approve.
        btn.setText(mDriver.status == 1 ? "通过审核" : "保存");
    }

    @Override
    protected void requestDatas() {
        // A failure or a non-zero code leaves mTruckTypes as it was, which is empty on first load.
        new OrderLoader().truckType(new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean bean) {
                if (bean.code == 0 && bean.data != null && bean.data.items != null) {
                    mTruckTypes = bean.data.items;
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    @Subscribe
    public void onTypeEvent(TypeEvent event) {
        // Fills the plate prefix with the province chosen in the window opened from btn_pop.
        mCarAddress.setText(event.str);
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        photoIndex = event.index;
    }

    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored, so submit cannot send the truck or the approval twice
        // from one double tap.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        ViewUtil.hideSoftInput(getActivity());
        switch (view.getId()) {
            case R.id.btn_pop:
                TruckTypeWindow.init(getContext(), 2, Constant.CAR_SHORT_NAME);
                break;
            case R.id.type_parent: {
                // There is one entry per type and length pair, so the set removes repeated type
                // names while keeping the server's order.
                LinkedHashSet<String> types = new LinkedHashSet<>();
                for (TypeBean.DataBean.ItemsBean item : mTruckTypes) {
                    types.add(item.type);
                }
                TruckTypeWindow.init(getContext(), 7, types.toArray(new String[0]), (item, position) -> {
                    carTypeBtn.setText(item);
                    // The old length may not exist for the new type, so it is cleared and has to
                    // be picked again.
                    carLengthBtn.setText("");
                });
                break;
            }
            case R.id.length_parent: {
                List<String> lengths = new ArrayList<>();
                for (TypeBean.DataBean.ItemsBean item : mTruckTypes) {
                    // Only lengths of the type now shown are offered. With no type chosen the list
                    // is empty and the toast asks for a type first.
                    if (item.type.equals(carTypeBtn.getText().toString())) {
                        lengths.add(AddCarFragment.lengthText(item.length));
                    }
                }
                if (lengths.isEmpty()) {
                    showToast("请先选择车型");
                    return;
                }
                TruckTypeWindow.init(getContext(), 7, lengths.toArray(new String[0]), (item, position) -> carLengthBtn.setText(item));
                break;
            }
            case R.id.time_check_expire:
                pickDate(timeCheckExpireText);
                break;
            case R.id.time_permit_expire:
                pickDate(timePermitExpireText);
                break;
            case R.id.btn:
                submit();
                break;
        }
    }

    /**
     * Writes the date string returned by the picker into the given text view unchanged.
     */
    private void pickDate(TextView view) {
        DatePickerPopWindow.init(getContext(), true, new DatePickerPopWindow.OnTimeSelect() {
            @Override
            public void onSelect(String date) {
                view.setText(date);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void submit() {
        String number = editTextNum.getText().toString().trim();
        // A driver without a truck and no plate entered is approved without a truck.
        if (mDriver.truck != null || mTruckAdded || TextUtils.isEmpty(number)) {
            approve();
            return;
        }
        int truckTypeId = 0;
        // Both the type name and the length text must match. The last match wins, and truckTypeId
        // stays 0 when nothing matches.
        for (TypeBean.DataBean.ItemsBean item : mTruckTypes) {
            if (item.type.equals(carTypeBtn.getText().toString()) && AddCarFragment.lengthText(item.length).equals(carLengthBtn.getText().toString())) {
                truckTypeId = item.id;
            }
        }
        // A province prefix and a matching type and length are both required before anything is
        // sent.
        if (mCarAddress.getText().length() == 0 || truckTypeId == 0) {
            showToast("请填写完整的车辆信息");
            return;
        }
        Map<Object, Object> params = new HashMap<>();
        // The plate is the chosen prefix followed by the entered text in upper case, so input
        // ab123 is sent as AB123 after the prefix.
        params.put("number", mCarAddress.getText().toString() + number.toUpperCase());
        params.put("truck_type_id", truckTypeId);
        params.put("check_expire", timeCheckExpireText.getText().toString());
        params.put("permit_expire", timePermitExpireText.getText().toString());
        params.put("driver_id", mDriver.id);
        // In the order the presenter names them: licence main page, licence second page, permit.
        PromptManager.getIMPL().showLoading(getContext());
        // On success, addCarRs dismisses the loading shown here before approving.
        mPresenter.uploadPic(AddCarFragment.pictures(photoViews()), params, Arrays.asList((Integer) null, null, null));
    }

    private List<UploadPhotoView> photoViews() {
        return Arrays.asList(zhengView, fanView, drivingLicenseView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photoIndex, set by the last DiffViewEvent, picks which of the three views receives the
        // picture.
        AddCarFragment.showPicture(photoViews(), photoIndex, requestCode, resultCode, data);
    }

    @Override
    public void addCarRs(AddTruckBean bean) {
        dissmissLoading();
        // Set before approve, so that if the approval fails, the next press of btn skips adding
        // the truck and only approves.
        mTruckAdded = true;
        approve();
    }

    @Override
    public void stopCarRs(UnBindTruckBean bean) {
    }

    private void approve() {
        mLoader.bindDriver(mDriver.id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                showToast(data.optString("message"));
                if (data.optInt("code") == 0) {
                    // The server message is shown in every case, but the screen closes only on
                    // code 0.
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                showToast("审核失败，请重试");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerBus in initGlobalViews, so events stop reaching this fragment once
        // its views are gone.
        unRegisterBus();
    }
}
