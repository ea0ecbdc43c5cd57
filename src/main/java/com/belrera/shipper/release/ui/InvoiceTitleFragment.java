/*
 * Shows and saves the company's invoice header and invoice mailing details as an eleven-field
 * form. requestDatas loads the stored record through CommonLoader, and initViews copies it into
 * the fields. The save button runs onSaveClick, which checks every field, splits the values into
 * an invoice map and a mail map, and submits both through InvoiceTitleTask on BgTaskExecutor. The
 * mailing region field is filled from CityEvent posts on the bus, which the fragment joins in
 * onCreateView and leaves in onDestroy. Both load and save send type 3 together with the account's
 * company id.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.network.task.BgTaskExecutor;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.ResultBean;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.me.bean.InvoiceTitleBean;
import com.utils.ViewUtil;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import com.squareup.otto.Subscribe;

public class InvoiceTitleFragment extends BaseCommonBackFragment {


    /**
     * The first six fields hold the invoice header and go into the invoice map on save; the
     * remaining five hold mailing data for the mail map.
     */
    @BindView(R.id.name_view)
    ItemEditView mNameView;
    @BindView(R.id.no_view)
    ItemEditView mNoView;
    @BindView(R.id.address_view)
    ItemEditView mAddressView;
    @BindView(R.id.phone_view)
    ItemEditView mPhoneView;
    @BindView(R.id.bank_name_view)
    ItemEditView mBankNameView;
    @BindView(R.id.bank_no_view)
    ItemEditView mBankNoView;
    /**
     * A select view rather than an edit view; in this class its text is set only by initViews and
     * onCityEvent.
     */
    @BindView(R.id.mail_address_view)
    ItemSelectView mMailAddressView;
    @BindView(R.id.mail_full_address_view)
    ItemEditView mMailFullAddressView;
    @BindView(R.id.mail_name_view)
    ItemEditView mMailNameView;
    @BindView(R.id.mail_phone_view)
    ItemEditView mMailPhoneView;
    @BindView(R.id.mail_email_view)
    ItemEditView mMailEmailView;

    /**
     * Opens the fragment through Navigation with an empty Bundle, because the screen takes no
     * arguments and loads its data itself.
     */
    public static void open(Context context) {
        Navigation.navigationOpen(context, InvoiceTitleFragment.class, new Bundle());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_invoice_title;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        getArguments();
    }

    @Override
    protected void requestDatas() {
        // Asks for the stored record by type 3 and the id from AccountManager.getCompanyId (held
        // in a variable named userId). The same pair keys the save request, so load and save
        // address one record.
        HashMap<String, String> map = new HashMap<>();
        int userId = AccountManager.getInstance().getCompanyId();
        map.put("type",String.valueOf(3));
        map.put("company_id",String.valueOf(userId));
        CommonLoader.getInstance().getInvoiceTitle(map, new BaseLoader.Listener<InvoiceTitleBean>() {
            @Override
            public void onSuccess(InvoiceTitleBean invoiceTitleBean) {
                 // A null bean leaves the fields as they were.
                 if(invoiceTitleBean != null){
                     initViews(invoiceTitleBean);
                 }

            }

            @Override
            public void onFailure(int code) {

            }
        });

    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("发票抬头");
        mTitleView.setDividerVisibility(false);
        // Hides the soft keyboard first, then opens CityPickerWindow with no preset values.
        mMailAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ViewUtil.hideSoftInput(getActivity());
                CityPickerWindow.init(getContext(), null, null, 0);
            }
        });
    }

    /**
     * Returns silently if the bean, its data or its detail is null, so a partial response never
     * throws here. Each bean field goes to the view whose save key has the same name: for example,
     * loop_name fills mNameView and is sent back as loop_name, so the form round-trips.
     */
    private void initViews(InvoiceTitleBean invoiceTitleBean) {
        if(invoiceTitleBean == null) return;
        if(invoiceTitleBean.data == null) return;
        if(invoiceTitleBean.data.detail == null) return;

        InvoiceTitleBean.InvoiceTitle invoiceTitle = invoiceTitleBean.data.detail;
        this.mNameView.setText(invoiceTitle.loop_name);
        this.mNoView.setText(invoiceTitle.ident_no);
        this.mAddressView.setText(invoiceTitle.loop_address);
        this.mPhoneView.setText(invoiceTitle.loop_phone);
        this.mBankNameView.setText(invoiceTitle.loop_bank);
        this.mBankNoView.setText(invoiceTitle.loop_account);
        this.mMailAddressView.setText(invoiceTitle.mail_address);
        this.mMailFullAddressView.setText(invoiceTitle.mail_full_address);
        this.mMailNameView.setText(invoiceTitle.mail_name);
        this.mMailPhoneView.setText(invoiceTitle.mail_phone);
        this.mMailEmailView.setText(invoiceTitle.mail);

    }

    /**
     * Only save_btn is routed here. The early return lets ViewUtil.isFastDoubleClick drop rapid
     * repeats before a second save request can start.
     */
    @OnClick({ R.id.save_btn})
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.save_btn:
                onSaveClick();
                break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with a toast naming it,
     * so only one message shows at a time. For example, with a name but no taxpayer number it
     * reports the taxpayer number and sends nothing. TextUtils.isEmpty treats null and "" alike,
     * while text of only spaces passes.
     */
    private void onSaveClick() {
        String loopName = mNameView.getText();
        String identNo = mNoView.getText();
        String loopAddress = mAddressView.getText();
        String loopPhone = mPhoneView.getText();
        String loopBank = mBankNameView.getText();
        String loopAccount = mBankNoView.getText();

        if(TextUtils.isEmpty(loopName)){
            showToast("抬头名称不能为空");return;
        }
        if(TextUtils.isEmpty(identNo)){
            showToast("纳税人识别号不能为空");return;
        }
        if(TextUtils.isEmpty(loopAddress)){
            showToast("地址不能为空");return;
        }
        if(TextUtils.isEmpty(loopPhone)){
            showToast("电话不能为空");return;
        }
        if(TextUtils.isEmpty(loopBank)){
            showToast("开户银行不能为空");return;
        }
        if(TextUtils.isEmpty(loopAccount)){
            showToast("银行账号不能为空");return;
        }

        String mailAddress = mMailAddressView.getText();
        String mailFullAddress = mMailFullAddressView.getText();
        String mailName = mMailNameView.getText();
        String mailPhone = mMailPhoneView.getText();
        String mailEmail = mMailEmailView.getText();

        if(TextUtils.isEmpty(mailAddress)){
            showToast("发票邮寄地址不能为空");return;
        }
        if(TextUtils.isEmpty(mailFullAddress)){
            showToast("邮寄详细地址不能为空");return;
        }

        if(TextUtils.isEmpty(mailName)){
            showToast("收件人不能为空");return;
        }

        if(TextUtils.isEmpty(mailPhone)){
            showToast("收件人电话不能为空");return;
        }

        if(TextUtils.isEmpty(mailEmail)){
            showToast("收件人邮箱不能为空");return;
        }

        // Header values and mailing values go into separate maps, each carrying type 3 and the
        // company id, and both are handed to one InvoiceTitleTask.
        HashMap<String, String> invoiceMap = new HashMap<>();
        HashMap<String, String> mailMap = new HashMap<>();

        int userId = AccountManager.getInstance().getCompanyId();
        invoiceMap.put("type",String.valueOf(3));
        invoiceMap.put("company_id",String.valueOf(userId));
        invoiceMap.put("loop_name",loopName);
        invoiceMap.put("ident_no",identNo);
        invoiceMap.put("loop_address",loopAddress);
        invoiceMap.put("loop_phone",loopPhone);
        invoiceMap.put("loop_bank",loopBank);
        invoiceMap.put("loop_account",loopAccount);

        mailMap.put("type",String.valueOf(3));
        mailMap.put("company_id",String.valueOf(userId));
        mailMap.put("mail_address",mailAddress);
        mailMap.put("mail_full_address",mailFullAddress);
        mailMap.put("mail_name",mailName);
        mailMap.put("mail_phone",mailPhone);
        mailMap.put("mail",mailEmail);

        // The loading dialog opened here is dismissed in both onData and onFail, so every callback
        // path closes it.
        PromptManager.getIMPL().showLoading(getContext());
        BgTaskExecutor.execute(new InvoiceTitleTask(invoiceMap,mailMap), new BgTaskExecutor.BgTaskCallback<ResultBean>() {
            @Override
            protected void onData(ResultBean resultBean) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // A successful result shows a toast and closes the screen. A failed one shows the
                // server's message and keeps the form open, and a null result gets a generic
                // failure message.
                if(resultBean != null){
                    if(resultBean.isSuccess()){
                        showToast("提交成功");
                        InvoiceTitleFragment.this.finish();
                    }else {
                        showToast(resultBean.message);
                    }


                }else {
                    showToast("提交失败，请联系管理员");
                }
            }

            @Override
            protected void onFail(int code, String message) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast("提交失败，请重试");
            }
        });
    }

    /**
     * No presenter is used: loading goes through CommonLoader and saving through BgTaskExecutor
     * directly, and setPresenter ignores its argument.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }


    /**
     * Joins province, city and county with no separator, so A, B and C become "ABC", and writes
     * the result into the mailing region field.
     */
    @Subscribe
    public void onCityEvent(CityEvent cityEvent){
        String province = cityEvent.provinceName;
        String city = cityEvent.cityName;
        String county = cityEvent.countyName;
        mMailAddressView.setText(new StringBuffer(province).append(city).append(county).toString());
    }

    /**
     * Registers before the view is built so CityEvent posts reach onCityEvent; onDestroy removes
     * the registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.get().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }
}
