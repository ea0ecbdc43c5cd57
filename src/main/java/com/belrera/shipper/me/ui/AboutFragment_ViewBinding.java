/*
 * Connects AboutFragment to its layout using ButterKnife's Utils. The constructor looks up five
 * required views into the fragment's fields and attaches click listeners to four rows, each
 * forwarding to onViewClicked. unbind reverses both steps, leaving the fragment's view fields
 * null, and a second unbind throws.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class AboutFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
    /**
     * Needed by unbind to clear the fragment, and null once unbound.
     */
    private AboutFragment target;

    /**
     * The clickable rows are held only so unbind can remove their listeners.
     */
    private View view2131296993;

    private View view2131296896;

    private View view2131297246;

    private View view2131297232;

    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // description string names the field in that error.
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.newVerLayout = Utils.findRequiredViewAsType(source, R.id.new_ver_Layout, "field 'newVerLayout'", LinearLayout.class);
        target.newVersion = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'newVersion'", TextView.class);
        view2131296993 = Utils.findRequiredView(source, R.id.service_parent, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that follows another too quickly, and the
        // fragment's isFastDoubleClick check is a second guard.
        view2131296993.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131296896 = Utils.findRequiredView(source, R.id.protocol_parent, "method 'onViewClicked'");
        view2131296896.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297246 = Utils.findRequiredView(source, R.id.user_privacy_parent, "method 'onViewClicked'");
        view2131297246.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297232 = Utils.findRequiredView(source, R.id.update_button, "method 'onViewClicked'");
        view2131297232.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // target is nulled right after this check, so any later call hits it and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.version = null;
        target.servicePhone = null;
        target.image_view = null;
        target.newVerLayout = null;
        target.newVersion = null;

        view2131296993.setOnClickListener(null);
        view2131296993 = null;
        view2131296896.setOnClickListener(null);
        view2131296896 = null;
        view2131297246.setOnClickListener(null);
        view2131297246 = null;
        view2131297232.setOnClickListener(null);
        view2131297232 = null;

        // The base class clears its own bindings after this class's.
        super.unbind();
    }
}
