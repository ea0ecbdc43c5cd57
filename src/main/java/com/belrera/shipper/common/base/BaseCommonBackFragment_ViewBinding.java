/*
 * Binds the view with id common_title into the fragment's mTitleView when constructed and clears
 * it on unbind. ButterKnife's findRequiredViewAsType throws if the view is missing or is not a
 * CommonTitleLayout.
 */
package com.belrera.shipper.common.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.CommonTitleLayout;

public class BaseCommonBackFragment_ViewBinding implements Unbinder {
    private BaseCommonBackFragment target;

    @UiThread
    public BaseCommonBackFragment_ViewBinding(BaseCommonBackFragment target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", CommonTitleLayout.class);
    }

    @Override
    public void unbind() {
        BaseCommonBackFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
    }
}
