/*
 * Generated binding for StartShipmentFragment on top of the base fragment binding. It binds the
 * recycler and the empty view, and routes taps on the btn view to onViewClicked. unbind() clears
 * these and then calls the base unbind().
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class StartShipmentFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private StartShipmentFragment target;

  private View btnClickView;

  public StartShipmentFragment_ViewBinding(final StartShipmentFragment target, View source) {
    // The base binding runs first, so inherited views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    // btn is bound only as a click source; it has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StartShipmentFragment target = this.target;
    // A second unbind() fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.empty_view = null;

    btnClickView.setOnClickListener(null);
    btnClickView = null;

    // The base class releases its views only after this class has released its own.
    super.unbind();
  }
}
