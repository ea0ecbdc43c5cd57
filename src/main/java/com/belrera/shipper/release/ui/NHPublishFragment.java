/*
 * Shows a single publish entry that opens DispatchOrderFragment with 1 once a click passes three
 * checks: a double-click guard, an AuthHelper check and a location-permission check. The title bar
 * is hidden, the entry dims while pressed, and the title count is refreshed each time the fragment
 * becomes visible again.
 */
package com.belrera.shipper.release.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.me.ui.AuthHelper;
import com.utils.ViewUtil;

import butterknife.BindView;
import butterknife.OnClick;

public class NHPublishFragment extends BaseCommonBackFragment {

    @BindView(R.id.ll1)
    RelativeLayout ll1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_publish_nh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void requestDatas() {

    }

    @Override
    protected void initGlobalViews() {
        setOnTouch(ll1);
        setOnTouch(ll1);
        mTitleView.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll1, R.id.back_view})
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        // When AuthHelper.showAuthWindow returns true, the click goes no further, so no permission
        // request or navigation happens.
        if (AuthHelper.showAuthWindow(getContext())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll1:
                PermissionHelper.checkLocationPermission(getActivity(), v -> DispatchOrderFragment.open(getContext(), 1));
                break;
        }
    }

    /**
     * Sets alpha to 0.5 on press and back to 1 on release or cancel. Returning false leaves the
     * event to the view, so its click listener still fires.
     */
    public void setOnTouch(RelativeLayout button) {
        button.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    button.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    button.setAlpha(1f);
                    break;
            }
            return false;
        });
    }

    /**
     * refreshCount runs only when the fragment is shown again, not when it is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTitleView.refreshCount();
        }
    }
}
