/*
 * Wires DispatchOrderFragment's order form: the constructor assigns 29 view fields on the fragment
 * and attaches 16 debounced click listeners, and unbind undoes both. Fifteen listeners call
 * onViewClicked(v) with the clicked view, so one method can tell them apart by id; only the oil
 * card row goes to onOilCardClicked. Some views are both a field and a click source, others are
 * click-only and live just in this class. The binding and its views are used only between
 * construction and one call to unbind.
 */
package com.belrera.shipper.release.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class DispatchOrderFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * The fragment whose fields and handlers are wired; set to null by unbind, which marks the
   * binding as released.
   */
  private DispatchOrderFragment target;

  /**
   * Holds each clickable view so unbind can remove its listener, including views the fragment
   * never stores itself.
   */
  private View singleParentView;

  private View patternParentView;

  private View releaseBtnView;

  private View priceParentView;

  private View bidtypeParentView;

  private View maxPriceParentView;

  private View maxPriceInfoView;

  private View temperatureParentView;

  /**
   * Holds the view behind the fragment's bidPriceEndTimeParentView field; unlike its neighbours,
   * its name has no View suffix.
   */
  private View bidPriceEndTimeParent;

  private View oilCardParentView;

  private View huiParentView;

  private View addXieView;

  private View addClickView;

  private View infoParentView;

  private View carParentView;

  private View remarkParentView;

  public DispatchOrderFragment_ViewBinding(final DispatchOrderFragment target, View source) {
    // Lets the base class bind the shared back-navigation views before this form's views are
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    // A missing or mistyped view throws here, so the whole form fails to bind instead of leaving
    // some fields null.
    target.patternTextType = Utils.findRequiredViewAsType(source, R.id.pattern_text_type, "field 'patternTextType'", TextView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", TextView.class);
    target.mCarInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'mCarInfo'", TextView.class);
    target.mRemarkInfo = Utils.findRequiredViewAsType(source, R.id.remark_info, "field 'mRemarkInfo'", TextView.class);
    target.mPriceInfo = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'mPriceInfo'", TextView.class);
    target.mCargoInfo = Utils.findRequiredViewAsType(source, R.id.cargo_info, "field 'mCargoInfo'", TextView.class);
    target.mCountTime = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'mCountTime'", TextView.class);
    target.huiInfo = Utils.findRequiredViewAsType(source, R.id.hui_info, "field 'huiInfo'", TextView.class);
    // Looks the view up once as a plain View, because it serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.single_parent, "field 'singleParent' and method 'onViewClicked'");
    // Casts the same view to the field's type; a different layout type throws at this point.
    target.singleParent = Utils.castView(view, R.id.single_parent, "field 'singleParent'", LinearLayout.class);
    // Kept so unbind can detach the listener even after the fragment's field is cleared.
    singleParentView = view;
    // The debouncing listener drops a second click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can branch on its id; every listener here
        // except the oil card one calls this same method.
        target.onViewClicked(v);
      }
    });
    // doubleParent is assigned but gets no listener, so clicks on it reach no handler in this
    // class.
    target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pattern_parent, "field 'patternParent' and method 'onViewClicked'");
    target.patternParent = Utils.castView(view, R.id.pattern_parent, "field 'patternParent'", LinearLayout.class);
    patternParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", LinearLayout.class);
    releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.releaseText = Utils.findRequiredViewAsType(source, R.id.release_text, "field 'releaseText'", DrawableTextView.class);
    // The list view is of the MultiTypeRecyclerView class, a type held in the support widget
    // package.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.price_parent, "field 'priceParent' and method 'onViewClicked'");
    target.priceParent = Utils.castView(view, R.id.price_parent, "field 'priceParent'", RelativeLayout.class);
    priceParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bidtype_parent, "field 'bidtypeParent' and method 'onViewClicked'");
    target.bidtypeParent = Utils.castView(view, R.id.bidtype_parent, "field 'bidtypeParent'", RelativeLayout.class);
    bidtypeParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bidtypeInfo = Utils.findRequiredViewAsType(source, R.id.bidtype_info, "field 'bidtypeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.max_price_parent, "field 'maxPriceParent' and method 'onViewClicked'");
    target.maxPriceParent = Utils.castView(view, R.id.max_price_parent, "field 'maxPriceParent'", RelativeLayout.class);
    maxPriceParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A text view that is also clickable, so it gets both a field and a listener of its own.
    view = Utils.findRequiredView(source, R.id.max_price_info, "field 'maxPriceInfo' and method 'onViewClicked'");
    target.maxPriceInfo = Utils.castView(view, R.id.max_price_info, "field 'maxPriceInfo'", TextView.class);
    maxPriceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_parent, "field 'temperatureParent' and method 'onViewClicked'");
    target.temperatureParent = Utils.castView(view, R.id.temperature_parent, "field 'temperatureParent'", RelativeLayout.class);
    temperatureParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.temperatureInfo = Utils.findRequiredViewAsType(source, R.id.temperature_info, "field 'temperatureInfo'", TextView.class);
    target.bidPriceEndTimeInfo = Utils.findRequiredViewAsType(source, R.id.bid_price_end_time_info, "field 'bidPriceEndTimeInfo'", TextView.class);
    // The view is cast into the fragment's bidPriceEndTimeParentView field but kept here as
    // bidPriceEndTimeParent.
    view = Utils.findRequiredView(source, R.id.bid_price_end_time_parent, "field 'bidPriceEndTimeParentView' and method 'onViewClicked'");
    target.bidPriceEndTimeParentView = Utils.castView(view, R.id.bid_price_end_time_parent, "field 'bidPriceEndTimeParentView'", RelativeLayout.class);
    bidPriceEndTimeParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the ERP group the views are fields only; input in these rows is read by the
    // fragment, not routed through this class.
    target.priceReductionParentView = Utils.findRequiredViewAsType(source, R.id.price_reduction_parent, "field 'priceReductionParentView'", RelativeLayout.class);
    target.priceReduction = Utils.findRequiredViewAsType(source, R.id.price_reduction, "field 'priceReduction'", EditText.class);
    target.mOilCardInfo = Utils.findRequiredViewAsType(source, R.id.oil_card_info, "field 'mOilCardInfo'", TextView.class);
    target.erpNoEdit = Utils.findRequiredViewAsType(source, R.id.erp_no_edit, "field 'erpNoEdit'", EditText.class);
    // Typed as a plain ViewGroup, so any container in the layout satisfies the cast.
    target.erpNoGroup = Utils.findRequiredViewAsType(source, R.id.erp_no_parent, "field 'erpNoGroup'", ViewGroup.class);
    // The oil card row is click-only and calls a separate handler, onOilCardClicked, not the
    // shared one.
    view = Utils.findRequiredView(source, R.id.oil_card_parent, "method 'onOilCardClicked'");
    oilCardParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOilCardClicked(v);
      }
    });
    // The remaining views are click-only: the fragment has no field for them and learns of them
    // only by the id passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.hui_parent, "method 'onViewClicked'");
    huiParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_xie_view, "method 'onViewClicked'");
    addXieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_click_view, "method 'onViewClicked'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_parent, "method 'onViewClicked'");
    infoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_parent, "method 'onViewClicked'");
    carParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remark_parent, "method 'onViewClicked'");
    remarkParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DispatchOrderFragment target = this.target;
    // A second call finds target already null and throws, so a double release is reported and not
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a failure further down still leaves the binding marked as
    // released.
    this.target = null;

    // Nulling the fragment's fields lets the view tree be collected while the fragment object
    // itself lives on.
    target.patternTextType = null;
    target.volumeView = null;
    target.weightView = null;
    target.mCarInfo = null;
    target.mRemarkInfo = null;
    target.mPriceInfo = null;
    target.mCargoInfo = null;
    target.mCountTime = null;
    target.huiInfo = null;
    target.singleParent = null;
    target.doubleParent = null;
    target.patternParent = null;
    target.releaseBtn = null;
    target.releaseText = null;
    target.mRecycler = null;
    target.priceParent = null;
    target.bidtypeParent = null;
    target.bidtypeInfo = null;
    target.maxPriceParent = null;
    target.maxPriceInfo = null;
    target.temperatureParent = null;
    target.temperatureInfo = null;
    target.bidPriceEndTimeInfo = null;
    target.bidPriceEndTimeParentView = null;
    target.priceReductionParentView = null;
    target.priceReduction = null;
    target.mOilCardInfo = null;
    target.erpNoEdit = null;
    target.erpNoGroup = null;

    // Each listener captures the fragment, so it is removed before the view reference is dropped.
    singleParentView.setOnClickListener(null);
    singleParentView = null;
    patternParentView.setOnClickListener(null);
    patternParentView = null;
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    priceParentView.setOnClickListener(null);
    priceParentView = null;
    bidtypeParentView.setOnClickListener(null);
    bidtypeParentView = null;
    maxPriceParentView.setOnClickListener(null);
    maxPriceParentView = null;
    maxPriceInfoView.setOnClickListener(null);
    maxPriceInfoView = null;
    temperatureParentView.setOnClickListener(null);
    temperatureParentView = null;
    bidPriceEndTimeParent.setOnClickListener(null);
    bidPriceEndTimeParent = null;
    oilCardParentView.setOnClickListener(null);
    oilCardParentView = null;
    huiParentView.setOnClickListener(null);
    huiParentView = null;
    addXieView.setOnClickListener(null);
    addXieView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    infoParentView.setOnClickListener(null);
    infoParentView = null;
    carParentView.setOnClickListener(null);
    carParentView = null;
    remarkParentView.setOnClickListener(null);
    remarkParentView = null;

    // Runs last so the base views are released only after this class's own.
    super.unbind();
  }
}
