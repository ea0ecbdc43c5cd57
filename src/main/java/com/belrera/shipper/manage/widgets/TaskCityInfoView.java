/*
 * Renders a task's route summary and its next-step action inside a custom linear layout. setData
 * fills the route label, total distance, stop count, bid fields and either a countdown or an
 * exception text from the task's node list. One of the two setArrive overloads then fills the
 * title row. One overload shows the last node already reached. The other shows the next node to
 * act on and wires a button whose click opens a confirmation dialog and reports progress through
 * the loader or the presenter. That second overload keeps its chosen node index in the count field
 * between calls, and the view fields must be bound before any setter runs.
 */
package com.belrera.shipper.manage.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.NtoccUtils;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.window.TaskNodesWindow;
import com.belrera.shipper.detail.ui.SignBillFragment;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

import java.util.List;

import org.json.JSONObject;

public class TaskCityInfoView extends BaseLinearLayout {
    TextView distanceView;
    TextView startCityView;
    TextView transitView;
    TextView taskTypeView;
    TextView timeView;
    TextView exceptionView;
    LinearLayout mRootView;
    LinearLayout titleParent;
    DrawableTextView arriveBtn;
    TextView arriveTimeView;
    TextView arriveNumView;
    TextView nodeText;
    View dividerWhite;
    TextView priceModelView;
    TextView maxPriceView;
    TextView rangeView;
    /**
     * Index of the node the action button targets. It is -1 until the presenter overload of
     * setArrive first picks one, and it is kept across calls, so a list where every node already
     * has an action time reuses the earlier index, or 0 if none was set.
     */
    private int count = -1;

