/*
 * Shows a transport contract summary for one waybill and lets the carrier sign it. requestDatas
 * fetches the task details through ManagerLoader and writes them into one text view. The sign
 * button shows only when the task's status is 4. Clicking it opens SignatureWindow for the same
 * id. The fragment registers on the EventBus in initGlobalViews and unregisters in onDestroy. When
 * a FinishSignEvent arrives in between, the screen closes.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.FinishSignEvent;
import com.belrera.shipper.common.widgets.window.SignatureWindow;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.loader.ManagerLoader;
import com.utils.ViewUtil;

import com.squareup.otto.Subscribe;

/**
 * 运输合同：尚无合同文件时按运单显示合同要点；待承运方签署（状态 4）时可手写签名签署。
 */
public class SignContractFragment extends BaseCommonWhiteBackFragment {

    /**
     * Waybill id from the arguments. It stays 0 when the fragment is opened without arguments, and
     * that 0 is then used both for the request and for the signature window.
     */
    private int id;
    private TextView mContractText;
    private TextView mSignBtn;

    public static void open(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Navigation.navigationOpen(context, SignContractFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            id = getArguments().getInt("id");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sign_contract;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("运输合同");
        // Must be registered before a FinishSignEvent can reach onFinishEvent. It is paired with
        // the unregister in onDestroy.
        EventBus.get().register(this);
        mContractText = parent.findViewById(R.id.contract_text);
        mSignBtn = parent.findViewById(R.id.sign_btn);
        mSignBtn.setOnClickListener(v -> SignatureWindow.init(getContext(), id));
    }

    @Override
    protected void requestDatas() {
        new ManagerLoader().getTaskDetails(id, new BaseLoader.Listener<TaskDetailsBean>() {
            @Override
            public void onSuccess(TaskDetailsBean bean) {
                // Skips the update when the views were never set up.
                if (mContractText == null) {
                    return;
                }
                if (bean.code != 0) {
                    showToast(bean.message);
                    return;
                }
                TaskDetailsBean.DataBean d = bean.data;
                StringBuilder sb = new StringBuilder();
                sb.append("运单号：").append(d.task_id).append('\n');
                // A missing owner or driver leaves the label with an empty value rather than the
                // text "null".
                sb.append("托运方：").append(d.owner_admin == null ? "" : d.owner_admin.company_name).append('\n');
                sb.append("承运方：").append(d.driver_admin == null ? "" : d.driver_admin.name).append('\n');
                sb.append("货物：").append(d.cargo_name).append(' ').append(d.cargo_weight).append(" 吨\n");
                // The loop condition re-checks task_nodes for null, so a null list adds no lines.
                // A node with action 0 is a loading point, and any other value is an unloading
                // point.
                for (int i = 0; d.task_nodes != null && i < d.task_nodes.size(); i++) {
                    TaskNodesBean n = d.task_nodes.get(i);
                    sb.append(n.action == 0 ? "装货：" : "卸货：").append(n.province_name).append(n.city_name)
                            .append(n.address).append(' ').append(n.plan_time).append('\n');
                }
                // need_invoice 1 appends "（含票）" and any other value appends "（不含票）". For example,
                // price 3000 with need_invoice 1 gives "运费：¥3000（含票）".
                sb.append("运费：¥").append(d.price).append(d.need_invoice == 1 ? "（含票）" : "（不含票）");
                mContractText.setText(sb.toString());
                // Shows the sign button only for status 4 and hides it for every other status.
                ViewUtil.updateViewVisibility(mSignBtn, d.status == 4);
            }

            // A failed request leaves the text and the button as they were.
            @Override
            public void onFailure(int code) {
            }
        });
    }

    /**
     * Closes this screen once a signing flow posts FinishSignEvent on the bus.
     */
    @Subscribe
    public void onFinishEvent(FinishSignEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {
    }
}
