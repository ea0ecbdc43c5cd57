/*
 * A title-less AppCompat dialog that falls back to the bottom dialog theme when no theme is given.
 * The two public constructors resolve the theme through getThemeResId before calling super, while
 * the protected one passes its cancel settings straight to super without that lookup.
 */
package com.belrera.shipper.common.dailog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;

import com.common_client.R;

public class BaseBottomDialog extends AppCompatDialog {
    public BaseBottomDialog(Context context) {
        this(context,0);
    }

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, getThemeResId(context, themeResId));
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected BaseBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private static int getThemeResId(Context context, int themeId) {
        // Both 0 and -1 count as no theme, so new BaseBottomDialog(ctx) and a -1 argument both get
        // theme_dialog_bottom; any other id passes through unchanged.
        if (themeId == 0 || themeId == -1) {
           themeId = R.style.theme_dialog_bottom;
        }
        return themeId;
    }
}
