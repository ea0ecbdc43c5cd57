/*
 * Turns each waybill item into one row of a RecyclerView list driven by a MultiType
 * ItemViewBinder, and wires the row's button to the server calls that fit the item's status.
 * onCreateViewHolder inflates the row and builds a ViewHolder that receives the shared click
 * listener. onBindViewHolder hands each item to setData, which resets every view, picks texts,
 * colours and visibility by status, then fills the price, route and type labels. For statuses 4 to
 * 6 the button opens a confirm dialog whose callbacks call CommonLoader and post NotifyTaskEvent;
 * for status 12 it opens TaskDetailsFragment.
 */
package com.belrera.shipper.manage.binder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.NtoccUtils;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.detail.ui.SignBillFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.Consumer;
import com.utils.TextStyleUtil;
import com.utils.ViewUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-row state, so one instance serves every row of this item type.
 */
public class OrderDriverBinder extends ItemViewBinder<TaskWaybillBean.DataBean.ItemsBean, OrderDriverBinder.ViewHolder> {
    /**
     * Handed to each ViewHolder; a row tap reports the adapter position and the item to it.
     */
    private final OnItemClickListener mListener;

    public OrderDriverBinder(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Called only when RecyclerView needs a new holder; holders are then reused for other items
     * through onBindViewHolder.
     */
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout params from the XML still apply.
        View root = inflater.inflate(R.layout.binder_item_manage_order, parent, false);
        return new ViewHolder(root, mListener);
    }

