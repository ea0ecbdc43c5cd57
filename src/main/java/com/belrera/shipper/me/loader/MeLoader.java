/*
 * Wraps the "me"-section server calls on top of CommonLoader. Each method builds a request body or
 * parameter map, picks an endpoint from ConstantUrl, and hands both to getValues, postValues or
 * syncPost along with the bean class it expects back. POST-style bodies are always a Map turned
 * into a JSON string by a new Gson instance, while getValues calls pass a String map as is.
 * Listener methods report through the given callback, and the sync variants return the bean to the
 * caller instead.
 */
package com.belrera.shipper.me.loader;

import android.text.TextUtils;

import com.framework_library.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.me.bean.AddTruckBean;
import com.belrera.shipper.me.bean.DriverListBean;
import com.belrera.shipper.me.bean.OwnerVerifyHisBean;
import com.belrera.shipper.me.bean.QueryDriverBean;
import com.belrera.shipper.me.bean.UnBindTruckBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends CommonLoader to inherit the request helpers; unBindTruck overrides an inherited method.
 */
public class MeLoader extends CommonLoader {

    /**
     * 查询是否填写过货主实名认证
     */
    public void getOwnerVerifyHis(BaseLoader.Listener<OwnerVerifyHisBean> listener) {
        // No parameter map is sent, only the endpoint and the expected bean class.
        getValues(ConstantUrl.OWNER_VERIFY_HIS(), null, listener, OwnerVerifyHisBean.class);
    }

    /**
     * 货主与运营商绑定公司
     */
    public void bindOwnerCompany(Map<Object, Object> params, BaseLoader.Listener<JSONObject> listener) {
        postValues(ConstantUrl.BIND_AGENT_COMPANY_URL(),new Gson().toJson(params),listener,JSONObject.class);
    }

    /**
     * 添加车辆
     */
    public void truck(Map<Object, Object> params, BaseLoader.Listener<AddTruckBean> listener) {
        postValues(ConstantUrl.TRUCK_URL(), new Gson().toJson(params), listener, AddTruckBean.class);
    }

    /**
     * Uses the same endpoint and body as truck, but the AddTruckBean is the return value, so the
     * caller reads it directly instead of through a listener.
     */
    public AddTruckBean syncTruck(Map<Object, Object> params) {
        return syncPost(ConstantUrl.TRUCK_URL(), new Gson().toJson(params), AddTruckBean.class);
    }

    public JSONObject syncBindOwnerCompany(Map<Object, Object> params) {
        return syncPost(ConstantUrl.BIND_AGENT_COMPANY_URL(), new Gson().toJson(params), JSONObject.class);
    }

    /**
     * Posts the caller's map to BIND_COM, a different endpoint from the one syncBindOwnerCompany
     * uses.
     */
    public JSONObject syncBindCom(Map<Object, Object> params) {
        return syncPost(ConstantUrl.BIND_COM(), new Gson().toJson(params), JSONObject.class);
    }

    /**
     * 货主 查看车辆列表
     */
    public void getTruck(Map<String,String> params, BaseLoader.Listener<TruckBean> listener) {
        // Reuses TRUCK_URL, the endpoint truck posts to, but sends the caller's String map through
        // getValues.
        getValues(ConstantUrl.TRUCK_URL(), params, listener, TruckBean.class);
    }

    /**
     * 货主 停用车辆
     */
    public void deActiveTruck(int truckId, BaseLoader.Listener<UnBindTruckBean> listener) {
        // This method and unBindTruck build the same body for TRUCK_ACT_URL and differ only in the
        // "action" value. For example, truckId 12 gives a body with id 12 and action "deactive".
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", truckId);
        hashMap.put("action", "deactive");

        postValues(ConstantUrl.TRUCK_ACT_URL(), new Gson().toJson(hashMap), listener, UnBindTruckBean.class);
    }

    /**
     * 货主 解绑车辆
     */
    @Override
    public void unBindTruck(int truckId, BaseLoader.Listener<UnBindTruckBean> listener) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", truckId);
        hashMap.put("action", "unbind");

        postValues(ConstantUrl.TRUCK_ACT_URL(), new Gson().toJson(hashMap), listener, UnBindTruckBean.class);
    }

    /**
     * 查看司机列表
     */
    public void getDriverList(int page, String type, String status, String kw, BaseLoader.Listener<DriverListBean> listener) {
        // Page size is fixed at 25 and the page number is sent as text. type is always put, even
        // when null, but keyword and status are left out when null or empty. For page 3, kw "" and
        // status "1", the map holds curPage "3", perPage "25", type and status "1".
        Map<String, String> params2 = new HashMap<>();
        params2.put("curPage", String.valueOf(page));
        params2.put("perPage", "25");
        params2.put("type", type);
        if (!TextUtils.isEmpty(kw)) {
            params2.put("keyword", kw);
        }
        if (!TextUtils.isEmpty(status)) {
            params2.put("status", status);
        }
        getValues(ConstantUrl.DRIVER_LIST_URL(), params2, listener, DriverListBean.class);

    }


    /**
     * 货主解绑司机
     */
    public void unBindDriver(int driverId, int type, BaseLoader.Listener<JSONObject> listener) {
        // id and type are stored as Integers, so Gson writes them as JSON numbers, not strings.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", driverId);
        params.put("type", type);
        postValues(ConstantUrl.UNBIND_DRIVER_URL(), new Gson().toJson(params), listener, JSONObject.class);

    }

    /**
     * 货主停用司机
     */
    public void deActiveDriver(String name, String mobile, BaseLoader.Listener<JSONObject> listener) {
        // Sends name and mobile to UNBIND_DRIVER_URL, the endpoint unBindDriver uses with id and
        // type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        postValues(ConstantUrl.UNBIND_DRIVER_URL(), new Gson().toJson(params), listener, JSONObject.class);

    }

    /**
     * 货主查询司机
     */
    public void queryDriver(String name, String mobile, BaseLoader.Listener<QueryDriverBean> listener) {
        // Both values go into the map even when null or empty; nothing is filtered here.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        getValues(ConstantUrl.QUERY_DRIVER_URL(), params, listener, QueryDriverBean.class);

    }

    /**
     * 货主提前绑定司机
     */
    public void earlyBindDriver(String name, String mobile, BaseLoader.Listener<JSONObject> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        postValues(ConstantUrl.BIND_DRIVER_TEMP_URL(), new Gson().toJson(params), listener, JSONObject.class);

    }

    /**
     * 货主绑定司机
     */
    public void bindDriver(int userId, BaseLoader.Listener<JSONObject> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", userId);
        postValues(ConstantUrl.BIND_URL(), new Gson().toJson(params), listener, JSONObject.class);

    }
}
