/*
 * Offers three publish entries, each leading to a dispatch screen once the click passes a
 * double-click guard, an AuthHelper check and a location-permission check. ll1 opens
 * WHSystemDispatchOrderFragment, ll2 opens DispatchOrderFragment with 2, and ll3 opens it with 1.
 * The entries dim while pressed, the title bar is hidden, and the title count is refreshed
 * whenever the fragment is shown again.
 */
package com.belrera.shipper.release.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.me.ui.AuthHelper;
import com.utils.ViewUtil;

import butterknife.BindView;
import butterknife.OnClick;

public class PublishFragment extends BaseCommonBackFragment {

    @BindView(R.id.ll1)
    RelativeLayout ll1;
    @BindView(R.id.ll2)
    RelativeLayout ll2;
    @BindView(R.id.ll3)
    RelativeLayout ll3;
    @BindView(R.id.leftView1)
    View leftView1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    ImageView tv2;
    @BindView(R.id.hint1)
    TextView hint1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_publish;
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
        // Each entry gets the same press feedback; the touch listener returns false, so clicks
        // still reach onViewClicked.
        setOnTouch(ll1);
        setOnTouch(ll2);
        setOnTouch(ll3);
        mTitleView.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3})
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        // A true return from showAuthWindow ends the click before any permission request.
        if (AuthHelper.showAuthWindow(getContext())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll1:
                // Navigation runs inside the permission callback, so it happens only when
                // checkLocationPermission invokes that callback.
                PermissionHelper.checkLocationPermission(getActivity(), v -> WHSystemDispatchOrderFragment.open(getContext()));
                break;
            case R.id.ll2:
                PermissionHelper.checkLocationPermission(getActivity(), v -> DispatchOrderFragment.open(getContext(), 2));
                break;
            case R.id.ll3:
                PermissionHelper.checkLocationPermission(getActivity(), v -> DispatchOrderFragment.open(getContext(), 1));
                break;
        }
    }

    /**
     * Pressing drops alpha to 0.5, and release or cancel restores 1; moves in between leave it
     * unchanged.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mTitleView.refreshCount();
        }
    }
}
