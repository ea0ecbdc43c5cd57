/*
 * Wires the five view fields of DriverSelectAdapter.ViewHolder to one inflated row when
 * ButterKnife.bind runs in the holder's constructor, and clears them in unbind.
 */
package com.belrera.shipper.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class DriverSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private DriverSelectAdapter.ViewHolder target;

  @UiThread
  public DriverSelectAdapter$ViewHolder_ViewBinding(DriverSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.selectState = Utils.findRequiredViewAsType(source, R.id.select_state, "field 'selectState'", CheckBox.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
    // headImage here is the platform android.widget.ImageView. A missing id or a wrong view type
    // makes the lookup throw IllegalStateException, naming the field.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverSelectAdapter.ViewHolder target = this.target;
    // The null target left by the first unbind makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectState = null;
    target.selectText = null;
    target.headImage = null;
    target.userNameView = null;
    target.userPhoneView = null;
  }
}
