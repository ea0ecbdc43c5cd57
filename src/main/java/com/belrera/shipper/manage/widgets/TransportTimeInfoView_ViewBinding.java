/*
 * Connects a TransportTimeInfoView to the three text views inside it by resource id, and clears
 * those links when asked. The constructor resolves each required id under a source view and casts
 * the result to TextView. unbind reverses this once, and a second call throws.
 */
package com.belrera.shipper.manage.widgets;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class TransportTimeInfoView_ViewBinding implements Unbinder {
  private TransportTimeInfoView target;

  /**
   * Uses the view itself as the search root, so all three ids must exist inside its own hierarchy.
   */
  public TransportTimeInfoView_ViewBinding(TransportTimeInfoView target) {
    this(target, target);
  }

  public TransportTimeInfoView_ViewBinding(TransportTimeInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or of another type, and the quoted field
    // name goes into that error.
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'startTimeView'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, R.id.end_time_view, "field 'endTimeView'", TextView.class);
    target.countTimeView = Utils.findRequiredViewAsType(source, R.id.count_time_view, "field 'countTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportTimeInfoView target = this.target;
    // The target reference serves as the bound flag: null means unbind already ran, so calling it
    // again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeView = null;
    target.endTimeView = null;
    target.countTimeView = null;
  }
}
