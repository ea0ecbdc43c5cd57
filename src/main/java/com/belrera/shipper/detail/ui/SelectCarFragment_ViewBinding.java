/*
 * Binds the views of SelectCarFragment's layout to its fields after the base class binds its own,
 * and releases them on unbind. The constructor looks up each view by resource id and casts it. It
 * throws, naming the field, if a view is missing or of the wrong type. unbind may run only once,
 * because a second call finds target already null and throws.
 */
package com.belrera.shipper.detail.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.TabPageIndicator;

public class SelectCarFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private SelectCarFragment target;

  public SelectCarFragment_ViewBinding(SelectCarFragment target, View source) {
    super(target, source);

    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'indicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", ImageView.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mSearchBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SelectCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;
    target.mEditText = null;
    target.titleView = null;
    target.mSearchView = null;
    target.mSearchBtn = null;

    // Called after this class's fields are cleared, so the base class releases its bindings last.
    super.unbind();
  }
}
