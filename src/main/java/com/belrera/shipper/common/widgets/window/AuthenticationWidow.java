package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.ui.EnterCompanyFragment;

/**
 * Tells a user without a verified company to verify it first, and opens the company entry.
 * Showing it marks it as shown (AccountManager.setPop), so later attempts get a plain notice.
 */
public class AuthenticationWidow extends BaseCommonPopupWindow {

    public static void init(Context context) {
        new AuthenticationWidow(context).show();
    }

    public AuthenticationWidow(Context context) {
        super(context);
        AccountManager.getInstance().setPop();
        View view = getContentView();
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.submit_btn).setOnClickListener(v -> {
            // -1: no company yet, enter one; otherwise submit the bound company again.
            EnterCompanyFragment.open(mContext, AccountManager.getInstance().getCompanyStatus() == -1 ? 1 : 2);
            dismiss();
        });
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_authentication;
    }
}
