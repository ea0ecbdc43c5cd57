/*
 * Connects PartsFilterPopup's tag rows and shade to the inflated layout and routes the Reset and
 * OK buttons to onResetClick and onOkClick. ButterKnife.bind builds it from the popup and its
 * content view and hands it back as the popup's Unbinder.
 */
package com.belrera.shipper.market.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.market.widget.TagLayout;

public class PartsFilterPopup_ViewBinding implements Unbinder {
    private PartsFilterPopup target;

    private View view7f090084;
    private View view7f090082;


    public PartsFilterPopup_ViewBinding(final PartsFilterPopup target, View source) {
        this.target = target;

        // Throws, naming the quoted field, if the id is missing or the view is not a TagLayout.
        target.mTagLayout1 = Utils.findRequiredViewAsType(source, R.id.tag_layout1, "field 'mTagLayout1'", TagLayout.class);
        target.mTagLayout2 = Utils.findRequiredViewAsType(source, R.id.tag_layout2, "field 'mTagLayout2'", TagLayout.class);
        target.shadowView = Utils.findRequiredView(source, R.id.shadowView, "field 'shadowView'");

        View view;
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
        view7f090084 = view;
        // Ignores repeat taps that arrive before the main thread runs the re-enable posted after a
        // tap, so a double tap fires only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        PartsFilterPopup target = this.target;
        // A second unbind throws; the popup's dismiss avoids that by nulling its Unbinder after
        // the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTagLayout1 = null;
        target.mTagLayout2 = null;
        target.shadowView = null;

        view7f090084.setOnClickListener(null);
        view7f090084 = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
    }
}
