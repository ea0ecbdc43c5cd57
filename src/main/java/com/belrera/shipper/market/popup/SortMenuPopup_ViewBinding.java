/*
 * Assigns SortMenuPopup's four sort item views and its shade from the inflated layout and nulls
 * them on unbind. It sets no listeners, since the popup installs its own.
 */
package com.belrera.shipper.market.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class SortMenuPopup_ViewBinding implements Unbinder {
    private SortMenuPopup target;

    public SortMenuPopup_ViewBinding(SortMenuPopup target, View source) {
        this.target = target;

        // Throws, naming the quoted field, when the layout has no view with this id.
        target.sortByPriceHighToLow = Utils.findRequiredView(source, R.id.sortByPriceHighToLow, "field 'sortByPriceHighToLow'");
        target.sortByPriceLowToHigh = Utils.findRequiredView(source, R.id.sortByPriceLowToHigh, "field 'sortByPriceLowToHigh'");
        target.sortByTimeDesc = Utils.findRequiredView(source, R.id.sortByTimeDesc, "field 'sortByTimeDesc'");
        target.sortByTimeAsc = Utils.findRequiredView(source, R.id.sortByTimeAsc, "field 'sortByTimeAsc'");
        target.shadowView = Utils.findRequiredView(source, R.id.shadowView, "field 'shadowView'");
    }

    @Override
    public void unbind() {
        SortMenuPopup target = this.target;
        // Unbinding twice throws; SortMenuPopup.dismiss nulls its Unbinder, so it calls this at
        // most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sortByPriceHighToLow = null;
        target.sortByPriceLowToHigh = null;
        target.sortByTimeDesc = null;
        target.sortByTimeAsc = null;
        target.shadowView = null;
    }
}
