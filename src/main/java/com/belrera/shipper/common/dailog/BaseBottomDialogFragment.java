package com.belrera.shipper.common.dailog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseDialogFragment;

/**
 * Dialog fragment shown as a full-width sheet at the bottom of the screen, in the theme that
 * getTheme() names.
 */
public class BaseBottomDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BaseBottomDialog(getContext(), getTheme());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getTheme() {
        return R.style.theme_dialog_bottom;
    }
}
