/*
 * Shows a summary of a task just created: open packs a CreateTaskBean into the arguments,
 * getIntentParams reads it back, and requestDatas fills the text views from the first entry of its
 * data list. That entry's type is saved during the fill so the release-again button can reopen
 * DispatchOrderFragment in the same mode. No presenter is used; the view fields are assigned by
 * DispatchedFragment_ViewBinding.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.release.bean.CreateTaskBean;

public class DispatchedFragment extends BaseCommonBackFragment {

    TextView orderType;
    TextView kilometreView;
    TextView startCityView;
    TextView endCityView;
    TextView transitView;
    TextView carType;
    TextView timeView;
    TextView priceView;
    TextView orderNum;
    TextView hintView;
    LinearLayout priceParent;

    private CreateTaskBean bean;

    /**
     * Type of the first task, copied in requestDatas; stays 0 if that method returned early.
     */
    private int type;

    public static void open(Context context, CreateTaskBean bean) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in getIntentParams.
        bundle.putSerializable("bean", bean);
        Navigation.navigationOpen(context, DispatchedFragment.class, bundle);
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null because the screen only shows the bean it was opened with.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dispatched;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments bean stays null and requestDatas shows nothing.
        if (getArguments() != null) {
            bean = (CreateTaskBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setDividerVisibility(false);
        mTitleView.setBackgroundResource(R.color.c_00cc0e);
    }

    @Override
    protected void requestDatas() {
        // Nothing is filled for a missing bean or an empty list; only the first entry is ever
        // shown.
        if (bean == null || bean.data == null || bean.data.size() <= 0)
            return;

        try {
            type = bean.data.get(0).type;
            String str = "";
            // Types 0, 1 and 2 each choose a label and a hint, with 1 and 2 sharing the hint; any
            // other value leaves the label empty and the hint as laid out.
            switch (bean.data.get(0).type) {
                case 0:
                    str = "委托调度运单";
                    hintView.setText("平台调度员将最快时间内在快运宝的自营车队中优先为您找车，请密切关注接下来的寻车结果");
                    break;
                case 1:
                    str = "竞价运单";
                    hintView.setText("平台中的车队和司机将陆续看到您的运单，随时可能承运");
                    break;
                case 2:
                    str = "一口价运单";
                    hintView.setText("平台中的车队和司机将陆续看到您的运单，随时可能承运");
                    break;
            }
            orderType.setText(str);

            int kilometre = 0;
            // Adds up the distance of every node, so distances 120, 80 and 0 show as 200 followed
            // by the unit.
            for (int i = 0; i < bean.data.get(0).task_nodes.size(); i++) {
                kilometre += bean.data.get(0).task_nodes.get(i).distance;
            }
            kilometreView.setText(kilometre + " 公里");

            startCityView.setText(bean.data.get(0).task_nodes.get(0).province_name);
            endCityView.setText(bean.data.get(0).task_nodes.get(bean.data.get(0).task_nodes.size() - 1).province_name);
            // Nodes between the first and the last count as stops: 4 nodes give 2 stops, while 2
            // or fewer nodes give the no-stop text.
            transitView.setText(bean.data.get(0).task_nodes.size() - 2 <= 0 ? "无经停" : bean.data.get(0).task_nodes.size() - 2 + " 个经停");
            carType.setText(bean.data.get(0).plan_truck_type.type + "车 " + bean.data.get(0).plan_truck_type.length + " 米");
            timeView.setText("距离计划起运时间还剩 " + DateUtils.getRestTime(bean.data.get(0).task_nodes.get(0).plan_time, "yyyy-MM-dd HH:mm:ss"));
            // A price of exactly 0 drops the amount, leaving only the invoice text, which depends
            // on need_invoice being exactly 1.
            priceView.setText((bean.data.get(0).price != 0f ? "¥ " + bean.data.get(0).price : "") + (bean.data.get(0).need_invoice == 1 ? "含票" : "不含票"));
            orderNum.setText("运单号 " + bean.data.get(0).task_id);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_btn:
                // Relies on bean holding at least one entry, which requestDatas checks but this
                // branch does not.
                TaskDetailsFragment.open(getContext(), bean.data.get(0).id);
                break;
            case R.id.release_again_btn:
                DispatchOrderFragment.open(getContext(), type);
                // Closes this summary after opening a fresh order form in the saved mode.
                finish();
                break;
        }
    }
}
