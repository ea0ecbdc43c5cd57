/*
 * Connects a StorageDetailFragment to its inflated layout. The constructor looks up six views by
 * id and stores them in the fragment's fields, then puts debounced click listeners on the back and
 * contact buttons that call the fragment's onBackClick and onContactClick. unbind undoes both
 * steps by nulling the fields and removing the listeners, and it may run only once per binding.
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

public class StorageDetailFragment_ViewBinding implements Unbinder {
  private StorageDetailFragment target;

  private View btnBackView;
  private View btnContactView;

  public StorageDetailFragment_ViewBinding(final StorageDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the layout or the view has another type, so the layout must contain all six ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'priceView'", TextView.class);
    target.mBasicLayout = Utils.findRequiredViewAsType(source, R.id.basic_layout, "field 'mBasicLayout'", ViewGroup.class);
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mPicLayout'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    // The button is kept in a field so unbind can remove its listener, which holds a reference to
    // the fragment.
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
    StorageDetailFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mTitleView = null;
    target.titleView = null;
    target.priceView = null;
    target.mBasicLayout = null;
    target.mPicLayout = null;

    // Removing the listeners stops later clicks from reaching a fragment whose view fields are now
    // null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
  }
}
