/*
 * Assigns StorageFilterPopup's rows, text fields, shade and address button from the inflated
 * layout. It also routes the address, reset and OK buttons to the popup's handlers.
 * ButterKnife.bind builds it and returns it as the popup's Unbinder. unbind nulls every assigned
 * field and removes the three listeners, after which the popup must be bound again before its
 * handlers can run.
 */
package com.belrera.shipper.market.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.market.widget.RadioLayout;
import com.belrera.shipper.market.widget.TagLayout;

public class StorageFilterPopup_ViewBinding implements Unbinder {
    private StorageFilterPopup target;

    private View view7f09007a;
    private View view7f090084;
    private View view7f090082;

    public StorageFilterPopup_ViewBinding(final StorageFilterPopup target, View source) {
        this.target = target;

        // Each typed lookup throws, naming the quoted field, if the id is absent from the layout
        // or the view has another type.
        target.mStashTypeLayout = Utils.findRequiredViewAsType(source, R.id.stash_type_layout, "field 'mStashTypeLayout'", TagLayout.class);
        target.mPriceTypeLayout = Utils.findRequiredViewAsType(source, R.id.price_type_layout, "field 'mPriceTypeLayout'", TagLayout.class);
        target.mYtTypeLayout = Utils.findRequiredViewAsType(source, R.id.yt_type_layout, "field 'mYtTypeLayout'", RadioLayout.class);
        target.mAreaMaxET = Utils.findRequiredViewAsType(source, R.id.et_area_max, "field 'mAreaMaxET'", EditText.class);
        target.mAreaMinET = Utils.findRequiredViewAsType(source, R.id.et_area_min, "field 'mAreaMinET'", EditText.class);
        target.mPriceMaxET = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'mPriceMaxET'", EditText.class);
        target.mPriceMinET = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'mPriceMinET'", EditText.class);
        target.shadowView = Utils.findRequiredView(source, R.id.shadowView, "field 'shadowView'");

        View view;
        // The address view is both a field and a click target, so it is looked up once, cast to
        // TextView for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.btn_address, "field 'mAddressBtn' and method 'onAddressClick'");
        target.mAddressBtn = Utils.castView(view, R.id.btn_address, "field 'mAddressBtn'", TextView.class);
        view7f09007a = view;
        // Ignores repeat taps arriving before the main thread runs the re-enable posted after the
        // previous tap, so a double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        StorageFilterPopup target = this.target;
        // A second call throws; StorageFilterPopup.dismiss prevents that by dropping its Unbinder
        // after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStashTypeLayout = null;
        target.mPriceTypeLayout = null;
        target.mYtTypeLayout = null;
        target.mAreaMaxET = null;
        target.mAreaMinET = null;
        target.mPriceMaxET = null;
        target.mPriceMinET = null;
        target.shadowView = null;
        target.mAddressBtn = null;

        // Removing the listeners drops their hold on the popup. The shade's listener, set by the
        // popup itself, is left in place.
        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
    }
}
