/*
 * Links DetailsFragment6's fields to views in its inflated layout and sends clicks on the more and
 * back icons to onViewClicked. The constructor runs against the inflated root view. unbind nulls
 * the fields and detaches both listeners, and may be called only once.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.map.CustomMapView;
import com.belrera.shipper.common.widgets.scrolllayout.DrawerScrollView;

public class DetailsFragment6_ViewBinding implements Unbinder {
	private DetailsFragment6 target;

	/**
	 * Kept only so unbind can detach the listeners: the first holds the more icon, the second the
	 * back icon.
	 */
	private View view2131296775;
	private View view2131296334;

	public DetailsFragment6_ViewBinding(final DetailsFragment6 target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when an id is missing or has the wrong type, so the layout
		// must contain every bound view.
		target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", CustomMapView.class);
		target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
		target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.more_icon, "field 'moreIcon' and method 'onViewClicked'");
		target.moreIcon = Utils.castView(view, R.id.more_icon, "field 'moreIcon'", ImageView.class);
		view2131296775 = view;
		// The debouncing listener ignores repeated clicks that arrive before the next frame.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.locaiotnIcon = Utils.findRequiredViewAsType(source, R.id.locaiotn_icon, "field 'locaiotnIcon'", ImageView.class);
		target.submitError = Utils.findRequiredViewAsType(source, R.id.submitError, "field 'submitError'", TextView.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", DrawerScrollView.class);
		// The back icon has no field, only the click handler.
		view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
		view2131296334 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		DetailsFragment6 target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMapView = null;
		target.stateText = null;
		target.locationText = null;
		target.moreIcon = null;
		target.locaiotnIcon = null;
		target.submitError = null;
		target.mScrollView = null;

		// Removing the listeners keeps the views from referencing the fragment after unbinding.
		view2131296775.setOnClickListener(null);
		view2131296775 = null;
		view2131296334.setOnClickListener(null);
		view2131296334 = null;
	}
}