    /**
     * Runs for every item shown, including on recycled holders, so all per-item work lives in
     * setData.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskWaybillBean.DataBean.ItemsBean data) {
        // Any Throwable from setData is only printed, for example an index error when task_nodes
        // is empty or a null node_line. The row then keeps whatever setData had changed before the
        // throw.
        try {
            holder.setData(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Holders are reused across items, so setData must set every view it may change for every
     * status, or the previous item's texts and visibility stay on screen.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife assigns these fields directly from the generated binding, so they must not
         * be private, and every id must exist in binder_item_manage_order.
         */
        @BindView(R.id.distance_view)
        TextView distanceView;
        @BindView(R.id.site_view)
        TextView siteView;
        @BindView(R.id.card_type_view)
        TextView cardTypeView;
        @BindView(R.id.start_city_view)
        TextView startCityView;
        @BindView(R.id.ask_view)
        TextView askView;
        @BindView(R.id.count_time_view)
        TextView countTimeView;
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.state_view_1)
        TextView stateView1;
        @BindView(R.id.state_view_2)
        TextView stateView2;
        @BindView(R.id.state_view_3)
        TextView stateView3;
        @BindView(R.id.complete_view)
        TextView completeView;
        @BindView(R.id.cancle_view)
        TextView cancleView;
        @BindView(R.id.state_parent)
        LinearLayout stateParent;
        @BindView(R.id.state_hint_view)
        TextView stateHintView;
        @BindView(R.id.my_price_view)
        TextView myPriceView;
        @BindView(R.id.price_view)
        TextView priceView;
        @BindView(R.id.arrive_time_parent)
        LinearLayout arrive_time_parent;
        @BindView(R.id.arrive_time_view)
        TextView arrive_time_view;
        @BindView(R.id.arrive_num_view)
        TextView arrive_num_view;
        @BindView(R.id.arrive_node_text)
        TextView arrive_node_text;
        @BindView(R.id.info_view)
        TextView infoView;
        @BindView(R.id.bidtype_view)
        TextView bidtypeView;
        @BindView(R.id.total_price_view)
        TextView totalPriceView;
        /**
         * Shared from the binder and called by the row click that setData installs.
         */
        private final OnItemClickListener mItemClickListener;
        /**
         * Holds the same view that super stores as RecyclerView.ViewHolder.itemView; this field
         * hides that inherited one.
         */
        View itemView;

        public ViewHolder(@NonNull View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = itemClickListener;
            // Fills the @BindView fields through the generated binding class, which throws if any
            // id is missing from the inflated row.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The steps run in a fixed order: reset to defaults, the cargo line, the status switch,
         * the button listener, the price block, then the route and type labels. The price block
         * after the switch can undo visibility the switch chose for stateView1, bidtypeView and
         * totalPriceView. A change in one part must therefore be checked against the later ones.
         */
        public void setData(final TaskWaybillBean.DataBean.ItemsBean data) {
            // getAdapterPosition is read when the row is tapped, not when it is bound, so the
            // position stays right after rows above it move. data is the item captured at bind
            // time.
            itemView.setOnClickListener(v -> mItemClickListener.onItemClick(getAdapterPosition(), data));
            // The switch assigns this, and it is written to stateHintView after the switch.
            // Statuses the switch does not label, and the default case when its condition fails,
            // leave it empty.
            String stateStr = "";
            // These defaults undo any status-specific colour, bold, size or visibility left from
            // the item this recycled holder showed before.
            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
            // TextView.setTextSize(float) takes sp; status 6 and the default case raise it to 15.
            stateHintView.setTextSize(12);
            TextStyleUtil.setFakeBold(stateHintView, false);
            askView.setVisibility(View.VISIBLE);
            countTimeView.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.GONE);
            cancleView.setVisibility(View.GONE);
            myPriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            stateView2.setVisibility(View.GONE);
            stateView3.setVisibility(View.GONE);
            stateParent.setVisibility(View.VISIBLE);
            arrive_time_parent.setVisibility(View.GONE);
            // Default countdown from data.plan_time. Statuses 4, 5, 7 and 11, and the default case
            // when its condition holds, replace the text; statuses 6, 8 and 9 make the view
            // INVISIBLE.
            countTimeView.setText("需在" + DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "后" + "到达起运点");
            // The button starts hidden; only statuses 4 (contractStatus 4 or 8), 5, 6 and 12 show
            // it.
            btn.setVisibility(View.GONE);
            countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3));
            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));


            // Example: cargo_name X, cargo_weight 10, cargo_volume 30 gives "货物 X 10 吨 30 立方".
            // Status 3 and above hides the line.
            if (data.status < 3) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText("货物 " + data.cargo_name + " " + data.cargo_weight + " 吨 " + data.cargo_volume + " 立方");
            } else {
                infoView.setVisibility(View.GONE);
            }
            // The bid-mode and total lines start hidden; case 2, case 4 and the price block after
            // the switch turn them on.
            bidtypeView.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            // Each case sets stateStr and overrides the defaults above. stateStr then fills
            // stateHintView, and for status 5 and above except an unagented status 11, stateView1
            // too.
            switch (data.status) {
                // stateParent is INVISIBLE in either branch below, so it keeps its space while
                // showing nothing.
                case 2:
                    stateParent.setVisibility(View.INVISIBLE);
                    stateStr = DateUtils.getBeforeTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "发布";
                    stateView1.setVisibility(View.VISIBLE);
                    stateHintView.setVisibility(View.VISIBLE);
                    // A type 1 item with agent_admin keeps the price views hidden. Otherwise it
                    // shows the price and the bid mode, and with bid_type 1 the price moves to the
                    // total line while priceView shows unit_price per ton. Types other than 1 show
                    // only the price.
                    if (data.type == 1) { /*type 1.竞价 2.一口价 0.委托调度*/
                        if (data.agent_admin != null) {
                            stateParent.setVisibility(View.INVISIBLE);
                        } else {
                            myPriceView.setVisibility(View.VISIBLE);
                            priceView.setVisibility(View.VISIBLE);
                            priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            bidtypeView.setVisibility(View.VISIBLE);
                            bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));
                            if (data.bid_type == 1) {//0整车1按吨
                                totalPriceView.setVisibility(View.VISIBLE);
                                totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                                priceView.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            }
                        }
                    } else {
                        priceView.setVisibility(View.VISIBLE);
                        priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                    }
                    break;
                // Contract stage. contractStatus 1 and 2 name the party that must sign next; 4 and
                // 8 show the button. Any other value keeps the button hidden and stateStr empty.
                case 4:
                    // Uses the first node's plan_time; an empty task_nodes throws here and
                    // onBindViewHolder's catch absorbs it.
                    countTimeView.setText("需在" + DateUtils.getCardMdms(data.task_nodes.get(0).plan_time) + " 到达起运点");
                    countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                    askView.setVisibility(View.GONE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                    stateHintView.setVisibility(View.VISIBLE);
                    TextStyleUtil.setFakeBold(stateHintView, true);
                    stateHintView.setVisibility(View.VISIBLE);
                    // The label is set even when contractStatus leaves the button hidden.
                    btn.setText("签署合同");
                    int contractStatus = data.contractStatus;
                    if (contractStatus == 1) {
                        btn.setVisibility(View.GONE);
                        stateStr = "待货主签署合同";
                    } else if (contractStatus == 2) {
                        btn.setVisibility(View.GONE);
                        stateStr = "待经纪人签署合同";
                    } else if (contractStatus == 4) {
                        btn.setVisibility(View.VISIBLE);
                        stateStr = "签署合同";
                    } else if (contractStatus == 8) {
                        btn.setVisibility(View.VISIBLE);
                        stateStr = "签署合同";
                    }
                    // stateView1 gets the price after the switch, so hiding it here hides the unit
                    // price for agent-assigned items and for driver_admin items that match
                    // isHideUnitPrice.
                    if (isHideUnitPrice(data)) {
                        stateView1.setVisibility(View.GONE);
                    } else {
                        stateView1.setVisibility(View.VISIBLE);
                    }
                    // driver_admin_id is boxed and checked for null before unboxing. The total
                    // shows only for a positive id with is_fp 0, and the price block after the
                    // switch can change this again for type 1 items.
                    if(data.driver_admin_id != null && data.driver_admin_id > 0 && data.is_fp == 0){
                        totalPriceView.setVisibility(View.VISIBLE);
                        totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                    }else{
                        totalPriceView.setVisibility(View.GONE);
                    }
                    break;
                // The inner status check always holds inside this case; it only groups the view
                // changes.
                case 5:
                    stateStr = "即将起运";
                    if (data.status == 5) {
                        askView.setVisibility(View.GONE);
                        stateView1.setVisibility(View.VISIBLE);
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                        btn.setVisibility(View.VISIBLE);
                        stateHintView.setVisibility(View.GONE);
                        countTimeView.setText("请于" + DateUtils.getCardMdms(data.task_nodes.get(0).plan_time) + " 到达起运点");
                        countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        btn.setText("我已到达起运点");
                    }
                    break;
                // In transit: the countdown goes INVISIBLE and the arrive_time row names the next
                // node, whether it is overdue, and its number.
                case 6:
                    stateStr = "正在运输";//运输中
                    if (data.status == 6) {
                        stateHintView.setTextSize(15);
                        stateView1.setVisibility(View.GONE);
                        askView.setVisibility(View.GONE);
                        btn.setVisibility(View.VISIBLE);
                        stateHintView.setVisibility(View.VISIBLE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                        countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        countTimeView.setVisibility(View.INVISIBLE);
                        arrive_time_parent.setVisibility(View.VISIBLE);
                        List<TaskNodesBean> task_nodes = data.task_nodes;
                        // arriveNum is the 1-based number of the first node without action_time; 0
                        // or the last node or later becomes the node count. Example with 4 nodes
                        // where only the first two have action_time: index 2 is empty, so
                        // arriveNum is 3. If all four have action_time it becomes 4. An empty list
                        // leaves 0, and get(arriveNum - 1) below then throws.
                        int arriveNum = 0;
                        for (int i = 0; i < task_nodes.size(); i++) {
                            if (TextUtils.isEmpty(task_nodes.get(i).action_time)) {
                                arriveNum = i + 1;
                                break;
                            }
                        }
                        if (arriveNum == 0 || arriveNum >= task_nodes.size()) {
                            arriveNum = task_nodes.size();
                        }
                        // For items with need_reply 1, a pending receipt upload replaces the
                        // arrival prompt on both the label and the row.
                        if (data.need_reply == 1) {
                            //回执立刻上传，强制要求
                            int needReply = 0;

                            // needReply is the index of the first unloading node (action 1) that
                            // has an action_time but neither picture id. The test below is
                            // needReply > 0, so a match at index 0 reads the same as no match.
                            // Example: [loading done, unloading done without pictures, unloading
                            // pending] gives needReply 1.
                            for (int i = 0; i < data.task_nodes.size(); i++) {
                                TaskNodesBean bean = data.task_nodes.get(i);
                                if (bean.action == 1 && !TextUtils.isEmpty(bean.action_time) && bean.picture1_id == 0 && bean.picture2_id == 0) {
                                    needReply = i;
                                    break;
                                }
                            }
                            // Here the overdue check and label refer to node needReply, while
                            // arrive_num_view still shows arriveNum when overdue.
                            if (needReply > 0) {
                                btn.setText("上传回执单");
                                int index = needReply;
                                // plan_time is parsed with the same pattern used for the default
                                // countdown. statTime before now marks the node overdue, and
                                // getRestTime receives the negative gap.
                                long statTime = DateUtils.stringToLong(task_nodes.get(index).plan_time, "yyyy-MM-dd HH:mm:ss");
                                String action = "";
                                if (task_nodes.get(index).action == 0) {
                                    action = "装货点，已超时 ";
                                } else {//1 卸货
                                    action = " 卸货点，已超时 ";
                                }
                                if (statTime < System.currentTimeMillis()) {
                                    arrive_time_view.setText("未按时到达");
                                    arrive_node_text.setText(action + DateUtils.getRestTime(statTime - System.currentTimeMillis()));
                                    arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                    arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                    arrive_num_view.setText(String.valueOf(arriveNum));
                                    // Green for the first node, red when arriveNum is the last
                                    // node, black in between.
                                    if (arriveNum - 1 == 0) {
                                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                                    } else if (arriveNum == task_nodes.size()) {
                                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                                    } else {
                                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                                    }
                                } else {
                                    // Not yet overdue: asks for the receipt of node needReply + 1,
                                    // the 1-based number of that unloading node.
                                    arrive_time_view.setText("请上传 " + "到达 ");
                                    arrive_num_view.setText(String.valueOf(needReply + 1));
                                    arrive_node_text.setText("卸货点的回执单");
                                    arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                                    arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                                }
                            } else {
                                // The same rendering as the need_reply 0 path below, covering
                                // need_reply 1 items with no pending receipt. The label names node
                                // arriveNum as a loading point (action 0) or an unloading point.
                                btn.setText("我已到达 " + arriveNum + (task_nodes.get(arriveNum - 1).action == 0 ? " 装货点 " : " 卸货点"));
                                int index = arriveNum - 1;
                                long statTime = DateUtils.stringToLong(task_nodes.get(index).plan_time, "yyyy-MM-dd HH:mm:ss");
                                String action = "";
                                if (task_nodes.get(index).action == 0) {
                                    action = "装货点，已超时 ";
                                } else {//1 卸货
                                    action = " 卸货点，已超时 ";
                                }
                                if (statTime < System.currentTimeMillis()) {
                                    arrive_time_view.setText("未按时到达");
                                    arrive_node_text.setText(action + DateUtils.getRestTime(statTime - System.currentTimeMillis()));
                                    arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                    arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                } else {
                                    if (task_nodes.get(index).action == 0) {
                                        action = "装货点，完成装货";
                                    } else {//1 卸货
                                        action = " 卸货点，完成卸货";
                                    }
                                    arrive_time_view.setText("请于" + DateUtils.getCardMdms(task_nodes.get(index).plan_time) + "到达");
                                    arrive_node_text.setText(action);
                                    arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                                    arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                                }
                                arrive_num_view.setText(String.valueOf(arriveNum));
                                // index 0 is tested before the last-node check, so a one-node list
                                // shows green even though that node is also the last.
                                if (index == 0) {
                                    arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                                } else if (arriveNum == task_nodes.size()) {
                                    arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                                } else {
                                    arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                                }
                            }
                        } else {
                            // Mirrors the no-receipt branch above line for line; keep the two in
                            // step when changing either.
                            btn.setText("我已到达 " + arriveNum + (task_nodes.get(arriveNum - 1).action == 0 ? " 装货点 " : " 卸货点"));
                            int index = arriveNum - 1;
                            long statTime = DateUtils.stringToLong(task_nodes.get(index).plan_time, "yyyy-MM-dd HH:mm:ss");
                            String action = "";
                            if (task_nodes.get(index).action == 0) {
                                action = "装货点，已超时 ";
                            } else {//1 卸货
                                action = " 卸货点，已超时 ";
                            }
                            if (statTime < System.currentTimeMillis()) {
                                arrive_time_view.setText("未按时到达");
                                arrive_node_text.setText(action + DateUtils.getRestTime(statTime - System.currentTimeMillis()));
                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                            } else {
                                if (task_nodes.get(index).action == 0) {
                                    action = "装货点，完成装货";
                                } else {//1 卸货
                                    action = " 卸货点，完成卸货";
                                }
                                arrive_time_view.setText("请于" + DateUtils.getCardMdms(task_nodes.get(index).plan_time) + "到达");
                                arrive_node_text.setText(action);
                                arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                                arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            }
                            arrive_num_view.setText(String.valueOf(arriveNum));
                            if (index == 0) {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                            } else if (arriveNum == task_nodes.size()) {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                            } else {
                                arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                            }
                        }

                    }
                    break;
                // Status 7 gives "本次运输已完成", and so does status 11 with type 0. Status 11 with type
                // 1 or 2 gives "运输已完成,等待货主确认价格".
                case 7:
                case 11:
                    stateStr = data.status == 7 ? "本次运输已完成" : data.type == 0 ? "本次运输已完成" : "运输已完成,等待货主确认价格";
                    askView.setVisibility(View.GONE);
                    completeView.setVisibility(View.GONE);
                    // Shows the raw trans_end_time string, followed by the span
                    // DateUtils.getRestDay computes from trans_end_time and trans_start_time.
                    countTimeView.setText("完成运输 " + data.trans_end_time + "\n运输耗时 " + DateUtils.getRestDay(data.trans_end_time, data.trans_start_time));
                    // The hint shows only for items without an agent (agent_admin_id 0).
                    if (data.agent_admin_id == 0) {
                        stateHintView.setVisibility(View.VISIBLE);
                    } else {
                        stateHintView.setVisibility(View.GONE);
                    }
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    break;
                case 8:
                    //该运单在运输前已被货主主动取消 红色字
                    stateStr = "该运单在运输前已被货主主动取消";
                    // The inner check always holds in this case. The red hint shows, while the
                    // countdown and stateParent go INVISIBLE and keep their space; case 9 does the
                    // same with its own text.
                    if (data.status == 8) {
                        cancleView.setVisibility(View.VISIBLE);
                        askView.setVisibility(View.GONE);
                        countTimeView.setVisibility(View.INVISIBLE);
                        stateParent.setVisibility(View.INVISIBLE);
                        stateHintView.setVisibility(View.VISIBLE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    }
                    break;
                case 9:
                    //该运单已被管理员终止 红色字
                    stateStr = "该运单已被管理员终止";
                    if (data.status == 9) {
                        cancleView.setVisibility(View.VISIBLE);
                        askView.setVisibility(View.GONE);
                        countTimeView.setVisibility(View.INVISIBLE);
                        stateParent.setVisibility(View.INVISIBLE);
                        stateHintView.setVisibility(View.VISIBLE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    }
                    break;
                // The only case that installs its own button listener; the listener block after
                // the switch leaves status 12 alone.
                case 12:
                    //等待承运方确认价格
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("查看价格");
                    // Opens the detail screen for data.id from the button's context.
                    btn.setOnClickListener(v -> {
                        TaskDetailsFragment.open(btn.getContext(), data.id);
                    });
                    stateStr = "等待承运方确认价格";
                    break;
                // Statuses 13 to 17 differ only in stateStr and the colour of stateView1: red
                // (c_fe3b31) for 15 and 17, c_00bbe0 for the rest. The button stays hidden.
                case 13:
                    //承运方已接受价格
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    stateStr = "承运方已接受价格";
                    break;
                case 14:
                    //支付中,等待支付结果
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    stateStr = "支付中,等待支付结果";
                    break;
                case 15:
                    //支付失败
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    stateStr = "支付失败";
                    break;
                case 16:
                    //支付完成
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    stateStr = "支付完成";
                    break;
                case 17:
                    //承运方不接受修改后的价格
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    stateStr = "承运方不接受修改后的价格";
                    break;
                // Only type 0 items with a truck or a driver_admin get a label here. Any other
                // unlisted status keeps the defaults and an empty stateStr.
                default:
                    // This countdown uses the first node's plan_time through the one-argument
                    // getRestTime, not data.plan_time.
                    if (data.type == 0 && (data.truck != null || data.driver_admin != null)) {
                        countTimeView.setText("需在" + DateUtils.getRestTime(data.task_nodes.get(0).plan_time) + "后 到达起运点");
                        countTimeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        askView.setVisibility(View.GONE);
                        stateView1.setVisibility(View.GONE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                        stateHintView.setVisibility(View.VISIBLE);
                        stateHintView.setTextSize(15);
                        TextStyleUtil.setFakeBold(stateHintView, true);
                        stateStr = "等待货主确认";
                    }
                    break;
            }
            ViewUtil.setDrawableResIcon(btn, btn.getContext(), 0, 0, 0, 0);
            // Button actions by status: 4 signs the contract, 5 and 6 go through startTask. Other
            // statuses install no listener here.
            if (data.status == 4) {
                btn.setOnClickListener(v -> {
                    // The signing request is issued from onNoClick while onOkClick is empty. Which
                    // of the 取消 and 确认 buttons reaches it depends on how PromptManager maps these
                    // callbacks; the same arrangement recurs in startTask.
                    PromptManager.getIMPL().showCommonDialog(btn.getContext(), "", "确认签署合同？", "取消", "确认", new PromptManager.CommonDialogCallback() {
                        @Override
                        public void onOkClick() {
                        }

                        @Override
                        public void onNoClick() {
                            PromptManager.getIMPL().showLoading(btn.getContext());
                            // sign receives data.id and 0. Both callbacks close the loading
                            // dialog, and the success callback shows the server message whatever
                            // its code.
                            CommonLoader.getInstance().sign(data.id, 0, new BaseLoader.Listener<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                    ToastCompat.makeText(btn.getContext(), jsonObject.optString("message")).show();
                                    // On code 0 a data.url, if present, is read. A JSONException
                                    // from getJSONObject, for example when data is missing, posts
                                    // NotifyTaskEvent at once.
                                    if (jsonObject.optInt("code") == 0) {
                                        String url = null;
                                        try {
                                            JSONObject dataJson = jsonObject.getJSONObject("data");
                                            if (dataJson != null && dataJson.has("url")) {
                                                url = dataJson.optString("url");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            EventBus.get().post(new NotifyTaskEvent(true));
                                        }
                                        // Only a non-null, non-empty url opens WebPageFragment.
                                        if (!(url == null || "".equals(url))) {
                                            WebPageFragment.open(btn.getContext(), url, "");

                                        }
                                    }

                                    // Runs after every successful response, including ones whose
                                    // code is not 0. The 2000L goes to EventBus.post together with
                                    // the refresh event.
                                    EventBus.get().post(new NotifyTaskEvent(true), 2000L);
                                }

                                @Override
                                public void onFailure(int code) {
                                    PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                }
                            });

                        }
                    });

                });
            } else if (data.status > 4 && data.status < 7) {
                // Used for statuses 5 and 6; startTask itself splits on status 5 versus the rest.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside a FragmentActivity, startTask runs from the callback
                        // PermissionHelper invokes after its location permission check; other
                        // contexts call startTask directly.
                        if (v.getContext() instanceof FragmentActivity) {
                            PermissionHelper.checkLocationPermission((FragmentActivity) v.getContext(), new Consumer<Void>() {
                                @Override
                                public void accept(Void aVoid) {
                                    startTask(askView.getContext(), data);
                                }
                            });
                        }else{
                            startTask(askView.getContext(), data);
                        }
                    }
                });
            }
            // Example: type "X" and length 9.6 give "要求 X，9.6米". A null plan_truck_type clears the
            // text so a recycled row does not show the previous requirement.
            if (data.plan_truck_type != null) {
                askView.setText("要求 " + data.plan_truck_type.type + "，" + data.plan_truck_type.length + "米");
            } else {
                askView.setText("");
            }
            stateHintView.setText(stateStr);
            // Status 5 and above puts stateStr in stateView1. The exception is status 11 with
            // agent_admin_id 0, which shows the price instead and, for type 1, the bid mode in
            // green.
            if (data.status >= 5) {
                if (data.status == 11 && data.agent_admin_id == 0) {
                    stateView1.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                    if (data.type == 1) {
                        bidtypeView.setVisibility(View.VISIBLE);
                        bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));
                        bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                        if (data.bid_type == 1) {//0整车1按吨
                            totalPriceView.setVisibility(View.VISIBLE);
                            stateView1.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                        }
                    }
                } else {
                    stateView1.setText(stateStr);
                }
            } else {
                // Below status 5, stateView1 holds the price. Example: price 3000, unit_price 100,
                // need_invoice 1, type 1, bid_type 1 gives stateView1 "每吨：¥100(含票)" and
                // totalPriceView "总计：¥3000(含票)".
                stateView1.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                if (data.type == 1) {
                    bidtypeView.setVisibility(View.VISIBLE);
                    bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));
                    if (data.status == 4) {
                        bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                        if (data.agent_admin_id > 0) {
                            bidtypeView.setVisibility(View.GONE);
                        }
                    }
                    // For status 4, an agent_admin_id above 0 hides the bid lines turned on just
                    // above, overriding what case 4 chose for totalPriceView.
                    if (data.bid_type == 1) {//0整车1按吨
                        totalPriceView.setVisibility(View.VISIBLE);
                        stateView1.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                        totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                        if (data.status == 4) {
                            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ffac1c));
                            if (data.agent_admin_id > 0) {
                                totalPriceView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // Skipped when truck is null.
            if (data.truck != null) {
                stateView2.setText(data.truck.number);
            }
            // Follows the type comment below: 1 gives 竞价, 2 gives 一口价, and any other value, 0
            // included, stays 委托调度.
            String typeStr = "委托调度";
            //0：委托调度1：竞价2：一口价
            switch (data.type) {
                case 1:
                    typeStr = "竞价";
                    break;
                case 2:
                    typeStr = "一口价";
                    break;
            }
            cardTypeView.setText(typeStr);
            // node_line is split on '-'. The first and last parts, with '/' removed, form the
            // route. Example "A/-B-C/" gives the route "A - C" and one stop; a single part shows
            // the same name on both ends.
            String[] arr = data.node_line.split("-");
            startCityView.setText(arr[0].replace("/", "") + " - " + arr[arr.length - 1].replace("/", ""));
            // Two parts or fewer make arr.length - 2 zero or negative, which shows 无经停.
            siteView.setText(arr.length - 2 <= 0 ? "无经停" : (arr.length - 2) + " 个经停");
            distanceView.setText(data.distance + "公里");

        }

        /**
         * True for any agent-assigned item. For a driver_admin item it is true only when
         * is_network is 1, ver is at least 2 and is_nh is 0. Otherwise false. setData calls it
         * only for status 4.
         */
        private boolean isHideUnitPrice(TaskWaybillBean.DataBean.ItemsBean itemsBean) {
            if(itemsBean.agent_admin_id > 0){
                //委托经纪人
                return true;
            }
            if(itemsBean.driver_admin_id != null && itemsBean.driver_admin_id > 0){
                //委托车配
                return itemsBean.is_network == 1 && itemsBean.ver >= 2 && itemsBean.is_nh == 0;
            }
            return false;
        }

        /**
         * Handles the button for statuses 5 and 6. Status 5 starts the task and acts on the first
         * node. Otherwise it opens a pending receipt upload (need_reply 1), confirms the final node, or confirms
         * the next intermediate node, in that order of precedence.
         */
        private void startTask(Context context, TaskWaybillBean.DataBean.ItemsBean data) {
            // This branch handles status 6. arriveNum and needReply are computed as in setData, so
            // the dialog refers to the same node the button label named.
            if (data.status != 5) {
                List<TaskNodesBean> task_nodes = data.task_nodes;
                int arriveNum = 0;
                for (int i = 0; i < task_nodes.size(); i++) {
                    if (TextUtils.isEmpty(task_nodes.get(i).action_time)) {
                        arriveNum = i + 1;
                        break;
                    }
                }
                if (arriveNum == 0 || arriveNum >= task_nodes.size()) {
                    arriveNum = task_nodes.size();
                }
                // The same first-match search as in setData, so an index 0 match is again ignored
                // by the needReply > 0 test below.
                int needReply = 0;
                for (int i = 0; i < data.task_nodes.size(); i++) {
                    TaskNodesBean bean = data.task_nodes.get(i);
                    if (bean.action == 1 && !TextUtils.isEmpty(bean.action_time) && bean.picture1_id == 0 && bean.picture2_id == 0) {
                        needReply = i;
                        break;
                    }
                }
                // For a task that needs receipts (need_reply 1), a pending receipt takes precedence
                // over arriving at the next node, as the row's label shows. It opens the upload
                // screen for that node without a dialog.
                if (needReply > 0 && data.need_reply == 1) {
                    //上传回执单
                    SignBillFragment.open(context, data.id, data.task_nodes.get(needReply).id);
                    return;
                }
                // No earlier node lacks action_time, so arrival at the end point is confirmed,
                // using the last node's address.
                if (arriveNum == task_nodes.size()) {
                    TaskNodesBean bean = data.task_nodes.get(data.task_nodes.size() - 1);
                    String mes = "请确认已到达终点 (" + bean.province_name + bean.city_name + bean.county_name + bean.address + ")" + "，并已完成全部卸货";
                    // The dialog callbacks follow the signing dialog's arrangement: work is done
                    // in onNoClick only.
                    PromptManager.getIMPL().showCommonDialog(context, "", mes, "取消", "确认完成", new PromptManager.CommonDialogCallback() {
                        @Override
                        public void onOkClick() {

                        }

                        @Override
                        public void onNoClick() {
                            // Marks the last node. On code 0 it refreshes the list, tells
                            // NtoccUtils the shipment stopped, and, for need_reply 0, also ends
                            // the task; with need_reply 1 the task stays open for receipts.
                            CommonLoader.getInstance().nodeActTask(
                                    data.id,
                                    data.task_nodes.get(data.task_nodes.size() - 1).id,
                                    new BaseLoader.Listener<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            if (jsonObject.optInt("code") == 0) {
                                                //更新任务
                                                EventBus.get().post(new NotifyTaskEvent(true));
                                                try {
                                                    // Exceptions are swallowed, including a
                                                    // ClassCastException when the row's context is not
                                                    // an Activity, so the node result and endTask still
                                                    // proceed.
                                                    NtoccUtils.callStop((Activity) distanceView.getContext(), data.toShippingNodeInfo());
                                                } catch (Exception ex) {

                                                }
                                                // endTask clears the location flag, which the status
                                                // 5 path set, but only when endTask returns code 0.
                                                if(data.need_reply == 0){
                                                    CommonLoader.getInstance().endTask(data.id, new BaseLoader.Listener<JSONObject>() {
                                                        @Override
                                                        public void onSuccess(JSONObject result) {
                                                            ToastCompat.makeText(distanceView.getContext(), result.optString("message")).show();
                                                            if (result.optInt("code") == 0) {
                                                                AccountManager.getInstance().setLocationFlag(false);
                                                                EventBus.get().post(new NotifyTaskEvent(true));
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(int code) {

                                                        }
                                                    });
                                                }
                                            } else {
                                                ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code) {

                                        }
                                    }
                            );
                        }
                    });
                    return;
                }
                // An intermediate node. action 0 reads 装货 and any other value 卸货. Example:
                // arriveNum 2 with action 1 gives "请确认已到达 2 卸货点(…)，并已完成该节点卸货".
                TaskNodesBean bean = data.task_nodes.get(arriveNum - 1);
                String actionText = "装货";
                if (bean.action != 0)
                    actionText = "卸货";
                // arriveNum is reassigned above, so it is not effectively final; the anonymous
                // callback needs this final copy.
                int finalSize = arriveNum;
                String mes = "请确认已到达 " + arriveNum + " " + actionText + "点(" + bean.province_name + bean.city_name + bean.county_name + bean.address + ")，并已完成该节点" + actionText;
                // On code 0 only a refresh is posted; unlike the last-node path, no NtoccUtils
                // call and no endTask follow.
                PromptManager.getIMPL().showCommonDialog(context, "", mes, "取消", "确认完成", new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onNoClick() {
                        CommonLoader.getInstance().nodeActTask(
                                data.id,
                                data.task_nodes.get(finalSize - 1).id,
                                new BaseLoader.Listener<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                        if (jsonObject.optInt("code") == 0) {
                                            EventBus.get().post(new NotifyTaskEvent(true));
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code) {

                                    }
                                }
                        );
                    }
                });
                return;
            }
            //装货完成
            TaskNodesBean bean = data.task_nodes.get(0);
            // Status 5: confirming arrival at the first node both starts the task and completes
            // that node.
            PromptManager.getIMPL().showCommonDialog(context, "", "请确认已到达起运装货点（" + bean.province_name + bean.city_name + bean.county_name + bean.address + "），并已完成装货", "取消", "确认完成", new PromptManager.CommonDialogCallback() {
                @Override
                public void onOkClick() {

                }

                @Override
                public void onNoClick() {
                    // Two calls run in order. Only when startTask returns code 0 is the location
                    // flag set and node 0 marked with nodeActTask; a failed start shows its
                    // message and never marks the node.
                    CommonLoader.getInstance().startTask(
                            data.id,
                            new BaseLoader.Listener<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    //accept task
                                    if (jsonObject.optInt("code") == 0) {
                                        // Set before the node request, so the flag stays true even
                                        // if nodeActTask fails afterwards.
                                        AccountManager.getInstance().setLocationFlag(true);
                                        CommonLoader.getInstance().nodeActTask(
                                                data.id,
                                                data.task_nodes.get(0).id,
                                                new BaseLoader.Listener<JSONObject>() {
                                                    @Override
                                                    public void onSuccess(JSONObject jsonObject) {
                                                        ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                                        if (jsonObject.optInt("code") == 0) {
                                                            //更新任务
                                                            EventBus.get().post(new NotifyTaskEvent(true));
                                                            try {
                                                                NtoccUtils.callStart((Activity) distanceView.getContext(), data.toShippingNodeInfo());
                                                            } catch (Exception ex) {

                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int code) {

                                                    }
                                                }

                                        );
                                    } else {
                                        ToastCompat.makeText(distanceView.getContext(), jsonObject.optString("message")).show();
                                    }
                                }

                                @Override
                                public void onFailure(int code) {

                                }
                            }
                    );
                }
            });
        }
    }
}
