/*
 * Wires the views of a BidFragment layout into the fragment's fields, and links the confirm
 * button's clicks and the per-weight edit box's text changes to the fragment's onViewClicked and
 * afterTextChanged. The constructor lets the superclass bind its views first, then looks up each
 * required view by id in the source view; a missing or wrongly typed view fails with an exception
 * that names the field. unbind undoes this in reverse: it nulls every field, detaches the click
 * listener and the text watcher held in view7f0900e1, view7f09024c and view7f09024cTextWatcher,
 * and then calls the superclass unbind. A binding can be unbound only once.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class BidFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Cleared on the first unbind, which is how a second unbind call is detected.
   */
  private BidFragment target;

  /**
   * Holds the confirm button so unbind can remove its click listener after the fragment's field
   * has been nulled.
   */
  private View view7f0900e1;

  private View view7f09024c;

  /**
   * Holds the same watcher instance that was added, because removeTextChangedListener needs that
   * exact object to detach it.
   */
  private TextWatcher view7f09024cTextWatcher;

  @UiThread
  public BidFragment_ViewBinding(final BidFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editTextView'", EditText.class);
    target.isInvoiceView = Utils.findRequiredViewAsType(source, R.id.is_invoice, "field 'isInvoiceView'", TextView.class);
    // A single lookup serves both the field and the click handler, so the same View is cast into
    // the field and kept in view7f0900e1.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtnView' and method 'onViewClicked'");
    target.confirmBtnView = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtnView'", TextView.class);
    view7f0900e1 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps on
    // confirm do not call onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.canMaxPriceTV = Utils.findRequiredViewAsType(source, R.id.tv_can_max_price, "field 'canMaxPriceTV'", TextView.class);
    target.type1PriceLayout = Utils.findRequiredViewAsType(source, R.id.type1PriceLayout, "field 'type1PriceLayout'", RelativeLayout.class);
    target.type2PriceLayout = Utils.findRequiredViewAsType(source, R.id.type2PriceLayout, "field 'type2PriceLayout'", LinearLayout.class);
    target.bidTypeValueView = Utils.findRequiredViewAsType(source, R.id.bidTypeValueTv, "field 'bidTypeValueView'", TextView.class);
    target.cargoWeightValView = Utils.findRequiredViewAsType(source, R.id.cargoWeightValTv, "field 'cargoWeightValView'", TextView.class);
    target.cargoWeightTitleTv = Utils.findRequiredViewAsType(source, R.id.cargoWeightTitleTv, "field 'cargoWeightTitleTv'", TextView.class);
    target.perWeightPriceTv = Utils.findRequiredViewAsType(source, R.id.perWeightPriceTv, "field 'perWeightPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.perWeightEditText, "field 'perWeightEditTextView' and method 'afterTextChanged'");
    target.perWeightEditTextView = Utils.castView(view, R.id.perWeightEditText, "field 'perWeightEditTextView'", EditText.class);
    view7f09024c = view;
    // Only afterTextChanged forwards to the fragment, so the fragment sees the edited text once
    // per change; the other two callbacks do nothing.
    view7f09024cTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09024cTextWatcher);
    target.perWeightIsInvoiceView = Utils.findRequiredViewAsType(source, R.id.perWeightIsInvoiceTv, "field 'perWeightIsInvoiceView'", TextView.class);
    target.totalWeightValueView = Utils.findRequiredViewAsType(source, R.id.totalWeightValueTv, "field 'totalWeightValueView'", TextView.class);
    target.totalWeightIsInvoiceView = Utils.findRequiredViewAsType(source, R.id.totalWeightIsInvoiceTv, "field 'totalWeightIsInvoiceView'", TextView.class);
    target.maxPriceView = Utils.findRequiredViewAsType(source, R.id.maxPrice, "field 'maxPriceView'", TextView.class);
    target.priceReductionView = Utils.findRequiredViewAsType(source, R.id.priceReduction, "field 'priceReductionView'", TextView.class);
  }

  @Override
  public void unbind() {
    BidFragment target = this.target;
    // Throws on a second call, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextView = null;
    target.isInvoiceView = null;
    target.confirmBtnView = null;
    target.canMaxPriceTV = null;
    target.type1PriceLayout = null;
    target.type2PriceLayout = null;
    target.bidTypeValueView = null;
    target.cargoWeightValView = null;
    target.cargoWeightTitleTv = null;
    target.perWeightPriceTv = null;
    target.perWeightEditTextView = null;
    target.perWeightIsInvoiceView = null;
    target.totalWeightValueView = null;
    target.totalWeightIsInvoiceView = null;
    target.maxPriceView = null;
    target.priceReductionView = null;

    // The listener and watcher are removed through the kept view references, because the
    // fragment's fields are already null at this point.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    ((TextView) view7f09024c).removeTextChangedListener(view7f09024cTextWatcher);
    view7f09024cTextWatcher = null;
    view7f09024c = null;

    // The superclass unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
