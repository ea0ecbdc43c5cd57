/*
 * Builds request parameters for the task-detail screens and hands them to the inherited postValues
 * or getValues, together with the bean class the response is parsed into. Write actions (bid,
 * assign) send a JSON body that Gson makes from a map. Queries pass a map of string parameters.
 * Results reach the caller only through its Listener, and every method returns as soon as the
 * request is handed off.
 */
package com.belrera.shipper.detail.loader;

import android.text.TextUtils;

import com.framework_library.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.belrera.shipper.me.bean.DriverListBean;
import com.belrera.shipper.release.bean.TypeBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailLoader extends BaseLoader {
    /**
     * 投标
     * @param taskId 任务id
     * @param price 金额
     */
    public void bidTask(int taskId, float price, Listener<JSONObject> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("price", price);
        // Gson turns the map into a JSON object; for example, taskId 12 and price 350.5 give
        // task_id 12 and price 350.5, with key order following the HashMap.
        postValues(ConstantUrl.BID_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    /**
     * 推单
     * @param taskId 任务id
     * @param driverAdminId 司机id
     * @param truckId 车辆id
     */
    public void assignTask(int taskId, int driverAdminId, int truckId, Listener<JSONObject> listener){
        Map<String, Object> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("driver_admin_id", driverAdminId);
        map.put("truck_id", truckId);
        postValues(ConstantUrl.ASSIGN_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    /**
     * Uses the same endpoint as assignTask, but the body is whatever keys the caller put in the
     * map, serialized as given.
     */
    public void assignTask1(Map<Object, Object> map, Listener<JSONObject> listener) {
        postValues(ConstantUrl.ASSIGN_TASK_URL(), new Gson().toJson(map), listener, JSONObject.class);
    }

    /**
     * 获取车型
     * @param listener
     */
    public void queryTruckType(Listener<TypeBean>listener){
        // A null map is passed, so getValues receives nothing beyond the URL and the response
        // class.
        getValues(ConstantUrl.TRUCK_TYPE_URL(), null, listener, TypeBean.class);
    }

    /**
     * 获取可用司机列表
     * @param truckType 车辆类型
     * @param truckLength 车辆长度
     * @param listener
     */
    public void getAvailableDriverList(String truckType, String truckLength, Listener<DriverListBean>listener){
        HashMap<String, String> map = new HashMap<>();
        // Paging is fixed here instead of coming from the caller: page 1 with 1000 per page, so
        // one request covers up to 1000 available drivers.
        map.put("curPage", String.valueOf(1));
        map.put("perPage", "1000");
        map.put("type", "available");
        map.put("truck_type", truckType);
        map.put("truck_length", truckLength);
        getValues(ConstantUrl.DRIVER_LIST_URL(), map, listener, DriverListBean.class);
    }

    /**
     * 根据关键字过滤所有司机列表
     * @param curPage 页码
     * @param source
     * @param keyword
     * @param listener
     */
    public void getAllDriverList(int curPage, String source, String keyword, Listener<DriverListBean>listener){
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("type", "all");
        // Empty or null source and keyword are left out of the map instead of being sent as empty
        // values; curPage is always included.
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        getValues(ConstantUrl.DRIVER_LIST_URL(), map, listener, DriverListBean.class);
    }

    /**
     * 获取所有车辆列表
     * @param categary 类型（全部or公司or绑定）
     * @param curPage 页面
     * @param listener
     */
    public void getAllTruckList(int categary, int curPage, Listener<TruckBean>listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("from", "car_dispatch_app");
        // Maps the numeric category to its string: 0 gives all, 1 gives company and 2 gives bind;
        // any other value adds no categary key, and the request goes out without one.
        switch (categary) {
            case 0:
                map.put("categary", "all");
                break;
            case 1:
                map.put("categary", "company");
                break;
            case 2:
                map.put("categary", "bind");
                break;
        }
        getValues(ConstantUrl.GET_TRUCK_LIST_URL(), map, listener, TruckBean.class);
    }

    /**
     * 获取可用车辆列表
     * @param categary 类型（全部or公司or绑定）
     * @param curPage 页面
     * @param truckType 类型
     * @param truckLeng 长度
     * @param keyword 关键字
     * @param listener
     */
    public void getAvailableTruckList(int categary, int curPage, String truckType, String truckLeng, String keyword, Listener<TruckBean>listener){
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("type", "available");
        // Unlike getAllDriverList, these filters are added every time, under the keys truck_type,
        // length and context, so null arguments go into the map as null values.
        map.put("truck_type", truckType);
        map.put("length", truckLeng);
        map.put("context", keyword);
        map.put("from", "car_dispatch_app");
        // Uses the same category mapping as getAllTruckList; for example, categary 2 sends
        // categary=bind alongside from=car_dispatch_app.
        switch (categary) {
            case 0:
                map.put("categary", "all");
                break;
            case 1:
                map.put("categary", "company");
                break;
            case 2:
                map.put("categary", "bind");
                break;
        }
        getValues(ConstantUrl.GET_TRUCK_LIST_URL(), map, listener, TruckBean.class);
    }
    
    /**
     * 获取任务异常列表
     */
    public void getExceptionList(int curPage, int taskId, Listener<TaskExceptionBean>listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        // The task id is sent as a query value next to the page, and no page size is set, unlike
        // getAvailableDriverList.
        map.put("task_id", String.valueOf(taskId));
        getValues(ConstantUrl.TASK_EXCEPTION_LIST_URL(), map, listener, TaskExceptionBean.class);
    }

    /**
     * 获取回执图片
     * @param id
     * @param listener
     */
    public void getReceiptList(int id, Listener<JSONObject>listener){
        HashMap<String, String> map = new HashMap<>();
        // The receipt entries are requested from UPLOAD_SIGN_WILL_URL using the given id and come
        // back as a raw JSONObject that the caller parses itself.
        map.put("id", String.valueOf(id));
        getValues(ConstantUrl.UPLOAD_SIGN_WILL_URL(), map, listener, JSONObject.class);
    }
}
