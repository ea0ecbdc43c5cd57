package com.ptr;

import android.view.View;

/**
 * Decides whether a pull may refresh and starts the refresh (in.srain.cube.views.ptr's
 * PtrHandler over the app's PtrFrameLayout).
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
