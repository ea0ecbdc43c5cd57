/*
 * Resolves the image, title and price-group views of a PartsItemBinder.ViewHolder from its row
 * view by id, and nulls them on unbind. Every lookup is required and type-checked. The target
 * field also records whether the binding is still live, so unbind can run only once.
 */
package com.belrera.shipper.market.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class PartsItemBinder$ViewHolder_ViewBinding implements Unbinder {
  private PartsItemBinder.ViewHolder target;

  @UiThread
  public PartsItemBinder$ViewHolder_ViewBinding(PartsItemBinder.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    // No text_price lookup is made, which matches the fields this holder declares.
    target.priceGroup = Utils.findRequiredViewAsType(source, R.id.price_group, "field 'priceGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsItemBinder.ViewHolder target = this.target;
    // A null target means this binding was already cleared, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.priceGroup = null;
  }
}
