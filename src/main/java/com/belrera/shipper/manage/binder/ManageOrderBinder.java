/*
 * Renders one waybill row in a multi-type RecyclerView list. ManageOrderBinder inflates the row
 * layout and hands each ItemsBean to ViewHolder.setData, which first resets the reusable views,
 * then picks texts, colours and visibilities from the item's status code and pricing type, and
 * finally wires the action button for that status. Depending on the state, the button opens a
 * confirm dialog that sends a sign request and posts NotifyTaskEvent, dials the driver, or opens
 * the bid list, price-change or task-detail screen. The logged-in user's data from AccountManager
 * decides several of these button choices. Taps on the whole row go to the OnItemClickListener
 * passed to the binder's constructor.
 */
package com.belrera.shipper.manage.binder;

import android.content.Intent;
import android.net.Uri;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.StrUtils;
import com.belrera.shipper.detail.ui.SelectTaskPriceFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.ui.ChangePriceFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item binder for TaskWaybillBean.DataBean.ItemsBean; each holder it creates shares the same click
 * listener.
 */
public class ManageOrderBinder extends ItemViewBinder<TaskWaybillBean.DataBean.ItemsBean, ManageOrderBinder.ViewHolder> {

    /**
     * Passed to every holder and called with the adapter position and item when a row is tapped.
     */
    private final OnItemClickListener mListener;

    public ManageOrderBinder(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself; the
        // layout must hold every id the view binding looks up.
        View root = inflater.inflate(R.layout.binder_item_manage_order, parent, false);
        return new ViewHolder(root, mListener);
    }

    /**
     * Delegates all drawing to setData, which holds the whole status logic.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, TaskWaybillBean.DataBean.ItemsBean item) {
        // Throwable is caught so that a failure for one item, such as a null list or field read in
        // setData, does not crash a release build. The row may then keep a mix of old and new
        // content.
        try {
            holder.setData(item);
        } catch (Throwable e) {
            // In a debuggable build the error is rethrown so it surfaces at once; otherwise it is
            // only printed.
            if (MyApplication.getContext().isDebuggable()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holds the row's views and rebuilds them on every bind. Holders are reused for other items,
     * so setData must set or reset each view it changes in any branch.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView distanceView;
        TextView siteView;
        TextView cardTypeView;
        TextView startCityView;
        TextView askView;
        TextView countTimeView;
        TextView btn;
        /**
         * Three state slots: stateView1 shows a price or status text, stateView2 the truck number
         * and stateView3 the planned truck type. Statuses 4 to 6 show slots 2 and 3, the others
         * mostly show only slot 1.
         */
        TextView stateView1;
        TextView stateView2;
        TextView stateView3;
        TextView completeView;
        TextView cancleView;
        /**
         * stateParent holds the state slots; the cancel statuses hide it with INVISIBLE so the row
         * keeps its height.
         */
        LinearLayout stateParent;
        TextView stateHintView;

        /**
         * Arrival group is shown only for status 6 to report progress along task_nodes; its
         * visibility also sets the top margin of stateParentParent.
         */
        LinearLayout arrive_time_parent;
        TextView arrive_time_view;
        TextView arrive_num_view;
        TextView arrive_node_text;
        TextView infoView;

        /**
         * Pricing-mode label and total-price line, shown only for bidding items in statuses 2, 3
         * and 11.
         */
        TextView bidtypeView;
        TextView totalPriceView;
        LinearLayout stateParentParent;

        /**
         * Same view as the base class field, kept here so setData and callServicePhone can reach
         * the context.
         */
        View itemView;
        private final OnItemClickListener mItemClickListener;

