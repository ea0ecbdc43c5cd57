/*
 * Shows and edits a user's receiving bank account. open() packs the bank name, card number,
 * account holder, bank code and location code into a Bundle and navigates to this fragment.
 * getIntentParams() reads them back into fields, and initGlobalViews() fills the views. Picking a
 * bank in the search dialog replaces bankName, bankCode and bankLocationCode. The save button asks
 * for confirmation, then sends the typed card number with those three fields through CommonLoader;
 * on a zero response code it posts NotifyTaskEvent and closes. The OrderContract.View callbacks
 * are left empty.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.BankInfoBean;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.dailog.SearchSelectDialog;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.presenter.OrderPresenter;
import com.utils.ViewUtil;

import java.util.List;

import org.json.JSONObject;

public class BankInfoFragment extends BaseCommonWhiteBackFragment<OrderContract.Presenter> implements OrderContract.View {

    /**
     * Assigned by the view binding and nulled on unbind. Only bank_number's typed content is sent
     * on save; bank_name and bank_account are display only, and the saved name comes from the
     * bankName field.
     */
    TextView bank_account;
    ClassifyBoxEditView bank_number;
    TextView bank_name;

    /**
     * These start as the values passed to open() and stay null if the fragment has no arguments.
     * The three bank fields are overwritten by each selection in the search dialog.
     */
    private String bankName;
    private String bankNumber;
    private String bankAccount;
    private String bankCode; // 开户行代码
    private String bankLocationCode; // 开户行地区代码


    /**
     * The Bundle keys here must match those read in getIntentParams(). A null argument is stored
     * as null, and the matching view then keeps its layout text.
     */
    public static void open(Context context, String bankName, String bankNumber, String bankAccount,
                            String bankCode, String bankLocationCode) {
        Bundle bundle = new Bundle();
        bundle.putString("name", bankName);
        bundle.putString("number", bankNumber);
        bundle.putString("account", bankAccount);
        bundle.putString("bankCode", bankCode);
        bundle.putString("bankLocationCode", bankLocationCode);
        Navigation.navigationOpen(context, BankInfoFragment.class, bundle);
    }


    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            bankName = (getArguments().getString("name"));
            bankNumber = getArguments().getString("number");
            bankAccount = getArguments().getString("account");
            bankCode = getArguments().getString("bankCode");
            bankLocationCode = getArguments().getString("bankLocationCode");
        }
    }


    @Override

    protected OrderContract.Presenter getPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        registerBus();
        mTitleView.setTitleText("收款账户");

        bank_number.contentView.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Empty or null values are skipped, so the views keep whatever the layout defines instead
        // of being blanked.
        if (!TextUtils.isEmpty(bankNumber)) {
            bank_number.setContent(bankNumber);
        }

        if (!TextUtils.isEmpty(bankName)) {
            bank_name.setText(bankName);
        }
        if (!TextUtils.isEmpty(bankAccount)) {
            bank_account.setText(bankAccount);
        }


        bank_number.setTitle("银行卡号");
        bank_number.setHint("输入银行卡号");
    }

    /**
     * Nothing is fetched when the screen loads; it works only from its arguments and user input.
     */
    @Override

    protected void requestDatas() {

    }

    @Override

    protected int getLayoutRes() {
        return R.layout.fragment_bank_info;
    }


    /**
     * A selection fills the name view and the three fields later sent by save. Until an item is
     * selected, the earlier values stay in place.
     */
    public void openSearchSelectDialog() {


        SearchSelectDialog.Builder dialogBuilder = new SearchSelectDialog.Builder(getContext());
        dialogBuilder.setTitle("请输入开户行名称");
        dialogBuilder.setSelectedListiner(new SearchSelectDialog.Builder.OnSelectedListiner() {
            @Override
            public void onSelected(BankInfoBean.DataBean.ItemsBean itemsBean) {
                ViewUtil.hideSoftInput(getActivity());
                bank_name.setText(itemsBean.name);
                bankLocationCode = itemsBean.opp_bank_location_code;
                bankCode = itemsBean.opp_bank_code;
                bankName = itemsBean.name;

            }
        });
        SearchSelectDialog dialog = dialogBuilder.show();
        dialog.setDialogWindowAttr(0.9, 0.9, getActivity());
    }


    /**
     * Both click targets are routed here by the view binding, and the view id decides between
     * opening the bank search and saving.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bank_name_parent) {
            openSearchSelectDialog();
        } else if (id == R.id.save_btn) {

                // The bind request runs from onNoClick, while onOkClick does nothing. Which dialog
                // button triggers the save therefore depends on how PromptManager maps its buttons
                // to these callbacks.
                PromptManager.getIMPL().showCommonDialog(getContext(), "", "是否保存？", "取消", "确认", new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onNoClick() {
                        // Sends the card number as currently typed, not the one passed in. It goes
                        // with the bank fields from the arguments or the last dialog pick, which
                        // are null if neither set them.
                        CommonLoader.getInstance().bindBankInfo(bank_number.getContent(), bankName,
                                bankCode, bankLocationCode, new BaseLoader.Listener<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        // The server message is shown for every response, but only
                                        // code 0 counts as success. A code of 1, for example,
                                        // shows the message and keeps the screen open for another
                                        // try.
                                        ToastCompat.makeText(getContext(),jsonObject.optString("message")).show();
                                        if (jsonObject.optInt("code")==0){
                                            // Notifies EventBus subscribers before the screen
                                            // closes, so they receive the event while this
                                            // fragment is still active.
                                            EventBus.get().post(new NotifyTaskEvent(true));
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int i) {
                                        // The int passed by the loader is ignored, so the same
                                        // retry toast appears for every failure.
                                        showToast("保存失败，请重试");
                                    }
                                });
                    }
                });

        }
    }

    /**
     * Required by OrderContract.View but empty here, since this fragment never calls the presenter
     * it creates.
     */
    @Override
    public void truckTypeRs(TypeBean object, List<ProvinceModel> options1Items, int code) {

    }

    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> object, String[] option) {

    }

    @Override
    public void createTaskRs(CreateTaskBean object) {

    }
}
