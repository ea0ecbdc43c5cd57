/*
 * Wires a TaskPriceWindow to its list view and close button by resource id, and releases both
 * later. Clicks on the close view reach onViewClicked through a debouncing listener. That view is
 * kept in a field so unbind can detach the listener.
 */
package com.belrera.shipper.manage.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class TaskPriceWindow_ViewBinding implements Unbinder {
  private TaskPriceWindow target;

  /**
   * Holds the close view so unbind can remove its click listener.
   */
  private View view2131296457;

  @UiThread
  public TaskPriceWindow_ViewBinding(TaskPriceWindow target) {
    // Uses the dialog window's decor view as the search root, so the window must already hold its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskPriceWindow_ViewBinding(final TaskPriceWindow target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2131296457 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPriceWindow target = this.target;
    // A null target means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    // Detaching the listener means the click callback no longer holds a reference to the dialog.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
