/*
 * Shows a paged list of exceptions for the task id held by TaskStateHelper, with pull-to-refresh
 * and load-more. Pull-to-refresh sets curPage to 1 and reaching the bottom increments it. Both set
 * loadingMore and call requestDatas, which asks the presenter for that page. The result comes back
 * through taskExceptionListRs, which replaces the list for page 1 and appends otherwise. showToast
 * also ends a request: it stops the refresh and steps curPage back after a load-more. loadingMore
 * is the shared guard that keeps the two triggers from overlapping.
 */
package com.belrera.shipper.detail.ui;

import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common_client.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.belrera.shipper.detail.binder.ExceptionBinder;
import com.belrera.shipper.detail.contract.ExceptionContract;
import com.belrera.shipper.detail.presenter.ExceptionPresenter;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ExceptionFragment extends BaseCommonBackFragment<ExceptionContract.Presenter> implements ExceptionContract.View, PtrHandler {

    private int id;

    @Override
    protected ExceptionContract.Presenter getPresenter() {
        return new ExceptionPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        // Hides the filter selector that the shared recycler layout contains.
        ViewUtil.updateViewVisibility(filterView, false);
        ((ViewGroup.MarginLayoutParams) mRefresh.getLayoutParams()).setMargins(0, 0, 0, 0);
        mTitleView.setTitleText("\u5f02\u5e38\u4fe1\u606f");
        mTitleView.setDividerVisibility(false);
        mRefresh.setBackgroundResource(R.color.white);
        // This fragment supplies checkCanDoRefresh and onRefreshBegin to the refresh layout.
        mRefresh.setPtrHandler(this);
        //设置内容布局
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // Only ItemsBean is registered with the adapter, so mList must hold only that type.
        mAdapter.register(TaskExceptionBean.DataBean.ItemsBean.class, new ExceptionBinder());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到底部且空闲时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
                    // canScrollVertically(1) is false once the list is at its bottom. For example,
                    // reaching the bottom after page 2 requests page 3, unless a load is already
                    // running.
                    if (!recyclerView.canScrollVertically(1) && !loadingMore && mPresenter != null) {
                        ++curPage;
                        loadingMore = true;
                        requestDatas();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
            }
        });
    }



    //加载更多标识
    private boolean loadingMore;
    MultiTypeRecyclerView mRecycler;

    private MultiTypeAdapter mAdapter;
    private List<Object> mList;

    private int curPage = 1;    //当前页

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_common_recycler_view;
    }

    @Override
    protected void requestDatas() {
        // The task id is read fresh on each request rather than stored.
        mPresenter.queryTaskExceptionList(curPage, TaskStateHelper.getInstance().getId());
    }

    SelectorView filterView;
    public XcShowRefreshLayout mRefresh;

    @Override
    public void taskExceptionListRs(List<TaskExceptionBean.DataBean.ItemsBean> list) {
        // Ends the refresh indicator whichever trigger started the request.
        if (mRefresh != null) {
            if (mRefresh.isRefreshing()) {
                mRefresh.refreshComplete();
            }
        }
        loadingMore = false;
        // Page 1 replaces the list and later pages append to it. An empty later page adds nothing,
        // and curPage stays advanced.
        if (curPage == 1) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.setItems(mList);
        // The whole list is redrawn, not just the newly added range.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        if (mRefresh != null) {
            if (mRefresh.isRefreshing()) {
                mRefresh.refreshComplete();
            }
        }
        // Only a load-more steps the page back. For example, a failure while loading page 3 resets
        // curPage to 2, so the next scroll to the bottom asks for page 3 again; a refresh keeps
        // curPage at 1.
        if (loadingMore && curPage > 1) {
            --curPage;
        }
        loadingMore = false;
    }


    /*************************** 下拉刷新*************************/
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Refresh is allowed only when the list is scrolled to the top and no load is in progress.
        return !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Setting loadingMore during a refresh also blocks scroll-triggered loads until the result
        // or showToast clears it.
        loadingMore = true;
        this.curPage = 1;
        requestDatas();
    }
}
