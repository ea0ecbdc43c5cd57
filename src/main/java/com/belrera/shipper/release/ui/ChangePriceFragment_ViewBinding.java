/*
 * Binds ChangePriceFragment's price box, note input and note label from the inflated layout and
 * routes save button clicks to its no-argument onViewClicked; unbind reverses all of this.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class ChangePriceFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private ChangePriceFragment target;

  private View saveBtnView;

  public ChangePriceFragment_ViewBinding(final ChangePriceFragment target, View source) {
    // The base binding runs first, so the inherited views are in place before this class fills its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // a layout change fails at bind time instead of leaving a null field.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", ClassifyBoxEditView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", EditText.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.noteText = null;
    target.note = null;

    // Clearing the listener drops the captured target, so the detached button no longer keeps the
    // fragment reachable.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    super.unbind();
  }
}
