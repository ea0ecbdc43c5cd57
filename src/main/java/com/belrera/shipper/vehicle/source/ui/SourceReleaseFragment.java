/*
 * Shows a paged list of vehicle sources. requestDatas fetches page curPage and either replaces or
 * extends the list. Three triggers set curPage before calling it: stopping at the bottom loads the
 * next page, pull-to-refresh loads page 1, and a Boolean bus event loads page 1. loadingMore and
 * totalPage are shared between the scroll listener, the refresh handler and the response
 * callbacks, which gate when the scroll and pull triggers may fire. The release button and item
 * taps both open VehicleSourceDetailFragment, with null or with the tapped item.
 */
package com.belrera.shipper.vehicle.source.ui;

import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.belrera.shipper.vehicle.source.binder.VehicleSourceBinder;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.squareup.otto.Subscribe;

/**
 * 车源：司机发布的车源列表（首页车源 tab），下拉刷新、上拉加载，可发布新车源或查看一条
 */
public class SourceReleaseFragment extends BaseCommonBackFragment implements OnItemClickListener, PtrHandler {
    /**
     * Page numbers start at 1. Pull-to-refresh and a new release reset it to 1, and the next
     * successful response then replaces the list.
     */
    public int curPage = 1;
    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    TextView mEmptyView;
    private List<Object> mList;
    private MultiTypeAdapter mAdapter;
    /**
     * Marks a request in flight, so scroll and pull cannot start overlapping loads.
     */
    private boolean loadingMore;
    /**
     * totalPage starts at 0, so scrolling cannot load more until a response carrying pagination
     * has arrived.
     */
    private int totalPage;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_source_release;
    }

    @Override
    protected void initGlobalViews() {
        // Receives the Boolean that VehicleSourceDetailFragment posts after a release.
        registerBus();
        mTitleView.setTitleText("车源");
        mRecycler = parent.findViewById(R.id.recycler_view);
        mRefresh = parent.findViewById(R.id.refresh);
        mEmptyView = parent.findViewById(R.id.empty_view);
        parent.findViewById(R.id.source_release_btn).setOnClickListener(v -> {
            // The double-click guard keeps a fast double tap from opening two detail pages.
            if (ViewUtil.isFastDoubleClick(v)) return;
            VehicleSourceDetailFragment.open(getContext(), null);
        });
        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // The binder receives this fragment as its OnItemClickListener, so row taps come back to
        // onItemClick.
        mAdapter.register(VehicleSourceBean.DataBean.ItemsBean.class, new VehicleSourceBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stopped at the bottom with more pages on the server: load the next one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loadingMore
                        && !recyclerView.canScrollVertically(1) && curPage < totalPage) {
                    // The page is advanced before the request and moved back by the failure paths.
                    // For example, with curPage 2 and totalPage 3, page 3 is requested, and a
                    // failure returns curPage to 2 so the next scroll retries page 3.
                    curPage++;
                    loadingMore = true;
                    requestDatas();
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        HashMap<String, String> params = new HashMap<>();
        // The page number is the only parameter sent.
        params.put("curPage", String.valueOf(curPage));
        CommonLoader.getInstance().getVehicleSourceList(params, new BaseLoader.Listener<VehicleSourceBean>() {
            @Override
            public void onSuccess(VehicleSourceBean data) {
                // The flag is cleared first so that every outcome, including an error code,
                // re-enables scrolling and pulling.
                loadingMore = false;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                // A null list means the views were never set up, so the response is dropped.
                if (mList == null) return;
                if (data.code != 0 || data.data == null) {
                    // An error undoes the page advance; page 1 is never moved below 1.
                    if (curPage > 1) curPage--;
                    showToast(data.message);
                    return;
                }
                if (data.data.pagination != null) {
                    // A response without pagination keeps the last known totalPage.
                    totalPage = data.data.pagination.totalPage;
                }
                // Page 1 replaces the list and later pages append to it.
                if (curPage == 1) {
                    mList.clear();
                }
                if (data.data.items != null) {
                    mList.addAll(data.data.items);
                }
                // The adapter is handed the same list object each time, so it always shows the
                // accumulated pages.
                mAdapter.setItems(mList);
                mAdapter.notifyDataSetChanged();
                // The empty view shows only when the list is still empty after the update, for
                // example when page 1 returns no items.
                setEmpty(mList.isEmpty());
            }

            @Override
            public void onFailure(int code) {
                // A transport failure shows no message and leaves the current list in place.
                loadingMore = false;
                if (curPage > 1) curPage--;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
            }
        });
    }

    @Subscribe
    public void onReleased(Boolean released) {
        // Any posted Boolean, true or false, reloads from page 1, and the response replaces the
        // whole list.
        curPage = 1;
        requestDatas();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * ItemsBean is the only type registered with the adapter, so every item the binder reports can
     * be cast to it.
     */
    @Override
    public void onItemClick(int position, Object item) {
        // A tap shows the row's vehicle source read-only.
        VehicleSourceDetailFragment.open(getContext(), (VehicleSourceBean.DataBean.ItemsBean) item);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the list is scrolled to the top and no request is running.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting the flag stops the scroll trigger while the refresh is loading; both response
        // callbacks clear it.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    private void setEmpty(boolean empty) {
        ViewUtil.updateViewVisibility(mEmptyView, empty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregistration pairs with registerBus in initGlobalViews, so no release event
        // reaches a destroyed fragment.
        unRegisterBus();
    }
}
