/*
 * Connects the four market groups in MarketFragment's layout to its click methods and removes
 * those listeners again on unbind. Every view is looked up with findRequiredView, so a layout
 * missing one of the ids fails when bind runs rather than later on a tap. The listeners extend
 * DebouncingOnClickListener, so rapid repeated taps on a group are filtered instead of each
 * opening a screen.
 */
package com.belrera.shipper.market.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class MarketFragment_ViewBinding implements Unbinder {
    private MarketFragment target;

    /**
     * These views are kept only so that unbind can clear their listeners.
     */
    private View view2131296599;
    private View view2131296597;
    private View view2131296596;
    private View view2131296595;

    public MarketFragment_ViewBinding(final MarketFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.group_vehicle, "method 'onVehicleClick'");
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVehicleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.group_storage, "method 'onStorageClick'");
        view2131296597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStorageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.group_parts, "method 'onPartsClick'");
        view2131296596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPartsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.group_oil, "method 'onOilClick'");
        view2131296595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOilClick();
            }
        });
    }

    @Override
    public void unbind() {
        MarketFragment target = this.target;
        // Clearing target first makes a second unbind detectable: it throws, so each binding may
        // be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131296597.setOnClickListener(null);
        view2131296597 = null;
        view2131296596.setOnClickListener(null);
        view2131296596 = null;
        view2131296595.setOnClickListener(null);
        view2131296595 = null;
    }
}
