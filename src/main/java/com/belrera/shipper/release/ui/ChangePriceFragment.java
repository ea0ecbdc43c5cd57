/*
 * Opens from either a task detail or a waybill item, both reduced to an id and the current price
 * in the arguments. The old price is shown as hint and note; on submit the typed price is checked
 * and sent with the note through CommonLoader while a loading dialog shows, and the page closes
 * only when the reply code is 0.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.common_client.R;

import org.json.JSONObject;

/**
 * 发起价格确认：货主为运输完成的运单填写新运费和说明，提交后由承运方接受或不接受。
 */
public class ChangePriceFragment extends BaseCommonWhiteBackFragment {

    ClassifyBoxEditView price;
    EditText noteText;
    TextView note;

    private int id;
    /**
     * Both stay 0 when the fragment has no arguments.
     */
    private float oldPrice;

    public static void open(Context context, TaskDetailsBean.DataBean data) {
        open(context, data.id, data.price);
    }

    public static void open(Context context, TaskWaybillBean.DataBean.ItemsBean data) {
        open(context, data.id, data.price);
    }

    private static void open(Context context, int id, float price) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putFloat("price", price);
        Navigation.navigationOpen(context, ChangePriceFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            oldPrice = getArguments().getFloat("price");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_change_price;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("发起价格确认");
        price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A float joins the text in Java's default form, so a price of 1500 shows as "原运费
        // ¥1500.0".
        price.setHint("原运费 ¥" + oldPrice);
        note.setText("原运费 ¥" + oldPrice);
    }

    @Override
    protected void requestDatas() {
    }

    public void onViewClicked() {
        String value = price.getContent();
        float newPrice = 0;
        try {
            // A non-number throws NumberFormatException and null throws NullPointerException; both
            // are RuntimeExceptions, so newPrice stays 0.
            newPrice = Float.parseFloat(value);
        } catch (RuntimeException e) {
            // Not a number: refused below.
        }
        // For example "" and "abc" fail, as do "0" and "-5", while "12.5" passes.
        if (TextUtils.isEmpty(value) || newPrice <= 0) {
            showToast("请输入新的运费");
            return;
        }
        PromptManager.getIMPL().showLoading(getContext());
        // The string as typed is sent, not the parsed float; the note may be empty.
        CommonLoader.getInstance().changeTaskPrice(id, value, noteText.getText().toString(), new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast(result.optString("message"));
                // The server message is toasted either way; any other code keeps the page open
                // with its input.
                if (result.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int code) {
                // Only the dialog is closed; no message is shown and the input stays for another
                // try.
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: the request goes straight through CommonLoader.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {
    }
}
