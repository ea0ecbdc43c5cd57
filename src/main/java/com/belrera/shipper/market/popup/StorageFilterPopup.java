/*
 * Shows a drop-down filter for storage listings, seeded from a filter object and returned through
 * a callback. It has two tag rows, a single-choice row, min/max price and area fields and an
 * address picker. The constructor keeps the caller's params, or a new one, then inflates and binds
 * the layout and copies every value into the widgets. The binding class routes the address, Reset
 * and OK buttons to onAddressClick, onResetClick and onOkClick. OK reads every widget back into
 * the same object before reporting and dismissing. dismiss unbinds the views, and show binds them
 * again when reopened.
 */
package com.belrera.shipper.market.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.belrera.shipper.common.callback.OneCallback;
import com.belrera.shipper.common.widgets.window.CityWindow;
import com.belrera.shipper.market.model.StorageFilterParams;
import com.belrera.shipper.market.widget.RadioLayout;
import com.belrera.shipper.market.widget.TagLayout;

public class StorageFilterPopup {
    private PopupWindow popupWindow;
    private Context context;
    private Unbinder mUnbinder;
    /**
     * Shared with the caller when one was passed, so OK and address picks change the caller's
     * object in place; Reset swaps in a new one.
     */
    private StorageFilterParams mFilterParams;
    private OneCallback<StorageFilterParams> mCallback;

    TagLayout mStashTypeLayout;
    TagLayout mPriceTypeLayout;
    RadioLayout mYtTypeLayout;
    EditText mAreaMaxET;
    EditText mAreaMinET;
    EditText mPriceMaxET;
    EditText mPriceMinET;
    View shadowView;
    TextView mAddressBtn;

    public StorageFilterPopup(Context context, StorageFilterParams params) {
        this.context = context;
        if (params != null)
            mFilterParams = params;
        else
            mFilterParams = new StorageFilterParams();
        initPopup();
    }

    private void initPopup() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popup_market_storage, null);
        mUnbinder = ButterKnife.bind(this, view);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        mStashTypeLayout.setSelectList(mFilterParams.stashTypeIn);
        mPriceTypeLayout.setSelectList(mFilterParams.priceTypeIn);
        mYtTypeLayout.setSelectValue(mFilterParams.yt);
        // A null string shows as an empty field.
        mPriceMinET.setText(mFilterParams.minPrice);
        mPriceMaxET.setText(mFilterParams.maxPrice);
        mAreaMinET.setText(mFilterParams.minArea);
        mAreaMaxET.setText(mFilterParams.maxArea);
        mAddressBtn.setText(mFilterParams.getAddressStr());

        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Clears every widget, including the address label, and reports a new empty filter at once;
     * the popup stays open.
     */
    public void onResetClick() {
        mStashTypeLayout.reset();
        mPriceTypeLayout.reset();
        mYtTypeLayout.reset();
        mPriceMinET.setText(null);
        mPriceMaxET.setText(null);
        mAreaMinET.setText(null);
        mAreaMaxET.setText(null);
        mAddressBtn.setText(null);
        mFilterParams = new StorageFilterParams();
        if (mCallback != null) {
            mCallback.callback(mFilterParams);
        }
    }

    public void onOkClick() {
        mFilterParams.stashTypeIn = mStashTypeLayout.getSelectValueList();
        mFilterParams.priceTypeIn = mPriceTypeLayout.getSelectValueList();
        mFilterParams.yt = mYtTypeLayout.getSelectValue();
        // Price and area are stored as the typed text, unparsed; an empty field yields an empty
        // string.
        mFilterParams.minPrice = mPriceMinET.getText().toString();
        mFilterParams.maxPrice = mPriceMaxET.getText().toString();
        mFilterParams.minArea = mAreaMinET.getText().toString();
        mFilterParams.maxArea = mAreaMaxET.getText().toString();
        if (mCallback != null) {
            mCallback.callback(mFilterParams);
        }
        this.dismiss();
    }

    /**
     * The picked province, city and country go into the filter as soon as the picker returns, and
     * the label shows the combined string. The callback waits for OK or Reset.
     */
    public void onAddressClick(){
        CityWindow.init(context, (prov, city, country) ->{
            mFilterParams.setProv(prov);
            mFilterParams.setCity(city);
            mFilterParams.setCountry(country);
            mAddressBtn.setText(mFilterParams.getAddressStr());
        });
    }

    public void show(View v, OneCallback<StorageFilterParams> callback) {
        mCallback = callback;
        // Binds again when reopened after dismiss released the views.
        if (mUnbinder == null && popupWindow != null) mUnbinder = ButterKnife.bind(this, popupWindow.getContentView());
        if (popupWindow != null) popupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

}
