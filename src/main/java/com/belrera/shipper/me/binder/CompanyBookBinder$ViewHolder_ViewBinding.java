/*
 * Connects a CompanyBookBinder.ViewHolder to its row views. The constructor finds five views by id
 * in the given root and assigns them to the holder's fields, and unbind nulls those fields and
 * forgets the holder. Each lookup throws, naming the field, if the id is missing or the view is of
 * another type.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class CompanyBookBinder$ViewHolder_ViewBinding implements Unbinder {
  private CompanyBookBinder.ViewHolder target;

  @UiThread
  public CompanyBookBinder$ViewHolder_ViewBinding(CompanyBookBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // The btnDelete id is bound to the field named delete, as a DrawableTextView.
    target.delete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'delete'", DrawableTextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyBookBinder.ViewHolder target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.phone = null;
    target.remark = null;
    target.delete = null;
    target.mRootView = null;
  }
}
