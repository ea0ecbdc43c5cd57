/*
 * Defines the presenter and view pair used to pick a driver or truck: the view asks the presenter
 * for a page of drivers or trucks, and the presenter answers by passing the merged list back
 * through driverListRs or truckListRs.
 */
package com.belrera.shipper.detail.contract;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.me.bean.DriverListBean;

import java.util.List;

public interface SelectContract {

    interface Presenter extends BasePresenter {
        void queryDriverList(String truckType, String truckLength, String keyword, int curPage, String source);
        void queryAvailableDriverList(int curPage, String truckType, String truckLength);
        void queryTruckList(int categary, int curPage, String truckType, String truckLeng, String keyword);
        void queryAllTruckList(int categary, int curPage);
    }

    interface View extends BaseView<Presenter> {
        void driverListRs(List<DriverListBean.DataBean.ItemsBean> driverList);
        void truckListRs(List<TruckBean.DataBean.ItemsBean> truckList);
    }
}
