/*
 * Hooks the layout's cancel view to the window's onViewClicked through a debouncing listener, and
 * undoes that hook on unbind.
 */
package com.belrera.shipper.common.widgets.window;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class MoreFuncWindow_ViewBinding implements Unbinder {
  private MoreFuncWindow target;

  private View view2131297191;

  @UiThread
  public MoreFuncWindow_ViewBinding(MoreFuncWindow target) {
    // Searches the dialog window's decor view for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFuncWindow_ViewBinding(final MoreFuncWindow target, View source) {
    this.target = target;

    View view;
    // Fails if the cancel view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297191.setOnClickListener(null);
    view2131297191 = null;
  }
}
