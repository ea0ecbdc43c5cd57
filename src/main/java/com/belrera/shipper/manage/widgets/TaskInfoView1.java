/*
 * Shows one task's carrier details: the price with an invoice tag, the carrier's name and
 * formatted phone, a round avatar, the plate, the truck type and length, and an enterprise row
 * that appears only in some cases. Callers fill it through setData, which reads the shared
 * TaskStateHelper singleton for the invoice flag and for the state used to format the phone. After
 * that, setVisPrice can toggle the price row and setColor can recolor the name. Every method here
 * uses the @BindView fields, so they must be bound to the layout from getLayoutResId before any
 * call.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

/**
 * 承运人、承运车
 */

public class TaskInfoView1 extends BaseLinearLayout {

    @BindView(R.id.price_info_view)
    TextView priceInfoView;
    @BindView(R.id.company_name_info_view)
    TextView companyNameInfoView;
    @BindView(R.id.user_head_image_view)
    ImageView userHeadImageView;
    @BindView(R.id.user_name_info_view)
    TextView userNameInfoView;
    @BindView(R.id.car_num_info_view)
    TextView carNumInfoView;
    @BindView(R.id.car_info_view)
    TextView carInfoView;
    @BindView(R.id.price_parent)
    RelativeLayout priceParent;
    @BindView(R.id.company_parent)
    RelativeLayout companyParent;
    @BindView(R.id.user_parent)
    RelativeLayout userParent;
    @BindView(R.id.car_parent)
    RelativeLayout carParent;
    @BindView(R.id.driver_price_group)
    ViewGroup driverPriceGroup;
    @BindView(R.id.tv_agent_money)
    TextView agentMoneyTV;
    @BindView(R.id.tv_shipping_method)
    TextView shippingMethodTV;
    @BindView(R.id.tv_driver_money)
    TextView driverMoneyTV;
    @BindView(R.id.tv_driver_tax_money)
    TextView driverTaxMoneyTV;

    public TaskInfoView1(Context context) {
        super(context);
    }

    public TaskInfoView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskInfoView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_info1;
    }

    @Override
    protected void initView() {
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and it
     * is started from the view's own context.
     */
    private void callServicePhone(String phone) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        getContext().startActivity(intent);
    }

    /**
     * Each text is set before the null check on planTruckTypeBean. A null therefore skips only the
     * truck line, and carInfoView keeps whatever it showed before.
     */
    public void setData(TaskDetailsBean.DataBean dataBean, float price, String userPhone, String realName, String userAvatar,
                        String carNumber, PlanTruckTypeBean planTruckTypeBean, String enterpriseName) {
        initDriverPriceGroup(dataBean);

        // With price 1200.5 and getNeedInvoice() == 1 this gives "¥1200.5(含票)", and any other flag
        // value gives "(不含票)". The float is appended as Float.toString, so 1200 shows as
        // "¥1200.0".
        priceInfoView.setText(new StringBuilder().append("¥").append(price).append((TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)")).toString());

        // How the phone is formatted depends on the current task state. The click listener
        // captures the raw userPhone, so the dialer gets the unformatted number.
        userNameInfoView.setText(realName + " " + ViewUtil.formatPhone(userPhone, TaskStateHelper.getInstance().getState()));
        userNameInfoView.setOnClickListener(v -> callServicePhone(userPhone));

        // The avatar path is appended to ConstantUrl.IMG_URL(), and default_user_icon is passed as
        // the fallback image.
        ImageLoader.loadCircleCropImage(userHeadImageView, ConstantUrl.IMG_URL() + userAvatar, R.drawable.default_user_icon);

        carNumInfoView.setText(carNumber);

        updateCompanyNameUI(enterpriseName, dataBean);

        if (planTruckTypeBean == null) return;

        carInfoView.setText(planTruckTypeBean.type+"车、"+planTruckTypeBean.length + " 米");
    }

    /**
     * There are three outcomes. A null or empty name hides the row. A carrier with driver_admin_id
     * > 0, is_network == 1, ver >= 2, is_nh == 0 and is_fp == 0 also hides it, and any other case
     * shows the row with the name. For example, id 5, network 1, ver 2 and nh 0 hide the row when
     * fp is 0 but show it when fp is 1. The null test on driver_admin_id comes before the
     * comparison, so a null id never gets unboxed.
     */
    private void updateCompanyNameUI(String enterpriseName, TaskDetailsBean.DataBean dataBean) {
        if (TextUtils.isEmpty(enterpriseName)) {
            ViewUtil.updateViewVisibility(companyParent, false);
        } else if (dataBean.driver_admin_id != null && dataBean.driver_admin_id > 0 &&
                dataBean.is_network == 1 && dataBean.ver >= 2 && dataBean.is_nh==0 && dataBean.is_fp==0) {
            ViewUtil.updateViewVisibility(companyParent, false);
        } else {
            ViewUtil.updateViewVisibility(companyParent, true);
            companyNameInfoView.setText(enterpriseName);
        }
    }

    /**
     * driverPriceGroup ends up hidden whatever dataBean holds.
     */
    private void initDriverPriceGroup(TaskDetailsBean.DataBean dataBean) {
        driverPriceGroup.setVisibility(GONE);
    }

    public void setColor() {
        userNameInfoView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
    }

    /**
     * true shows the price row and false hides it.
     */
    public void setVisPrice(boolean isVis) {
        ViewUtil.updateViewVisibility(priceParent, isVis);
    }
}
