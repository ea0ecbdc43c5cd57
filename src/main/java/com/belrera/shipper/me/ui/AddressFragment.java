/*
 * Form for adding a company address, or prefilling one from a bean passed under "bean". Province,
 * city and county come from CityEvent through the event bus, registered in initGlobalViews and
 * unregistered in onDestroy. The prefill path calls the same handler directly. On submit,
 * changeAddress checks the required fields and sends everything with the account's company id
 * through CompanyBookLoader, and success closes the screen.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.MyEditText2;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.me.bean.AddOwnerAddressBean;
import com.belrera.shipper.me.bean.OwnerCompanyAddressBean;
import com.belrera.shipper.me.loader.CompanyBookLoader;
import com.utils.ViewUtil;

import com.squareup.otto.Subscribe;

public class AddressFragment extends BaseCommonWhiteBackFragment {

    String provinceName = "";
    String cityName = "";
    String countyName = "";
    /**
     * Empty unless a bean was passed, then its id. It is sent with the request in both cases.
     */
    String id = "";

    OwnerCompanyAddressBean.DataBean.ItemsBean data;
    CompanyBookLoader loader;

    TextView loacationView;
    MyEditText2 addressEdit;
    MyEditText2 nameEdit;
    MyEditText2 phoneEdit;
    MyEditText2 remarkEdit;
    TextView divider;

    @Override
    protected void getIntentParams() {
        super.getIntentParams();

        if(getArguments()!=null){
            // A bean here switches the title and prefills every field in initGlobalViews.
            data = (OwnerCompanyAddressBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_address;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {

        EventBus.get().register(this);
        if (data!=null){
            mTitleView.setTitleText(R.string.me_124);
        } else {
            mTitleView.setTitleText(R.string.me_3);
        }
        // The cancel text hides the soft keyboard and then closes the screen.
        mTitleView.setLeftText("取消", view -> {
            ViewUtil.hideSoftInput(getActivity());
            finish();
        });
        mTitleView.setLeftTextColor(R.color.c_007aff);

        remarkEdit.setTextHint("例：公司三号仓库");

        addressEdit.setTitle("详细地址");
        nameEdit.setTitle("联系人");
        phoneEdit.setTitle("联系电话");
        phoneEdit.editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone field uses the phone keypad and accepts at most 11 characters.
        phoneEdit.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        remarkEdit.setTitle("备注");

        if(data!=null){
            id = String.valueOf(data.id);
            // Calls the bus handler directly, so the prefilled location goes through the same path
            // as a picked city.
            onCityEvent(new CityEvent(data.province_name, data.city_name, data.county_name));
            addressEdit.setContent(data.address);
            nameEdit.setContent(data.contactor);
            phoneEdit.setContent(data.contact_phone);
            remarkEdit.setContent(data.memo);
        }

    }


    @Override
    protected void requestDatas() {

    }

    private void changeAddress() {
        // Checks run in order: location, detailed address, contact, then phone. The first empty
        // one shows its toast and stops, and remark may stay empty.
        if (loacationView.getText().toString().isEmpty()){
            showToast("请选择所在位置");
            return;
        }

        if(addressEdit.getContent().isEmpty()){
            showToast("请填写详细地址");
            return;
        }

        if (nameEdit.getContent().isEmpty()){
            showToast("请填写联系人");
            return;
        }

        if (phoneEdit.getContent().isEmpty()){
            showToast("请填写联系电话");
            return;
        }

        // Created on the first submit and reused afterwards.
        if (loader==null){
            loader = new CompanyBookLoader();
        }
        String address = addressEdit.getContent();
        String name = nameEdit.getContent();
        String phone = phoneEdit.getContent();
        // The company id comes from the logged-in account's user info, not from the form.
        String  companyId = String.valueOf(AccountManager.getInstance().getUserInfo().data.user.hz_company_id);
        String remark = remarkEdit.getContent();

        loader.addOwnerCompanyAddress(id,address, provinceName, cityName, countyName, name, phone, companyId, remark, new BaseLoader.Listener<AddOwnerAddressBean>() {
            @Override
            public void onSuccess(AddOwnerAddressBean data) {
                // Success only closes the screen. On failure nothing happens and the form stays
                // open.
                finish();
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    @Subscribe
    public void onCityEvent(CityEvent event) {
        // Example: province A, city B and county C show as "A B C". The divider is recolored once
        // a location is set.
        provinceName = event.provinceName;
        cityName = event.cityName;
        countyName = event.countyName;
        loacationView.setText(new StringBuffer(provinceName).append(" ").append(cityName).append(" ").append(countyName).toString());
        divider.setBackgroundColor(Color.parseColor("#dddedf"));
    }


    public void onViewClicked(View view) {

        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }

        switch (view.getId()) {

            //所在位置
            case R.id.location_click:
                hideInput();
                // The keyboard is hidden first, then the picker opens with the current province
                // and city.
                CityPickerWindow.init(getContext(), provinceName, cityName, 0);
                break;

            case R.id.btn:
                changeAddress();
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists, so a missing focus is never dereferenced.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
            }
        }
    }
}
