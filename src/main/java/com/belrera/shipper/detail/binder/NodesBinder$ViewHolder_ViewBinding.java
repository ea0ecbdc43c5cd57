/*
 * Connects NodesBinder.ViewHolder to its node row layout. The constructor finds the text views,
 * the three plain divider views and the ti_hint_p layout by id and stores them in the holder.
 * unbind sets every one of those fields to null and drops its target.
 */
package com.belrera.shipper.detail.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class NodesBinder$ViewHolder_ViewBinding implements Unbinder {
  private NodesBinder.ViewHolder target;

  public NodesBinder$ViewHolder_ViewBinding(NodesBinder.ViewHolder target, View source) {
    this.target = target;

    // The field no is bound to the no_type id, not to an id named after the field. Renaming either
    // side must keep this pairing.
    target.no = Utils.findRequiredViewAsType(source, R.id.no_type, "field 'no'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.transitType = Utils.findRequiredViewAsType(source, R.id.transit_type, "field 'transitType'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.info_hint, "field 'infoHint'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tiView = Utils.findRequiredViewAsType(source, R.id.tiView, "field 'tiView'", TextView.class);
    // The dividers use findRequiredView without a type, because the holder keeps them as plain
    // View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.nodesDividerT = Utils.findRequiredView(source, R.id.nodes_divider_t, "field 'nodesDividerT'");
    target.nodesDividerB = Utils.findRequiredView(source, R.id.nodes_divider_b, "field 'nodesDividerB'");
    target.ti_hint_p = Utils.findRequiredViewAsType(source, R.id.ti_hint_p, "field 'ti_hint_p'", LinearLayout.class);
    target.timeHintView = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHintView'", TextView.class);
  }

  @Override
  public void unbind() {
    NodesBinder.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call and checked before
    // any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no = null;
    target.type = null;
    target.transitType = null;
    target.address = null;
    target.phone = null;
    target.infoHint = null;
    target.info = null;
    target.time = null;
    target.tiView = null;
    target.divider = null;
    target.nodesDividerT = null;
    target.nodesDividerB = null;
    target.ti_hint_p = null;
    target.timeHintView = null;
  }
}
