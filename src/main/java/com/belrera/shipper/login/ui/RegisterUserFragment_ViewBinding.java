/*
 * Binds the views of RegisterUserFragment's layout to the fragment's fields and wires its click
 * handlers. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it on target. Clicks on btn and hint go to onViewClicked, and clicks on back_view go to
 * onBackClick. The three clicked views are also kept in fields so that unbind can detach their
 * listeners. unbind works once per binding; a second call throws.
 */
package com.belrera.shipper.login.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class RegisterUserFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null here means the bindings are already
     * cleared.
     */
    private RegisterUserFragment target;

    /**
     * These three fields hold the btn, hint and back_view views only so that unbind can remove
     * their click listeners.
     */
    private View view2131296372;
    private View view2131296603;
    private View view2131296335;

    public RegisterUserFragment_ViewBinding(final RegisterUserFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source has no view with the id or the view has another type, and
        // quotes the field name in the message, so a layout mismatch fails at bind time instead of
        // leaving a null field.
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", MyEditText.class);
        target.cardEdit = Utils.findRequiredViewAsType(source, R.id.card_edit, "field 'cardEdit'", MyEditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", MyEditText.class);
        target.zhengView = Utils.findRequiredViewAsType(source, R.id.zheng_view, "field 'zhengView'", UploadPhotoView.class);
        target.fanView = Utils.findRequiredViewAsType(source, R.id.fan_view, "field 'fanView'", UploadPhotoView.class);
        target.drivingLicenseView = Utils.findRequiredViewAsType(source, R.id.driving_license_view, "field 'drivingLicenseView'", UploadPhotoView.class);
        target.driverGroupView = Utils.findRequiredViewAsType(source, R.id.driver_group, "field 'driverGroupView'", ViewGroup.class);
        target.vehicleClassEdit = Utils.findRequiredViewAsType(source, R.id.vehicle_class_edit, "field 'vehicleClassEdit'", MyEditText.class);
        target.issuingOrganizationsEdit = Utils.findRequiredViewAsType(source, R.id.issuing_organizations_edit, "field 'issuingOrganizationsEdit'", MyEditText.class);
        target.qualificationCertificateEdit = Utils.findRequiredViewAsType(source, R.id.qualification_certificate_edit, "field 'qualificationCertificateEdit'", MyEditText.class);
        target.validPeriodFrom = Utils.findRequiredViewAsType(source, R.id.valid_period_from, "field 'validPeriodFrom'", MyEditText.class);
        target.validPeriodTo = Utils.findRequiredViewAsType(source, R.id.valid_period_to, "field 'validPeriodTo'", MyEditText.class);
        // btn is both a field and a click source, so it is found once as a plain View, cast for
        // the field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        view2131296372 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread's next
        // cycle. btn and hint share onViewClicked, and the clicked view is passed so that the
        // handler can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hint, "field 'mhint' and method 'onViewClicked'");
        target.mhint = Utils.castView(view, R.id.hint, "field 'mhint'", TextView.class);
        view2131296603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleFView = Utils.findRequiredViewAsType(source, R.id.title_f_view, "field 'titleFView'", TextView.class);
        target.hint_text_view = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hint_text_view'", LinearLayout.class);
        // back_view has no field; it is bound only for its click, which calls onBackClick without
        // the view.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onBackClick'");
        view2131296335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterUserFragment target = this.target;
        // Copying target to a local and nulling the field before clearing makes a second unbind
        // throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEdit = null;
        target.cardEdit = null;
        target.passwordEdit = null;
        target.zhengView = null;
        target.fanView = null;
        target.drivingLicenseView = null;
        target.driverGroupView = null;
        target.vehicleClassEdit = null;
        target.issuingOrganizationsEdit = null;
        target.qualificationCertificateEdit = null;
        target.validPeriodFrom = null;
        target.validPeriodTo = null;
        target.mBtn = null;
        target.mhint = null;
        target.titleFView = null;
        target.hint_text_view = null;

        // The anonymous listeners capture target, so they are removed from the stored views to
        // drop those references.
        view2131296372.setOnClickListener(null);
        view2131296372 = null;
        view2131296603.setOnClickListener(null);
        view2131296603 = null;
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
    }
}
