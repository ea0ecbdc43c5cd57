/*
 * Binds TaskRouteNodesView's list and its two title views to their layout ids, and clears them in
 * unbind. The recycler must be bound before initView sets its adapter. After the single allowed
 * unbind, all three fields are null.
 */
package com.belrera.shipper.manage.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseMultiTypeRecyclerView;

public class TaskRouteNodesView_ViewBinding implements Unbinder {
  private TaskRouteNodesView target;

  @UiThread
  public TaskRouteNodesView_ViewBinding(TaskRouteNodesView target) {
    this(target, target);
  }

  @UiThread
  public TaskRouteNodesView_ViewBinding(TaskRouteNodesView target, View source) {
    this.target = target;

    // A missing id, or a view that is not a BaseMultiTypeRecyclerView, throws here.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", BaseMultiTypeRecyclerView.class);
    target.titleRoute = Utils.findRequiredViewAsType(source, R.id.title_route, "field 'titleRoute'", TextView.class);
    target.titleRoute1 = Utils.findRequiredViewAsType(source, R.id.title_route1, "field 'titleRoute1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRouteNodesView target = this.target;
    // target is nulled just below, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.titleRoute = null;
    target.titleRoute1 = null;
  }
}
