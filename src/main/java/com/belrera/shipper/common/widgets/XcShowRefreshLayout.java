package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Pull-to-refresh layout of the lists: its one child is the content, and the served classic
 * header (arrow, "pull down" / "release" / "refreshing" texts) shows above it while pulling.
 */
public class XcShowRefreshLayout extends PtrFrameLayout {

    public XcShowRefreshLayout(Context context) {
        super(context);
        initHeader();
    }

    public XcShowRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public XcShowRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
