/*
 * Connects EditPasswordFragment to its layout. The constructor writes the two password widgets
 * into the fragment's fields and routes taps on the btn view to onViewClicked through a debouncing
 * listener. unbind clears the fields and the listener.
 */
package com.belrera.shipper.me.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.MyEditText2;

public class EditPasswordFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
    private EditPasswordFragment target;

    private View viewBtn;

    public EditPasswordFragment_ViewBinding(final EditPasswordFragment target, View source) {
        super(target, source);

        this.target = target;

        target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", MyEditText2.class);
        target.repetitionPassword = Utils.findRequiredViewAsType(source, R.id.repetition_password, "field 'repetitionPassword'", MyEditText2.class);
        // The btn view gets no field on the fragment. It is kept here only so that unbind can
        // remove its listener.
        viewBtn = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        viewBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditPasswordFragment target = this.target;
        // The target is cleared first, so calling unbind a second time throws here instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPassword = null;
        target.repetitionPassword = null;

        viewBtn.setOnClickListener(null);
        viewBtn = null;

        super.unbind();
    }
}
