/*
 * Looks up DetailsFragment7's four info panels by id and stores them in its fields; unbind nulls
 * them again.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.manage.widgets.TaskAppraiseView;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;
import com.belrera.shipper.manage.widgets.TransportTimeInfoView;

public class DetailsFragment7_ViewBinding implements Unbinder {
  private DetailsFragment7 target;

  public DetailsFragment7_ViewBinding(DetailsFragment7 target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type in fragment_detail_7.
    target.transportTimeInfoView = Utils.findRequiredViewAsType(source, R.id.transport_time_info_view, "field 'transportTimeInfoView'", TransportTimeInfoView.class);
    target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.task_info_view, "field 'taskInfoView'", TaskInfoView.class);
    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
    target.appraiseView = Utils.findRequiredViewAsType(source, R.id.appraise_view, "field 'appraiseView'", TaskAppraiseView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment7 target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transportTimeInfoView = null;
    target.taskInfoView = null;
    target.taskDetailInfoView = null;
    target.appraiseView = null;
  }
}
