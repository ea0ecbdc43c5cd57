/*
 * Pairs the presenter requests for releasing a cargo order with the view callbacks that receive
 * their results. The view calls the presenter for vehicle types, cargo types, normal or outbound
 * task creation, and a price quote, and results come back through the View methods. The price
 * quote does not come back through the View. The caller passes its own loader listener, which
 * receives an OutMoneyBean directly.
 */
package com.belrera.shipper.release.contract;

import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.OutMoneyBean;
import com.belrera.shipper.release.bean.TypeBean;

import java.util.List;
import java.util.Map;

/**
 * Description: 运单管理Contract
 */
public interface OrderContract {
    /**
     * The view drives these requests. A taskId of 0 or less on outMoney is valid, because
     * OrderLoader.getOutMoney then leaves taskId out of the request.
     */
    interface Presenter extends BasePresenter {
        /**
         * 车源类型获取
         */
        void truckType(int type);

        /**
         * 货物类型获取
         */
        void queryCargoType();

        /**
         * 创建任务
         */
        void createTask(Map<Object, Object> externalMap);

        /**
         * 创建外呼任务
         */
        void createWHTask(Map<Object, Object> externalMap);

        /**
         * 获取货价
         */
        void outMoney(int taskId, String outPrice, BaseLoader.Listener<OutMoneyBean> mListener);
    }

    /**
     * Result callbacks. The int passed to truckTypeRs is the same type value that the view gave to
     * truckType.
     */
    interface View extends BaseView<Presenter> {
        /**
         * @param typeBean 类型
         */
        void truckTypeRs(TypeBean typeBean, List<ProvinceModel> data, int type);

        /**
         * @param itemsBeans 货物类型
         */
        void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> itemsBeans, String[] items);

        /**
         * @param bean 创建任务结果
         */
        void createTaskRs(CreateTaskBean bean);
    }
}
