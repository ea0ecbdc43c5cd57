/*
 * Binds the vehicle registration screen's views into the fields of DriverCarFragment and sends
 * their clicks to it. The constructor calls the white-back base binding first, then resolves each
 * required view by id, checks its type and assigns it to the fragment. Thirteen views get a
 * DebouncingOnClickListener that forwards to the single target.onViewClicked(View), so the
 * fragment must switch on the clicked view to know which picker, date field or button was used.
 * unbind may run only once: it nulls the 32 fields set here, detaches all thirteen listeners and
 * then lets the base class release its own views.
 */
package com.belrera.shipper.me.ui.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class DriverCarFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
    /**
     * Holds the fragment only while bound; unbind sets it to null and uses that null to reject a
     * second call.
     */
    private DriverCarFragment target;

    /**
     * Each of these fields keeps a view that received a click listener, so unbind can detach it
     * even though the fragment's own fields are nulled first; btnPopClick is the only one with no
     * matching fragment field.
     */
    private View carTypeSelectClick;
    private View carLengthSelectClick;
    private View btnClick;
    private View btnStopClick;
    private View btnBackClick;
    private View checkExpireSelectClick;
    private View permitExpireSelectClick;
    private View vehicleTypeSelectClick;
    private View vehiclePlateColorSelectClick;
    private View energyTypeSelectClick;
    private View registerDateSelectClick;
    private View issueDateSelectClick;
    private View btnPopClick;

    public DriverCarFragment_ViewBinding(final DriverCarFragment target, View source) {
        // The base class must bind first, because its unbind is called last, after this class has
        // cleared its own views.
        super(target, source);

        this.target = target;

        // If this id is absent or is not a TextView, the lookup throws IllegalStateException
        // quoting "field 'carAddress'", so a layout that lacks any of these views fails at once
        // when the fragment binds.
        target.carAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'carAddress'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);

        View view;
        // ItemSelectView rows are both stored on the fragment and made clickable; the click opens
        // whatever selection the fragment's onViewClicked chooses for this view.
        view = Utils.findRequiredView(source, R.id.car_type_select_view, "field 'carTypeSelectView' and method 'onViewClicked'");
        target.carTypeSelectView = Utils.castView(view, R.id.car_type_select_view, "field 'carTypeSelectView'", ItemSelectView.class);
        carTypeSelectClick = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on a selector reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The field is named carLongSelectView while the id is car_length_select_view; the quoted
        // description uses the field name, so an error message refers to carLongSelectView.
        view = Utils.findRequiredView(source, R.id.car_length_select_view, "field 'carLongSelectView' and method 'onViewClicked'");
        target.carLongSelectView = Utils.castView(view, R.id.car_length_select_view, "field 'carLongSelectView'", ItemSelectView.class);
        carLengthSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These three photo upload views are bound as plain fields with no listener; any clicks
        // inside them are handled by UploadPhotoView itself.
        target.drivingLicenseHomeView = Utils.findRequiredViewAsType(source, R.id.driving_license_home_view, "field 'drivingLicenseHomeView'", UploadPhotoView.class);
        target.drivingLicenseSecondView = Utils.findRequiredViewAsType(source, R.id.driving_license_second_view, "field 'drivingLicenseSecondView'", UploadPhotoView.class);
        target.navicertView = Utils.findRequiredViewAsType(source, R.id.navicert_view, "field 'navicertView'", UploadPhotoView.class);
        target.settingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'settingParent'", LinearLayout.class);
        target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
        target.infoParent = Utils.findRequiredViewAsType(source, R.id.info_parent, "field 'infoParent'", RelativeLayout.class);

        // btn, btnStop and btnBack are each both a fragment field and a click source, so the
        // fragment can change their text or visibility and also react to taps.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        btnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onViewClicked'");
        target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", TextView.class);
        btnStopClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
        btnBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // This view is bound to the fragment field timeCheckExpireView under the id
        // check_expire_select_view; the description string quotes the field, not the id.
        view = Utils.findRequiredView(source, R.id.check_expire_select_view, "field 'timeCheckExpireView' and method 'onViewClicked'");
        target.timeCheckExpireView = Utils.castView(view, R.id.check_expire_select_view, "field 'timeCheckExpireView'", ItemSelectView.class);
        checkExpireSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.permit_expire_select_view, "field 'timePermitExpireView' and method 'onViewClicked'");
        target.timePermitExpireView = Utils.castView(view, R.id.permit_expire_select_view, "field 'timePermitExpireView'", ItemSelectView.class);
        permitExpireSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The id reject_title_view is stored in a field named rejectTitle, while the approval
        // screen's binding stores the same id in rejectTitleView.
        target.rejectTitle = Utils.findRequiredViewAsType(source, R.id.reject_title_view, "field 'rejectTitle'", TextView.class);
        // The ItemEditView rows from here on are input fields with no click handler; the fragment
        // reads their values itself.
        target.vehicleTonnageView = Utils.findRequiredViewAsType(source, R.id.vehicle_tonnage_view, "field 'vehicleTonnageView'", ItemEditView.class);
        target.grossMassView = Utils.findRequiredViewAsType(source, R.id.gross_mass_view, "field 'grossMassView'", ItemEditView.class);
        target.useCharacterEdit = Utils.findRequiredViewAsType(source, R.id.use_character_view, "field 'useCharacterEdit'", ItemEditView.class);
        target.issuingOrganizationsEdit = Utils.findRequiredViewAsType(source, R.id.issuing_organizations_view, "field 'issuingOrganizationsEdit'", ItemEditView.class);
        target.vinEdit = Utils.findRequiredViewAsType(source, R.id.vin_view, "field 'vinEdit'", ItemEditView.class);
        target.ownerView = Utils.findRequiredViewAsType(source, R.id.owner_view, "field 'ownerView'", ItemEditView.class);
        target.roadTransportCertificateNumberView = Utils.findRequiredViewAsType(source, R.id.road_transport_certificate_number_view, "field 'roadTransportCertificateNumberView'", ItemEditView.class);

        // Vehicle type, plate colour, energy type and the two date rows are ItemSelectView
        // pickers, and each is both a field and a click source routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.vehicle_type_view, "field 'vehicleTypeSelectView' and method 'onViewClicked'");
        target.vehicleTypeSelectView = Utils.castView(view, R.id.vehicle_type_view, "field 'vehicleTypeSelectView'", ItemSelectView.class);
        vehicleTypeSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView' and method 'onViewClicked'");
        target.vehiclePlateColorSelectView = Utils.castView(view, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView'", ItemSelectView.class);
        vehiclePlateColorSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.energy_type_view, "field 'energyTypeSelectView' and method 'onViewClicked'");
        target.energyTypeSelectView = Utils.castView(view, R.id.energy_type_view, "field 'energyTypeSelectView'", ItemSelectView.class);
        energyTypeSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.register_date_view, "field 'registerDateView' and method 'onViewClicked'");
        target.registerDateView = Utils.castView(view, R.id.register_date_view, "field 'registerDateView'", ItemSelectView.class);
        registerDateSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.issue_date_view, "field 'issueDateView' and method 'onViewClicked'");
        target.issueDateView = Utils.castView(view, R.id.issue_date_view, "field 'issueDateView'", ItemSelectView.class);
        issueDateSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Height, width and length are plain EditText views bound by their et_ ids, unlike the
        // ItemEditView rows above.
        target.vehicleHeightEdit = Utils.findRequiredViewAsType(source, R.id.et_vehicleheight, "field 'vehicleHeightEdit'", EditText.class);
        target.vehicleWidthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclewidth, "field 'vehicleWidthEdit'", EditText.class);
        target.vehicleLengthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclelength, "field 'vehicleLengthEdit'", EditText.class);
        target.vehicleLicenseNoView = Utils.findRequiredViewAsType(source, R.id.vehicle_license_no_view, "field 'vehicleLicenseNoView'", ItemEditView.class);

        // btn_pop is registered only for clicks, and the fragment has no field for it, so its
        // listener reference is kept solely in btnPopClick.
        view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
        btnPopClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The binding is copied to a local and then cleared, so a second unbind finds null and
        // throws IllegalStateException.
        DriverCarFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field keeps the fragment from holding on to views after its view
        // hierarchy is torn down.
        target.carAddress = null;
        target.editText = null;
        target.carTypeSelectView = null;
        target.carLongSelectView = null;
        target.drivingLicenseHomeView = null;
        target.drivingLicenseSecondView = null;
        target.navicertView = null;
        target.settingParent = null;
        target.carNumView = null;
        target.infoParent = null;
        target.btn = null;
        target.btnStop = null;
        target.btnBack = null;
        target.timeCheckExpireView = null;
        target.timePermitExpireView = null;
        target.rejectTitle = null;
        target.vehicleTonnageView = null;
        target.grossMassView = null;
        target.useCharacterEdit = null;
        target.issuingOrganizationsEdit = null;
        target.vinEdit = null;
        target.ownerView = null;
        target.roadTransportCertificateNumberView = null;
        target.vehicleTypeSelectView = null;
        target.vehiclePlateColorSelectView = null;
        target.energyTypeSelectView = null;
        target.registerDateView = null;
        target.issueDateView = null;
        target.vehicleHeightEdit = null;
        target.vehicleWidthEdit = null;
        target.vehicleLengthEdit = null;
        target.vehicleLicenseNoView = null;

        // Each anonymous listener holds a reference to the fragment, so detaching all thirteen
        // breaks the path from surviving views back to it.
        carTypeSelectClick.setOnClickListener(null);
        carTypeSelectClick = null;
        carLengthSelectClick.setOnClickListener(null);
        carLengthSelectClick = null;
        btnClick.setOnClickListener(null);
        btnClick = null;
        btnStopClick.setOnClickListener(null);
        btnStopClick = null;
        btnBackClick.setOnClickListener(null);
        btnBackClick = null;
        checkExpireSelectClick.setOnClickListener(null);
        checkExpireSelectClick = null;
        permitExpireSelectClick.setOnClickListener(null);
        permitExpireSelectClick = null;
        vehicleTypeSelectClick.setOnClickListener(null);
        vehicleTypeSelectClick = null;
        vehiclePlateColorSelectClick.setOnClickListener(null);
        vehiclePlateColorSelectClick = null;
        energyTypeSelectClick.setOnClickListener(null);
        energyTypeSelectClick = null;
        registerDateSelectClick.setOnClickListener(null);
        registerDateSelectClick = null;
        issueDateSelectClick.setOnClickListener(null);
        issueDateSelectClick = null;
        btnPopClick.setOnClickListener(null);
        btnPopClick = null;

        // The base class is unbound last, which reverses the constructor's order.
        super.unbind();
    }
}
