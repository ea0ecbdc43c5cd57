/*
 * Connects a ComplainBinder.ViewHolder to its two row text views by id, and unbind nulls them and
 * drops the holder. Any lookup with a missing id or the wrong view type throws with the quoted
 * field name.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class ComplainBinder$ViewHolder_ViewBinding implements Unbinder {
  private ComplainBinder.ViewHolder target;

  @UiThread
  public ComplainBinder$ViewHolder_ViewBinding(ComplainBinder.ViewHolder target, View source) {
    this.target = target;

    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainBinder.ViewHolder target = this.target;
    // Unbinding a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
    target.timeView = null;
  }
}
