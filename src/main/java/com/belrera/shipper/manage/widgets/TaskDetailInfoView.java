/*
 * Renders one task's details into a panel of labelled rows. The cargo type id is resolved against
 * the account's cargo type list, the agent phone is masked, and rows are shown or hidden from
 * sentinel values such as -1 or a non-positive price. setData does all the work in one pass over
 * fields that TaskDetailInfoView_ViewBinding assigns, so binding must happen before the first
 * call. A null vehicle type bean ends the pass after the basic rows, leaving every later row as it
 * was.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

public class TaskDetailInfoView extends BaseLinearLayout {

    /**
     * Package-private so the binding class in this package can assign these views directly; each
     * stays null until bound and again after unbind.
     */
    TextView weightDetailsView;
    TextView volumeDetailsView;
    TextView detailCargoInfoView;
    TextView carDetailInfoView;
    TextView remarkDetailInfoView;
    TextView numDetailInfoView;
    TextView timeDetailInfoView;
    TextView huiDetailInfoView;
    TextView piao_detail_info_view;
    LinearLayout agent_parent_info;

    TextView nameDetailInfoView;
    TextView phoneDetailInfoView;
    TextView ti_detail_info_view;

    RelativeLayout bidtypeDetailParent;
    TextView bidtypeDetailInfoView;

    RelativeLayout maxPriceDetailParent;
    TextView maxPriceDetailInfoView;

    RelativeLayout temperatureDetailParent;
    TextView temperatureDetailInfoView;
    TextView bidPriceEndTimeInfoView;

    RelativeLayout piaoDetailInfoParentView;

    RelativeLayout createTimeParentView;

    RelativeLayout bidPriceEndTimeParentView;
    RelativeLayout priceReductionParent;
    TextView priceReductionView;

    TextView mOilCardText;

    public TaskDetailInfoView(Context context) {
        super(context);
    }

    public TaskDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_detail_info;
    }

    @Override
    protected void initView() {
    }

    /**
     * A bidType or temperature of -1 hides its row, and so does a maxPrice of zero or less.
     * taskDetailsBean is read only after the null check on carTypeBean, so it may be null only
     * when carTypeBean is.
     */
    public void setData(TaskDetailsBean.DataBean taskDetailsBean, float weight, float volume, int type, String remark, PlanTruckTypeBean carTypeBean,
                        String otherRemark, String num, String time, String name, String phone, int needReply, int needInvoice, int bidType, float maxPrice, int temperature, String bidPriceEndTime, int isBarter, float priceReduction) {
        weightDetailsView.setText(String.valueOf(weight));
        volumeDetailsView.setText(String.valueOf(volume));
        String typeName = "";
        // The scan has no break, so the last entry whose id equals type wins. A null or empty
        // list, or no match, leaves typeName empty. The list is fetched from AccountManager again
        // on each check.
        for (int i = 0; AccountManager.getInstance().getCargoTypeList() != null && !AccountManager.getInstance().getCargoTypeList().isEmpty() && i < AccountManager.getInstance().getCargoTypeList().size(); i++) {
            if (type == AccountManager.getInstance().getCargoTypeList().get(i).id) {
                typeName = AccountManager.getInstance().getCargoTypeList().get(i).name;
            }
        }
        // Both rows get the cargo type and remark, e.g. an empty typeName with remark "fragile"
        // gives " fragile", and a null remark prints "null" through string concatenation. The car
        // row is overwritten below when carTypeBean is non-null.
        detailCargoInfoView.setText(typeName + " " + remark);
        carDetailInfoView.setText(typeName + " " + remark);
        remarkDetailInfoView.setText(otherRemark);
        numDetailInfoView.setText(num);
        ViewUtil.updateViewVisibility(createTimeParentView, false);
        // Returning here skips every later row, including the oil card and barter rows, so they
        // keep the text from any earlier call.
        if (carTypeBean == null)
            return;
        // type is dereferenced, so a non-null bean must carry a non-null type. The one literal
        // type is shown alone; any other type gets the vehicle suffix and the length with a metre
        // unit, e.g. type "A" with length 9.6 gives "A车、9.6 米".
        if (carTypeBean.type.equals("无限制")) {
            carDetailInfoView.setText(carTypeBean.type);
        } else {
            carDetailInfoView.setText(carTypeBean.type + "车、" + carTypeBean.length + " 米");
        }
        ViewUtil.updateViewVisibility(agent_parent_info, true);
        nameDetailInfoView.setText(name);
        // The mask depends on the status held by TaskStateHelper, not on a parameter, so that
        // helper must already hold the current task's status.
        phoneDetailInfoView.setText(formatPhone(phone, TaskStateHelper.getInstance().getStatus()));
        huiDetailInfoView.setText(needReply == 1 ? "需要回单" : "不需要回单");
        ViewUtil.updateViewVisibility(piaoDetailInfoParentView, false);
        ti_detail_info_view.setText(TaskStateHelper.getInstance().getDelivery_number());

        if (bidType != -1) {
            bidtypeDetailParent.setVisibility(View.VISIBLE);
            bidtypeDetailInfoView.setText(UIUtils.getBidTypeStr(bidType));
        } else {
            bidtypeDetailParent.setVisibility(View.GONE);
        }

        if (maxPrice > 0) {
            maxPriceDetailParent.setVisibility(View.VISIBLE);
            maxPriceDetailInfoView.setText(maxPrice == 0 ? "" : "¥" + maxPrice);
        } else {
            maxPriceDetailParent.setVisibility(View.GONE);
        }

        if (temperature != -1) {
            temperatureDetailParent.setVisibility(View.VISIBLE);
            temperatureDetailInfoView.setText(temperature == 0 ? "无" : "有");
        } else {
            temperatureDetailParent.setVisibility(View.GONE);
        }
        // 油卡
        if (!TextUtils.isEmpty(taskDetailsBean.oil)) {
            mOilCardText.setText("¥" + taskDetailsBean.oil);
        } else {
            mOilCardText.setText("");
        }

        if (isBarter == 1) {
            ViewUtil.updateViewVisibility(bidPriceEndTimeParentView, true);
            // An empty end time leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(bidPriceEndTime)) {
                bidPriceEndTimeInfoView.setText(bidPriceEndTime);
            }
            priceReductionParent.setVisibility(View.VISIBLE);
            // A reduction of 50f shows "¥50.0"; zero or below shows the placeholder dashes.
            priceReductionView.setText(priceReduction > 0 ? "¥" + priceReduction : "- -");
        } else {
            ViewUtil.updateViewVisibility(bidPriceEndTimeParentView, false);
            priceReductionParent.setVisibility(View.GONE);
        }
    }


    /**
     * While state is below 5, the first three characters are kept and everything after them is
     * replaced by exactly eight asterisks. So "13812345678" becomes "138********", and "1234" also
     * becomes "123********". Phones of three characters or fewer, and any state of 5 or more, pass
     * through unchanged; null becomes "".
     */
    private String formatPhone(String phone, int state) {
        if (phone != null && !"".equals(phone) && state < 5 && phone.length() > 3) {
            StringBuilder builder = new StringBuilder(phone);
            builder.replace(3, phone.length(), "********");
            return builder.toString();
        } else
            return phone == null ? "" : phone;
    }
}
