/*
 * Connects ExceptionBinder.ViewHolder to its row layout. The constructor finds five text views and
 * the clickable parent layout by id and stores them in the holder. unbind sets each of those
 * fields back to null and drops its own target.
 */
package com.belrera.shipper.detail.binder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class ExceptionBinder$ViewHolder_ViewBinding implements Unbinder {
  private ExceptionBinder.ViewHolder target;

  public ExceptionBinder$ViewHolder_ViewBinding(ExceptionBinder.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the inflated layout or the
    // view has a different type. A layout without any one of these ids therefore fails as soon as
    // the holder is built.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExceptionBinder.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call and checked before any
    // field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.nameView = null;
    target.descView = null;
    target.stateView = null;
    target.typeView = null;
    target.parentView = null;
  }
}
