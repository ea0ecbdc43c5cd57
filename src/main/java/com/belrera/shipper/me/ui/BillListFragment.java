/*
 * Shows a paged bill list with pull-to-refresh, and loads more when the user reaches the bottom.
 * The scroll listener, the refresh handler and onResume share curPage, totalPage and loadingMore.
 * Each of these entry points sets curPage, then requestDatas fetches that page, and the response
 * either replaces the list (page 1) or appends to it. loadingMore blocks overlapping loads.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.bean.BillBean;
import com.belrera.shipper.me.bean.BillItem;
import com.belrera.shipper.me.binder.BillBinder;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillListFragment extends BaseCommonBackFragment implements OnItemClickListener, PtrHandler {
    /**
     * One-based page number sent as the curPage parameter; when a page-1 response arrives, the
     * list is cleared first.
     */
    public int curPage = 1;
    @BindView(R.id.recycler_view)
    MultiTypeRecyclerView mRecycler;
    @BindView(R.id.refresh)
    XcShowRefreshLayout mRefresh;
    @BindView(R.id.empty_view)
    public TextView mEmptyView;
    /**
     * The same list instance is handed to the adapter each time, so clearing it and notifying
     * redraws the rows in place.
     */
    private List<Object> mList;
    private MultiTypeAdapter mAdapter;
    /**
     * True while a load-more or refresh request is outstanding; both success and failure clear it.
     */
    private boolean loadingMore;
    /**
     * Zero until the first response arrives, then taken from that response's pagination.
     */
    private int totalPage;

    public static void open(Context context) {
        Navigation.navigationOpen(context, BillListFragment.class, new Bundle());
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();

        getArguments();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.list;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText("司机账单");
        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(BillItem.class, new BillBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_divider));
        mRecycler.addItemDecoration(decoration);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The check runs only when scrolling stops, so a fling triggers at most one
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
                    if (loadingMore) {
                        return;
                    }

                    // canScrollVertically(1) is false once the last row is visible. With curPage 2
                    // and totalPage 3, this moves to page 3 and sets loadingMore before sending
                    // the request.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (curPage <= totalPage) {
                            curPage++;
                            loadingMore = true;
                            requestDatas();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        CommonLoader.getInstance().getBillList(params, new BaseLoader.Listener<BillBean>() {
            @Override
            public void onSuccess(BillBean data) {
                loadingMore = false;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }

                // Stored before the list update, so the next bottom-of-list check compares against
                // the latest page count from the server.
                totalPage = data.data.pagination.totalPage;

                if (mList != null) {
                    // A refresh or onResume resets curPage to 1, so the old rows are dropped
                    // instead of repeated.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    if (data.data.items != null && !data.data.items.isEmpty())
                        mList.addAll(data.data.items);
                    mAdapter.setItems(mList);
                    mAdapter.notifyDataSetChanged();
                }

                // The empty message appears only when no rows remain after this page is merged.
                if (mEmptyView != null) {
                    setEmpty(mList.isEmpty());
                }
            }

            @Override
            public void onFailure(int code) {
                // A failure clears the busy flag and stops the spinner. The list stays as it is,
                // and a failed later page steps curPage back so that page is requested again.
                loadingMore = false;
                if (curPage > 1) {
                    curPage--;
                }
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
            }
        });
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to the screen reloads page 1, which replaces any pages loaded further down.
        curPage = 1;
        requestDatas();
    }

    @Override
    public void onItemClick(int position, Object item) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when the list is at its top and no load is in flight.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Marking the fragment busy here stops the scroll listener from requesting another page
        // while the refresh runs.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    /**
     * Toggles the empty view's visibility; the text is set only when the view is shown.
     */
    private void setEmpty(boolean empty) {
        ViewUtil.updateViewVisibility(mEmptyView, empty);

        if (empty) {
            mEmptyView.setText("尚无任何数据");
        }
    }
}
