// Stand-in for the Baidu map SDK's marker image (no registry serves that SDK): keeps the view or
// the drawable resource it was made from, so a marker's content can be read back.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    private final View mView;
    private final int mResourceId;

    BitmapDescriptor(View view, int resourceId) {
        mView = view;
        mResourceId = resourceId;
    }

    /**
     * The view it was made from, or null.
     */
    public View getView() {
        return mView;
    }

    /**
     * The resource it was made from, or 0.
     */
    public int getResourceId() {
        return mResourceId;
    }
}
