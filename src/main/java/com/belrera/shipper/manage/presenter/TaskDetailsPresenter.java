/*
 * Loads a task's details and runs task actions through ManagerLoader, then reports results to the
 * view. getTaskDetails resolves the waybill status into a display state, title and hint, stores
 * them in the TaskStateHelper singleton and, for states 5 and 6, fills LatLngListManager with node
 * names and geocodes them one by one before handing the data to the view. On success, action
 * methods reload the details, close the page, show the server message or post an EventBus event,
 * and endTask chains a node action before the end call. stop clears the view and loader, and
 * callbacks check the view first.
 */
package com.belrera.shipper.manage.presenter;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.manager.WaybillManager;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TraceBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.loader.ManagerLoader;

import java.util.List;

import org.json.JSONObject;

public class TaskDetailsPresenter implements TaskDetailsContract.Presenter {
    TaskDetailsContract.View mView;
    ManagerLoader mLoader;
    /**
     * Name currently being geocoded; queryLatLng sets it just before each request.
     */
    String cityName;
    /**
     * Index into the name list for the geocoding chain; it advances after each resolved name and
     * goes back to 0 when the chain ends, so the next chain starts at the first name.
     */
    int mCount = 0;


    /**
     * Last data received by getTaskDetails, kept so the geocoding chain can hand it to the view
     * once its asynchronous results arrive.
     */
    private TaskDetailsBean.DataBean dataBean;

    public TaskDetailsPresenter(TaskDetailsContract.View view) {
        mView = view;
        mLoader = new ManagerLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Callbacks return early once mView is null, which also keeps them off the null loader;
        // action methods must not be called after this, since each one starts with mLoader.
        mLoader = null;
        mView = null;

    }

    @Override
    public void getTaskDetails(int id) {
        mLoader.getTaskDetails(id, new BaseLoader.Listener<TaskDetailsBean>() {
            @Override
            public void onSuccess(TaskDetailsBean taskDetailsBean) {
                // A response arriving after stop, or an empty one, is dropped.
                if (mView == null || taskDetailsBean == null) return;

                // Stored before the code check, so it also holds the data of a response with a
                // non-zero code.
                dataBean = taskDetailsBean.data;
                if (taskDetailsBean.code == 0) {

                    WaybillManager.defaultManager().updateFetchedWaybillModel(taskDetailsBean.data);
                    // resloveState also records the exception text in TaskStateHelper for statuses
                    // 8 and 9.
                    struct struct = resloveState(taskDetailsBean.data);
                    int state = struct.state;
                    TaskStateHelper.getInstance().setState(state);
                    TaskStateHelper.getInstance().setStatus(taskDetailsBean.data.status);
                    TaskStateHelper.getInstance().setNeedInvoice(taskDetailsBean.data.need_invoice);
                    TaskStateHelper.getInstance().setTitleStr(struct.titleStr);
                    TaskStateHelper.getInstance().setTitleHintStr(struct.titleHintStr);
                    TaskStateHelper.getInstance().setDelivery_number(taskDetailsBean.data.delivery_number);

                    // States 5 and 6 come only from statuses 5 and 6, whose view needs node
                    // coordinates, so the view is called only after geocoding; every other state
                    // gets the data at once.
                    if (state == 6 || state == 5) {
                        // Each node adds its city, its joined name and its action as text to
                        // LatLngListManager, so the name list and the type list grow together, one
                        // entry per node.
                        for (int i = 0; i < taskDetailsBean.data.task_nodes.size(); i++) {
                            if (taskDetailsBean.data.task_nodes.isEmpty()) break;
                            LatLngListManager.getInstance().addCityList(taskDetailsBean.data.task_nodes.get(i).city_name);
                            // Every node with an action time moves the current position, so the
                            // last such node wins: with times on nodes 0 and 1 but not 2, the
                            // position ends at 1.
                            if (!TextUtils.isEmpty(taskDetailsBean.data.task_nodes.get(i).action_time)) {
                                LatLngListManager.getInstance().setCurPosition(i);
                            }
                            // Province, city and county names are joined with no separator; this
                            // joined string is what queryLatLng geocodes.
                            String nodeName = taskDetailsBean.data.task_nodes.get(i).province_name + taskDetailsBean.data.task_nodes.get(i).city_name + taskDetailsBean.data.task_nodes.get(i).county_name;

                            LatLngListManager.getInstance().addNameList(nodeName);
                            LatLngListManager.getInstance().addTypeList(taskDetailsBean.data.task_nodes.get(i).action + "");
                        }
                        // Starts the geocoding chain; the view receives the data only when the
                        // chain ends.
                        queryLatLng(LatLngListManager.getInstance().getNameList());

                    } else {
                        mView.TaskDetailsRs(taskDetailsBean.data);
                    }
                } else {
                    // A non-zero code shows the server's message and leaves TaskStateHelper and
                    // LatLngListManager untouched.
                    mView.showToast(taskDetailsBean.message);
                }


            }

            @Override
            public void onFailure(int i) {
                // Only this request reports failures, showing the raw error code as the toast
                // text; the action requests below ignore theirs.
                if (mView != null) mView.showToast(String.valueOf(i));
            }
        });
    }

