/*
 * Connects ExceptionDetailFragment's view fields to the inflated layout and clears them again. The
 * constructor looks up each view by id and assigns it to the fragment's field. It also gives both
 * image views a debouncing click listener that forwards to onViewClicked. unbind undoes all of
 * this and may run only once, since a second call throws.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class ExceptionDetailFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields. Setting it to null marks the bindings as
   * cleared.
   */
  private ExceptionDetailFragment target;

  /**
   * Kept so unbind can remove the click listeners from the same view objects.
   */
  private View imageGrid1View;
  private View imageGrid2View;

  public ExceptionDetailFragment_ViewBinding(final ExceptionDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted description is used in that error message.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_grid1, "field 'imageGrid1' and method 'onViewClicked'");
    target.imageGrid1 = Utils.castView(view, R.id.image_grid1, "field 'imageGrid1'", RoundedImageView.class);
    imageGrid1View = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps open
    // only one image window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_grid2, "field 'imageGrid2' and method 'onViewClicked'");
    target.imageGrid2 = Utils.castView(view, R.id.image_grid2, "field 'imageGrid2'", RoundedImageView.class);
    imageGrid2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExceptionDetailFragment target = this.target;
    // Guards against a second unbind after target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.contentView = null;
    target.imageGrid1 = null;
    target.imageGrid2 = null;
    target.imageParent = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    imageGrid1View.setOnClickListener(null);
    imageGrid1View = null;
    imageGrid2View.setOnClickListener(null);
    imageGrid2View = null;

    // The superclass bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
