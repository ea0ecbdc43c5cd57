/*
 * Binds task_info_view and task_detail_info_view from a DetailsFragment5 layout into the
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
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;

public class DetailsFragment5_ViewBinding implements Unbinder {
  private DetailsFragment5 target;

  @UiThread
  public DetailsFragment5_ViewBinding(DetailsFragment5 target, View source) {
    this.target = target;

    target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.task_info_view, "field 'taskInfoView'", TaskInfoView.class);
    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskInfoView = null;
    target.taskDetailInfoView = null;
  }
}