    @Override
    public void cancelTask(final int id) {

        mLoader.cancelTask(id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) return;
                if (jsonObject.optInt("code") == 0) {
                    // A successful cancel reloads the details, which refreshes TaskStateHelper and
                    // the view with the new status.
                    getTaskDetails(id);
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    @Override
    public void removeTask(final int id) {

        mLoader.removeTask(id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) return;
                if (jsonObject.optInt("code") == 0) {
                    // A removed task has nothing to reload, so the page is closed instead.
                    mView.finishPage();
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    @Override
    public void applyTask(final int id) {
        mLoader.applyTask(id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) return;
                if (jsonObject.optInt("code") == 0) {
                    getTaskDetails(id);
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    @Override
    public void rejectTask(final int id) {
        mLoader.rejectTask(id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) return;
                // Only errors are reported; a successful reject neither reloads nor notifies.
                if (jsonObject.optInt("code") != 0) {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    @Override
    public void bidConfirmTask(final int id, int bid_id) {
        mLoader.bidConfirmTask(id, bid_id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) return;
                if (jsonObject.optInt("code") == 0) {
                    getTaskDetails(id);
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    @Override
    public void acceptTask(final int id) {
        mLoader.acceptTask(id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) return;
                // The server message is shown whatever the code, and the details are reloaded only
                // on success.
                mView.showToast(jsonObject.optString("message"));
                if (jsonObject.optInt("code") == 0) {
                    getTaskDetails(id);
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    @Override
    public void startTask(final int id, final int booking_id) {
        mLoader.startTask(id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) return;
                if (jsonObject.optInt("code") == 0) {
                    // Turns the location flag on before recording the start as a node action with
                    // the same task and booking ids.
                    AccountManager.getInstance().setLocationFlag(true);
                    nodeActTask(id, booking_id);
                } else {
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    @Override
    public void nodeActTask(final int id, int booking_id) {
        mLoader.nodeActTask(id, booking_id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) return;
                // As in acceptTask, the message is shown whatever the code; success posts a
                // NotifyTaskEvent built without arguments.
                mView.showToast(jsonObject.optString("message"));
                if (jsonObject.optInt("code") == 0) {
                    EventBus.get().post(new NotifyTaskEvent());
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });

    }

    @Override
    public void endTask(final int id, final int booking_id) {
        // Ending runs in two steps: a node action is recorded first, and the end request is sent
        // only if that succeeds.
        mLoader.nodeActTask(id, booking_id, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView == null || jsonObject == null) return;
                if (jsonObject.optInt("code") == 0) {
                    mLoader.endTask(id, new BaseLoader.Listener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // mView is checked again because stop may run between the two
                            // responses.
                            if (mView == null || jsonObject == null) return;
                            mView.showToast(jsonObject.optString("message"));
                            if (jsonObject.optInt("code") == 0) {
                                // Reverses the flag set in startTask and posts NotifyTaskEvent
                                // with false.
                                AccountManager.getInstance().setLocationFlag(false);
                                EventBus.get().post(new NotifyTaskEvent(false));
                            }
                        }

                        @Override
                        public void onFailure(int i) {

                        }
                    });
                } else {
                    // When the node action fails, the end request is never sent and the node
                    // action's message is shown.
                    mView.showToast(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });

    }


    @Override
    public void queryLatLng(final List<String> names) {
        // An empty names list gives the view the data at once. Names are
        // resolved one at a time, and each callback starts the next.
        if (names.isEmpty()) {
            if (mView != null) mView.TaskDetailsRs(dataBean);
            return;
        }
        cityName = names.get(mCount);
        // A new GeoCoder is created for each name and destroyed once its result arrives.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                geoCoder.destroy();
                // A missing result or location ends the chain here, resets mCount and gives the
                // view the data.
                if (null == geoCodeResult || null == geoCodeResult.getLocation()) {
                    mCount = 0;
                    if (mView != null) mView.TaskDetailsRs(dataBean);
                    return;
                }
                if (null != geoCodeResult && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Each resolved location is appended in the same order as the names, so
                    // location i belongs to name i.
                    LatLngListManager.getInstance().addLatLons(geoCodeResult.getLocation());
                    // For names A, B and C, A is geocoded at count 0, B at 1 and C at 2; after C
                    // the count becomes 3, equal to the size, so it resets to 0 and the view gets
                    // the data.
                    if (++mCount >= names.size()) {
                        mCount = 0;
                        if (mView != null) mView.TaskDetailsRs(dataBean);
                    } else {
                        queryLatLng(names);
                    }
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });
        // The same joined name is passed as both city and address.
        geoCoder.geocode(new GeoCodeOption().city(cityName).address(cityName));

    }

    @Override
    public void traceTask(int taskId) {
        // The trace result goes to EventBus subscribers, not to the view, and mView is not
        // checked, so it is posted even after stop.
        mLoader.traceTask(taskId, new BaseLoader.Listener<TraceBean>() {
            @Override
            public void onSuccess(TraceBean traceBean) {
                if (traceBean != null && traceBean.code == 0) {
                    EventBus.get().post(traceBean.data);
                }

            }

            @Override
            public void onFailure(int i) {

            }
        });

    }

    // Maps a waybill's status to the display state, title and hint
    private struct resloveState(TaskDetailsBean.DataBean waybill) {
        /**
         * Collects the chosen state, title and hint; titleHintStr starts empty, and every branch
         * below assigns titleStr.
         */
        struct data = new struct();
        int state;
        String titleStr, titleHintStr = "";
        /**
         * Most statuses keep their own number as state; statuses 2, 3, 4 and 10 map to derived
         * codes, and statuses 3 and 4 fall back to 0 when none of their conditions match.
         */
        switch (waybill.status) {
            case 1:
                titleStr = "等待调度";
                titleHintStr = "调度员已开始为您找车";
                state = waybill.status;
                break;
            case 2:
                // Type 1 splits on whether my_latest_bid exists, giving 202 when present and 203
                // when absent; any other type gives 204.
                if (waybill.type == 1) {
                    titleStr = "开放寻车";
                    if (waybill.my_latest_bid != null) {
                        titleHintStr = "您已出价";
                        state = 202;
                    } else {
                        titleHintStr = "您尚未为此运单出价";
                        state = 203;
                    }
                } else {
                    titleStr = "开放寻车";
                    titleHintStr = "暂时还没有承运方接受承运";
                    state = 204;
                }
                break;
            case 3:
                titleStr = "指派车辆";
                // 302 needs type 0 and at least one of truck or driver_admin; otherwise state is 0
                // and the hint empty.
                if (waybill.type == 0 && (waybill.truck != null || waybill.driver_admin != null)) {
                    state = 302;
                    titleHintStr = "等待货主确认";
                } else {
                    state = 0;
                    titleHintStr = "";
                }

                break;

            case 4:
                titleStr = "合同签署";
                // contractStatus 1 gives 402, 2 gives 403, 4 or 8 gives 401, and any other value
                // 0.
                if (waybill.contractStatus == 1) {
                    state = 402;
                    titleHintStr = "待货主签署合同";
                } else if (waybill.contractStatus == 2) {
                    state = 403;
                    titleHintStr = "待经纪人签署合同";
                } else if (waybill.contractStatus == 4 || waybill.contractStatus == 8) {
                    state = 401;
                    titleHintStr = "签署合同";
                } else {
                    state = 0;
                    titleHintStr = "";
                }
                break;
            case 5:
                state = waybill.status;
                titleStr = "即将起运";
                titleHintStr = "承运方即将起运";
                break;
            case 6:
                state = waybill.status;
                titleStr = "等待调度";
                titleHintStr = "调度员正在审核您的运单";
                break;

            case 7:
            case 11:
                state = waybill.status;
                titleHintStr = "本次运输已完成";
                // The hint set above stays only for status 11 with type 0; status 7 clears it and
                // status 11 with another type replaces it.
                if (waybill.status == 7) {
                    titleHintStr = "";
                    titleStr = "本次运输已完成";
                } else {
                    titleStr = "运输完成";
                    if (waybill.type != 0) {
                        titleHintStr = "等待货主发起价格确认";
                    }
                }
                break;

            case 8:
                state = waybill.status;
                titleStr = "取消运输";
                // A non-empty task_desc replaces the default hint; it is stored as the exception
                // text in either case, so that text may be empty or null.
                titleHintStr = TextUtils.isEmpty(waybill.task_desc) ? "该运单在运输前已被货主主动取消" : waybill.task_desc;
                TaskStateHelper.getInstance().setExceptionStr(waybill.task_desc);
                break;
            case 9:
                state = waybill.status;
                titleStr = "异常终止";
                titleHintStr = TextUtils.isEmpty(waybill.task_desc) ? "该运单已被管理员终止" : waybill.task_desc;
                TaskStateHelper.getInstance().setExceptionStr(waybill.task_desc);
                break;
            // Status 10 shares state 204 with status 2 of a type other than 1, but with an empty
            // title.
            case 10:
                state = 204;
                titleStr = "";
                titleHintStr = "暂时还没有承运方接受承运";
                break;
            case 12:
                titleStr = "等待承运方接受价格";
                state = waybill.status;
                titleHintStr = "等待承运方接受价格";

                break;
            case 13:
                titleStr = "待支付";
                state = waybill.status;
                titleHintStr = "承运方已接受出价";

                break;
            case 14:
                titleStr = "支付中";
                state = waybill.status;
                titleHintStr = "等待支付结果";

                break;
            case 15:
                titleStr = "支付失败";
                state = waybill.status;
                titleHintStr = "支付失败";

                break;
            case 16:
                titleStr = "支付完成";
                state = waybill.status;
                titleHintStr = "支付完成";

                break;
            case 17:
                titleStr = "承运方不接受价格";
                state = waybill.status;
                titleHintStr = "承运方不接受价格";

                break;

            // Unknown statuses pass through unchanged as state, with empty title and hint.
            default:
                titleStr = "";
                titleHintStr = "";
                state = waybill.status;


                break;
        }
        data.state = state;
        data.titleStr = titleStr;
        data.titleHintStr = titleHintStr;
        return data;
    }

    /**
     * Non-static inner class used only to return the three results of resloveState together.
     */
    private class struct {

        String titleStr;
        String titleHintStr;

        int state;
    }


}
