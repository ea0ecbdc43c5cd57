/*
 * Connects TaskReceiptAdapter.ViewHolder to its row layout. The constructor finds the receipt
 * image view and stores it in the holder, and unbind clears it again. ButterKnife.bind finds this
 * class by adding _ViewBinding to the holder's binary class name.
 */
package com.belrera.shipper.detail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class TaskReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskReceiptAdapter.ViewHolder target;

  public TaskReceiptAdapter$ViewHolder_ViewBinding(TaskReceiptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.receiptImage = Utils.findRequiredViewAsType(source, R.id.receipt_image, "field 'receiptImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskReceiptAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiptImage = null;
  }
}
