/*
 * Connects CredentialsInfoFragment to its layout. The constructor finds each view in source by id,
 * writes it into the fragment's package-private fields, and routes taps on the company and user
 * rows to onViewClicked through debouncing listeners. unbind undoes all of this so the fragment no
 * longer holds the views.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class CredentialsInfoFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    private CredentialsInfoFragment target;

    private View viewCompanyParent;
    private View viewUserParent;

    public CredentialsInfoFragment_ViewBinding(final CredentialsInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain every id looked up here.
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        target.credentialTypeView = Utils.findRequiredViewAsType(source, R.id.credential_type_view, "field 'credentialTypeView'", TextView.class);
        target.companyContentText = Utils.findRequiredViewAsType(source, R.id.company_content_text, "field 'companyContentText'", TextView.class);
        target.companyCredentialTypeView = Utils.findRequiredViewAsType(source, R.id.company_credential_type_view, "field 'companyCredentialTypeView'", TextView.class);
        // The company row is both stored as mCompanyParent and given a click listener. The user
        // row is kept only in viewUserParent, so that its listener can be removed in unbind.
        viewCompanyParent = Utils.findRequiredView(source, R.id.company_parent, "field 'mCompanyParent' and method 'onViewClicked'");
        target.mCompanyParent = Utils.castView(viewCompanyParent, R.id.company_parent, "field 'mCompanyParent'", RelativeLayout.class);
        viewCompanyParent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewUserParent = Utils.findRequiredView(source, R.id.user_parent, "method 'onViewClicked'");
        viewUserParent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CredentialsInfoFragment target = this.target;
        // The target is cleared first, so a second unbind call fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hint = null;
        target.contentText = null;
        target.credentialTypeView = null;
        target.companyContentText = null;
        target.companyCredentialTypeView = null;
        target.mCompanyParent = null;

        // The click listeners are removed before the views are dropped, so the views no longer
        // point back at the fragment.
        viewCompanyParent.setOnClickListener(null);
        viewCompanyParent = null;
        viewUserParent.setOnClickListener(null);
        viewUserParent = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
