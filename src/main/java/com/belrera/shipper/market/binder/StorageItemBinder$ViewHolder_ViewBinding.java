/*
 * Finds the image, title and price text views of a StorageItemBinder.ViewHolder under its row
 * view, and clears them on unbind. Each id is required and cast to the declared type. A second
 * unbind throws IllegalStateException.
 */
package com.belrera.shipper.market.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class StorageItemBinder$ViewHolder_ViewBinding implements Unbinder {
  private StorageItemBinder.ViewHolder target;

  @UiThread
  public StorageItemBinder$ViewHolder_ViewBinding(StorageItemBinder.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    // text_price is looked up here, unlike in the parts binding, because storage rows display a
    // price.
    target.priceView = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'priceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageItemBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.priceView = null;
  }
}
