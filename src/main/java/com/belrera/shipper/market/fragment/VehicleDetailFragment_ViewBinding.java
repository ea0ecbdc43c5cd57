/*
 * Connects a VehicleDetailFragment to its inflated layout. The constructor fills five view fields
 * by id and routes debounced back and contact clicks to onBackClick and onContactClick. unbind
 * nulls the fields and removes both listeners, and a second call fails.
 */
package com.belrera.shipper.market.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class VehicleDetailFragment_ViewBinding implements Unbinder {
  private VehicleDetailFragment target;

  private View btnBackView;
  private View btnContactView;

  public VehicleDetailFragment_ViewBinding(final VehicleDetailFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail with an error naming the
    // quoted field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'priceView'", TextView.class);
    target.mBasicLayout = Utils.findRequiredViewAsType(source, R.id.basic_layout, "field 'mBasicLayout'", ViewGroup.class);
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mPicLayout'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    // The view is kept so unbind can remove the listener that refers to the fragment.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onContactClick'");
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleDetailFragment target = this.target;
    // The binding can be cleared only once, because target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's success callback skips drawing when its titleView check
    // finds no view.
    target.imageView = null;
    target.titleView = null;
    target.priceView = null;
    target.mBasicLayout = null;
    target.mPicLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
  }
}
