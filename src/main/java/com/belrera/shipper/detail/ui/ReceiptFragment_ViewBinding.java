/*
 * Binds the receipt list and the empty-state text view into ReceiptFragment's fields, and clears
 * them again on unbind.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class ReceiptFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private ReceiptFragment target;

  @UiThread
  public ReceiptFragment_ViewBinding(ReceiptFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing from the layout or the view has another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.receipt_recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.receiptNoView = Utils.findRequiredViewAsType(source, R.id.receipt_no_text, "field 'receiptNoView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptFragment target = this.target;
    // Throws on a second call; the fields are cleared before the superclass unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.receiptNoView = null;

    super.unbind();
  }
}
