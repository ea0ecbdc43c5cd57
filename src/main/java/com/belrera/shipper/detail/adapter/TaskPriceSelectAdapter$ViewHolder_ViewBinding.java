/*
 * Wires the eleven view fields of TaskPriceSelectAdapter.ViewHolder, including the five star
 * buttons, to one inflated price row. This happens when ButterKnife.bind runs in the holder's
 * constructor, and unbind releases the fields again.
 */
package com.belrera.shipper.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class TaskPriceSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TaskPriceSelectAdapter.ViewHolder target;

  @UiThread
  public TaskPriceSelectAdapter$ViewHolder_ViewBinding(TaskPriceSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.selectState = Utils.findRequiredViewAsType(source, R.id.select_state, "field 'selectState'", CheckBox.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    // A view missing from the layout or of another type makes the lookup throw
    // IllegalStateException, with this field text in the message.
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    // The field mPhoto is bound to the head_image id, so its name and id differ.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mPhoto'", ImageView.class);
    // star_1 to star_5 must be ImageButton views in the layout, since each lookup checks the
    // class.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star1'", ImageButton.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star2'", ImageButton.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star3'", ImageButton.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'star4'", ImageButton.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'star5'", ImageButton.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPriceSelectAdapter.ViewHolder target = this.target;
    // Throws on a second call instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectState = null;
    target.nameView = null;
    target.priceView = null;
    target.hint = null;
    target.mPhoto = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.parentView = null;
  }
}
