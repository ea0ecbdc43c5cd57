/*
 * Wires a VehicleFilterPopup to its inflated layout. The constructor looks up five TagLayout
 * sections and a shadow view by id and stores them in the target's fields. It then attaches click
 * listeners to the reset and OK buttons that forward to onResetClick and onOkClick. unbind undoes
 * all of this, and it can succeed only once per binding object.
 */
package com.belrera.shipper.market.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.market.widget.TagLayout;

public class VehicleFilterPopup_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; unbind sets it to null, which marks the binding
   * as cleared.
   */
  private VehicleFilterPopup target;
  private View viewBtnReset;
  private View viewBtnOk;

  public VehicleFilterPopup_ViewBinding(VehicleFilterPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TagLayout; the quoted string names the field in that error.
    target.mTruckTypeLayout = Utils.findRequiredViewAsType(source, R.id.truck_type_layout, "field 'mTruckTypeLayout'", TagLayout.class);
    target.mBrandTypeLayout = Utils.findRequiredViewAsType(source, R.id.brand_type_layout, "field 'mBrandTypeLayout'", TagLayout.class);
    target.mVehiclePriceLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_price_layout, "field 'mVehiclePriceLayout'", TagLayout.class);
    target.mVehicleLengthLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_length_layout, "field 'mVehicleLengthLayout'", TagLayout.class);
    target.mBusTypeLayout = Utils.findRequiredViewAsType(source, R.id.bus_type_layout, "field 'mBusTypeLayout'", TagLayout.class);
    target.shadowView = Utils.findRequiredView(source, R.id.shadowView, "field 'shadowView'");
    viewBtnReset = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // leads to a single onResetClick call.
    viewBtnReset.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    viewBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleFilterPopup target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTruckTypeLayout = null;
    target.mBrandTypeLayout = null;
    target.mVehiclePriceLayout = null;
    target.mVehicleLengthLayout = null;
    target.mBusTypeLayout = null;
    target.shadowView = null;

    // The listeners are detached before the button references are dropped, so the buttons no
    // longer hold anonymous listeners that reference the target.
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
