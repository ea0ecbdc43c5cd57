/*
 * Binds the date-time picker's layout to its window. The constructor looks up the five wheels by
 * id and routes both the submit and cancel buttons to DateTimePickerWindow.onClick, which tells
 * them apart by view id. unbind reverses this by clearing the wheel fields and click listeners, so
 * the views no longer reference the window.
 */
package com.belrera.shipper.common.widgets.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.cityselector.WheelView;

public class DateTimePickerWindow_ViewBinding implements Unbinder {
    private DateTimePickerWindow target;

    private View viewSubmit;
    private View viewCancel;

    public DateTimePickerWindow_ViewBinding(DateTimePickerWindow target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when its id is absent from the source view or has another
        // type, so all five wheels must exist as WheelView.
        target.yearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearView'", WheelView.class);
        target.monthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthView'", WheelView.class);
        target.dayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'dayView'", WheelView.class);
        target.hourView = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hourView'", WheelView.class);
        target.minView = Utils.findRequiredViewAsType(source, R.id.min, "field 'minView'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        viewSubmit = view;
        // The debouncing listener drops repeat clicks that arrive too quickly, so a double tap on
        // submit does not deliver twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DateTimePickerWindow target = this.target;
        // Calling unbind a second time is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, DateTimePickerWindow.dismiss skips releasing the wheels
        // through its null checks.
        target.yearView = null;
        target.monthView = null;
        target.dayView = null;
        target.hourView = null;
        target.minView = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
