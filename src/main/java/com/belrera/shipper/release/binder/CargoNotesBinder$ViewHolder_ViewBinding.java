/*
 * Connects the view fields of a CargoNotesBinder.ViewHolder to views looked up by id in its item
 * layout, and later clears them. ButterKnife.bind, called in the ViewHolder constructor, finds
 * this class by its name and runs the constructor, so the holder's fields are filled before that
 * constructor goes on to read the divider's layout params. Each of the twelve fields is found with
 * a required lookup, and unbind() nulls the same twelve fields.
 */
package com.belrera.shipper.release.binder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class CargoNotesBinder$ViewHolder_ViewBinding implements Unbinder {
  private CargoNotesBinder.ViewHolder target;

  /**
   * The source view must contain every id looked up below; the required lookups throw if one is
   * missing or has a different view class, naming the field in the message.
   */
  public CargoNotesBinder$ViewHolder_ViewBinding(CargoNotesBinder.ViewHolder target, View source) {
    this.target = target;

    target.no = Utils.findRequiredViewAsType(source, R.id.no_type, "field 'no'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.transitType = Utils.findRequiredViewAsType(source, R.id.transit_type, "field 'transitType'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.info_hint, "field 'infoHint'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    // The divider is kept as a plain View, so this lookup does no type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'mParentView'", RelativeLayout.class);
    target.timeHintView = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHintView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable and the field is cleared first, so a second
    // unbind() call throws instead of clearing an already released holder.
    CargoNotesBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.type = null;
    target.transitType = null;
    target.address = null;
    target.phone = null;
    target.infoHint = null;
    target.info = null;
    target.time = null;
    target.btnDelete = null;
    target.divider = null;
    target.mParentView = null;
    target.timeHintView = null;
  }
}
