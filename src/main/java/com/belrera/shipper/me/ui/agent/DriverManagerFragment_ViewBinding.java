/*
 * Generated binding for DriverManagerFragment that extends the base fragment's binding. It binds
 * the two tab labels as click sources, plus the indicator and the pager. unbind() clears these
 * fields and listeners, then lets the base class clear its own.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;

public class DriverManagerFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private DriverManagerFragment target;

  private View tab1ClickView;

  private View tab2ClickView;

  public DriverManagerFragment_ViewBinding(final DriverManagerFragment target, View source) {
    // The base binding runs first, so inherited views such as the title are bound before this
    // class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Both tabs share onViewClicked; the fragment switches on the id to pick the page.
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", TextView.class);
    tab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab_2, "field 'tab2'", TextView.class);
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that are missing or of the wrong type fail here while the layout is being bound, not
    // later on use.
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabIndicatorNumeral.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DriverManagerFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.mTabIndicator = null;
    target.mViewPager = null;

    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
