/*
 * Shows a task's receipt pictures in a list, or a no-receipt text when there are none. The task id
 * comes from the "taskId" argument that open sets. With no arguments it comes from the shared
 * TaskStateHelper. requestDatas asks ReceiptPresenter for the list, and the presenter answers
 * through taskReceiptListRs.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.detail.adapter.TaskReceiptAdapter;
import com.belrera.shipper.detail.contract.ReceiptContract;
import com.belrera.shipper.detail.presenter.ReceiptPresenter;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

import java.util.List;

public class ReceiptFragment extends BaseCommonBackFragment<ReceiptContract.Presenter> implements ReceiptContract.View {

    MultiTypeRecyclerView mRecycler;
    TextView receiptNoView;
    private TaskReceiptAdapter mAdapter;
    /**
     * Task id read from the arguments; it is used only when arguments exist.
     */
    private int id;


    @Override
    protected ReceiptContract.Presenter getPresenter() {
        return new ReceiptPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_view_receipt;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            id = getArguments().getInt("taskId");
        }
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("回单信息");
        mTitleView.setDividerVisibility(false);

        // The adapter must be attached here, because taskReceiptListRs writes to mAdapter.
        mAdapter = new TaskReceiptAdapter(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void requestDatas() {
        // With arguments present, id is used even when "taskId" was missing, which makes it 0.
        // Only a null argument bundle falls back to the helper's id.
        mPresenter.queryTaskReceiptList(getArguments() != null ? id : TaskStateHelper.getInstance().getId());
    }

    @Override
    public void taskReceiptListRs(List<String> picList) {

        // A null or empty list swaps in the empty-state text and leaves the adapter's old data
        // untouched.
        if (picList != null && picList.size() > 0) {
            ViewUtil.updateViewVisibility(mRecycler, true);
            ViewUtil.updateViewVisibility(receiptNoView, false);
            mAdapter.setDataSource(picList);
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.updateViewVisibility(mRecycler, false);
            ViewUtil.updateViewVisibility(receiptNoView, true);
        }
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    /**
     * Puts the task id under the "taskId" key that getIntentParams reads.
     */
    public static void open(Context context, int taskId) {
        Bundle args = new Bundle();
        args.putInt("taskId", taskId);
        Navigation.navigationOpen(context, ReceiptFragment.class, args);
    }
}
