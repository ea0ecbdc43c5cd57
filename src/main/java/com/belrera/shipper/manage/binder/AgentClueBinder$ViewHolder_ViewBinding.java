/*
 * Wires the ten TextView fields of AgentClueBinder.ViewHolder to views in an inflated row layout,
 * and later releases them. The constructor resolves each id under the source view and stores the
 * result directly on the holder. unbind nulls the same fields so the holder no longer references
 * the views. Each instance serves one holder, and unbind may run only once.
 */
package com.belrera.shipper.manage.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class AgentClueBinder$ViewHolder_ViewBinding implements Unbinder {
  private AgentClueBinder.ViewHolder target;

  /**
   * Each lookup searches the source view's hierarchy. A missing id, or a view that is not a
   * TextView, raises an exception naming the field, so the layout must contain all ten views.
   */
  public AgentClueBinder$ViewHolder_ViewBinding(AgentClueBinder.ViewHolder target, View source) {
    this.target = target;

    target.cardTypeView = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'cardTypeView'", TextView.class);
    target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
    target.askView = Utils.findRequiredViewAsType(source, R.id.ask_view, "field 'askView'", TextView.class);
    target.countTimeView = Utils.findRequiredViewAsType(source, R.id.count_time_view, "field 'countTimeView'", TextView.class);
    target.myPriceView = Utils.findRequiredViewAsType(source, R.id.my_price_view, "field 'myPriceView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.stateHintView = Utils.findRequiredViewAsType(source, R.id.state_hint_view, "field 'stateHintView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", TextView.class);
    target.bitTypeView = Utils.findRequiredViewAsType(source, R.id.bitType_view, "field 'bitTypeView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentClueBinder.ViewHolder target = this.target;
    // The stored target is cleared before the fields are, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTypeView = null;
    target.startCityView = null;
    target.askView = null;
    target.countTimeView = null;
    target.myPriceView = null;
    target.priceView = null;
    target.stateHintView = null;
    target.infoView = null;
    target.bitTypeView = null;
    target.totalPriceView = null;
  }
}