        /**
         * The listener must be non-null, because the row click calls it without a check.
         */
        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = itemClickListener;
            // Fills the view fields through the generated binding; it throws if the layout lacks a
            // required id.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Draws one item in four stages: reset shared views to defaults, set per-status texts and
         * colours in the switch, choose the action button, then write the route, type and
         * requirement texts. The switch sets local strings and code, which are applied after it,
         * so later button blocks can override what the switch set.
         */
        public void setData(TaskWaybillBean.DataBean.ItemsBean data) {

            // The listener is replaced on each bind so a reused row reports the current item;
            // getAdapterPosition is read at click time, not bind time.
            itemView.setOnClickListener(v -> {
                mItemClickListener.onItemClick(getAdapterPosition(), data);
            });

            // Defaults for views that only some statuses change; without this a recycled row would
            // keep, say, a hidden askView or a visible arrival group from a previous item.
            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
            askView.setVisibility(View.VISIBLE);
            countTimeView.setVisibility(View.VISIBLE);
            stateParent.setVisibility(View.VISIBLE);
            stateParent.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.GONE);
            cancleView.setVisibility(View.GONE);
            arrive_time_parent.setVisibility(View.GONE);

            // Default countdown to plan_time; statuses 4, 5, 6, 7, 11, 8 and 9 overwrite or hide
            // it in the switch.
            countTimeView.setText("距离计划起运时间还剩 " + DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss"));

            // Cargo summary (name, weight in tonnes, volume in cubic metres) is shown only before
            // status 3.
            if (data.status < 3) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText("货物 " + data.cargo_name + " " + data.cargo_weight + " 吨 " + data.cargo_volume + " 立方");
            } else {
                infoView.setVisibility(View.GONE);
            }

