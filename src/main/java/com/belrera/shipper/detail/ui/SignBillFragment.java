/*
 * Shows the receipt screen where a button opens a SignatureWindow for one task. When a
 * FinishSignEvent arrives on the EventBus, the screen posts NotifyTaskEvent(false) and closes
 * itself. The screen registers on the bus when its views are set up and unregisters in onDestroy.
 * The task id is read once from the arguments, with TaskStateHelper's task as the fallback.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.event.FinishSignEvent;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.widgets.window.SignatureWindow;
import com.belrera.shipper.manage.helper.TaskStateHelper;

import com.squareup.otto.Subscribe;

/**
 * 回执单：到达卸货点后由收货人在签名板上签字，签名图片上传后作为该卸货点的回执交给服务器。
 * Opened without a task id, it signs for the task TaskStateHelper holds.
 */
public class SignBillFragment extends BaseCommonWhiteBackFragment {

    /**
     * Set in getIntentParams, then read only when the sign button is tapped, so a later value is
     * never seen by an older click.
     */
    private int taskId;

    public static void open(Context context, int taskId, int nodeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        bundle.putInt("nodeId", nodeId);
        Navigation.navigationOpen(context, SignBillFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // containsKey tells a missing key apart from a stored 0, because getInt returns 0 for an
        // absent key. open(ctx, 0, n) therefore signs task 0, while opening with no arguments uses
        // TaskStateHelper's current id.
        taskId = getArguments() != null && getArguments().containsKey("taskId")
                ? getArguments().getInt("taskId") : TaskStateHelper.getInstance().getId();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sign_bill;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("上传回执单");
        // Without this registration onFinishEvent never runs. It is paired with unregister in
        // onDestroy so the bus drops the fragment once it is gone.
        EventBus.get().register(this);
        parent.findViewById(R.id.sign_btn).setOnClickListener(v -> SignatureWindow.init(getContext(), taskId));
    }

    @Override
    protected void requestDatas() {
    }

    @Subscribe
    public void onFinishEvent(FinishSignEvent event) {
        // The event is posted before finish(), so its subscribers are told the signing ended while
        // this page still exists.
        EventBus.get().post(new NotifyTaskEvent(false));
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
