/*
 * Binds the task_detail_info_view of a DetailsFragment1 layout to the taskDetailInfoView field and
 * clears that field on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

public class DetailsFragment1_ViewBinding implements Unbinder {
  private DetailsFragment1 target;

  @UiThread
  public DetailsFragment1_ViewBinding(DetailsFragment1 target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is not a TaskDetailInfoView.
    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskDetailInfoView = null;
  }
}
