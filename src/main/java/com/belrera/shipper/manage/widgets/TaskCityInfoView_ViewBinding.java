/*
 * Looks up each view of TaskCityInfoView's layout by id, assigns it to the matching
 * package-visible field, and clears those fields again on unbind. It uses ButterKnife's
 * required-view helpers, so a missing id or a view of the wrong class makes the constructor throw
 * with the field name in the message.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class TaskCityInfoView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses null here to mark the bindings as already cleared.
   */
  private TaskCityInfoView target;

  public TaskCityInfoView_ViewBinding(TaskCityInfoView target) {
    // The view serves as its own source, so the lookups search its own view tree.
    this(target, target);
  }

  public TaskCityInfoView_ViewBinding(TaskCityInfoView target, View source) {
    this.target = target;

    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
    target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
    target.transitView = Utils.findRequiredViewAsType(source, R.id.transit_view, "field 'transitView'", TextView.class);
    target.taskTypeView = Utils.findRequiredViewAsType(source, R.id.task_type_view, "field 'taskTypeView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.exceptionView = Utils.findRequiredViewAsType(source, R.id.exception_view, "field 'exceptionView'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.titleParent = Utils.findRequiredViewAsType(source, R.id.title_parent, "field 'titleParent'", LinearLayout.class);
    target.arriveBtn = Utils.findRequiredViewAsType(source, R.id.arrive_btn, "field 'arriveBtn'", DrawableTextView.class);
    target.arriveTimeView = Utils.findRequiredViewAsType(source, R.id.arrive_time_view, "field 'arriveTimeView'", TextView.class);
    target.arriveNumView = Utils.findRequiredViewAsType(source, R.id.arrive_num_view, "field 'arriveNumView'", TextView.class);
    target.nodeText = Utils.findRequiredViewAsType(source, R.id.node_text, "field 'nodeText'", TextView.class);
    // The divider is bound as a plain View, so no type check applies to it.
    target.dividerWhite = Utils.findRequiredView(source, R.id.divider_white, "field 'dividerWhite'");
    target.priceModelView = Utils.findRequiredViewAsType(source, R.id.price_model_view, "field 'priceModelView'", TextView.class);
    target.maxPriceView = Utils.findRequiredViewAsType(source, R.id.max_price_view, "field 'maxPriceView'", TextView.class);
    target.rangeView = Utils.findRequiredViewAsType(source, R.id.range_view, "field 'rangeView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskCityInfoView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After every reference is dropped, any setter on TaskCityInfoView that touches these fields
    // would fail on null.
    target.distanceView = null;
    target.startCityView = null;
    target.transitView = null;
    target.taskTypeView = null;
    target.timeView = null;
    target.exceptionView = null;
    target.mRootView = null;
    target.titleParent = null;
    target.arriveBtn = null;
    target.arriveTimeView = null;
    target.arriveNumView = null;
    target.nodeText = null;
    target.dividerWhite = null;
    target.priceModelView = null;
    target.maxPriceView = null;
    target.rangeView = null;
  }
}
