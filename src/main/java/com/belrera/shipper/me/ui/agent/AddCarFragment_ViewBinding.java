/*
 * Connects an AddCarFragment to the views of its inflated layout using ButterKnife helpers, and
 * later disconnects it. The constructor looks up each view by resource id and casts it into the
 * matching fragment field. For clickable views it also installs a debouncing listener that
 * forwards the clicked view to the fragment's single onViewClicked method, which tells the views
 * apart by id. It keeps the clickable views in its own fields so unbind can remove their
 * listeners, and unbind nulls every fragment field before handing over to the parent binding. A
 * binding instance can be unbound only once.
 */
package com.belrera.shipper.me.ui.agent;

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

public class AddCarFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Fragment being bound; set in the constructor and cleared in unbind, where null means the
   * bindings were already released.
   */
  private AddCarFragment target;

  /**
   * Clickable views kept so unbind can detach their listeners. They are needed because unbind
   * nulls the fragment's own fields first, and btn_pop has no fragment field at all.
   */
  private View carTypeSelectViewRef;
  private View carLongSelectViewRef;
  private View btnRef;
  private View btnStopRef;
  private View btnBackRef;
  private View checkExpireSelectViewRef;
  private View permitExpireSelectViewRef;
  private View vehicleTypeViewRef;
  private View vehiclePlateColorViewRef;
  private View energyTypeViewRef;
  private View registerDateViewRef;
  private View issueDateViewRef;
  private View btnPopRef;

  /**
   * Binds every view the fragment uses; source is the root view searched by id. A missing id or a
   * view of the wrong class throws here rather than surfacing later as a null field, and the error
   * message names the field or method given in the description string.
   */
  public AddCarFragment_ViewBinding(final AddCarFragment target, View source) {
    // Lets the parent binding attach the views it manages before this class fills the fragment's
    // own fields.
    super(target, source);

    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one step, because they
    // need no click listener.
    target.carAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'carAddress'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // Views that are both a field and a click target are first found as a plain View, so the same
    // reference can be cast into the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.car_type_select_view, "field 'carTypeSelectView' and method 'onViewClicked'");
    // castView fails if the view in the layout is not an ItemSelectView, so changing the layout to
    // another widget class breaks binding here.
    target.carTypeSelectView = Utils.castView(view, R.id.car_type_select_view, "field 'carTypeSelectView'", ItemSelectView.class);
    carTypeSelectViewRef = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not call onViewClicked twice. Every click is routed to the same
    // onViewClicked with the view itself as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_length_select_view, "field 'carLongSelectView' and method 'onViewClicked'");
    target.carLongSelectView = Utils.castView(view, R.id.car_length_select_view, "field 'carLongSelectView'", ItemSelectView.class);
    carLongSelectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These photo upload widgets and containers get no listener from this binding.
    target.drivingLicenseHomeView = Utils.findRequiredViewAsType(source, R.id.driving_license_home_view, "field 'drivingLicenseHomeView'", UploadPhotoView.class);
    target.drivingLicenseSecondView = Utils.findRequiredViewAsType(source, R.id.driving_license_second_view, "field 'drivingLicenseSecondView'", UploadPhotoView.class);
    target.navicertView = Utils.findRequiredViewAsType(source, R.id.navicert_view, "field 'navicertView'", UploadPhotoView.class);
    target.settingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'settingParent'", LinearLayout.class);
    target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
    target.infoParent = Utils.findRequiredViewAsType(source, R.id.info_parent, "field 'infoParent'", RelativeLayout.class);
    // btn, btnStop and btnBack are all TextViews used as click targets, and all report to
    // onViewClicked, so the fragment must branch on their ids.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onViewClicked'");
    target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", TextView.class);
    btnStopRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the layout id here: check_expire_select_view goes into
    // timeCheckExpireView. The next block likewise maps permit_expire_select_view to
    // timePermitExpireView.
    view = Utils.findRequiredView(source, R.id.check_expire_select_view, "field 'timeCheckExpireView' and method 'onViewClicked'");
    target.timeCheckExpireView = Utils.castView(view, R.id.check_expire_select_view, "field 'timeCheckExpireView'", ItemSelectView.class);
    checkExpireSelectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permit_expire_select_view, "field 'timePermitExpireView' and method 'onViewClicked'");
    target.timePermitExpireView = Utils.castView(view, R.id.permit_expire_select_view, "field 'timePermitExpireView'", ItemSelectView.class);
    permitExpireSelectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rejectTitle = Utils.findRequiredViewAsType(source, R.id.reject_title_view, "field 'rejectTitle'", TextView.class);
    // The ItemEditView fields and the three size EditTexts below are bound without listeners, so
    // any reaction to their input has to be set up in the fragment.
    target.vehicleTonnageView = Utils.findRequiredViewAsType(source, R.id.vehicle_tonnage_view, "field 'vehicleTonnageView'", ItemEditView.class);
    target.grossMassView = Utils.findRequiredViewAsType(source, R.id.gross_mass_view, "field 'grossMassView'", ItemEditView.class);
    target.useCharacterEdit = Utils.findRequiredViewAsType(source, R.id.use_character_view, "field 'useCharacterEdit'", ItemEditView.class);
    target.issuingOrganizationsEdit = Utils.findRequiredViewAsType(source, R.id.issuing_organizations_view, "field 'issuingOrganizationsEdit'", ItemEditView.class);
    target.vinEdit = Utils.findRequiredViewAsType(source, R.id.vin_view, "field 'vinEdit'", ItemEditView.class);
    target.ownerView = Utils.findRequiredViewAsType(source, R.id.owner_view, "field 'ownerView'", ItemEditView.class);
    target.roadTransportCertificateNumberView = Utils.findRequiredViewAsType(source, R.id.road_transport_certificate_number_view, "field 'roadTransportCertificateNumberView'", ItemEditView.class);
    target.vehicleLicenseNoView = Utils.findRequiredViewAsType(source, R.id.vehicle_license_no_view, "field 'vehicleLicenseNoView'", ItemEditView.class);
    target.trailerVehiclePlateNumberView = Utils.findRequiredViewAsType(source, R.id.trailer_vehicle_plate_number_view, "field 'trailerVehiclePlateNumberView'", ItemEditView.class);
    target.vehicleHeightEdit = Utils.findRequiredViewAsType(source, R.id.et_vehicleheight, "field 'vehicleHeightEdit'", EditText.class);
    target.vehicleWidthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclewidth, "field 'vehicleWidthEdit'", EditText.class);
    target.vehicleLengthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclelength, "field 'vehicleLengthEdit'", EditText.class);
    // Ids again differ from field names: vehicle_type_view fills vehicleTypeSelectView. The
    // following blocks map plate color and energy type the same way.
    view = Utils.findRequiredView(source, R.id.vehicle_type_view, "field 'vehicleTypeSelectView' and method 'onViewClicked'");
    target.vehicleTypeSelectView = Utils.castView(view, R.id.vehicle_type_view, "field 'vehicleTypeSelectView'", ItemSelectView.class);
    vehicleTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView' and method 'onViewClicked'");
    target.vehiclePlateColorSelectView = Utils.castView(view, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView'", ItemSelectView.class);
    vehiclePlateColorViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_type_view, "field 'energyTypeSelectView' and method 'onViewClicked'");
    target.energyTypeSelectView = Utils.castView(view, R.id.energy_type_view, "field 'energyTypeSelectView'", ItemSelectView.class);
    energyTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two date selectors are click targets like the other ItemSelectViews; inside
    // onViewClicked the fragment can tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.register_date_view, "field 'registerDateView' and method 'onViewClicked'");
    target.registerDateView = Utils.castView(view, R.id.register_date_view, "field 'registerDateView'", ItemSelectView.class);
    registerDateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_date_view, "field 'issueDateView' and method 'onViewClicked'");
    target.issueDateView = Utils.castView(view, R.id.issue_date_view, "field 'issueDateView'", ItemSelectView.class);
    issueDateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_pop is bound for its click only and has no fragment field, so btnPopRef is the only
    // reference this class holds to it, and unbind relies on it.
    view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
    btnPopRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and listeners, then lets the parent binding release
   * its own.
   */
  @Override
  public void unbind() {
    AddCarFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding is marked released even though the rest of the
    // method still works through the local copy.
    this.target = null;

    // Nulling each field lets the views be garbage collected while the fragment object lives on;
    // fragment code that reads these fields after unbind gets null.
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
    target.vehicleLicenseNoView = null;
    target.trailerVehiclePlateNumberView = null;
    target.vehicleHeightEdit = null;
    target.vehicleWidthEdit = null;
    target.vehicleLengthEdit = null;
    target.vehicleTypeSelectView = null;
    target.vehiclePlateColorSelectView = null;
    target.energyTypeSelectView = null;
    target.registerDateView = null;
    target.issueDateView = null;

    // Removing the listeners drops the inner classes that hold the fragment, so a view that
    // outlives the binding no longer keeps the fragment reachable or forwards clicks to it.
    carTypeSelectViewRef.setOnClickListener(null);
    carTypeSelectViewRef = null;
    carLongSelectViewRef.setOnClickListener(null);
    carLongSelectViewRef = null;
    btnRef.setOnClickListener(null);
    btnRef = null;
    btnStopRef.setOnClickListener(null);
    btnStopRef = null;
    btnBackRef.setOnClickListener(null);
    btnBackRef = null;
    checkExpireSelectViewRef.setOnClickListener(null);
    checkExpireSelectViewRef = null;
    permitExpireSelectViewRef.setOnClickListener(null);
    permitExpireSelectViewRef = null;
    vehicleTypeViewRef.setOnClickListener(null);
    vehicleTypeViewRef = null;
    vehiclePlateColorViewRef.setOnClickListener(null);
    vehiclePlateColorViewRef = null;
    energyTypeViewRef.setOnClickListener(null);
    energyTypeViewRef = null;
    registerDateViewRef.setOnClickListener(null);
    registerDateViewRef = null;
    issueDateViewRef.setOnClickListener(null);
    issueDateViewRef = null;
    btnPopRef.setOnClickListener(null);
    btnPopRef = null;

    // Parent release runs last, mirroring the constructor, where the parent bound first.
    super.unbind();
  }
}
