/*
 * Shows a full-width popup holding a single image loaded from a URL, which its close button
 * dismisses.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.WindowManager;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.ImageView;
import com.utils.ImageLoader;

public class LoopImageWindow extends BaseCommonPopupWindow {
    ImageView imageView;

    public static void init(Context context, String url) {
        new LoopImageWindow(context, url).show();
    }

    public LoopImageWindow(Context context, String url) {
        super(context);
        // Loads straight into imageView, so that view must already be bound when the constructor
        // body runs; the URL is passed on unchanged.
        ImageLoader.loadImage(imageView, url, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Called by the close view's listener in the binding.
     */
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_loop_window;
    }
}
