/*
 * Binds each view field of ManageOrderBinder.ViewHolder to a child view of the inflated row by
 * resource id, and clears those fields again on unbind. ButterKnife.bind, called in the holder's
 * constructor, reaches this constructor with the holder and its item view. Every lookup is
 * required, so a layout without one of these ids fails while the holder is being built. The
 * binding keeps the holder only until unbind releases it.
 */
package com.belrera.shipper.manage.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

/**
 * Unbinder for one ViewHolder instance; it is created once per holder and is good for a single
 * unbind.
 */
public class ManageOrderBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; set to null by unbind to mark the binding as cleared.
   */
  private ManageOrderBinder.ViewHolder target;

  /**
   * Looks up each id under source and assigns it to the matching holder field. The string argument
   * names the field and is used only in the error message when a view is missing or has the wrong
   * type.
   */
  public ManageOrderBinder$ViewHolder_ViewBinding(ManageOrderBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, so an id bound
    // to a different widget type fails here rather than later in setData.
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
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.state_parent, "field 'stateParent'", LinearLayout.class);
    target.stateHintView = Utils.findRequiredViewAsType(source, R.id.state_hint_view, "field 'stateHintView'", TextView.class);
    target.arrive_time_parent = Utils.findRequiredViewAsType(source, R.id.arrive_time_parent, "field 'arrive_time_parent'", LinearLayout.class);
    target.arrive_time_view = Utils.findRequiredViewAsType(source, R.id.arrive_time_view, "field 'arrive_time_view'", TextView.class);
    target.arrive_num_view = Utils.findRequiredViewAsType(source, R.id.arrive_num_view, "field 'arrive_num_view'", TextView.class);
    target.arrive_node_text = Utils.findRequiredViewAsType(source, R.id.arrive_node_text, "field 'arrive_node_text'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", TextView.class);
    target.bidtypeView = Utils.findRequiredViewAsType(source, R.id.bidtype_view, "field 'bidtypeView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    target.stateParentParent = Utils.findRequiredViewAsType(source, R.id.state_parent_parent, "field 'stateParentParent'", LinearLayout.class);
  }

  /**
   * Clears every field set in the constructor so the holder keeps no references to its views.
   */
  @Override
  public void unbind() {
    ManageOrderBinder.ViewHolder target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a later call sees the cleared
    // state.
    this.target = null;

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
    target.arrive_time_parent = null;
    target.arrive_time_view = null;
    target.arrive_num_view = null;
    target.arrive_node_text = null;
    target.infoView = null;
    target.bidtypeView = null;
    target.totalPriceView = null;
    target.stateParentParent = null;
  }
}
