/*
 * Loads the bids of one task into a list, lets the user tick one, and sends the confirmation for
 * it. The task id arrives in argument "id". requestDatas fills the adapter, a click on a row moves
 * the adapter's selection, and the confirm button reads that selection and its bid record id. The
 * page closes only when the server answers the confirmation with code 0.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.detail.adapter.TaskPriceSelectAdapter;
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.belrera.shipper.manage.loader.ManagerLoader;
import com.utils.ViewUtil;

import org.json.JSONObject;

/**
 * 竞价列表：货主从任务的出价中选定一个承运方（最低价排在最前），确认后任务交给该承运方。
 */
public class SelectTaskPriceFragment extends BaseCommonWhiteBackFragment implements TaskPriceSelectAdapter.OnItemClickListener {

    /**
     * Task id from the arguments, used both to load the bids and to confirm one.
     */
    private int id;
    private TaskPriceSelectAdapter mAdapter;
    private TextView mEmptyView;
    /**
     * One loader serves both the list request and the confirm request.
     */
    private final ManagerLoader mLoader = new ManagerLoader();

    /**
     * isNH does not change the list: every bid on the task is shown either way.
     */
    public static void open(Context context, int id, boolean isNH) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Navigation.navigationOpen(context, SelectTaskPriceFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            // A missing key leaves id at 0.
            id = getArguments().getInt("id");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_task_price;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("竞价列表");
        mEmptyView = parent.findViewById(R.id.empty_view);
        RecyclerView recycler = parent.findViewById(R.id.recycler_view);
        mAdapter = new TaskPriceSelectAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        parent.findViewById(R.id.confirm_btn).setOnClickListener(v -> confirm());
    }

    @Override
    protected void requestDatas() {
        mLoader.bidRecordList(id, new BaseLoader.Listener<BidRecordBean>() {
            @Override
            public void onSuccess(BidRecordBean bean) {
                // A non-zero code shows the server message and leaves the list as it was.
                if (bean.code != 0) {
                    showToast(bean.message);
                    return;
                }
                mAdapter.setDataSource(bean.data.items);
                mAdapter.init();
                // The empty view shows for a null or empty item list and hides otherwise.
                ViewUtil.updateViewVisibility(mEmptyView, bean.data.items == null || bean.data.items.isEmpty());
            }

            // A failed load leaves the list and the empty view unchanged.
            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public void onClick(View v, int position) {
        mAdapter.setSelection(position);
    }

    private void confirm() {
        // A negative selection means no row has been picked yet.
        if (mAdapter.getSelection() < 0) {
            showToast("请选择承运方");
            return;
        }
        // The loading dialog opened here is closed first in both callbacks.
        PromptManager.getIMPL().showLoading(getContext());
        mLoader.bidConfirmTask(id, mAdapter.getBidRecordId(), new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // The server message is shown on success and on error codes alike.
                showToast(result.optString("message"));
                if (result.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: the requests go straight through the loader.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {
    }
}
