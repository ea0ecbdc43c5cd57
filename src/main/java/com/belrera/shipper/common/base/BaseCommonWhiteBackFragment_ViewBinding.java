/*
 * A ButterKnife binding for the fragment. The constructor finds common_title in the source view
 * and stores it in mTitleView. unbind clears that field and its own target reference, so a second
 * unbind throws IllegalStateException.
 */
package com.belrera.shipper.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.CommonTitleLayout;

public class BaseCommonWhiteBackFragment_ViewBinding implements Unbinder {
  private BaseCommonWhiteBackFragment target;

  @UiThread
  public BaseCommonWhiteBackFragment_ViewBinding(BaseCommonWhiteBackFragment target,
      View source) {
    this.target = target;

    // Fails at bind time if the view is missing or is not a CommonTitleLayout.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", CommonTitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCommonWhiteBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
