/*
 * Binds DetailsFragment8's single detail panel by id, and clears it on unbind.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;

public class DetailsFragment8_ViewBinding implements Unbinder {
  private DetailsFragment8 target;

  public DetailsFragment8_ViewBinding(DetailsFragment8 target, View source) {
    this.target = target;

    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment8 target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskDetailInfoView = null;
  }
}