            // These strings are written to the views after the switch; a branch that leaves one
            // unset clears that view's text to empty.
            String stateView1Str = "";
            String stateHintViewStr = "";
            String bidTypeStr = "";
            String contentStr;
            // Tracks which branch ran; only the value 7 is read later, to skip the requirement
            // text for completed items.
            int code = 0;
            // Hidden by default so only the bidding branches below show these two views.
            bidtypeView.setVisibility(View.GONE);
            totalPriceView.setVisibility(View.GONE);
            // Statuses 12 to 17 are price-confirmation and payment steps; they show only a status
            // text in stateView1, in red for the failure cases 15 and 17.
            switch (data.status) {
                case 12:
                    stateHintViewStr = "";
                    stateView1Str = "等待承运方确认价格";
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    break;
                case 13:
                    stateHintViewStr = "";
                    stateView1Str = "承运方已接受价格";
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    break;
                case 14:
                    stateHintViewStr = "";
                    stateView1Str = "支付中,等待支付结果";
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    break;
                case 15:
                    stateHintViewStr = "";
                    stateView1Str = "支付失败";
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    break;
                case 16:
                    stateHintViewStr = "";
                    stateView1Str = "支付完成";
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    break;
                // Unlike the cases above, this case does not hide btn; the status 17 block after
                // the switch shows or hides it.
                case 17:
                    stateHintViewStr = "";
                    stateView1Str = "承运方不接受修改后的价格";
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    break;
                // Status 2 is the open stage before a carrier is set; the display depends on
                // data.type (1 bidding, 2 fixed price, else dispatch).
                case 2:
                    if (data.type == 1) {
                        // With a latest bid the hint names the bidder: an agent company sets code
                        // 202, a driver (with truck number when there is one) sets 203. If admin
                        // has neither, the hint stays empty.
                        if (data.latest_bid != null && data.latest_bid.admin != null) {
                            if (data.latest_bid.admin.agent != null) {
                                stateHintViewStr = "来自 " + (data.latest_bid.admin.agent.company_name);
                                code = 202;
                            } else if (data.latest_bid.admin.driver != null) {
                                //个人
                                stateHintViewStr = "来自 " + (data.latest_bid.admin.driver.name) + " " + (data.latest_bid.admin.driver.truck == null ? "" : data.latest_bid.admin.driver.truck.number);
                                code = 203;
                            }

                            int is_admin = 2;
                            if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null) {
                                is_admin = AccountManager.getInstance().getUserInfo().data.user.is_admin;
                            }

                            // Default text is the bid total plus the invoice flag: need_invoice 1
                            // shows the with-invoice label, any other value the without-invoice
                            // label.
                            stateView1Str = "¥" + (StrUtils.parseFloatNoZero(data.latest_bid.price)) + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                            stateView2.setVisibility(View.GONE);
                            stateView3.setVisibility(View.GONE);
                            btn.setVisibility(View.VISIBLE);
                            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                            bidtypeView.setVisibility(View.VISIBLE);
                            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                            bidTypeStr = "报价模式：" + (UIUtils.getBidTypeStr(data.bid_type));
                            bidtypeView.setText(bidTypeStr);
                            // For bid_type 1 the main slot switches to the per-ton unit price and
                            // the total moves to totalPriceView. The unit price is concatenated as
                            // a raw float, so 300 shows as "300.0", while the total goes through
                            // StrUtils.parseFloatNoZero.
                            if (data.bid_type == 1) {
                                //竞价 获取单价和总价
                                totalPriceView.setVisibility(View.VISIBLE);
                                totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                                float unitPrice = data.latest_bid.unit_price;
                                contentStr = "每吨：¥" + unitPrice + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                                stateView1Str = contentStr;
                                if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null) {
                                    is_admin = AccountManager.getInstance().getUserInfo().data.user.is_admin;
                                }
                                float totalPriceNum = data.latest_bid.price;
                                contentStr = "总计：¥" + (StrUtils.parseFloatNoZero(totalPriceNum)) + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                                totalPriceView.setText(contentStr);
                            }
                        } else {
                            // No bid yet: shows the open vehicle search state. The break inside
                            // this if leaves the whole switch, skipping the break at the end of
                            // case 2.
                            stateHintViewStr = "暂时还没有承运方出价";
                            stateView1Str = "开放寻车";
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                            stateView2.setVisibility(View.GONE);
                            stateView3.setVisibility(View.GONE);
                            btn.setVisibility(View.GONE);
                            break;
                        }
                    } else if (data.type == 2) {
                        // Fixed-price and dispatch items show data.price directly, without
                        // parseFloatNoZero, and both set code 204.
                        stateHintViewStr = "暂时还没有承运方接受承运";
                        stateView1Str = "¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                        stateView1.setVisibility(View.VISIBLE);
                        stateView2.setVisibility(View.GONE);
                        stateView3.setVisibility(View.GONE);
                        btn.setVisibility(View.GONE);
                        code = 204;
                    } else {
                        stateHintViewStr = "暂时还没有承运方出价";
                        stateView1Str = "¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                        stateView1.setVisibility(View.VISIBLE);
                        stateView2.setVisibility(View.GONE);
                        stateView3.setVisibility(View.GONE);
                        btn.setVisibility(View.GONE);
                        code = 204;
                    }
                    break;
                case 7:
                case 11:
                    // code becomes 7 or 11; only 7 later suppresses the requirement text, so
                    // completed-and-confirmed rows keep askView's old text while hidden.
                    code = data.status;
                    if (data.status == 7) {
                        stateHintViewStr = "本次运输已完成";
                        stateView1Str = "运输已完成";
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                        btn.setVisibility(View.VISIBLE);

                    } else {
                        if (data.type == 0) {
                            // Status 11 means the trip is complete but the price may still need
                            // confirmation. Type 0 shows the price only; other types show a
                            // waiting-for-price-confirmation hint, and bidding items add the mode
                            // and, for bid_type 1, unit and total prices.
                            stateHintViewStr = "运输已完成";
                            contentStr = "¥" + StrUtils.parseFloatNoZero(data.price) + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                            stateView1Str = contentStr;
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        } else {
                            stateHintViewStr = "运输已完成,等待货主确认价格";
                            float unitPrice = data.price;
                            contentStr = "¥" + (StrUtils.parseFloatNoZero(unitPrice)) + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                            stateView1Str = contentStr;
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                            if (data.type == 1) {
                                //竞价 获取单价和总价
                                bidtypeView.setVisibility(View.VISIBLE);
                                bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                                bidTypeStr = "报价模式：" + (UIUtils.getBidTypeStr(data.bid_type));
                                bidtypeView.setText(bidTypeStr);
                                if (data.bid_type == 1) {
                                    float unitPriceNum = data.unit_price;
                                    contentStr = "每吨：¥" + unitPriceNum + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                                    stateView1Str = contentStr;
                                    totalPriceView.setVisibility(View.VISIBLE);
                                    totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                                    float totalPriceNum = data.price;
                                    contentStr = "总计：¥" + (StrUtils.parseFloatNoZero(totalPriceNum)) + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                                    totalPriceView.setText(contentStr);
                                }
                            }
                        }
                    }

                    stateView1.setVisibility(View.VISIBLE);
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    completeView.setVisibility(View.GONE);
                    askView.setVisibility(View.GONE);
                    countTimeView.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
                    // Completion time plus the trip duration computed by DateUtils.getRestDay from
                    // the end and start times.
                    countTimeView.setText("完成运输 " + DateUtils.getCardYmdms(data.trans_end_time) + "\n运输耗时 " + DateUtils.getRestDay(data.trans_end_time, data.trans_start_time));
                    break;
                case 3:
                    //指派车辆
                    if (data.type == 0) {
                        // Type 0 without a truck or driver means the agent is still arranging the
                        // transport: code 301 and no button. Once either is set, the price and an
                        // assigned hint are shown with the button visible (code 302).
                        if (data.truck == null && data.driver_admin == null) {
                            stateHintViewStr = "";
                            if (data.agent_admin != null)
                                stateHintViewStr = data.agent_admin.company_name + "正在安排承运事宜";
                            stateView1Str = "指派车辆";
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                            stateView2.setVisibility(View.GONE);
                            stateView3.setVisibility(View.GONE);
                            btn.setVisibility(View.GONE);
                            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                            code = 301;
                        } else {
                            stateView1Str = "¥" + (StrUtils.parseFloatNoZero(data.price)) + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                            stateHintViewStr = (data.agent_admin != null ? data.agent_admin.company_name : "") + "已指派车辆及司机";
                            stateView1.setVisibility(View.VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                            stateView2.setVisibility(View.GONE);
                            stateView3.setVisibility(View.GONE);

                            btn.setVisibility(View.VISIBLE);

                            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));

                            code = 302;

                        }
                    } else {
                        // Non-dispatch types show data.price and the agent's hint; bidding items
                        // with bid_type 1 reuse this price as the total, and every path here sets
                        // code 303.
                        float price = data.price;
                        stateView1Str = "¥" + (StrUtils.parseFloatNoZero(price)) + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                        stateHintViewStr = data.agent_admin != null ? data.agent_admin.company_name + "正在安排承运适宜" : "";
                        stateView1.setVisibility(View.VISIBLE);
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        stateView2.setVisibility(View.GONE);
                        stateView3.setVisibility(View.GONE);
                        askView.setVisibility(View.GONE);

                        btn.setVisibility(View.GONE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        if (data.type == 1) {
                            //竞价 获取单价和总价
                            bidtypeView.setVisibility(View.VISIBLE);
                            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                            bidTypeStr = "报价模式：" + (UIUtils.getBidTypeStr(data.bid_type));
                            bidtypeView.setText(bidTypeStr);
                            if (data.bid_type == 1) {
                                float unitPriceNum = data.unit_price;
                                contentStr = "每吨：¥" + unitPriceNum + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                                stateView1Str = contentStr;
                                totalPriceView.setVisibility(View.VISIBLE);
                                totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                                float totalPriceNum = price;
                                contentStr = "总计：¥" + (StrUtils.parseFloatNoZero(totalPriceNum)) + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")";
                                totalPriceView.setText(contentStr);
                            }
                        }
                        code = 303;

                    }
                    break;
                case 4:
                    //待签署合同
                    stateView1.setVisibility(View.GONE);
                    stateView2.setVisibility(View.VISIBLE);
                    stateView3.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.GONE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    countTimeView.setText("承运方可在 " + DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "内到达起运点");
                    stateView3.setText(data.plan_truck_type == null ? "" : data.plan_truck_type.type + " " + data.plan_truck_type.length + "米");
                    btn.setText("签署合同");
                    if (data.contractStatus == 1) {
                        stateHintViewStr = "待货主签署合同";
                        code = 402;
                        btn.setVisibility(View.GONE);
                    } else if (data.contractStatus == 2) {
                        stateHintViewStr = "待经纪人签署合同";
                        code = 402;
                        btn.setVisibility(View.GONE);
                    } else if (data.contractStatus == 4) {
                        stateHintViewStr = "签署合同";
                        code = 401;
                        btn.setVisibility(View.VISIBLE);
                    } else if (data.contractStatus == 8) {
                        stateHintViewStr = "签署合同";
                        code = 401;
                        btn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    // Status 5: carrier about to depart; the button shows the driver through the
                    // status > 4 block below.
                    code = data.status;
                    askView.setVisibility(View.GONE);
                    stateView1.setVisibility(View.GONE);
                    stateView2.setVisibility(View.VISIBLE);
                    stateView3.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    countTimeView.setText("承运方可在 " + DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "内到达起运点");
                    stateHintViewStr = "承运方即将起运";
                    break;
                case 6:
                    // Status 6: in transit. The countdown keeps its space but is hidden, and the
                    // arrival group takes its place.
                    code = data.status;
                    stateView1.setVisibility(View.GONE);
                    askView.setVisibility(View.GONE);
                    stateView2.setVisibility(View.VISIBLE);
                    stateView3.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    countTimeView.setVisibility(View.INVISIBLE);
                    arrive_time_parent.setVisibility(View.VISIBLE);
                    stateView3.setText(data.plan_truck_type == null ? "" : data.plan_truck_type.type + " " + data.plan_truck_type.length + "米");
                    //到达时间
                    List<TaskNodesBean> task_nodes = data.task_nodes;
                    int finishIndex = 0;
                    String timesStr;
                    for (int i = 0; i < task_nodes.size(); i++) {
                        if (!TextUtils.isEmpty(task_nodes.get(i).action_time)) {
                            finishIndex = i;
                        }
                    }
                    // Only runs when a node after finishIndex exists. For an empty list nothing is
                    // written here and the number badge stays green.
                    if (task_nodes.size() > finishIndex + 1) {
                        long time = DateUtils.stringToLong(task_nodes.get(finishIndex + 1).plan_time, "yyyy-MM-dd HH:mm:ss");
                        long nowTime = System.currentTimeMillis();
                        // If the next node's plan_time has passed, the row reports it late and
                        // numbers it finishIndex + 2, for example 3 when finishIndex is 1. The
                        // late time comes from a negative difference passed to getRestTime.
                        if (time < nowTime) {
                            timesStr = task_nodes.get(finishIndex + 1).action == 0 ? "装货点，已超时 " : " 卸货点，已超时 ";
                            // action 0 on the node selects the loading-point wording, any other
                            // value the unloading-point wording.
                            timesStr = timesStr + DateUtils.getRestTime((time - System.currentTimeMillis()));
                            arrive_time_view.setText("未按时到达");
                            arrive_node_text.setText(timesStr);
                            arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                            arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                            arrive_num_view.setText(String.valueOf(finishIndex + 2));
                        } else if (TextUtils.isEmpty(task_nodes.get(finishIndex).action_time)) {
                            // Not late and even node finishIndex has no action_time, which only
                            // happens when no node has one: shows not yet arrived at node 1.
                            arrive_time_view.setText("尚未到达");
                            arrive_node_text.setText(task_nodes.get(finishIndex).action == 0 ? "装货点" : " 卸货点");
                            arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            arrive_num_view.setText(String.valueOf(finishIndex + 1));
                        } else {
                            // Otherwise shows when node finishIndex was reached and that loading
                            // or unloading there is done.
                            timesStr = "已于" + DateUtils.getCardMdms(task_nodes.get(finishIndex).action_time) + "到达";
                            arrive_time_view.setText(timesStr);
                            timesStr = task_nodes.get(finishIndex).action == 0 ? "装货点，完成装货" : " 卸货点，完成卸货";
                            arrive_node_text.setText(timesStr);
                            arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                            arrive_num_view.setText(String.valueOf(finishIndex + 1));
                        }
                    }
                    // Badge colour by position: green for the first node, red for the last, black
                    // in between. finishIndex 0 wins even for a single-node list.
                    if (finishIndex == 0) {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                    } else if (finishIndex == task_nodes.size() - 1) {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                    } else {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                    }
                    stateHintViewStr = "承运方正在运输途中";
                    break;
                case 8:
                    // Statuses 8 and 9 are cancelled or terminated rows: the cancel label shows,
                    // and the other blocks become INVISIBLE so the row keeps its layout.
                    code = data.status;
                    cancleView.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.INVISIBLE);
                    countTimeView.setVisibility(View.INVISIBLE);
                    stateParent.setVisibility(View.INVISIBLE);
                    btn.setVisibility(View.GONE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateHintViewStr = "该运单在运输前已被货主主动取消";
                    break;
                case 9:
                    code = data.status;
                    cancleView.setVisibility(View.VISIBLE);
                    askView.setVisibility(View.INVISIBLE);
                    countTimeView.setVisibility(View.INVISIBLE);
                    stateParent.setVisibility(View.INVISIBLE);
                    btn.setVisibility(View.GONE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateHintViewStr = "该运单已被管理员终止";
                    break;
                default:
                    // Any other status, such as 0, 1 or 10, shows the waiting-for-dispatch state.
                    stateHintViewStr = "调度员已开始为您找车";
                    stateView1Str = "等待调度";
                    stateView1.setVisibility(View.VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(View.GONE);
                    stateView3.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                    break;
            }
            // Only status 6 shows the arrival group, so its rows get a 27dp top margin for the
            // state block and all others 15dp.
            if (arrive_time_parent.getVisibility() == View.VISIBLE) {
                ViewUtil.setMargins(stateParentParent, 0, ScreenUtils.dp2px(arrive_time_parent.getContext(), 27), 0, 0);
            } else {
                ViewUtil.setMargins(stateParentParent, 0, ScreenUtils.dp2px(arrive_time_parent.getContext(), 15), 0, 0);
            }
            // All-zero ids are passed before the button branches, so only the status > 4 branch
            // passes the phone icon and a reused row does not keep it.
            ViewUtil.setDrawableResIcon(btn, btn.getContext(), 0, 0, 0, 0);
            //订单状态
            if (data.status == 4) {
                // Signing asks for confirmation first. The request is sent from the dialog's
                // onNoClick callback with data.id, and a loading dialog stays up until it returns.
                btn.setText("签署合同");
                btn.setOnClickListener((view) -> {
                    PromptManager.getIMPL().showCommonDialog(btn.getContext(), "", "确认签署合同？", "取消", "确认", new PromptManager.CommonDialogCallback() {
                        @Override
                        public void onNoClick() {
                            PromptManager.getIMPL().showLoading(btn.getContext());
                            CommonLoader.getInstance().sign(data.id, 0, new BaseLoader.Listener<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject object) {
                                    PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                    // The server message is shown whatever the result; only code 0
                                    // goes on to look for a signing page.
                                    ToastCompat.makeText(btn.getContext(), object.optString("message")).show();
                                    if (object.optInt("code") == 0) {
                                        String url = null;
                                        try {
                                            JSONObject _data = object.getJSONObject("data");
                                            // A url in data opens the signing web page. A missing
                                            // data object throws JSONException, which is printed
                                            // and triggers an extra refresh event.
                                            if (_data != null && _data.has("url")) {
                                                url = _data.optString("url");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            EventBus.get().post(new NotifyTaskEvent(true), 2000);
                                        }

                                        if (url != null && !"".equals(url)) {
                                            WebPageFragment.open(btn.getContext(), url, "");
                                        }
                                    }
                                    // Posted after every successful response so task lists can
                                    // reload; the second argument is passed through to EventBus as
                                    // given.
                                    EventBus.get().post(new NotifyTaskEvent(true), 2000);
                                }

                                // A failed request only closes the loading dialog, with no message
                                // and no refresh event.
                                @Override
                                public void onFailure(int code) {
                                    PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                }
                            });

                        }

                        @Override
                        public void onOkClick() {
                        }
                    });


                });

            } else if (data.status > 4) {
                // Every status above 4, including 12 to 17, starts as a call-the-driver button
                // labelled with the driver's name, or "xxx" when there is no driver; the click
                // does nothing without a driver.
                ViewUtil.setDrawableResIcon(btn, btn.getContext(), com.common_client.R.mipmap.card_phone_icon, 0, 0, 0);
                btn.setText(data.driver_admin == null ? "xxx" : data.driver_admin.name);
                btn.setOnClickListener((view) -> {
                    if (data.driver_admin != null) {
                        callServicePhone(data.driver_admin.mobile);
                    }
                });
            } else {
                // Statuses below 4: the button is hidden for items where isWHAndNetwork is true
                // and for users whose is_admin is not 1 or whose user data is missing. Otherwise
                // it opens the bid list for this item, passing isNH.
                if (data.isWHAndNetwork()) {
                    btn.setVisibility(View.GONE);
                } else if (AccountManager.getInstance().getUserInfo() == null || AccountManager.getInstance().getUserInfo().data == null || AccountManager.getInstance().getUserInfo().data.user == null || AccountManager.getInstance().getUserInfo().data.user.is_admin != 1) {
                    btn.setVisibility(View.GONE);
                } else {
                    btn.setText("查看竞价列表");
                    btn.setOnClickListener((view) -> {
                        SelectTaskPriceFragment.open(btn.getContext(), data.id, data.isNH());
                    });
                }
            }
            // Statuses 11 and 17 replace the driver button: non-dispatch items for a super-company
            // admin get a price-confirmation button that opens ChangePriceFragment with the item,
            // and everyone else gets no button.
            if (data.status == 11 || data.status == 17) {
                if (data.type != 0 && AccountManager.getInstance().isSuperCompany() && AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {
                    ViewUtil.setDrawableResIcon(btn, btn.getContext(), 0, 0, 0, 0);
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("发起价格确认");
                    btn.setOnClickListener((view) -> {
                        ChangePriceFragment.open(btn.getContext(), data);
                    });
                } else {
                    btn.setVisibility(View.GONE);
                }
            }

            // Runs last, so for statuses 13 and 15 a super-company user gets a start-payment
            // button that opens the task details, overriding the hidden state set in the switch.
            if ((data.status == 13 || data.status == 15) && AccountManager.getInstance().isSuperCompany()) {
                ViewUtil.setDrawableResIcon(btn, btn.getContext(), 0, 0, 0, 0);
                btn.setVisibility(View.VISIBLE);
                btn.setText("发起付款");
                btn.setOnClickListener((view) -> {
                    TaskDetailsFragment.open(btn.getContext(), data.id);
                });
            }

            // Writes the strings chosen in the switch; branches that did not set them clear the
            // views to empty.
            stateHintView.setText(stateHintViewStr);
            stateView1.setText(stateView1Str);
            // Truck number is written only when present, so a reused row with no truck keeps the
            // old number; stateView2 is hidden in most of those statuses.
            if (data.truck != null) {
                stateView2.setText(data.truck.number);
            }
            String typeStr = "";
            // Label by type: 1 bidding, 2 fixed price, any other value dispatch.
            switch (data.type) {
                case 1:
                    typeStr = "竞价";
                    break;
                case 2:
                    typeStr = "一口价";
                    break;
                default:
                    typeStr = "委托调度";
                    break;
            }
            cardTypeView.setText(typeStr);
            // node_line is split on "-"; a null node_line throws here. Slashes are removed from
            // the first and last parts, which become the route ends.
            String[] strs = data.node_line.split("-");
            startCityView.setText(strs[0].replace("/", "") + " - " + strs[strs.length - 1].replace("/", ""));
            // Stops between the ends are counted as parts minus two. "A-B-C-D" gives "A - D" with
            // 2 stops; "A-B" or a single part gives the no-stop text.
            siteView.setText((strs.length - 2 <= 0 ? "无经停" : (strs.length - 2 + " 个经停")));
            distanceView.setText(data.distance + "公里");
            //已完成的状态不设置要求文字
            if (code != 7) {
                // Skipped only when code is 7 (status 7), whose askView is hidden; when the truck
                // type is unrestricted, only the type is shown, without a length.
                if (data.plan_truck_type != null) {
                    if (data.plan_truck_type.type.equals("无限制")) {
                        askView.setText("要求 " + (data.plan_truck_type.type));
                    } else {
                        askView.setText("要求 " + (data.plan_truck_type.type + "，" + data.plan_truck_type.length + "米"));
                    }
                } else {
                    askView.setText("");
                }
            }

        }

        /**
         * Opens the dialer with the number filled in; ACTION_DIAL does not place the call itself.
         * The intent is started from the row's context.
         */
        private void callServicePhone(String phone) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            itemView.getContext().startActivity(intent);
        }

    }

}
