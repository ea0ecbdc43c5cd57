/*
 * Fills the ten view fields of VehicleSourceBinder.ViewHolder from an inflated row, and unbind
 * sets each of them back to null. The ViewHolder constructor creates this binding through
 * ButterKnife.bind, so the fields are set before setData runs. Each lookup requires the view to
 * exist with the expected type, so a layout missing one of these ids fails when the row holder is
 * created.
 */
package com.belrera.shipper.vehicle.source.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class VehicleSourceBinder$ViewHolder_ViewBinding implements Unbinder {
  private VehicleSourceBinder.ViewHolder target;

  @UiThread
  public VehicleSourceBinder$ViewHolder_ViewBinding(VehicleSourceBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted name appears in the error message if the id is missing or the type is wrong.
    target.placeView = Utils.findRequiredViewAsType(source, R.id.place_view, "field 'placeView'", TextView.class);
    target.vehicleTypeView = Utils.findRequiredViewAsType(source, R.id.vehicle_type_view, "field 'vehicleTypeView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    // mobile_parent and price_parent are bound as LinearLayouts, and the other eight views as
    // TextViews.
    target.mobileParentView = Utils.findRequiredViewAsType(source, R.id.mobile_parent, "field 'mobileParentView'", LinearLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TextView.class);
    // Here the field name and the id differ: mobileView is bound to driver_mobile_view.
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.driver_mobile_view, "field 'mobileView'", TextView.class);
    target.priceParentView = Utils.findRequiredViewAsType(source, R.id.price_parent, "field 'priceParentView'", LinearLayout.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleSourceBinder.ViewHolder target = this.target;
    // A second unbind throws instead of repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeView = null;
    target.vehicleTypeView = null;
    target.timeView = null;
    target.mobileParentView = null;
    target.btn = null;
    target.tipView = null;
    target.mobileView = null;
    target.priceParentView = null;
    target.priceView = null;
    target.statusView = null;
  }
}
