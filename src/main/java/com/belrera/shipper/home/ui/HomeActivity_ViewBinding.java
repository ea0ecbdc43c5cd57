/*
 * Connects HomeActivity's layout to its fields and tab clicks using ButterKnife's lookup helpers.
 * The one-argument constructor searches the window's decor view, while the two-argument one can
 * take any root. Each of the five tab buttons gets a debouncing listener that passes the clicked
 * view to onViewClicked(View), which picks the tab by id. Only the release and vehicle-source
 * buttons are also stored as fields. unbind nulls the fields, detaches all five listeners and may
 * run only once.
 */
package com.belrera.shipper.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Each of these five fields holds one tab button so that unbind can remove its listener; the
   * manager, me and market buttons have no other reference here.
   */
  private View view7f0902d7;

  private View view7f0902de;

  private View view7f0902d8;

  private View view7f0902d6;

  private View view7f0902d9;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searching the decor view means binding must happen after setContentView; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.home_main_container, "field 'mContainer'", FrameLayout.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.home_tab_container, "field 'mTabContainer'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.home_tab_relase, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.home_tab_relase, "field 'tv1'", RadioButton.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_vehicle_source, "field 'sourceTab' and method 'onViewClicked'");
    target.sourceTab = Utils.castView(view, R.id.home_tab_vehicle_source, "field 'sourceTab'", RadioButton.class);
    view7f0902d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_manager, "method 'onViewClicked'");
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_me, "method 'onViewClicked'");
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_market, "method 'onViewClicked'");
    view7f0902d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A repeated unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTabContainer = null;
    target.tv1 = null;
    target.sourceTab = null;

    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f0902d8.setOnClickListener(null);
    view7f0902d8 = null;
  }
}
