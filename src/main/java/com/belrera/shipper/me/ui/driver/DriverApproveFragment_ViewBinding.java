/*
 * Binds the driver approval screen's views into the fields of DriverApproveFragment and sends
 * their clicks to it. The constructor lets the base binding run first, then looks up each required
 * view by id, checks its widget type and stores it in the fragment's field. Six clickable views
 * also get a DebouncingOnClickListener, and every one of them calls the same
 * target.onViewClicked(View), so the fragment has to tell them apart by the view it receives.
 * unbind reverses all of this once: it nulls the fragment's fields, detaches the six listeners and
 * then calls the base unbind.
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
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class DriverApproveFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats null here as "already cleared", so a
     * second call throws instead of running twice.
     */
    private DriverApproveFragment target;

    /**
     * Views that received a click listener are kept apart from the fragment's fields, because
     * btn_pop, type_parent and length_parent have no field on the fragment and unbind must still
     * detach their listeners.
     */
    private View btnClick;
    private View timeCheckExpireClick;
    private View timePermitExpireClick;
    private View btnPopClick;
    private View typeParentClick;
    private View lengthParentClick;

    public DriverApproveFragment_ViewBinding(final DriverApproveFragment target, View source) {
        // The base class binds its own views first, and its unbind runs last, in reverse order.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // missing from the layout or has a different widget type, so a layout mismatch fails here
        // at bind time rather than as a null later.
        target.userNum = Utils.findRequiredViewAsType(source, R.id.user_num, "field 'userNum'", TextView.class);
        target.zhengView = Utils.findRequiredViewAsType(source, R.id.zheng_view, "field 'zhengView'", UploadPhotoView.class);
        target.fanView = Utils.findRequiredViewAsType(source, R.id.fan_view, "field 'fanView'", UploadPhotoView.class);
        target.drivingLicenseView = Utils.findRequiredViewAsType(source, R.id.driving_license_view, "field 'drivingLicenseView'", UploadPhotoView.class);
        target.userParent = Utils.findRequiredViewAsType(source, R.id.user_parent, "field 'userParent'", LinearLayout.class);
        target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
        target.carTypeView = Utils.findRequiredViewAsType(source, R.id.car_type_view, "field 'carTypeView'", TextView.class);
        target.carLengthView = Utils.findRequiredViewAsType(source, R.id.car_length_view, "field 'carLengthView'", TextView.class);
        target.carParent = Utils.findRequiredViewAsType(source, R.id.car_parent, "field 'carParent'", RelativeLayout.class);
        target.editTextNum = Utils.findRequiredViewAsType(source, R.id.edit_text_num, "field 'editTextNum'", EditText.class);
        target.settingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'settingParent'", LinearLayout.class);
        target.carTypeBtn = Utils.findRequiredViewAsType(source, R.id.car_type_btn, "field 'carTypeBtn'", TextView.class);
        target.carLengthBtn = Utils.findRequiredViewAsType(source, R.id.car_length_btn, "field 'carLengthBtn'", TextView.class);
        target.mCarAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'mCarAddress'", TextView.class);

        View view;
        // One lookup serves three purposes: the fragment field, the listener owner and the
        // reference saved for unbind; castView only checks the type of the view already found.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        btnClick = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on btn leads to a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.time_check_expire, "field 'timeCheckExpireView' and method 'onViewClicked'");
        target.timeCheckExpireView = Utils.castView(view, R.id.time_check_expire, "field 'timeCheckExpireView'", ClassifyBoxRightView.class);
        timeCheckExpireClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.time_permit_expire, "field 'timePermitExpireView' and method 'onViewClicked'");
        target.timePermitExpireView = Utils.castView(view, R.id.time_permit_expire, "field 'timePermitExpireView'", ClassifyBoxRightView.class);
        timePermitExpireClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.timeCheckExpireText = Utils.findRequiredViewAsType(source, R.id.time_check_expire_text, "field 'timeCheckExpireText'", TextView.class);
        target.timePermitExpireText = Utils.findRequiredViewAsType(source, R.id.time_permit_expire_text, "field 'timePermitExpireText'", TextView.class);
        target.rejectTitleView = Utils.findRequiredViewAsType(source, R.id.reject_title_view, "field 'rejectTitleView'", TextView.class);

        // This view gets no fragment field and is wired only to the click handler, so the fragment
        // can reach it only through the View passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
        btnPopClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.type_parent, "method 'onViewClicked'");
        typeParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.length_parent, "method 'onViewClicked'");
        lengthParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DriverApproveFragment target = this.target;
        // Reading the field into a local and then nulling it makes unbind usable only once; a
        // repeated call reaches this check and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the fragment no longer holds these views once its view
        // hierarchy is torn down.
        target.userNum = null;
        target.zhengView = null;
        target.fanView = null;
        target.drivingLicenseView = null;
        target.userParent = null;
        target.carNumView = null;
        target.carTypeView = null;
        target.carLengthView = null;
        target.carParent = null;
        target.editTextNum = null;
        target.settingParent = null;
        target.carTypeBtn = null;
        target.carLengthBtn = null;
        target.mCarAddress = null;
        target.btn = null;
        target.timeCheckExpireView = null;
        target.timePermitExpireView = null;
        target.timeCheckExpireText = null;
        target.timePermitExpireText = null;
        target.rejectTitleView = null;

        // Each anonymous listener captures the fragment, so removing it breaks the link from views
        // that may still be alive back to the fragment.
        btnClick.setOnClickListener(null);
        btnClick = null;
        timeCheckExpireClick.setOnClickListener(null);
        timeCheckExpireClick = null;
        timePermitExpireClick.setOnClickListener(null);
        timePermitExpireClick = null;
        btnPopClick.setOnClickListener(null);
        btnPopClick = null;
        typeParentClick.setOnClickListener(null);
        typeParentClick = null;
        lengthParentClick.setOnClickListener(null);
        lengthParentClick = null;

        // The base views are released after this class's own, which mirrors the constructor, where
        // the base binding ran first.
        super.unbind();
    }
}
