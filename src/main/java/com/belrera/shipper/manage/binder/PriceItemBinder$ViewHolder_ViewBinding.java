/*
 * Attaches the name, price and hint TextViews of PriceItemBinder.ViewHolder from a row layout, and
 * detaches them again. The constructor requires each id to exist as a TextView. unbind clears the
 * holder's fields and the stored target, so calling it twice throws.
 */
package com.belrera.shipper.manage.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class PriceItemBinder$ViewHolder_ViewBinding implements Unbinder {
  private PriceItemBinder.ViewHolder target;

  public PriceItemBinder$ViewHolder_ViewBinding(PriceItemBinder.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceItemBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.priceView = null;
    target.hint = null;
  }
}
