/*
 * Sends the release request through the shared CommonLoader and routes the outcome. Code 0 goes to
 * releaseVehicleSourceRs, any other code becomes a toast with the server's message, and a
 * transport failure shows a fixed retry toast. stop() clears the view and both callbacks check for
 * null, so a response arriving after stop is dropped.
 */
package com.belrera.shipper.vehicle.source.presenter;

import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.belrera.shipper.vehicle.source.contract.ReleaseVehicleSourceContract;

import java.util.Map;

public class ReleaseVehicleSourcePresenter implements ReleaseVehicleSourceContract.Presenter {

    private ReleaseVehicleSourceContract.View mView;
    private CommonLoader mLoader;

    public ReleaseVehicleSourcePresenter(ReleaseVehicleSourceContract.View view) {
        mView = view;
        mLoader = CommonLoader.getInstance();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Clearing the view is what lets a late callback see null and skip any UI work.
        mView = null;
    }

    @Override
    public void releaseVehicleSourceInfo(Map<String, Object> params) {
        mLoader.releaseVehicleSource(params, new BaseLoader.Listener<VehicleSourceBean>() {
            @Override
            public void onSuccess(VehicleSourceBean bean) {
                if (mView == null) return;
                // Only code 0 reaches the view's result method; every other code stops at the
                // toast.
                if (bean.code == 0) {
                    mView.releaseVehicleSourceRs(bean);
                } else {
                    mView.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView != null) {
                    mView.showToast("请稍后再试~");
                }
            }
        });
    }
}
