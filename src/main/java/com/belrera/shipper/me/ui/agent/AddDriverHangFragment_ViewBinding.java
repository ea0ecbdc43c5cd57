/*
 * Binds AddDriverHangFragment's views from the source layout into its fields. It routes clicks on
 * four buttons to the fragment's onViewClicked through DebouncingOnClickListener. The clicked
 * views are also kept in this class's own fields, so that unbind can detach their listeners.
 * unbind clears the fragment's fields and the listeners, then lets the base class unbind its own
 * views. A second call to unbind throws.
 */
package com.belrera.shipper.me.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class AddDriverHangFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddDriverHangFragment target;
  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View btnRef;
  private View addBtnRef;
  private View beforeAgainBtnRef;
  private View queryAgainBtnRef;

  public AddDriverHangFragment_ViewBinding(final AddDriverHangFragment target, View source) {
    // The base class binds the views it declares before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has a different type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // Looked up once and then both cast into the field and used as the click source.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", DrawableTextView.class);
    btnRef = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultParent = Utils.findRequiredViewAsType(source, R.id.result_parent, "field 'resultParent'", LinearLayout.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", DrawableTextView.class);
    addBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyParent = Utils.findRequiredViewAsType(source, R.id.empty_parent, "field 'emptyParent'", RelativeLayout.class);
    target.unMatchParent = Utils.findRequiredViewAsType(source, R.id.un_match_parent, "field 'unMatchParent'", LinearLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'carInfo'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
    target.carInfoState2 = Utils.findRequiredViewAsType(source, R.id.car_info_state2, "field 'carInfoState2'", LinearLayout.class);
    target.hintState3 = Utils.findRequiredViewAsType(source, R.id.hint_state3, "field 'hintState3'", TextView.class);
    // This button has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.before_again_btn, "method 'onViewClicked'");
    beforeAgainBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_again_btn, "method 'onViewClicked'");
    queryAgainBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDriverHangFragment target = this.target;
    // A second unbind fails here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that the check above trips on the next call.
    this.target = null;

    target.editText = null;
    target.btn = null;
    target.resultParent = null;
    target.nameEditText = null;
    target.addBtn = null;
    target.emptyParent = null;
    target.unMatchParent = null;
    target.headImage = null;
    target.name = null;
    target.phone = null;
    target.carInfo = null;
    target.carNum = null;
    target.carInfoState2 = null;
    target.hintState3 = null;

    // Removing the listeners keeps the views from holding on to the fragment.
    btnRef.setOnClickListener(null);
    btnRef = null;
    addBtnRef.setOnClickListener(null);
    addBtnRef = null;
    beforeAgainBtnRef.setOnClickListener(null);
    beforeAgainBtnRef = null;
    queryAgainBtnRef.setOnClickListener(null);
    queryAgainBtnRef = null;

    // Runs last, so the base class clears its fields after this class has cleared its own.
    super.unbind();
  }
}
