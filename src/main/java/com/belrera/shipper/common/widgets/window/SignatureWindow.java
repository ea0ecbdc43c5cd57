/*
 * Bottom-anchored, full-width popup holding a signature layout for one task. It registers on the
 * event bus when built and unregisters on dismiss, and closes itself when a FinishSignEvent
 * arrives.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.common_client.R;
import com.event.EventBus;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.event.FinishSignEvent;
import com.belrera.shipper.common.widgets.SignatureLayout;

import com.squareup.otto.Subscribe;

public class SignatureWindow extends BaseCommonPopupWindow {
    SignatureLayout signLayout;

    public SignatureWindow(Context context, int taskId) {
        super(context);
        EventBus.get().register(this);
        // Relies on signLayout being bound by the time super(context) returns.
        signLayout.setTaskId(taskId);
    }

    @Override
    public void dismiss() {
        // Unregisters after dismissing, ending the subscription begun in the constructor.
        super.dismiss();
        EventBus.get().unregister(this);
    }

    @Subscribe
    public void onFinishEvent(FinishSignEvent finishSignEvent) {
        dismiss();
    }

    /**
     * Builds and shows the popup in one step.
     */
    public static void init(Context context, int taskId) {
        new SignatureWindow(context, taskId).show();
    }

    @Override
    public void show() {
        showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_signature;
    }
}
