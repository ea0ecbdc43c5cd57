/*
 * Binds the publish screen's views into fields of PublishFragment and routes clicks on the rows
 * ll1, ll2 and ll3 to its onViewClicked, each through a debounced listener that passes the clicked
 * view. A missing id makes the lookup throw at bind time, and unbind clears the fields and
 * listeners and may run only once per binding.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class PublishFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private PublishFragment target;

  /**
   * The clickable rows are kept here as well, because unbind must remove their listeners after the
   * fragment fields are cleared.
   */
  private View ll1View;

  private View ll2View;

  private View ll3View;

  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", RelativeLayout.class);
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", RelativeLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", RelativeLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftView1 = Utils.findRequiredView(source, R.id.leftView1, "field 'leftView1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // tv2 is bound as an ImageView; if the layout puts another widget under that id, the cast
    // throws.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", ImageView.class);
    target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint1, "field 'hint1'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.leftView1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.hint1 = null;

    // Each listener holds the fragment, so detaching it lets the fragment be released even if the
    // views outlive it.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;

    super.unbind();
  }
}
