/*
 * Shows a drop-down filter for vehicle listings with five tag rows, seeded from a filter object,
 * and reports the edited object through the callback given to show. The constructor keeps the
 * caller's params, or a new one, then inflates, binds and seeds the rows before show is ever
 * called. The binding routes Reset and OK to onResetClick and onOkClick. OK writes all five
 * selections back into the same object, reports it and dismisses. Reset reports a new empty object
 * and keeps the popup open.
 */
package com.belrera.shipper.market.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.belrera.shipper.common.callback.OneCallback;
import com.belrera.shipper.market.model.VehicleFilterParams;
import com.belrera.shipper.market.widget.TagLayout;

public class VehicleFilterPopup {
    private PopupWindow popupWindow;
    private Context context;
    private Unbinder mUnbinder;
    /**
     * Shared with the caller when given, so OK edits the caller's instance directly until Reset
     * replaces it.
     */
    private VehicleFilterParams mFilterParams;
    private OneCallback<VehicleFilterParams> mCallback;

    TagLayout mTruckTypeLayout;
    TagLayout mBusTypeLayout;
    TagLayout mVehiclePriceLayout;
    TagLayout mVehicleLengthLayout;
    TagLayout mBrandTypeLayout;
    View shadowView;

    public VehicleFilterPopup(Context context, VehicleFilterParams params) {
        this.context = context;
        if (params != null)
            mFilterParams = params;
        else
            mFilterParams = new VehicleFilterParams();
        initPopup();
    }

    private void initPopup() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popup_market_vehicle, null);
        // The five rows and the shade are null until this runs, so the seeding below depends on
        // it.
        mUnbinder = ButterKnife.bind(this, view);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        mTruckTypeLayout.setSelectList(mFilterParams.truckTypeIn);
        mBusTypeLayout.setSelectList(mFilterParams.busTypeIn);
        // Price and length go through the same select-list calls as the type rows, not single
        // values.
        mVehiclePriceLayout.setSelectList(mFilterParams.price);
        mVehicleLengthLayout.setSelectList(mFilterParams.length);
        mBrandTypeLayout.setSelectList(mFilterParams.brandTypeIn);

        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Empties all rows and reports a new empty filter immediately without closing; the caller's
     * earlier object keeps its last values.
     */
    public void onResetClick() {
        mTruckTypeLayout.reset();
        mBrandTypeLayout.reset();
        mVehiclePriceLayout.reset();
        mVehicleLengthLayout.reset();
        mBusTypeLayout.reset();
        mFilterParams = new VehicleFilterParams();
        if (mCallback != null) {
            mCallback.callback(mFilterParams);
        }
    }

    /**
     * Reads and reports before dismiss, because the rows cannot be read once it has run.
     */
    public void onOkClick() {
        mFilterParams.truckTypeIn = mTruckTypeLayout.getSelectValueList();
        mFilterParams.brandTypeIn = mBrandTypeLayout.getSelectValueList();
        mFilterParams.price = mVehiclePriceLayout.getSelectValueList();
        mFilterParams.length = mVehicleLengthLayout.getSelectValueList();
        mFilterParams.busTypeIn = mBusTypeLayout.getSelectValueList();
        if (mCallback != null) {
            mCallback.callback(mFilterParams);
        }
        this.dismiss();
    }

    /**
     * Binding is restored only when a window exists; the callback is stored either way.
     */
    public void show(View v, OneCallback<VehicleFilterParams> callback) {
        mCallback = callback;
        if (popupWindow != null) {
            if (mUnbinder == null) mUnbinder = ButterKnife.bind(this, popupWindow.getContentView());
            popupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
        }
    }

    public void dismiss() {
        // Unbinding nulls the five rows and the shade and clears the button listeners, so nothing
        // touching the views may run after this until show binds them again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

}
