/*
 * Connects the image popup to its layout. It finds the image view and makes the close view call
 * LoopImageWindow.onViewClicked, which takes no argument, so the clicked view is not passed on.
 * unbind clears both and throws if it runs twice.
 */
package com.belrera.shipper.common.widgets.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;

public class LoopImageWindow_ViewBinding implements Unbinder {
    private LoopImageWindow target;

    private View viewClose;

    public LoopImageWindow_ViewBinding(LoopImageWindow target, View source) {
        this.target = target;

        View view;
        // Throws if image_view is absent or is not the project's own ImageView type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        viewClose = view;
        // The debounced listener keeps a quick double tap from calling dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoopImageWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
