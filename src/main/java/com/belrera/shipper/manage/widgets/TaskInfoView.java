/*
 * Shows a task's price with an invoice suffix, a user name with formatted phone and avatar, plate
 * number, vehicle type and company, in rows whose visibility depends on task status and task
 * flags. setData fills the normal case. setDataChangePrice does the same but turns the price into
 * a link to a change dialog when change logs exist. setTypeData3 covers a reduced layout keyed on
 * status 303. All three hide the driver price group and update the company row through
 * updateCompanyNameUI, reading invoice flag and status from TaskStateHelper.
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

import com.common_client.R;
import com.framework_library.manager.PromptManager;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

public class TaskInfoView extends BaseLinearLayout {

    TextView priceInfoView;
    ImageView userHeadImageView;
    TextView userNameInfoView;
    TextView carNumInfoView;
    TextView carInfoView;

    RelativeLayout companyParent;
    TextView companyNameInfoView;


    RelativeLayout priceParent;
    RelativeLayout userParent;
    RelativeLayout carParent;

    TextView shippingMethodTV;

    // 定价表格
    TextView agentMoneyTV;
    TextView driverMoneyTV;
    TextView driverTaxMoneyTV;

    ViewGroup driverPriceGroup;

    public TaskInfoView(Context context) {
        super(context);
    }

    public TaskInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_info;
    }

    @Override
    protected void initView() {
    }

    private void callServicePhone(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        getContext().startActivity(intent);
    }

    /**
     * The price text is "¥", then the float, then an invoice suffix chosen by
     * TaskStateHelper.getNeedInvoice() == 1, e.g. 1200f gives "¥1200.0" plus that suffix.
     * taskDetailsBean must be non-null whenever companyName is non-empty, since
     * updateCompanyNameUI reads its fields then.
     */
    public void setData(TaskDetailsBean.DataBean taskDetailsBean, float price, String phone, String name, String headUrl, String carNum, PlanTruckTypeBean carTypeBean, String companyName) {
        initDriverPriceGroup(taskDetailsBean);
        boolean isAdmin = AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null
                && AccountManager.getInstance().getUserInfo().data.user != null &&
                AccountManager.getInstance().getUserInfo().data.user.is_admin == 1;
        priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)"));

        userNameInfoView.setText(name + " " + ViewUtil.formatPhone(phone, TaskStateHelper.getInstance().getState()));
        // The listener dials the raw phone argument, not the formatted text shown in the row;
        // ACTION_DIAL only opens the dialer with the number filled in.
        userNameInfoView.setOnClickListener(v -> callServicePhone(phone));
        ImageLoader.loadCircleCropImage(userHeadImageView, ConstantUrl.IMG_URL() + headUrl, R.drawable.default_user_icon);
        carNumInfoView.setText(carNum);
        updateCompanyNameUI(companyName, taskDetailsBean);
        // A null vehicle bean leaves carInfoView with its earlier text; the company row has
        // already been updated above.
        if (carTypeBean == null)
            return;
        carInfoView.setText(carTypeBean.type + "车、" + carTypeBean.length + " 米");
    }

    private void updateCompanyNameUI(String companyName, final TaskDetailsBean.DataBean taskDetailsBean) {
        if (TextUtils.isEmpty(companyName)) {
            ViewUtil.updateViewVisibility(companyParent, false);
        } else {
            // The company row is hidden only when all five conditions hold: driver_admin_id is
            // present and positive, is_network is 1, ver is at least 2, and both is_nh and is_fp
            // are 0. The null check comes first so the boxed id is never unboxed while null. If
            // any one fails, the name is shown.
            if (taskDetailsBean.driver_admin_id != null && taskDetailsBean.driver_admin_id > 0 && taskDetailsBean.is_network == 1 && taskDetailsBean.ver >= 2
                    && taskDetailsBean.is_nh == 0 && taskDetailsBean.is_fp == 0) {     // 网络货运任务隐藏承运商信息
                ViewUtil.updateViewVisibility(companyParent, false);
            } else {
                ViewUtil.updateViewVisibility(companyParent, true);
                companyNameInfoView.setText(companyName);
            }
        }
    }

    // 隐藏司机定价
    private void initDriverPriceGroup(TaskDetailsBean.DataBean taskDetailsBean) {
        // Hides the driver price group on every call, whatever bean is passed.
        driverPriceGroup.setVisibility(GONE);
    }

    /**
     * Status 303 shows only the price row, using Home_price as is, with no ¥ sign or invoice
     * suffix added. Any other status hides the price, user and vehicle rows alike. The company row
     * is updated in both cases.
     */
    public void setTypeData3(TaskDetailsBean.DataBean item, String Home_price, String companyName) {
        int status = TaskStateHelper.getInstance().getState();
        initDriverPriceGroup(item);
        if (status == 303) {
            boolean isAdmin = AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null
                    && AccountManager.getInstance().getUserInfo().data.user != null &&
                    AccountManager.getInstance().getUserInfo().data.user.is_admin == 1;
            priceInfoView.setText(Home_price);
            ViewUtil.updateViewVisibility(priceParent, true);
            ViewUtil.updateViewVisibility(userParent, false);
            ViewUtil.updateViewVisibility(carParent, false);
        } else {
            ViewUtil.updateViewVisibility(priceParent, false);
            ViewUtil.updateViewVisibility(userParent, false);
            ViewUtil.updateViewVisibility(carParent, false);
        }
        updateCompanyNameUI(companyName, item);
    }

    public void setColor() {
        userNameInfoView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
    }

    /**
     * Overrides whatever price row visibility setTypeData3 chose.
     */
    public void setVisPrice(boolean isShow) {
        ViewUtil.updateViewVisibility(priceParent, isShow);
    }

    /**
     * changInfo must be non-null, since its logs are read first. A non-empty log list colours the
     * price, appends a notice and makes the price open showChangeLog. An empty or null list writes
     * the plain price and leaves any colour or listener from an earlier call in place.
     */
    public void setDataChangePrice(TaskDetailsBean.DataBean taskDetailsBean, float price, String phone, String name, String headUrl, String carNum, PlanTruckTypeBean carTypeBean,
                                   String companyName, final TaskDetailsBean.DataBean changInfo) {
        initDriverPriceGroup(taskDetailsBean);
        if (changInfo.task_price_logs != null && changInfo.task_price_logs.size() > 0) {
            priceInfoView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            boolean isAdmin = AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null
                    && AccountManager.getInstance().getUserInfo().data.user != null &&
                    AccountManager.getInstance().getUserInfo().data.user.is_admin == 1;
            priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)") + " 价格已修改点击查看");
            priceInfoView.setOnClickListener(v -> {
                showChangeLog(changInfo);
            });
        } else {
            boolean isAdmin = AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null
                    && AccountManager.getInstance().getUserInfo().data.user != null &&
                    AccountManager.getInstance().getUserInfo().data.user.is_admin == 1;
            priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)"));
        }

        userNameInfoView.setText(name + " " + ViewUtil.formatPhone(phone, TaskStateHelper.getInstance().getState()));
        userNameInfoView.setOnClickListener(v -> callServicePhone(phone));
        ImageLoader.loadCircleCropImage(userHeadImageView, ConstantUrl.IMG_URL() + headUrl, R.drawable.default_user_icon);
        carNumInfoView.setText(carNum);
        updateCompanyNameUI(companyName, taskDetailsBean);
        if (carTypeBean == null)
            return;
        carInfoView.setText(carTypeBean.type + "车、" + carTypeBean.length + " 米");
    }

    /**
     * Picks the last log whose status is 1 or 2, e.g. statuses 1, 3, 2 with prices 900, 800, 950
     * give 950; with no such log, the freshly created TaskPriceLog is used. The dialog compares
     * changInfo.price with that price and passes the log note as its second argument, and both
     * callbacks do nothing. task_price_logs must be non-null, as the loop iterates it directly.
     */
    public void showChangeLog(TaskDetailsBean.DataBean changInfo) {
        TaskDetailsBean.DataBean.TaskPriceLog taskPriceLog = new TaskDetailsBean.DataBean.TaskPriceLog();
        for (TaskDetailsBean.DataBean.TaskPriceLog tempPriceLog : changInfo.task_price_logs) {
            if (tempPriceLog.status == 1 || tempPriceLog.status == 2) {
                taskPriceLog = tempPriceLog;
            }
        }
        PromptManager.getIMPL().showCommonDialog(getContext(), "原价：¥" + changInfo.price + "，修改后：¥" + taskPriceLog.price, taskPriceLog.note, "知道了", "", new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {

            }

            @Override
            public void onNoClick() {

            }
        });
    }
}
