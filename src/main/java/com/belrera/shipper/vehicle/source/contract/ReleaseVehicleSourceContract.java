/*
 * Contract for releasing a vehicle source. The view passes a parameter map to the presenter, which
 * hands a successful response back through releaseVehicleSourceRs, parsed as VehicleSourceBean.
 */
package com.belrera.shipper.vehicle.source.contract;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;

import java.util.Map;

/**
 * 发布车源：提交车源信息，成功后 View.releaseVehicleSourceRs
 */
public interface ReleaseVehicleSourceContract {

    interface Presenter extends BasePresenter {
        /**
         * The map is passed to CommonLoader.releaseVehicleSource as it is; its keys are whatever
         * that request expects.
         */
        void releaseVehicleSourceInfo(Map<String, Object> params);
    }

    interface View extends BaseView<Presenter> {
        void releaseVehicleSourceRs(VehicleSourceBean bean);
    }
}
