/*
 * Wires the nine view fields of ContactSelectAdapter.ViewHolder to the views of one inflated row,
 * and clears them again in unbind. The holder's constructor reaches this class through
 * ButterKnife.bind, which finds it by the holder's class name. The constructor looks up every
 * field by resource id, and unbind releases them all.
 */
package com.belrera.shipper.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;

public class ContactSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which marks the bindings as released.
   */
  private ContactSelectAdapter.ViewHolder target;

  @UiThread
  public ContactSelectAdapter$ViewHolder_ViewBinding(ContactSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent from the row or the view has another type;
    // the error message names the field using this text.
    target.selectState = Utils.findRequiredViewAsType(source, R.id.select_state, "field 'selectState'", CheckBox.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
    target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
    target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", TextView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
    target.userParent = Utils.findRequiredViewAsType(source, R.id.user_parent, "field 'userParent'", LinearLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", TextView.class);
    // headView is the project's own ImageView widget, so the head_image view in this layout must
    // be of that class.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSelectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectState = null;
    target.selectText = null;
    target.carNumView = null;
    target.carInfoView = null;
    target.userNameView = null;
    target.userPhoneView = null;
    target.userParent = null;
    target.stateView = null;
    target.headView = null;
  }
}
