/*
 * Binds the views of the dispatch-order screen into 31 fields of WHSystemDispatchOrderFragment and
 * wires 12 clickable views to it: eleven send their clicks to onViewClicked and the oil-card row
 * to onOilCardClicked, each through a debounced listener that passes the clicked view. Required
 * lookups throw when an id is missing from the layout. The clickable views are also kept in this
 * object so that unbind, which may run only once, can clear the fragment fields and then detach
 * every listener.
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

public class WHSystemDispatchOrderFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private WHSystemDispatchOrderFragment target;
  /**
   * These twelve fields hold each view that got a listener; seven of those views have no field on
   * the fragment, so this is their only reference.
   */
  private View singleParentView;
  private View priceParentView;
  private View releaseBtnView;
  private View temperatureParentView;
  private View patternParentView;
  private View oilCardParentView;
  private View addClickViewView;
  private View addXieViewView;
  private View carParentView;
  private View huiParentView;
  private View infoParentView;
  private View remarkParentView;

  public WHSystemDispatchOrderFragment_ViewBinding(final WHSystemDispatchOrderFragment target, View source) {
    // The base class binding runs first; this one then adds the dispatch screen's views.
    super(target, source);

    this.target = target;

    View view;
    // These three are bound without listeners; the cast inside the lookup checks the type given.
    target.huiInfo = Utils.findRequiredViewAsType(source, R.id.hui_info, "field 'huiInfo'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.multi_recycler, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, cast to its field type,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.single_parent, "field 'singleParent' and method 'onViewClicked'");
    target.singleParent = Utils.castView(view, R.id.single_parent, "field 'singleParent'", LinearLayout.class);
    singleParentView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run the posted reset, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // releaseText uses the app's DrawableTextView, so the layout must declare that class under
    // this id.
    target.releaseText = Utils.findRequiredViewAsType(source, R.id.release_text, "field 'releaseText'", DrawableTextView.class);
    // The texts for cargo, truck, countdown, weight and volume are bound as plain TextViews with
    // no listener.
    target.mCargoInfo = Utils.findRequiredViewAsType(source, R.id.cargo_info, "field 'mCargoInfo'", TextView.class);
    target.mCarInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'mCarInfo'", TextView.class);
    target.mCountTime = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'mCountTime'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.cargo_weight, "field 'weightView'", TextView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.cargo_volume, "field 'volumeView'", TextView.class);
    // The price row is clickable; the price text is bound separately below as mPriceInfo.
    view = Utils.findRequiredView(source, R.id.price_parent, "field 'priceParent' and method 'onViewClicked'");
    target.priceParent = Utils.castView(view, R.id.price_parent, "field 'priceParent'", RelativeLayout.class);
    priceParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPriceInfo = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'mPriceInfo'", TextView.class);
    target.patternTextType = Utils.findRequiredViewAsType(source, R.id.pattern_text_type, "field 'patternTextType'", TextView.class);
    // releaseBtn is a LinearLayout, so the whole button area takes the tap.
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", LinearLayout.class);
    releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSetVehicleInfo = Utils.findRequiredViewAsType(source, R.id.set_vehicle_info, "field 'mSetVehicleInfo'", TextView.class);
    // The parent rows for vehicle, driver, out price and real price are typed only as ViewGroup,
    // so any container in the layout fits.
    target.mSetVehicleParent = Utils.findRequiredViewAsType(source, R.id.set_vehicle_parent, "field 'mSetVehicleParent'", ViewGroup.class);
    target.mChooseDriverInfo = Utils.findRequiredViewAsType(source, R.id.choose_driver_info, "field 'mChooseDriverInfo'", TextView.class);
    target.mChooseDriverParent = Utils.findRequiredViewAsType(source, R.id.choose_driver_parent, "field 'mChooseDriverParent'", ViewGroup.class);
    target.mChooseVehicleInfo = Utils.findRequiredViewAsType(source, R.id.choose_vehicle_info, "field 'mChooseVehicleInfo'", TextView.class);
    target.mChooseVehicleParent = Utils.findRequiredViewAsType(source, R.id.choose_vehicle_parent, "field 'mChooseVehicleParent'", ViewGroup.class);
    // mOutPriceEdit is the one EditText in this group, bound without a listener.
    target.mOutPriceEdit = Utils.findRequiredViewAsType(source, R.id.out_price_edit, "field 'mOutPriceEdit'", EditText.class);
    target.mOutPriceParent = Utils.findRequiredViewAsType(source, R.id.out_price_parent, "field 'mOutPriceParent'", ViewGroup.class);
    target.mRealPriceText = Utils.findRequiredViewAsType(source, R.id.real_price_text, "field 'mRealPriceText'", TextView.class);
    target.mRealPriceParent = Utils.findRequiredViewAsType(source, R.id.real_price_parent, "field 'mRealPriceParent'", ViewGroup.class);
    // temperatureParent and patternParent follow the same field-plus-click pattern as the price
    // row.
    view = Utils.findRequiredView(source, R.id.temperature_parent, "field 'temperatureParent' and method 'onViewClicked'");
    target.temperatureParent = Utils.castView(view, R.id.temperature_parent, "field 'temperatureParent'", RelativeLayout.class);
    temperatureParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.temperatureInfo = Utils.findRequiredViewAsType(source, R.id.temperature_info, "field 'temperatureInfo'", TextView.class);
    target.mOilCardInfo = Utils.findRequiredViewAsType(source, R.id.oil_card_info, "field 'mOilCardInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pattern_parent, "field 'patternParent' and method 'onViewClicked'");
    target.patternParent = Utils.castView(view, R.id.pattern_parent, "field 'patternParent'", LinearLayout.class);
    patternParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRemarkInfo = Utils.findRequiredViewAsType(source, R.id.remark_info, "field 'mRemarkInfo'", TextView.class);
    // erpNoGroup and erpNoEdit are bound as fields only.
    target.erpNoGroup = Utils.findRequiredViewAsType(source, R.id.erp_no_group, "field 'erpNoGroup'", ViewGroup.class);
    target.erpNoEdit = Utils.findRequiredViewAsType(source, R.id.erp_no_edit, "field 'erpNoEdit'", EditText.class);
    // The oil-card row is bound only for its click, which goes to onOilCardClicked rather than
    // onViewClicked; the fragment keeps just mOilCardInfo for it.
    view = Utils.findRequiredView(source, R.id.oil_card_parent, "method 'onOilCardClicked'");
    oilCardParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOilCardClicked(p0);
      }
    });
    // From here on the views are click targets only; the lookup description names just the method,
    // and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.add_click_view, "method 'onViewClicked'");
    addClickViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_xie_view, "method 'onViewClicked'");
    addXieViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_parent, "method 'onViewClicked'");
    carParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hui_parent, "method 'onViewClicked'");
    huiParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_parent, "method 'onViewClicked'");
    infoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remark_parent, "method 'onViewClicked'");
    remarkParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and nulled before any clearing, so a repeated unbind throws at once.
    WHSystemDispatchOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields lets the views be garbage-collected once the view hierarchy is
    // gone, even while the fragment object lives on.
    target.huiInfo = null;
    target.mRecycler = null;
    target.doubleParent = null;
    target.singleParent = null;
    target.releaseText = null;
    target.mCargoInfo = null;
    target.mCarInfo = null;
    target.mCountTime = null;
    target.weightView = null;
    target.volumeView = null;
    target.priceParent = null;
    target.mPriceInfo = null;
    target.patternTextType = null;
    target.releaseBtn = null;
    target.mSetVehicleInfo = null;
    target.mSetVehicleParent = null;
    target.mChooseDriverInfo = null;
    target.mChooseDriverParent = null;
    target.mChooseVehicleInfo = null;
    target.mChooseVehicleParent = null;
    target.mOutPriceEdit = null;
    target.mOutPriceParent = null;
    target.mRealPriceText = null;
    target.mRealPriceParent = null;
    target.temperatureParent = null;
    target.temperatureInfo = null;
    target.mOilCardInfo = null;
    target.patternParent = null;
    target.mRemarkInfo = null;
    target.erpNoGroup = null;
    target.erpNoEdit = null;

    // Every listener captured the fragment; setting it to null drops that reference, and each view
    // field here is nulled right after.
    singleParentView.setOnClickListener(null);
    singleParentView = null;
    priceParentView.setOnClickListener(null);
    priceParentView = null;
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    temperatureParentView.setOnClickListener(null);
    temperatureParentView = null;
    patternParentView.setOnClickListener(null);
    patternParentView = null;
    // The oil-card view is detached like the rest even though its listener calls a different
    // method.
    oilCardParentView.setOnClickListener(null);
    oilCardParentView = null;
    addClickViewView.setOnClickListener(null);
    addClickViewView = null;
    addXieViewView.setOnClickListener(null);
    addXieViewView = null;
    carParentView.setOnClickListener(null);
    carParentView = null;
    huiParentView.setOnClickListener(null);
    huiParentView = null;
    infoParentView.setOnClickListener(null);
    infoParentView = null;
    remarkParentView.setOnClickListener(null);
    remarkParentView = null;

    // The base class unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
