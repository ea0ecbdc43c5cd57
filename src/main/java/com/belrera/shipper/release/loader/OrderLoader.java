package com.belrera.shipper.release.loader;

import com.framework_library.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.ExcepTypeBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.OutMoneyBean;
import com.belrera.shipper.release.bean.TypeBean;

import java.util.HashMap;
import java.util.Map;

public class OrderLoader extends BaseLoader {


    /**
     * 车型类型
     *
     * @param listener 回调
     */
    public void truckType(final Listener<TypeBean> listener) {
        getValues(ConstantUrl.TRUCK_TYPE_URL(), null, listener, TypeBean.class);
    }

    /**
     * 获取货物类型
     *
     * @param listener 回调
     */
    public void getCargoType(final Listener<CargoTypeBean> listener) {
        getValues(ConstantUrl.CARGO_TYPE_USEFUL_FILTER_URL(), null, listener, CargoTypeBean.class);
    }

    /**
     * 创建任务
     *
     * @param data     map
     * @param listener 回调
     */
    public void createTask(Map<Object, Object> data, final Listener<CreateTaskBean> listener) {
        // Same URL as getTaskList. POST creates a task and GET reads the list.
        postValues(ConstantUrl.TASK_LIST_URL(), new Gson().toJson(data), listener, CreateTaskBean.class);
    }

    /**
     * 创建外呼任务
     *
     * @param data     map
     * @param listener 回调
     */
    public void createWHTask(Map<Object, Object> data, final Listener<CreateTaskBean> listener) {
        // The map is serialized by Gson as a JSON object, so its keys end up as strings.
        postValues(ConstantUrl.addWaiHuoTask(), new Gson().toJson(data), listener, CreateTaskBean.class);
    }

    /**
     * 获取货价
     *
     * @param listener 回调
     */
    public void getOutMoney(int taskId, String outPrice, Listener<OutMoneyBean> listener) {
        Map<String, Object> param = new HashMap<>();
        // The price string is sent under the key out_moeny.
        param.put("out_moeny", outPrice);
        // taskId is sent only when positive. With taskId 0 and price "5" the body is
        // {"out_moeny":"5"}.
        if (taskId > 0) {
            param.put("taskId", taskId);
        }
        postValues(ConstantUrl.wRealPrice(), new Gson().toJson(param), listener, OutMoneyBean.class);
    }

    /**
     * 获取任务列表
     */
    public void getTaskList(Map<String, String> values, final Listener<TaskWaybillBean> listener) {
        getValues(ConstantUrl.TASK_LIST_URL(), values, listener, TaskWaybillBean.class);
    }

    /**
     * 异常类型
     *
     * @param listener 回调
     */
    public void getExceptionType(final Listener<ExcepTypeBean> listener) {
        getValues(ConstantUrl.EXCEPTION_TYPE_URL(), null, listener, ExcepTypeBean.class);
    }


}
