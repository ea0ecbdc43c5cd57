/*
 * Binds BaseDetailsFragment's seven view fields on top of the bindings made by
 * BaseCommonBackFragment_ViewBinding. On unbind it clears its own fields before letting the parent
 * class clear its fields.
 */
package com.belrera.shipper.manage.ui.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;

public class BaseDetailsFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    private BaseDetailsFragment target;

    public BaseDetailsFragment_ViewBinding(BaseDetailsFragment target, View source) {
        // The parent binding runs first, so the fields inherited from BaseCommonBackFragment are
        // set before these.
        super(target, source);

        // Kept in this class's own field so unbind can clear these fields and detect a second
        // call.
        this.target = target;

        // Each lookup needs a view of the given type under that id; the quoted field name appears
        // only in the error raised when it is missing.
        target.signContractBtn = Utils.findRequiredViewAsType(source, R.id.sign_contract_btn, "field 'signContractBtn'", DrawableTextView.class);
        target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.task_info_view, "field 'taskInfoView'", TaskCityInfoView.class);
        target.taskStateView = Utils.findRequiredViewAsType(source, R.id.task_state_view, "field 'taskStateView'", TaskStateView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
        target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseDetailsFragment target = this.target;
        // Unbinding twice throws here, before the parent's unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signContractBtn = null;
        target.taskInfoView = null;
        target.taskStateView = null;
        target.mFrameLayout = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.doubleParent = null;

        // Called last, so the parent clears its bindings after this class's fields are set to
        // null.
        super.unbind();
    }
}
