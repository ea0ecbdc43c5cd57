/*
 * Connects OrderManageFragment's tab strip and pager fields to their layout views, and on unbind
 * clears them before the base class clears its own bindings.
 */
package com.belrera.shipper.manage.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderManageFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private OrderManageFragment target;

  /**
   * findRequiredViewAsType throws if either id is missing or has another view type, so a layout
   * change breaks binding right away.
   */
  public OrderManageFragment_ViewBinding(OrderManageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderManageFragment target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;

    super.unbind();
  }
}
