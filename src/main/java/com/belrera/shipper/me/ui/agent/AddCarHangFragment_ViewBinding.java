/*
 * Binds AddCarHangFragment's label and two text inputs by id and routes clicks on btn_pop and btn
 * to its onViewClicked through debouncing listeners. A missing id or a wrong view class fails in
 * the constructor. unbind can run once: it nulls the three fields, detaches both listeners, then
 * lets the parent binding release its views.
 */
package com.belrera.shipper.me.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class AddCarHangFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private AddCarHangFragment target;

  /**
   * btn_pop and btn are bound for clicks only and have no fragment field, so these references are
   * the only way unbind can detach them.
   */
  private View btnPopRef;
  private View btnRef;

  public AddCarHangFragment_ViewBinding(final AddCarHangFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.carAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'carAddress'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
    btnPopRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCarHangFragment target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carAddress = null;
    target.editText = null;
    target.nameEditText = null;

    btnPopRef.setOnClickListener(null);
    btnPopRef = null;
    btnRef.setOnClickListener(null);
    btnRef = null;

    super.unbind();
  }
}
