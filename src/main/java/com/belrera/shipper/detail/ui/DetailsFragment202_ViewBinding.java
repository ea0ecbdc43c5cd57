/*
 * Binds the two widgets of a DetailsFragment202 layout, task_price_driver_view and
 * task_detail_info_view, into the fragment's fields and sets both to null on unbind. Both lookups
 * are required, so a missing or wrongly typed view fails when binding. unbind may be called once;
 * a second call throws IllegalStateException because target has been cleared.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskPriceDriverView;

public class DetailsFragment202_ViewBinding implements Unbinder {
  private DetailsFragment202 target;

  @UiThread
  public DetailsFragment202_ViewBinding(DetailsFragment202 target, View source) {
    this.target = target;

    target.taskPriceDriverView = Utils.findRequiredViewAsType(source, R.id.task_price_driver_view, "field 'taskPriceDriverView'", TaskPriceDriverView.class);
    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment202 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskPriceDriverView = null;
    target.taskDetailInfoView = null;
  }
}
