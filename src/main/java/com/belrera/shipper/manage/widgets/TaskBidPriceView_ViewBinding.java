/*
 * Looks up the bid-price TextView under a source view, assigns it to TaskBidPriceView, and clears
 * it again on unbind.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class TaskBidPriceView_ViewBinding implements Unbinder {
  private TaskBidPriceView target;

  public TaskBidPriceView_ViewBinding(TaskBidPriceView target) {
    // The view itself is used as the root for the id lookup.
    this(target, target);
  }

  public TaskBidPriceView_ViewBinding(TaskBidPriceView target, View source) {
    this.target = target;

    target.bidPriceView = Utils.findRequiredViewAsType(source, R.id.bid_price_view, "field 'bidPriceView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskBidPriceView target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bidPriceView = null;
  }
}
