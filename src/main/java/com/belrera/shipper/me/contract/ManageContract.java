/*
 * Pairs the truck management screen's requests with their replies. Adding a truck uploads pictures
 * together with form params and answers through addCarRs. Deactivating a truck by id answers
 * through stopCarRs.
 */
package com.belrera.shipper.me.contract;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Adding and deactivating a company truck.
 */
public interface ManageContract {

    interface View extends BaseView<Presenter> {
        void addCarRs(AddTruckBean bean);

        void stopCarRs(UnBindTruckBean bean);
    }

    interface Presenter extends BasePresenter {
        void uploadPic(List<File> files, Map<Object, Object> params, List<Integer> ids);

        void stopCar(int truckId);
    }
}
