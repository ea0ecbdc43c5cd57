/*
 * Assigns the recycler_view view to mRecycler as a BaseMultiTypeRecyclerView, failing if it is
 * missing or of another type; unbind clears the field and throws on a second call.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseMultiTypeRecyclerView;

public class TaskNodesWindow_ViewBinding implements Unbinder {
  private TaskNodesWindow target;

  @UiThread
  public TaskNodesWindow_ViewBinding(TaskNodesWindow target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", BaseMultiTypeRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Local copy lets target be cleared before the field.
    TaskNodesWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
