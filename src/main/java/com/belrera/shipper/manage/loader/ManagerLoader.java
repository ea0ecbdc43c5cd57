/*
 * Wraps the waybill endpoints on BaseLoader without keeping any state. Reads go through getValues
 * with a string query map, and each reply is parsed into the given bean class. Actions go through
 * postValues with a Gson JSON body, built by taskJson or inline when a second id is needed, and
 * their replies come back as a raw JSONObject. Every result reaches the caller's Listener.
 */
package com.belrera.shipper.manage.loader;

import com.framework_library.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.bean.TraceBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Requests of the waybill screens: the task list, one task's details, its actions, bid records
 * and trace. Actions are POSTs of {"task_id": id, ...}; reads are GETs.
 */
public class ManagerLoader extends BaseLoader {

    /**
     * 获取任务列表
     */
    public void getTaskList(Map<String, String> values, Listener<TaskWaybillBean> listener) {
        // The caller builds the whole query map, paging and filters included; it is passed on
        // unchanged.
        getValues(ConstantUrl.TASK_LIST_URL(), values, listener, TaskWaybillBean.class);
    }

    /**
     * 获取任务详情
     */
    public void getTaskDetails(int id, Listener<TaskDetailsBean> listener) {
        Map<String, String> params = new HashMap<>();
        // getValues takes only strings, so the id is converted here. This call uses the key "id",
        // while trace and bid records send "task_id".
        params.put("id", String.valueOf(id));
        getValues(ConstantUrl.GET_TASK_DETAILS_URL(), params, listener, TaskDetailsBean.class);
    }

    /**
     * 取消任务
     */
    public void cancelTask(int id, Listener<JSONObject> listener) {
        // Passing JSONObject.class hands the reply over unparsed rather than as a bean.
        postValues(ConstantUrl.CANCEL_TASK_URL(), taskJson(id), listener, JSONObject.class);
    }

    /**
     * 删除任务
     */
    public void removeTask(int id, Listener<JSONObject> listener) {
        postValues(ConstantUrl.REMOVE_TASK_URL(), taskJson(id), listener, JSONObject.class);
    }

    /**
     * 申请任务
     */
    public void applyTask(int id, Listener<JSONObject> listener) {
        postValues(ConstantUrl.APPLY_TASK_URL(), taskJson(id), listener, JSONObject.class);
    }

    /**
     * 拒绝任务
     */
    public void rejectTask(int id, Listener<JSONObject> listener) {
        postValues(ConstantUrl.REJECT_TASK_URL(), taskJson(id), listener, JSONObject.class);
    }

    /**
     * 确认竞价
     *
     * @param bidId 竞价记录id
     */
    public void bidConfirmTask(int id, int bidId, Listener<JSONObject> listener) {
        // A Map<String, Object> keeps the ids as JSON numbers, for example task 12 with bid 5
        // gives {"task_id":12,"bid_id":5}.
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", id);
        params.put("bid_id", bidId);
        postValues(ConstantUrl.BID_CONFIRM_TASK_URL(), new Gson().toJson(params), listener, JSONObject.class);
    }

    /**
     * 接受任务
     */
    public void acceptTask(int id, Listener<JSONObject> listener) {
        postValues(ConstantUrl.ACCEPT_TASK_URL(), taskJson(id), listener, JSONObject.class);
    }

    /**
     * 开始任务
     */
    public void startTask(int id, Listener<JSONObject> listener) {
        postValues(ConstantUrl.START_TASK_URL(), taskJson(id), listener, JSONObject.class);
    }

    /**
     * 到达节点
     *
     * @param nodeId 节点id
     */
    public void nodeActTask(int id, int nodeId, Listener<JSONObject> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", id);
        params.put("node_id", nodeId);
        // Same shape with the node id, for example task 12 reaching node 3 posts
        // {"task_id":12,"node_id":3}.
        postValues(ConstantUrl.NODE_ACT_TASK_URL(), new Gson().toJson(params), listener, JSONObject.class);
    }

    /**
     * 结束任务
     */
    public void endTask(int id, Listener<JSONObject> listener) {
        postValues(ConstantUrl.END_TASK_URL(), taskJson(id), listener, JSONObject.class);
    }

    /**
     * 运输轨迹
     */
    public void traceTask(int taskId, Listener<TraceBean> listener) {
        Map<String, String> params = new HashMap<>();
        // The task id goes as a query string here, not as a JSON body.
        params.put("task_id", String.valueOf(taskId));
        getValues(ConstantUrl.TRACE_TASK_URL(), params, listener, TraceBean.class);
    }

    /**
     * 竞价记录列表
     */
    public void bidRecordList(int taskId, Listener<BidRecordBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("task_id", String.valueOf(taskId));
        getValues(ConstantUrl.BID_RECORD_URL(), params, listener, BidRecordBean.class);
    }

    /**
     * Builds the body shared by cancel, remove, apply, reject, accept, start and end, for example
     * 42 gives {"task_id":42}. A new Gson is made on each call.
     */
    private static String taskJson(int taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        return new Gson().toJson(params);
    }
}
