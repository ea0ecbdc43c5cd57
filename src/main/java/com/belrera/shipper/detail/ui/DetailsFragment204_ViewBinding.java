/*
 * Binds task_bid_price_view and task_detail_info_view from a DetailsFragment204 layout into the
 * fragment's fields and sets both to null on unbind. Each lookup is required and typed, so a
 * missing or wrongly typed view fails when binding. A second unbind call throws
 * IllegalStateException.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.manage.widgets.TaskBidPriceView;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

public class DetailsFragment204_ViewBinding implements Unbinder {
  private DetailsFragment204 target;

  @UiThread
  public DetailsFragment204_ViewBinding(DetailsFragment204 target, View source) {
    this.target = target;

    target.taskBidPriceView = Utils.findRequiredViewAsType(source, R.id.task_bid_price_view, "field 'taskBidPriceView'", TaskBidPriceView.class);
    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment204 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskBidPriceView = null;
    target.taskDetailInfoView = null;
  }
}
