/*
 * Shows a bid price with its title, plus a name line labelled either as a driver or as a company.
 * setTitle picks the title from the TaskStateHelper state. Both setData overloads fill the price
 * and name and then show the whole view only when the current title text equals "您的出价". Because
 * that check reads the title already in priceTitleView, whatever setTitle or the two-argument
 * setData left there decides whether the five-argument call leaves the view visible. Every public
 * method here leaves the driver row mDrParent hidden.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

/**
 * 出价，司机姓名or公司名称，车牌
 */

public class TaskPriceDriverView extends BaseLinearLayout {
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.price_title_view)
    TextView priceTitleView;
    /**
     * msgView is public, so other classes may write to it, and each of the three methods here
     * clears it.
     */
    @BindView(R.id.msg_view)
    public TextView msgView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.car_num)
    TextView carNum;
    @BindView(R.id.name_or_com_view)
    TextView nameOrComView;
    @BindView(R.id.task_driver_parent)
    RelativeLayout mDrParent;
    @BindView(R.id.price_title_parent)
    LinearLayout priceTitleParent;

    public TaskPriceDriverView(Context context) {
        super(context);
    }

    public TaskPriceDriverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskPriceDriverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_price_driver;
    }

    @Override
    protected void initView() {

    }

    /**
     * showDriver selects the driver form: label "承运司机", the user name, and a visible plate.
     * Otherwise it shows label "承运公司" and enterpriseName, with the plate hidden.
     */
    public void setData(String taskPrice, String userName, String carNumber, String enterpriseName, boolean showDriver) {
        msgView.setText("");

        if (AccountManager.getInstance().getUserInfo() != null &&
                AccountManager.getInstance().getUserInfo().data != null &&
                AccountManager.getInstance().getUserInfo().data.user != null) {
            int userRole = AccountManager.getInstance().getUserInfo().data.user.is_admin;
        }

        priceView.setText(taskPrice);

        // The plate is visible only in the driver form.
        ViewUtil.updateViewVisibility(carNum, showDriver);

        nameOrComView.setText(showDriver ? "承运司机" : "承运公司");
        if (showDriver) {
            nameView.setText(userName);
            carNum.setText(carNumber);
        } else {
            nameView.setText(enterpriseName);
        }

        // The driver row is always hidden here, whatever showDriver is.
        mDrParent.setVisibility(GONE);
        // This hinges on the existing title. After setTitle in state 202 ("您的出价") the view shows,
        // while state 203's "最低出价" makes this line hide it again.
        ViewUtil.updateViewVisibility(this, priceTitleView.getText().toString().equals("您的出价"));
    }

    public void setTitle() {
        msgView.setText("");
        // Only states 202 and 203 change the title, and only 203 forces the view visible. In any
        // other state the previous title and visibility stay as they were.
        switch (TaskStateHelper.getInstance().getState()) {
            case 202:
                priceTitleView.setText("您的出价");
                break;
            case 203:
                priceTitleView.setText("最低出价");
                ViewUtil.updateViewVisibility(this, true);
                break;
        }

        ViewUtil.updateViewVisibility(mDrParent, false);
    }

    /**
     * The title is set before the visibility test, so passing "您的出价" shows the view and any other
     * title hides it.
     */
    public void setData(String taskPrice, String title) {
        ViewUtil.updateViewVisibility(mDrParent, false);
        msgView.setText("");
        priceTitleView.setText(title);

        if (AccountManager.getInstance().getUserInfo() != null &&
                AccountManager.getInstance().getUserInfo().data != null &&
                AccountManager.getInstance().getUserInfo().data.user != null) {
            int userRole = AccountManager.getInstance().getUserInfo().data.user.is_admin;
        }

        priceView.setText(taskPrice);

        ViewUtil.updateViewVisibility(this, priceTitleView.getText().toString().equals("您的出价"));
    }
}
