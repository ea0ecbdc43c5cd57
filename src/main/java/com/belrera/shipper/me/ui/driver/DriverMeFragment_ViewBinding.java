/*
 * Connects DriverMeFragment to its layout. The constructor finds each required view by id, stores
 * it in the fragment's fields, and attaches debounced click listeners that forward to
 * onViewClicked. Each clickable view is also kept in a private field so its listener can be
 * detached later. unbind reverses the constructor: it clears the fragment's view fields, removes
 * every listener, then lets the base binding release its own state. It can run only once per
 * binding.
 */
package com.belrera.shipper.me.ui.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class DriverMeFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private DriverMeFragment target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener.
   */
  private View view2131296600;

  private View view2131297239;

  private View view2131296475;

  private View view2131297039;

  private View view2131296417;

  private View view2131296352;

  private View view2131296350;

  private View view2131296317;

  private View view2131296269;

  private View view2131296345;

  private View view2131296268;

  public DriverMeFragment_ViewBinding(final DriverMeFragment target, View source) {
    // The base binding binds the base class's views before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so the layout must contain every id bound here.
    target.personageParent = Utils.findRequiredViewAsType(source, R.id.personage_parent, "field 'personageParent'", LinearLayout.class);
    target.enterpriseParent = Utils.findRequiredViewAsType(source, R.id.enterprise_parent, "field 'enterpriseParent'", LinearLayout.class);
    View view;
    // head_image is both a field and a click target, so one lookup serves both before it is cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.head_image, "field 'mPhoto' and method 'onViewClicked'");
    target.mPhoto = Utils.castView(view, R.id.head_image, "field 'mPhoto'", ImageView.class);
    view2131296600 = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after a handled one, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hintText = Utils.findRequiredViewAsType(source, R.id.approve_count, "field 'hintText'", TextView.class);
    target.carHintText = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'carHintText'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
    target.companyCount = Utils.findRequiredViewAsType(source, R.id.company_count, "field 'companyCount'", TextView.class);
    target.belongCompanyCount = Utils.findRequiredViewAsType(source, R.id.belong_company_count, "field 'belongCompanyCount'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mStartCount = Utils.findRequiredViewAsType(source, R.id.start_count, "field 'mStartCount'", TextView.class);
    target.belongCarCount = Utils.findRequiredViewAsType(source, R.id.belong_car_count, "field 'belongCarCount'", TextView.class);
    target.bankInfoText = Utils.findRequiredViewAsType(source, R.id.bank_count, "field 'bankInfoText'", TextView.class);
    target.mComplainParent = Utils.findRequiredViewAsType(source, R.id.complain_parent, "field 'mComplainParent'", RelativeLayout.class);
    target.mBillParent = Utils.findRequiredViewAsType(source, R.id.bill_parent, "field 'mBillParent'", RelativeLayout.class);
    // Row containers only need clicks: nothing is assigned on the fragment, and the view is kept
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.userInfo_parent, "method 'onViewClicked'");
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_parent, "method 'onViewClicked'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_parent, "method 'onViewClicked'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_parent, "method 'onViewClicked'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.belong_company_parent, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.belong_car_parent, "method 'onViewClicked'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_parent, "method 'onViewClicked'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_parent, "method 'onViewClicked'");
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_parent, "method 'onViewClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_individual_business, "method 'onViewClicked'");
    view2131296268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverMeFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views once they are destroyed.
    target.personageParent = null;
    target.enterpriseParent = null;
    target.mPhoto = null;
    target.hintText = null;
    target.carHintText = null;
    target.carNum = null;
    target.companyCount = null;
    target.belongCompanyCount = null;
    target.mName = null;
    target.mStartCount = null;
    target.belongCarCount = null;
    target.bankInfoText = null;
    target.mComplainParent = null;
    target.mBillParent = null;

    // Removing the listeners stops the views from keeping this binding and the fragment reachable.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296268.setOnClickListener(null);
    view2131296268 = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