    public TaskCityInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaskCityInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskCityInfoView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_start_info;
    }

    @Override
    protected void initView() {

    }

    /**
     * Takes no arguments, unlike View's own method of this name, and applies one fixed drawable to
     * the root layout rather than to this view itself.
     */
    public void setBackgroundResource() {
        mRootView.setBackgroundResource(R.drawable.shape_white_half_6dp_top);
    }

    /**
     * Only ever shows the divider; nothing in this class hides it again.
     */
    public void setDivi() {
        ViewUtil.updateViewVisibility(dividerWhite, true);
    }

    /**
     * The route fields are filled only for a non-empty task_nodes list. The exception text at the
     * end is applied even when the list is empty, and because it hides timeView it overrides the
     * countdown set earlier.
     */
    public void setData(TaskDetailsBean.DataBean data) {
        List<TaskNodesBean> nodeList = data.task_nodes;
        final int type = data.type;
        if (data != null && !nodeList.isEmpty()) {
            // The route label joins the first and last node cities, so a one-node list shows the
            // same city twice.
            startCityView.setText(nodeList.get(0).city_name + " - " + nodeList.get(nodeList.size() - 1).city_name);
            // Total distance is the sum of every node's distance; for example, 120, 0 and 35 give
            // 155.
            int sum = 0;
            for (int i = 0; i < nodeList.size(); i++) {
                sum += nodeList.get(i).distance;
            }
            distanceView.setText(sum + " 公里");
            // Stops are the nodes between the two ends: 4 nodes give 2, while 2 or fewer nodes
            // give the no-stop label.
            transitView.setText(((nodeList.size() - 2) <= 0) ? "无经停" : (nodeList.size() - 2) + " 个经停");
            taskTypeView.setText("节点详情");
            // The listener captures this call's node list, so the window shows the nodes from the
            // latest setData.
            taskTypeView.setOnClickListener(v -> TaskNodesWindow.init(getContext(),nodeList));
            // Bid fields appear only for type 1; other types hide all three so a reused view keeps
            // no stale prices.
            if (type == 1) {
                final int bidType = data.bid_type;
                String bid_typeStr = "";
                // Bid types other than 0 and 1 leave the mode label empty after the colon.
                switch (bidType) {
                    case 0:
                        bid_typeStr = "整车报价";
                        break;
                    case 1:
                        bid_typeStr = "按吨报价";
                        break;
                }
                priceModelView.setVisibility(View.VISIBLE);
                maxPriceView.setVisibility(View.VISIBLE);
                rangeView.setVisibility(View.VISIBLE);
                priceModelView.setText("报价模式：" + bid_typeStr);
                maxPriceView.setText("指导价：" + data.max_price + "元");
                rangeView.setText("降价幅度：" + data.price_reduction + "元");
            } else {
                priceModelView.setVisibility(View.GONE);
                maxPriceView.setVisibility(View.GONE);
                rangeView.setVisibility(View.GONE);
            }
            // The countdown built from the first node's plan_time is shown only while the helper's
            // status is 4 or lower.
            if (TaskStateHelper.getInstance().getStatus() <= 4) {
                ViewUtil.updateViewVisibility(timeView, true);
                timeView.setText("需在 " + DateUtils.getRestTime(nodeList.get(0).plan_time, "yyyy-MM-dd HH:mm:ss")
                        + "后到达起运点");
            } else {
                ViewUtil.updateViewVisibility(timeView, false);
            }
        }
        if (!TextUtils.isEmpty(TaskStateHelper.getInstance().getExceptionStr())) {
            ViewUtil.updateViewVisibility(exceptionView, true);
            ViewUtil.updateViewVisibility(timeView, false);
            exceptionView.setText(TaskStateHelper.getInstance().getExceptionStr());
        } else {
            ViewUtil.updateViewVisibility(exceptionView, false);
        }
    }

    /**
     * Shows the furthest node already reached. With a null or empty list it only reveals the title
     * row and returns, leaving the previous texts in place.
     */
    public void setArrive(List<TaskNodesBean> nodeList) {
        ViewUtil.updateViewVisibility(titleParent, true);
        int num = 0;
        if (nodeList == null || nodeList.isEmpty()) {
            num = 0;
            return;
        } else {
            // last node that already has an action time
            for (int i = 0; i < nodeList.size(); i++) {
                // The loop does not stop at the first gap, so the highest index with an action
                // time wins; for example, times on nodes 0 and 2 of 4 give num 2, shown as 3.
                if (!TextUtils.isEmpty(nodeList.get(i).action_time)) {
                    num = i;
                }
            }
        }
        arriveNumView.setText((num + 1) + "");
        if (num == 0) {
            // Node 0 falls back to its plan_time when it has no action time, because num also
            // stays 0 when no node has been reached.
            arriveTimeView.setText("已于" + DateUtils.getCardMdms((TextUtils.isEmpty(nodeList.get(num).action_time) ? nodeList.get(num).plan_time : nodeList.get(num).action_time)));
            nodeText.setText(" 起运点");
        } else {
            arriveTimeView.setText("已于" + DateUtils.getCardMdms(nodeList.get(num).action_time));
            // Action 0 is labeled as loading and any other value as unloading.
            nodeText.setText(nodeList.get(num).action == 0 ? " 装货点,完成装货" : " 卸货点,完成卸货");
        }
        // The last-node check comes first, so a one-node list gets the red circle here, while the
        // other overload checks index 0 first and gives it green.
        if (num == nodeList.size() - 1) {
            arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_red);
        } else if (num == 0) {
            arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_green);
        } else {
            arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_black);
        }
    }

    /**
     * Picks the node the user must act on next and wires arriveBtn to one of four confirmation
     * flows: receipt upload, task start, final arrival, or an intermediate node through the
     * presenter. A null or empty list changes only the visibility of the title row and the button.
     */
    public void setArrive(TaskDetailsBean.DataBean data, List<TaskNodesBean> nodeList, boolean isArrive, TaskDetailsContract.Presenter mPresenter) {
        ViewUtil.updateViewVisibility(titleParent, true);
        ViewUtil.updateViewVisibility(arriveBtn, true);
        if (nodeList == null || nodeList.isEmpty()) {

        } else {
            // first node without an action time is the next one to reach
            for (int i = 0; i < nodeList.size(); i++) {
                // With actions done on nodes 0 and 1 of 4, count becomes 2; if every node has an
                // action time, count is left unchanged.
                if (TextUtils.isEmpty(nodeList.get(i).action_time)) {
                    this.count = i;
                    break;
                }
            }
            // finished unloading node that still has no receipt picture
            int number = 0;
            for (int i = 0; i < nodeList.size() ; i++) {
                TaskNodesBean bean = nodeList.get(i);
                // A receipt is pending on the first node with action 1, an action time and both
                // picture ids at zero. Index 0 never triggers the prompt, because number must be
                // above 0 below.
                if(bean.action==1 && (!TextUtils.isEmpty(bean.action_time)) && bean.picture1_id ==0 && bean.picture2_id ==0 ){
                    number=i;
                    break;
                }
            }
            if(number >0 && data.need_reply ==1){
                arriveTimeView.setText("请上传");
                // Unlike the other labels, this shows the raw index without adding 1; for example,
                // node index 2 shows 2.
                arriveNumView.setText(number+"");
                nodeText.setText("卸货点的回执单");
                arriveBtn.setText("上传回执单");
                // Copied into a local because the lambda needs an effectively final value.
                int index = number;
                arriveBtn.setOnClickListener(v -> SignBillFragment.open(getContext(),nodeList.get(index).task_id,nodeList.get(index).id));
            }else {
                // State 5 starts the task. After the user confirms the first node's address,
                // startTask runs, and only when its code is 0 does nodeActTask run on the first
                // node.
                if (TaskStateHelper.getInstance().getState() == 5) {
                    arriveBtn.setOnClickListener(v -> {
                        PromptManager.getIMPL().showCommonDialog(getContext(), "",
                                "请确认已到达起运装货点（" + nodeList.get(0).province_name + nodeList.get(0).city_name +
                                        nodeList.get(0).county_name + nodeList.get(0).address + "），并已完成装货",
                                "取消", "确认完成", new PromptManager.CommonDialogCallback() {
                                    @Override
                                    public void onOkClick() {

                                    }

                                    // The server calls run from onNoClick, the callback paired
                                    // with the confirm label; onOkClick is left empty.
                                    @Override
                                    public void onNoClick() {
                                        // The loading dialog opened here is dismissed on every
                                        // success, error-code and failure path of both chained
                                        // calls.
                                        PromptManager.getIMPL().showLoading(arriveBtn.getContext());
                                        CommonLoader.getInstance().startTask(data.id, new BaseLoader.Listener<JSONObject>() {
                                            @Override
                                            public void onSuccess(JSONObject jsonObject) {
                                                if (jsonObject.optInt("code") == 0) {
                                                    CommonLoader.getInstance().nodeActTask(data.id, data.task_nodes.get(0).id, new BaseLoader.Listener<JSONObject>() {
                                                        @Override
                                                        public void onSuccess(JSONObject object) {
                                                            PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                                            ToastCompat.makeText(distanceView.getContext(), object.optString("message")).show();
                                                            if (object.optInt("code") == 0) {
                                                                // NotifyTaskEvent(true) is posted before callStart,
                                                                // so listeners refresh even if callStart throws; the
                                                                // surrounding catch stops that exception from
                                                                // leaving the callback.
                                                                EventBus.get().post(new NotifyTaskEvent(true));
                                                                try {
                                                                    NtoccUtils.callStart((Activity) arriveBtn.getContext(),data.toShippingNodeInfo());
                                                                }catch (Exception e){}
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(int errorCode) {
                                                            PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                                        }
                                                    });
                                                } else {
                                                    PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                                    ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errorCode) {
                                                PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                            }
                                        });
                                    }
                                });
                    });
                } else if (this.count >= nodeList.size() - 1) {
                    arriveBtn.setOnClickListener(v -> {
                        PromptManager.getIMPL().showCommonDialog(getContext(), "",
                                "请确认已到达终点 (" + nodeList.get(nodeList.size() - 1).province_name + nodeList.get(nodeList.size() - 1).city_name +
                                        nodeList.get(nodeList.size() - 1).county_name + nodeList.get(nodeList.size() - 1).address + ")，并已完成全部卸货",
                                "取消", "确认完成", new PromptManager.CommonDialogCallback() {
                                    @Override
                                    public void onOkClick() {

                                    }

                                    @Override
                                    public void onNoClick() {
                                        PromptManager.getIMPL().showLoading(arriveBtn.getContext());
                                        // Acts on the last node of data.task_nodes, which is read
                                        // at click time rather than from the nodeList parameter.
                                        CommonLoader.getInstance().nodeActTask(data.id, data.task_nodes.get(data.task_nodes.size() - 1).id, new BaseLoader.Listener<JSONObject>() {
                                            @Override
                                            public void onSuccess(JSONObject jsonObject) {
                                                if (jsonObject.optInt("code") == 0) {
                                                    EventBus.get().post(new NotifyTaskEvent(true));
                                                    try {
                                                        NtoccUtils.callStop((Activity)arriveBtn.getContext(),data.toShippingNodeInfo());
                                                    }catch (Exception e){}
                                                    // Without a required receipt the task is ended right
                                                    // away; with need_reply 1 the loading dialog just
                                                    // closes, and a later call shows the receipt upload
                                                    // prompt.
                                                    if (data.need_reply == 0) {
                                                        CommonLoader.getInstance().endTask(data.id, new BaseLoader.Listener<JSONObject>() {
                                                            @Override
                                                            public void onSuccess(JSONObject object) {
                                                                PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                                                ToastCompat.makeText(distanceView.getContext(), object.optString("message")).show();
                                                                if (object.optInt("code") == 0) {
                                                                    // After endTask succeeds, the account's location
                                                                    // flag is cleared and a second refresh event is
                                                                    // posted.
                                                                    AccountManager.getInstance().setLocationFlag(false);
                                                                    EventBus.get().post(new NotifyTaskEvent(true));
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(int errorCode) {
                                                                PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                                            }
                                                        });
                                                    } else {
                                                        PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                                    }
                                                } else {
                                                    PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                                    ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errorCode) {
                                                PromptManager.getIMPL().dismissLoadingDialog(arriveBtn.getContext());
                                            }
                                        });
                                    }
                                });
                    });
                } else {
                    // A count still at -1 is moved to 0 before the lambda can read it.
                    if (count == -1) {
                        this.count = 0;
                    }
                    // The lambda reads the count field at click time, so a later setArrive call
                    // changes which node this button confirms.
                    arriveBtn.setOnClickListener(v -> {
                        PromptManager.getIMPL().showCommonDialog(getContext(), "",
                                "请确认已到达 " + (count + 1) + " " + (nodeList.get(count).action == 0 ? "装货" : "卸货") + "点(" + nodeList.get(count).province_name + nodeList.get(count).city_name +
                                        nodeList.get(count).county_name + nodeList.get(count).address + ")，并已完成该节点" + ((nodeList.get(count).action == 0 ? "装货" : "卸货")),
                                "取消", "确认完成", new PromptManager.CommonDialogCallback() {
                                    @Override
                                    public void onOkClick() {

                                    }

                                    @Override
                                    public void onNoClick() {
                                        // Intermediate nodes go through the presenter, with no
                                        // loading dialog or event posted from this view.
                                        mPresenter.nodeActTask(data.id, nodeList.get(count).id);
                                    }
                                });
                    });
                }
                if (count == -1) {
                    this.count = 0;
                }
                // Clamps count to the last index before it is used to read the node list; for
                // example, a stale count of 5 on a 3-node list becomes 2.
                if (this.count >= nodeList.size() - 1) {
                    this.count = nodeList.size() - 1;
                }
                // Reached only outside the receipt branch, which keeps its own texts; the number
                // is 1-based, so count 2 shows 3.
                arriveTimeView.setText("请于 " + DateUtils.getCardMdms(nodeList.get(count).plan_time));
                arriveNumView.setText((this.count + 1) + "");
                nodeText.setText(nodeList.get(this.count).action == 0 ? " 装货点" : " 卸货点");
            }
            // This local copy shadows the field for the color choice below, which runs after
            // either branch.
            int count = this.count;
            // Green marks the first node, red the last and black any other. In the receipt branch
            // count still holds the next unacted node, not the receipt node.
            if (count == 0) {
                arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_green);
            } else if (count == (nodeList.size() - 1)) {
                arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_red);
            } else {
                arriveNumView.setBackgroundResource(R.drawable.datail_circle_solid_black);
            }
        }
    }

}
