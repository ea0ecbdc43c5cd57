/*
 * Connects VehicleSourceDetailFragment to its layout in the ButterKnife style. The constructor
 * finds each required view by id, writes it into the fragment's package-private fields, and gives
 * six views a debouncing click listener that calls onViewClicked. unbind reverses this: it clears
 * the fields, removes the listeners, and then lets the superclass clear its own bindings. The
 * instance may be unbound only once.
 */
package com.belrera.shipper.vehicle.source.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class VehicleSourceDetailFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared; a second unbind then throws.
   */
  private VehicleSourceDetailFragment target;

  /**
   * These references are kept only so that unbind can remove the listeners later. Four of them
   * point to the start, end and time rows, which are click targets without a field on the
   * fragment.
   */
  private View releaseBtnView;
  private View backBtnView;
  private View startParentView;
  private View endParentView;
  private View timeParentView;
  private View timeEndParentView;

  public VehicleSourceDetailFragment_ViewBinding(final VehicleSourceDetailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.startInfoView = Utils.findRequiredViewAsType(source, R.id.start_info, "field 'startInfoView'", TextView.class);
    target.endInfoView = Utils.findRequiredViewAsType(source, R.id.end_info, "field 'endInfoView'", TextView.class);
    target.timeInfoView = Utils.findRequiredViewAsType(source, R.id.time_info, "field 'timeInfoView'", TextView.class);
    target.timeEndInfoView = Utils.findRequiredViewAsType(source, R.id.time_end_info, "field 'timeEndInfoView'", TextView.class);
    target.priceInfoView = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'priceInfoView'", EditText.class);
    // release_btn is both a field and a click target, so it is found once, cast separately, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", LinearLayout.class);
    releaseBtnView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, and
    // every accepted click goes to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoLook = Utils.findRequiredViewAsType(source, R.id.info_look, "field 'infoLook'", LinearLayout.class);
    target.startInfoLookView = Utils.findRequiredViewAsType(source, R.id.start_info_look, "field 'startInfoLookView'", TextView.class);
    target.endInfoLookView = Utils.findRequiredViewAsType(source, R.id.end_info_look, "field 'endInfoLookView'", TextView.class);
    target.timeInfoLookView = Utils.findRequiredViewAsType(source, R.id.time_info_look, "field 'timeInfoLookView'", TextView.class);
    target.timeEndInfoLookView = Utils.findRequiredViewAsType(source, R.id.time_end_info_look, "field 'timeEndInfoLookView'", TextView.class);
    target.priceInfoLookView = Utils.findRequiredViewAsType(source, R.id.price_info_look, "field 'priceInfoLookView'", TextView.class);
    target.priceLookParentView = Utils.findRequiredViewAsType(source, R.id.price_look_parent, "field 'priceLookParentView'", RelativeLayout.class);
    target.carParentView = Utils.findRequiredViewAsType(source, R.id.car_parent, "field 'carParentView'", RelativeLayout.class);
    target.carInfoLookView = Utils.findRequiredViewAsType(source, R.id.car_info_look, "field 'carInfoLookView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start, end and time rows are only looked up to get their click listeners.
    view = Utils.findRequiredView(source, R.id.start_parent, "method 'onViewClicked'");
    startParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_parent, "method 'onViewClicked'");
    endParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_parent, "method 'onViewClicked'");
    timeParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_parent, "method 'onViewClicked'");
    timeEndParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleSourceDetailFragment target = this.target;
    // Calling unbind twice is rejected here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the fragment no longer holds the views after unbinding.
    target.scrollView = null;
    target.startInfoView = null;
    target.endInfoView = null;
    target.timeInfoView = null;
    target.timeEndInfoView = null;
    target.priceInfoView = null;
    target.releaseBtn = null;
    target.infoLook = null;
    target.startInfoLookView = null;
    target.endInfoLookView = null;
    target.timeInfoLookView = null;
    target.timeEndInfoLookView = null;
    target.priceInfoLookView = null;
    target.priceLookParentView = null;
    target.carParentView = null;
    target.carInfoLookView = null;
    target.backBtn = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable.
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    startParentView.setOnClickListener(null);
    startParentView = null;
    endParentView.setOnClickListener(null);
    endParentView = null;
    timeParentView.setOnClickListener(null);
    timeParentView = null;
    timeEndParentView.setOnClickListener(null);
    timeEndParentView = null;

    // The superclass bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
