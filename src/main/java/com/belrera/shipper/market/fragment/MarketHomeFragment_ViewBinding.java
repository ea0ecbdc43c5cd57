/*
 * Binds MarketHomeFragment's banner, more button, list, logo and background views to its public
 * fields, and wires the more and back buttons to openList and onBackClick. unbind nulls those
 * fields on the fragment, which is why the fragment's loader callbacks test them for null. Every
 * lookup is required, so a layout missing any of these ids fails when bind runs.
 */
package com.belrera.shipper.market.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.stx.xhb.xbanner.XBanner;

public class MarketHomeFragment_ViewBinding implements Unbinder {
    private MarketHomeFragment target;

    private View view2131296385;
    private View view2131296379;

    public MarketHomeFragment_ViewBinding(final MarketHomeFragment target, View source) {
        this.target = target;

        View view;
        target.xBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xBanner'", XBanner.class);
        // btn_more is both a field and a click target, so it is looked up once and then cast to
        // TextView.
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'mMoreBtn' and method 'openList'");
        target.mMoreBtn = Utils.castView(view, R.id.btn_more, "field 'mMoreBtn'", TextView.class);
        view2131296385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openList();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLogoImg = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mLogoImg'", ImageView.class);
        target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
        view2131296379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        MarketHomeFragment target = this.target;
        // Unbinding twice throws, and the fragment unbinds once, in onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields read as null until it binds again.
        target.xBanner = null;
        target.mMoreBtn = null;
        target.mRecyclerView = null;
        target.mLogoImg = null;
        target.mBgImg = null;

        view2131296385.setOnClickListener(null);
        view2131296385 = null;
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
    }
}
