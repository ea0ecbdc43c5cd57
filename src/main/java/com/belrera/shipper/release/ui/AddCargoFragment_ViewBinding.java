/*
 * Connects AddCargoFragment to its layout. The constructor lets the base class bind first, then
 * looks up each required view, casts it into the matching fragment field and, for clickable views,
 * installs a DebouncingOnClickListener that forwards to onViewClicked. Clickable views are also
 * kept in the view fields so unbind can remove their listeners. unbind may run only once: it
 * clears the fragment fields, detaches and drops each stored view, then lets the base class
 * unbind.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.ImageView;

public class AddCargoFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is caught.
   */
  private AddCargoFragment target;

  /**
   * Each of these fields keeps one clickable view from the constructor, only so unbind can clear
   * its listener and drop the reference.
   */
  private View view2131296369;

  private View view2131296743;

  private View view2131296301;

  private View view2131296787;

  private View view2131296857;

  private View view2131297131;

  private View view2131297273;

  private View view2131297265;

  private View view2131296952;

  public AddCargoFragment_ViewBinding(AddCargoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // not in the layout, so every id bound here must exist there.
    view = Utils.findRequiredView(source, R.id.book_parent, "field 'bookParent' and method 'onViewClicked'");
    // castView fails with the field name if the view is not a RelativeLayout; the listener goes on
    // the raw view.
    target.bookParent = Utils.castView(view, R.id.book_parent, "field 'bookParent'", RelativeLayout.class);
    view2131296369 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before doClick passes the view on,
    // and onViewClicked then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location, address, name, phone, time, weight and volume rows follow the same pattern:
    // each is a typed field plus a click source routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.location_parent, "field 'locationParent' and method 'onViewClicked'");
    target.locationParent = Utils.castView(view, R.id.location_parent, "field 'locationParent'", ClassifyBoxRightView.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_parent, "field 'addressParent' and method 'onViewClicked'");
    target.addressParent = Utils.castView(view, R.id.address_parent, "field 'addressParent'", ClassifyBoxEditView.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_parent, "field 'nameParent' and method 'onViewClicked'");
    target.nameParent = Utils.castView(view, R.id.name_parent, "field 'nameParent'", ClassifyBoxEditView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_parent, "field 'phoneParent' and method 'onViewClicked'");
    target.phoneParent = Utils.castView(view, R.id.phone_parent, "field 'phoneParent'", ClassifyBoxEditView.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_parent, "field 'timeParent' and method 'onViewClicked'");
    target.timeParent = Utils.castView(view, R.id.time_parent, "field 'timeParent'", ClassifyBoxRightView.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_parent, "field 'weightParent' and method 'onViewClicked'");
    target.weightParent = Utils.castView(view, R.id.weight_parent, "field 'weightParent'", ClassifyBoxEditView.class);
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_parent, "field 'volumeParent' and method 'onViewClicked'");
    target.volumeParent = Utils.castView(view, R.id.volume_parent, "field 'volumeParent'", ClassifyBoxEditView.class);
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_hint and icon get a field but no listener, so no view is stored for them.
    target.mTitleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'mTitleHint'", TextView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mView'", ImageView.class);
    // save_btn has no fragment field; only its listener is set, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCargoFragment target = this.target;
    // A second call finds target null and throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookParent = null;
    target.locationParent = null;
    target.addressParent = null;
    target.nameParent = null;
    target.phoneParent = null;
    target.timeParent = null;
    target.weightParent = null;
    target.volumeParent = null;
    target.mTitleHint = null;
    target.mView = null;

    // Listeners are removed first so these views no longer call into the fragment, then the
    // references are dropped.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
