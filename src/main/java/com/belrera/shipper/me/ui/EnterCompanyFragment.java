/*
 * Edits company details and submits them in two steps: an optional upload of the licence picture
 * with CommonLoader.uploadPic, then MeLoader.bindOwnerCompany with the form and, when uploaded,
 * the picture id. The region arrives from CityPickerWindow as a CityEvent on the event bus, so the
 * fragment registers in initGlobalViews and unregisters in onDestroyView. onActivityResult puts
 * the picked or shot picture into the licence view. A successful bind posts UpdateUserEvent before
 * the screen closes.
 */
package com.belrera.shipper.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.me.loader.MeLoader;
import com.utils.ViewUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.squareup.otto.Subscribe;

/**
 * 企业信息：mode 1 enters a company for a user who has none; mode 2 shows the bound company's data
 * to be corrected and submitted again. The business licence picture is uploaded first, then the
 * company is bound.
 */
public class EnterCompanyFragment extends BaseCommonBackFragment {

    /**
     * Read from the argument "index". The value 2 prefills from the account and lets the licence
     * be skipped; any other value requires a new licence picture.
     */
    private int mode;
    private ItemEditView nameView;
    private ItemEditView taxNumberView;
    private ItemEditView legalPersonView;
    private ItemEditView legalPersonIdView;
    private ItemEditView contactorView;
    private ItemEditView contactPhoneView;
    private ItemSelectView locationView;
    private ItemEditView addressView;
    private UploadPhotoView licenseView;
    /**
     * The region names start empty rather than null, and submit treats an empty province as no
     * region picked.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    /**
     * The mode travels under the key "index", which getIntentParams reads back.
     */
    public static void open(Context context, int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", mode);
        Navigation.navigationOpen(context, EnterCompanyFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        if (getArguments() != null) {
            // Without arguments mode stays 0 and is handled as a first entry.
            mode = getArguments().getInt("index");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_enter_company;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        // Must run before any CityEvent can arrive; the matching unRegisterBus is in
        // onDestroyView.
        registerBus();
        setTitle();
        mTitleView.setTitleText("企业信息");
        nameView = parent.findViewById(R.id.company_name_view);
        taxNumberView = parent.findViewById(R.id.tax_number_view);
        legalPersonView = parent.findViewById(R.id.legal_person_view);
        legalPersonIdView = parent.findViewById(R.id.legal_person_id_view);
        contactorView = parent.findViewById(R.id.contactor_view);
        contactPhoneView = parent.findViewById(R.id.contact_phone_view);
        locationView = parent.findViewById(R.id.location_view);
        addressView = parent.findViewById(R.id.company_address_view);
        licenseView = parent.findViewById(R.id.license_view);
        licenseView.setTitleText("上传营业执照");
        locationView.setOnClickListener(v -> {
            // Hides the keyboard so it does not cover the picker window.
            ViewUtil.hideSoftInput(getActivity());
            // The picker starts from the current province and city. The choice comes back as a
            // CityEvent that onCityEvent handles.
            CityPickerWindow.init(getContext(), provinceName, cityName, 0);
        });
        parent.findViewById(R.id.btn).setOnClickListener(v -> {
            // Double taps are dropped so that one tap sends one upload and one bind.
            if (!ViewUtil.isFastDoubleClick(v)) {
                submit();
            }
        });
        if (mode == 2) {
            AccountManager am = AccountManager.getInstance();
            nameView.setText(am.getCompanyName());
            taxNumberView.setText(am.getTaxNumber());
            legalPersonView.setText(am.getLegalPerson());
            legalPersonIdView.setText(am.getLegalPersonIdNumber());
            contactorView.setText(am.getContactor());
            contactPhoneView.setText(am.getContactPhone());
            addressView.setText(am.getComAddress());
            // The region is restored only when the account has a province. Calling onCityEvent
            // directly sets the fields and the label the same way a pick would.
            if (!TextUtils.isEmpty(am.getProvinceName())) {
                onCityEvent(new CityEvent(am.getProvinceName(), am.getCityName(), am.getCountyName()));
            }
        }
    }

    @Override
    protected void requestDatas() {
    }

    @Subscribe
    public void onCityEvent(CityEvent event) {
        // The label joins the three names with spaces: province P, city C and county X show "P C
        // X".
        provinceName = event.provinceName;
        cityName = event.cityName;
        countyName = event.countyName;
        locationView.setText(provinceName + " " + cityName + " " + countyName);
    }

    private void submit() {
        // Required fields are name, tax number, contact person and phone, and region. Legal
        // person, id number and address may be empty.
        if (nameView.getText().isEmpty()) {
            showToast("请填写企业名称");
            return;
        }
        if (taxNumberView.getText().isEmpty()) {
            showToast("请填写统一社会信用代码");
            return;
        }
        if (contactorView.getText().isEmpty() || contactPhoneView.getText().isEmpty()) {
            showToast("请填写联系人和联系电话");
            return;
        }
        if (provinceName.isEmpty()) {
            showToast("请选择所在地区");
            return;
        }
        // Object keys and values leave room for the picture id added later; the upload callback
        // captures this map.
        Map<Object, Object> params = new HashMap<>();
        params.put("name", nameView.getText());
        params.put("tax_number", taxNumberView.getText());
        params.put("legal_person", legalPersonView.getText());
        params.put("legal_person_id_number", legalPersonIdView.getText());
        params.put("contactor", contactorView.getText());
        params.put("contact_phone", contactPhoneView.getText());
        params.put("province_name", provinceName);
        params.put("city_name", cityName);
        params.put("county_name", countyName);
        params.put("address", addressView.getText());
        // A company entered again keeps its licence unless a new picture was chosen.
        if (TextUtils.isEmpty(licenseView.mPhotoStr)) {
            // Without a new picture, mode 1 stops here, while mode 2 binds without pic_license_id.
            if (mode != 2) {
                showToast("请上传营业执照");
                return;
            }
            bind(params);
            return;
        }
        // The loading shown here stays up through the upload and the bind. Each failure path and
        // the bind's answer dismiss it.
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().uploadPic(new File(licenseView.mPhotoStr), new BaseLoader.Listener<UploadPicBean>() {
            @Override
            public void onSuccess(UploadPicBean data) {
                if (data.isSuccessful()) {
                    // The id returned by the upload goes into the request in place of the local
                    // path.
                    params.put("pic_license_id", data.getId());
                    bind(params);
                } else {
                    dissmissLoading();
                    showToast(data.message);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                dissmissLoading();
            }
        });
    }

    private void bind(Map<Object, Object> params) {
        new MeLoader().bindOwnerCompany(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                dissmissLoading();
                showToast(data.optString("message"));
                // Only code 0 posts UpdateUserEvent and closes the screen. Any other code shows
                // the server message and keeps the form.
                if (data.optInt("code") == 0) {
                    EventBus.get().post(new UpdateUserEvent());
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                dissmissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 1001: the camera wrote to the path the view kept; 1002: a picture from the album.
        if (requestCode == 1002) {
            // The album result carries a list of paths and only the first is used. An empty list
            // keeps the previous picture.
            ArrayList<String> urls = data.getStringArrayListExtra("select_result");
            if (urls == null || urls.isEmpty()) {
                return;
            }
            licenseView.mPhotoStr = urls.get(0);
        }
        // Both codes redraw the view from mPhotoStr; other request codes are ignored.
        if (requestCode == 1001 || requestCode == 1002) {
            licenseView.setImage(licenseView.mPhotoStr, licenseView.mPhoto);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps a late CityEvent from reaching views that are gone.
        unRegisterBus();
    }
}
