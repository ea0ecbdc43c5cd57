/*
 * Binds MaxPriceFragment's name and type fields and its save button to the layout, and clears them
 * again in unbind. The save click goes through a debouncing listener to onViewClicked, which takes
 * no argument, so the clicked view is not passed on.
 */
package com.belrera.shipper.release.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class MaxPriceFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private MaxPriceFragment target;

  private View view2131296952;

  public MaxPriceFragment_ViewBinding(final MaxPriceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClassifyBoxEditView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ClassifyBoxEditView.class);
    view2131296952 = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view2131296952.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MaxPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;

    // Detaching the listener before dropping the reference stops the button from calling into a
    // fragment whose fields are already null.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;

    super.unbind();
  }
}
