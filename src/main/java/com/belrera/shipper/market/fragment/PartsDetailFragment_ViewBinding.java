/*
 * Binds PartsDetailFragment's image, two titles, price group, basic-info container and picture
 * container to its fields. It also wires the back and contact buttons to onBackClick and
 * onContactClick. The fragment creates this binding only once it has a non-empty id, and unbind
 * nulls every bound field and removes both listeners. Every lookup is required, so the layout must
 * contain all these ids, including price_group, which the fragment only hides.
 */
package com.belrera.shipper.market.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class PartsDetailFragment_ViewBinding implements Unbinder {
    private PartsDetailFragment target;

    private View view2131296379;
    private View view2131296380;

    public PartsDetailFragment_ViewBinding(final PartsDetailFragment target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
        // tv_title holds the page heading and text_title holds the part's own title; the fragment
        // sets both.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
        target.priceGroup = Utils.findRequiredViewAsType(source, R.id.price_group, "field 'priceGroup'", ViewGroup.class);
        target.mBasicLayout = Utils.findRequiredViewAsType(source, R.id.basic_layout, "field 'mBasicLayout'", ViewGroup.class);
        target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mPicLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
        view2131296379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onContactClick'");
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactClick();
            }
        });
    }

    @Override
    public void unbind() {
        PartsDetailFragment target = this.target;
        // A second unbind throws, and the fragment nulls mUnbinder after its one call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment checks mUnbinder before rendering, because these fields are null from here
        // on.
        target.imageView = null;
        target.mTitleView = null;
        target.titleView = null;
        target.priceGroup = null;
        target.mBasicLayout = null;
        target.mPicLayout = null;

        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
    }
}
