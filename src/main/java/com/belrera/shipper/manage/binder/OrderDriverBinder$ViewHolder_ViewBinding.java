/*
 * Fills the view fields of OrderDriverBinder.ViewHolder from an inflated row and empties them
 * again. The constructor looks up each of the 23 ids under the given source view and casts the
 * view to the field's type. unbind nulls the same 23 fields. It may run only once per binding,
 * because it clears its own target first and a second call finds it gone.
 */
package com.belrera.shipper.manage.binder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

/**
 * ButterKnife.bind on the holder reaches this class through the holder's class name. The target is
 * kept so that unbind can clear the same fields later.
 */
public class OrderDriverBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what marks the binding as spent.
   */
  private OrderDriverBinder.ViewHolder target;

  @UiThread
  public OrderDriverBinder$ViewHolder_ViewBinding(OrderDriverBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type, and the quoted field name goes into that error. So the row layout must contain every
    // id listed here.
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
    target.siteView = Utils.findRequiredViewAsType(source, R.id.site_view, "field 'siteView'", TextView.class);
    target.cardTypeView = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'cardTypeView'", TextView.class);
    target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
    target.askView = Utils.findRequiredViewAsType(source, R.id.ask_view, "field 'askView'", TextView.class);
    target.countTimeView = Utils.findRequiredViewAsType(source, R.id.count_time_view, "field 'countTimeView'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.stateView1 = Utils.findRequiredViewAsType(source, R.id.state_view_1, "field 'stateView1'", TextView.class);
    target.stateView2 = Utils.findRequiredViewAsType(source, R.id.state_view_2, "field 'stateView2'", TextView.class);
    target.stateView3 = Utils.findRequiredViewAsType(source, R.id.state_view_3, "field 'stateView3'", TextView.class);
    target.completeView = Utils.findRequiredViewAsType(source, R.id.complete_view, "field 'completeView'", TextView.class);
    target.cancleView = Utils.findRequiredViewAsType(source, R.id.cancle_view, "field 'cancleView'", TextView.class);
    // stateParent and arrive_time_parent are cast to LinearLayout, so those two ids must be
    // LinearLayouts in the layout.
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.state_parent, "field 'stateParent'", LinearLayout.class);
    target.stateHintView = Utils.findRequiredViewAsType(source, R.id.state_hint_view, "field 'stateHintView'", TextView.class);
    target.myPriceView = Utils.findRequiredViewAsType(source, R.id.my_price_view, "field 'myPriceView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.arrive_time_parent = Utils.findRequiredViewAsType(source, R.id.arrive_time_parent, "field 'arrive_time_parent'", LinearLayout.class);
    target.arrive_time_view = Utils.findRequiredViewAsType(source, R.id.arrive_time_view, "field 'arrive_time_view'", TextView.class);
    target.arrive_num_view = Utils.findRequiredViewAsType(source, R.id.arrive_num_view, "field 'arrive_num_view'", TextView.class);
    target.arrive_node_text = Utils.findRequiredViewAsType(source, R.id.arrive_node_text, "field 'arrive_node_text'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", TextView.class);
    target.bidtypeView = Utils.findRequiredViewAsType(source, R.id.bidtype_view, "field 'bidtypeView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDriverBinder.ViewHolder target = this.target;
    // Reading into a local before the check makes a second unbind fail at once with
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's fields no longer reference the row's views, and any later setData
    // on this holder would throw NullPointerException.
    target.distanceView = null;
    target.siteView = null;
    target.cardTypeView = null;
    target.startCityView = null;
    target.askView = null;
    target.countTimeView = null;
    target.btn = null;
    target.stateView1 = null;
    target.stateView2 = null;
    target.stateView3 = null;
    target.completeView = null;
    target.cancleView = null;
    target.stateParent = null;
    target.stateHintView = null;
    target.myPriceView = null;
    target.priceView = null;
    target.arrive_time_parent = null;
    target.arrive_time_view = null;
    target.arrive_num_view = null;
    target.arrive_node_text = null;
    target.infoView = null;
    target.bidtypeView = null;
    target.totalPriceView = null;
  }
}
