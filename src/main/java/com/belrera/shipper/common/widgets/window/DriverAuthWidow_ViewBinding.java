/*
 * Wires the driver-auth popup to its layout. The two status text views are looked up by id, and
 * the user-auth row, the bind-car row and the submit button all call DriverAuthWidow.onViewClicked
 * with the clicked view, which branches on its id. unbind detaches all three listeners and nulls
 * the fields, and it may be called only once.
 */
package com.belrera.shipper.common.widgets.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class DriverAuthWidow_ViewBinding implements Unbinder {
    private DriverAuthWidow target;

    private View viewUserAuth;
    private View viewBindCar;
    private View viewSubmit;

    public DriverAuthWidow_ViewBinding(DriverAuthWidow target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is absent or the view is not a DrawableTextView, so
        // the layout must provide both views with that type.
        target.userAuthText = Utils.findRequiredViewAsType(source, R.id.text_user_auth, "field 'userAuthText'", DrawableTextView.class);
        target.carBindText = Utils.findRequiredViewAsType(source, R.id.text_car_bind, "field 'carBindText'", DrawableTextView.class);
        view = Utils.findRequiredView(source, R.id.group_user_auth, "method 'onViewClicked'");
        viewUserAuth = view;
        // Debounced so that a rapid second tap cannot navigate or dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_bind_car, "method 'onViewClicked'");
        viewBindCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DriverAuthWidow target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAuthText = null;
        target.carBindText = null;

        viewUserAuth.setOnClickListener(null);
        viewUserAuth = null;
        viewBindCar.setOnClickListener(null);
        viewBindCar = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
