/*
 * Bid entry screen for a task. `open()` stores the bid settings in a bundle, and `getIntentParams`
 * copies them into fields. `initGlobalViews` uses `bid_type` to show either the unit-price layout
 * (per ton or per kilometre) or the whole-vehicle layout, and pre-fills the previous bid when
 * `price` is non-zero. `afterTextChanged` turns a unit price into the total shown to the user. The
 * confirm click parses the entered price, enforces the minimum step over the previous bid, and
 * calls `bidTask` with a loading dialog.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.utils.StrUtils;
import com.belrera.shipper.detail.loader.DetailLoader;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.utils.NumberUtil;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class BidFragment extends BaseCommonWhiteBackFragment {

    @BindView(R.id.bid_type_value_view)
    TextView bidTypeValueView;

    @BindView(R.id.max_price_view)
    TextView maxPriceView;

    @BindView(R.id.max_price_tv)
    TextView canMaxPriceTV;

    @BindView(R.id.is_invoice_view)
    TextView isInvoiceView;

    @BindView(R.id.edit_text)
    EditText editTextView;

    @BindView(R.id.cargo_weight_val_view)
    TextView cargoWeightValView;

    @BindView(R.id.type_1_price_layout)
    RelativeLayout type1PriceLayout;

    @BindView(R.id.type_2_price_layout)
    LinearLayout type2PriceLayout;

    @BindView(R.id.confirm_btn)
    TextView confirmBtnView;
    @BindView(R.id.price_reduction_view)
    TextView priceReductionView;

    @BindView(R.id.edit_weight)
    EditText perWeightEditTextView;
    @BindView(R.id.per_weight_is_invoice_view)
    TextView perWeightIsInvoiceView;
    @BindView(R.id.total_weight_is_invoice_view)
    TextView totalWeightIsInvoiceView;

    @BindView(R.id.total_weight_value_view)
    TextView totalWeightValueView;

    @BindView(R.id.per_weight_price_tv)
    TextView perWeightPriceTv;

    @BindView(R.id.cargo_weight_title_tv)
    TextView cargoWeightTitleTv;

    // 1:按吨出价 4:按公里出价 其他:整车出价
    private int bid_type;
    private float weight;//总重量
    private float unit_price;//按重量出价单价
    /**
     * Task id sent to `bidTask`.
     */
    private int id;
    private boolean isInvoice;
    /**
     * Only displayed; the confirm check never compares the bid with it.
     */
    private float max_price;
    /**
     * Used for the kilometre label and for the per-kilometre total in `afterTextChanged`.
     */
    private double mDistance;
    /**
     * Only decides whether the upper-limit hint is shown; the confirm check does not enforce it.
     */
    private float can_max_price;
    private float price_reduction;//报价幅度
    /**
     * Non-zero means a bid already exists: it changes the button text, pre-fills the inputs and
     * turns on the step check in `onViewClicked`.
     */
    private float price;//出价（已经出价的话）

    /**
     * Only `can_max_price` is read from `dataBean`; the other values come from the parameters.
     * `distance` is unboxed by `putDouble`, so it must not be null.
     */
    public static void open(Context context, int id, float price, boolean isInvoice, int bid_type, float weight, float unit_price, float max_price, float price_reduction, Double distance, TaskDetailsBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putFloat("price", price);
        bundle.putBoolean("isInvoice", isInvoice);
        bundle.putInt("bid_type", bid_type);//1:按吨出价 4:按公里出价 其他:整车出价
        bundle.putFloat("weight", weight);//货物重量（吨）
        bundle.putFloat("unit_price", unit_price);//每吨或每公里的单价
        bundle.putFloat("max_price", max_price);
        bundle.putFloat("can_max_price", dataBean.getCanMaxPrice());//大于0时提示报价需低于该值
        bundle.putFloat("price_reduction", price_reduction);//报价幅度
        bundle.putDouble("distance", distance);
        Navigation.navigationOpen(context, BidFragment.class, bundle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bid;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (this.getArguments() != null) {
            id = getArguments().getInt("id");
            price = getArguments().getFloat("price");
            isInvoice = getArguments().getBoolean("isInvoice");
            bid_type = getArguments().getInt("bid_type");//1:按吨出价 4:按公里出价 其他:整车出价
            weight = getArguments().getFloat("weight");//货物重量（吨）
            unit_price = getArguments().getFloat("unit_price");//每吨或每公里的单价
            max_price = getArguments().getFloat("max_price");
            can_max_price = getArguments().getFloat("can_max_price");//大于0时提示报价需低于该值
            price_reduction = getArguments().getFloat("price_reduction");//报价幅度
            mDistance = getArguments().getDouble("distance");
        }
    }

    @Override
    protected void initGlobalViews() {
        mTitleView.setLeftText(R.string.cancel, view -> finish());
        mTitleView.setLeftTextColor(R.color.c_007aff);
        mTitleView.setTitleText("出价");

        // Types 1 and 4 share the unit-price layout and differ only in labels and the multiplier;
        // every other value uses the whole-vehicle layout.
        if (bid_type == 1) {
            type1PriceLayout.setVisibility(View.GONE);
            type2PriceLayout.setVisibility(View.VISIBLE);
            bidTypeValueView.setText("按吨出价");
            cargoWeightValView.setText(StrUtils.parseFloatNoZero(weight) + "吨");
            if (this.price != 0f) {
                confirmBtnView.setText("确认重新出价");
                // The edit box gets the saved unit price and the total box gets the saved total,
                // so a rebid starts from both.
                perWeightEditTextView.setText(StrUtils.parseFloatNoZero(unit_price));
                totalWeightValueView.setText(StrUtils.parseFloatNoZero(price));
            }

            // Moves the cursor to the end of the pre-filled text.
            if (perWeightEditTextView != null && !TextUtils.isEmpty(perWeightEditTextView.getText())) {
                perWeightEditTextView.setSelection(perWeightEditTextView.getText().length());
            }
            perWeightIsInvoiceView.setText(this.isInvoice ? "含票":"不含票");
            totalWeightIsInvoiceView.setText(this.isInvoice ? "含票":"不含票");

        } else if (bid_type == 4) {
            type1PriceLayout.setVisibility(View.GONE);
            type2PriceLayout.setVisibility(View.VISIBLE);
            cargoWeightTitleTv.setText("总运输公里：");
            perWeightPriceTv.setText("每公里价格：");
            bidTypeValueView.setText("车公里报价");
            // `%.0f` rounds to whole kilometres, so a distance of 12.6 shows as "13公里".
            cargoWeightValView.setText(String.format("%.0f", mDistance)+ "公里");

            if (this.price != 0f) {
                confirmBtnView.setText("确认重新出价");
                perWeightEditTextView.setText(StrUtils.parseFloatNoZero(unit_price));
                totalWeightValueView.setText(StrUtils.parseFloatNoZero(price));
            }

            if (perWeightEditTextView != null && !TextUtils.isEmpty(perWeightEditTextView.getText())) {
                perWeightEditTextView.setSelection(perWeightEditTextView.getText().length());
            }
            perWeightIsInvoiceView.setText(this.isInvoice ? "含票":"不含票");
            totalWeightIsInvoiceView.setText(this.isInvoice ? "含票":"不含票");

        } else {
            // The whole-vehicle layout has one price box and no total, so `afterTextChanged` does
            // not apply to it.
            type1PriceLayout.setVisibility(View.VISIBLE);
            type2PriceLayout.setVisibility(View.GONE);
            bidTypeValueView.setText("整车出价");

            if (this.price != 0f) {
                confirmBtnView.setText("确认重新出价");
                editTextView.setText(StrUtils.parseFloatNoZero(price));
            }


            if (editTextView != null && !TextUtils.isEmpty(editTextView.getText())) {
                editTextView.setSelection(editTextView.getText().length());
            }
            isInvoiceView.setText(this.isInvoice ? "含票" :"不含票");
        }


        // A float string such as "1500.0" when above 0; otherwise a dash placeholder.
        maxPriceView.setText((this.max_price > 0) ? "" + this.max_price : "- -");


        //如果有最大值可以出价
        if(can_max_price > 0){
            canMaxPriceTV.setVisibility(View.VISIBLE);
            String txt = String.format("需要报价低于 <font color=#FE3B31>¥ %s</font> 以下竞价", NumberUtil.formatMax2(can_max_price));
            // `Html.fromHtml` renders the font tag, so only the amount appears in the highlight
            // colour.
            canMaxPriceTV.setText(Html.fromHtml(txt));
        }else{
            canMaxPriceTV.setVisibility(View.GONE);
        }

        // Same display rule as the maximum price.
        priceReductionView.setText((price_reduction > 0) ? "" + price_reduction : "- -");
    }

    @Override
    protected void requestDatas() {

    }

    @OnClick({R.id.confirm_btn})
    public void onViewClicked() {
        // A new loader is made on each click; nothing is kept between bids.
        DetailLoader loader = new DetailLoader();
        float input_price = 0;
        // For types 1 and 4 the unit price itself is sent, not the total shown by
        // afterTextChanged.
        // Text that is not a number, such as ".", leaves 0 like empty input.
        if (bid_type == 1 || bid_type == 4) {
            if (!TextUtils.isEmpty(perWeightEditTextView.getText().toString())) {
                input_price = NumberUtil.parseDouble(perWeightEditTextView.getText().toString(), 0d).floatValue();//(出价值)总价或每吨价格或每公里价格 Float类型
            }
        } else {
            if (!TextUtils.isEmpty(editTextView.getText().toString())) {
                input_price = NumberUtil.parseDouble(editTextView.getText().toString(), 0d).floatValue();//(出价值)总价或每吨价格或每公里价格 Float类型
            }
        }
        // Also catches empty or unparsable input, since both leave `input_price` at 0.
        if (input_price <= 0f) {
            showToast("价格必须大于0");
            return;
        }
        //如果有出价
        if(price_reduction > 0f && this.price > 0f){
            // A rebid must undercut the last bid by at least price_reduction. With a last bid of
            // 1000 and a step of 50, 960 is rejected (40 < 50) and 950 passes. The check runs only
            // when both values are above 0. Types 1 and 4 compare unit prices, as they are sent.
            float minPrice = (bid_type == 1 || bid_type == 4 ? unit_price : this.price) - input_price;
            // For a per-ton rebid with a last unit price of 20 and a step of 1, entering 19.5
            // gives 0.5 and is rejected, while 19 passes.
            if(minPrice < price_reduction){ //上次出价 - 本次出价 < 报价幅度
                showToast("报价金额不能小于报价幅度");
                return;
            }
        }

        // Shown before the request; both callbacks dismiss it, so it never outlives the call.
        PromptManager.getIMPL().showLoading(getContext());
        loader.bidTask(id, input_price, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // Any non-null reply shows its message, but only `code` 0 closes the screen; on
                // failure the dialog is just dismissed and the bid can be retried.
                if (result != null) {
                    showToast(result.optString("message"));
                }
                if (result != null && result.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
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


    /**
     * Expects the unit price text: a per-ton price of 120 with a weight of 2.5 shows 300, and a
     * per-kilometre price of 3.5 over 100 km shows 350. Null or empty text leaves the total as it
     * was.
     */
    public void afterTextChanged(Editable s) {
        if (s != null && !TextUtils.isEmpty(s.toString())) {

            float price;
            try {
                price = Float.parseFloat(s.toString());//这里是所有价格都已经计算成单价(每吨/每公里)
            } catch (NumberFormatException e) {
                // Text that is not a number, such as ".", leaves the previous total in place.
                return;
            }
            // `mDistance` is a double, so the product is cast back to float for formatting.
            if (bid_type == 4) {
                totalWeightValueView.setText(StrUtils.parseFloatNoZero((float) (price * mDistance)));
            } else {
                totalWeightValueView.setText(StrUtils.parseFloatNoZero(price * weight));
            }
        }
    }
}
