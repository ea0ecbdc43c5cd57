/*
 * Connects each view field of TaskDetailInfoView to the view with the matching resource id and
 * later releases them. The constructor looks up every field in a source view and casts it to the
 * declared type. unbind clears the same fields, drops the target reference and can run only once
 * per instance. TaskDetailInfoView.setData writes to these fields without null checks, so it
 * relies on this lookup having run.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class TaskDetailInfoView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private TaskDetailInfoView target;

  /**
   * Uses the target itself as the root to search, so the view's own hierarchy must already contain
   * every id looked up below.
   */
  public TaskDetailInfoView_ViewBinding(TaskDetailInfoView target) {
    this(target, target);
  }

  /**
   * Each Butterknife Utils.findRequiredViewAsType call searches source for the id and casts the
   * result to the given class. The quoted string names the field in the error raised when the id
   * is missing or the view has another type. A layout change that drops or retypes any of these
   * ids therefore fails here, at construction, rather than later in setData.
   */
  public TaskDetailInfoView_ViewBinding(TaskDetailInfoView target, View source) {
    this.target = target;

    target.weightDetailsView = Utils.findRequiredViewAsType(source, R.id.weight_details_view, "field 'weightDetailsView'", TextView.class);
    target.volumeDetailsView = Utils.findRequiredViewAsType(source, R.id.volume_details_view, "field 'volumeDetailsView'", TextView.class);
    target.detailCargoInfoView = Utils.findRequiredViewAsType(source, R.id.detail_cargo_info_view, "field 'detailCargoInfoView'", TextView.class);
    target.carDetailInfoView = Utils.findRequiredViewAsType(source, R.id.car_detail_info_view, "field 'carDetailInfoView'", TextView.class);
    target.remarkDetailInfoView = Utils.findRequiredViewAsType(source, R.id.remark_detail_info_view, "field 'remarkDetailInfoView'", TextView.class);
    target.numDetailInfoView = Utils.findRequiredViewAsType(source, R.id.num_detail_info_view, "field 'numDetailInfoView'", TextView.class);
    target.timeDetailInfoView = Utils.findRequiredViewAsType(source, R.id.time_detail_info_view, "field 'timeDetailInfoView'", TextView.class);
    target.huiDetailInfoView = Utils.findRequiredViewAsType(source, R.id.hui_detail_info_view, "field 'huiDetailInfoView'", TextView.class);
    target.piao_detail_info_view = Utils.findRequiredViewAsType(source, R.id.piao_detail_info_view, "field 'piao_detail_info_view'", TextView.class);
    // The only LinearLayout lookup; the view with this id must be a LinearLayout or a subclass of
    // it for the cast to succeed.
    target.agent_parent_info = Utils.findRequiredViewAsType(source, R.id.agent_parent_info, "field 'agent_parent_info'", LinearLayout.class);
    target.nameDetailInfoView = Utils.findRequiredViewAsType(source, R.id.name_detail_info_view, "field 'nameDetailInfoView'", TextView.class);
    target.phoneDetailInfoView = Utils.findRequiredViewAsType(source, R.id.phone_detail_info_view, "field 'phoneDetailInfoView'", TextView.class);
    target.ti_detail_info_view = Utils.findRequiredViewAsType(source, R.id.ti_detail_info_view, "field 'ti_detail_info_view'", TextView.class);
    target.bidtypeDetailParent = Utils.findRequiredViewAsType(source, R.id.bidtype_detail_parent, "field 'bidtypeDetailParent'", RelativeLayout.class);
    target.bidtypeDetailInfoView = Utils.findRequiredViewAsType(source, R.id.bidtype_detail_info_view, "field 'bidtypeDetailInfoView'", TextView.class);
    target.maxPriceDetailParent = Utils.findRequiredViewAsType(source, R.id.maxPrice_detail_parent, "field 'maxPriceDetailParent'", RelativeLayout.class);
    target.maxPriceDetailInfoView = Utils.findRequiredViewAsType(source, R.id.maxPrice_detail_info_view, "field 'maxPriceDetailInfoView'", TextView.class);
    target.temperatureDetailParent = Utils.findRequiredViewAsType(source, R.id.temperature_detail_parent, "field 'temperatureDetailParent'", RelativeLayout.class);
    target.temperatureDetailInfoView = Utils.findRequiredViewAsType(source, R.id.temperature_detail_info_view, "field 'temperatureDetailInfoView'", TextView.class);
    // From here on, field names and resource ids no longer match (bid_price_end_time_info,
    // price_reduction, oil_card_info), so search by id rather than by field name when renaming.
    target.bidPriceEndTimeInfoView = Utils.findRequiredViewAsType(source, R.id.bid_price_end_time_info, "field 'bidPriceEndTimeInfoView'", TextView.class);
    target.piaoDetailInfoParentView = Utils.findRequiredViewAsType(source, R.id.piao_detail_info_parent, "field 'piaoDetailInfoParentView'", RelativeLayout.class);
    target.createTimeParentView = Utils.findRequiredViewAsType(source, R.id.create_time_parent, "field 'createTimeParentView'", RelativeLayout.class);
    target.bidPriceEndTimeParentView = Utils.findRequiredViewAsType(source, R.id.bid_price_end_time_parent, "field 'bidPriceEndTimeParentView'", RelativeLayout.class);
    target.priceReductionParent = Utils.findRequiredViewAsType(source, R.id.price_reduction_parent, "field 'priceReductionParent'", RelativeLayout.class);
    target.priceReductionView = Utils.findRequiredViewAsType(source, R.id.price_reduction, "field 'priceReductionView'", TextView.class);
    target.mOilCardText = Utils.findRequiredViewAsType(source, R.id.oil_card_info, "field 'mOilCardText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target cleared first, so a second call throws.
    // Every bound field is then nulled, and setData must not run after this.
    TaskDetailInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightDetailsView = null;
    target.volumeDetailsView = null;
    target.detailCargoInfoView = null;
    target.carDetailInfoView = null;
    target.remarkDetailInfoView = null;
    target.numDetailInfoView = null;
    target.timeDetailInfoView = null;
    target.huiDetailInfoView = null;
    target.piao_detail_info_view = null;
    target.agent_parent_info = null;
    target.nameDetailInfoView = null;
    target.phoneDetailInfoView = null;
    target.ti_detail_info_view = null;
    target.bidtypeDetailParent = null;
    target.bidtypeDetailInfoView = null;
    target.maxPriceDetailParent = null;
    target.maxPriceDetailInfoView = null;
    target.temperatureDetailParent = null;
    target.temperatureDetailInfoView = null;
    target.bidPriceEndTimeInfoView = null;
    target.piaoDetailInfoParentView = null;
    target.createTimeParentView = null;
    target.bidPriceEndTimeParentView = null;
    target.priceReductionParent = null;
    target.priceReductionView = null;
    target.mOilCardText = null;
  }
}
