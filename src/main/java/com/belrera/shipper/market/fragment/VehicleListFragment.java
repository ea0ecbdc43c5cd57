/*
 * Shows a paged, searchable vehicle list. onCreateView binds the views, sets up pull-to-refresh
 * and end-of-scroll paging, and asks for page 1. Search, sort and filter actions reset curPage to
 * 1 and reload. Every load goes through loadData, which builds a request map from the search text,
 * mSort, mFilterParams and curPage and posts it through MarketLoader. Callers set loadingMore
 * before calling loadData, and only the response with the latest sequence number clears it,
 * adjusts curPage and totalPage, and redraws mList; tapping a row opens that vehicle's detail
 * page.
 */
package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.utils.Utils;
import com.belrera.shipper.common.widgets.SpacesItemDecoration;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.market.binder.VehicleItemBinder;
import com.belrera.shipper.market.loader.MarketLoader;
import com.belrera.shipper.market.model.VehicleFilterParams;
import com.belrera.shipper.market.model.VehicleItem;
import com.belrera.shipper.market.model.VehiclePageData;
import com.belrera.shipper.market.popup.SortMenuPopup;
import com.belrera.shipper.market.popup.VehicleFilterPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class VehicleListFragment
        extends PageFragment implements OnItemClickListener {

    /**
     * These view fields are filled in by VehicleListFragment_ViewBinding when ButterKnife.bind
     * runs and set back to null by unbind, so they hold views only between onCreateView and
     * onDestroy.
     */
    XcShowRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;
    public ViewGroup mFilterLayout;
    public EditText mSearchEdit;

    private Unbinder mUnbinder;

    private MultiTypeAdapter mAdapter;
    /**
     * Backing list handed to the adapter: it is cleared when page 1 arrives and appended to for
     * later pages, so it holds every page loaded since the last reset.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Shared by pull-to-refresh, scroll paging and search, sort or filter reloads so that only one
     * page request runs at a time. The callbacks of the latest request clear it.
     */
    private boolean loadingMore;
    /** Counts requests so that only the response to the latest one is applied. */
    private int mRequestSeq;
    /**
     * Page count from the last successful response's pagination; it stays 0 until one arrives,
     * which keeps scroll paging off because 1 <= 0 fails.
     */
    private int totalPage;
    /**
     * 1-based page number sent as pageNo; it is raised before a scroll load and lowered again if
     * that load fails.
     */
    public int curPage = 1;

    /** 顶部筛选参数 */
    private VehicleFilterParams mFilterParams;
    /**
     * Sent as sort on every request, including paging, until SortMenuPopup hands back a new value.
     */
    private Integer mSort = 5;

    /**
     * 页面打开方法
     */
    public static void open(Context context) {
        Navigation.navigationOpen(context, VehicleListFragment.class, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.get().register(this);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_vehicle_list, container, false);
        // Binding must come before the setup below, since mRefresh and mRecyclerView are null
        // until it runs.
        mUnbinder = ButterKnife.bind(this, rootView);

        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up, that is, it sits
                // at its top, and no page request is running.
                return mRecyclerView != null && !mRecyclerView.canScrollVertically(-1) && !loadingMore;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The flag is set before loading so that scroll paging and a second pull are
                // refused until this request answers.
                loadingMore = true;
                curPage = 1;
                loadData(false);
            }
        });

        mAdapter = new MultiTypeAdapter();
        mAdapter.register(VehicleItem.class, new VehicleItemBinder(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, dp2px(12.0F), dp2px(12.0F)));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging is checked only when scrolling stops and the list can no longer scroll
                // down; for example, with totalPage 3 and curPage 2 at the bottom, curPage becomes
                // 3 and pageNo "3" is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView != null
                            && !loadingMore && !recyclerView.canScrollVertically(1)
                            && curPage <= totalPage) {
                        curPage++;
                        loadingMore = true;
                        loadData(false);
                    }
                }
            }
        });

        // First request for page 1, with no loading dialog.
        loadData(false);
        return rootView;
    }

    private void loadData(boolean showLoading) {
        // Only criteria that are set go into the map, so an empty search box or empty filter field
        // leaves its key out of the request.
        Map<String, Object> map = new HashMap<>();
        String txt = mSearchEdit.getText().toString();
        if (StringUtils.isNotEmpty(txt)) {
            map.put("title", txt);
        }
        if (mSort != null) map.put("sort", mSort);
        if (mFilterParams != null) {
            if (Utils.isNotEmpty(mFilterParams.truckTypeIn)) {
                map.put("truckTypeIn", mFilterParams.truckTypeIn);
            }
            if (Utils.isNotEmpty(mFilterParams.brandTypeIn)) {
                map.put("brandTypeIn", mFilterParams.brandTypeIn);
            }
            if (Utils.isNotEmpty(mFilterParams.price)) {
                // Price and length ranges are held as JSON array strings and sent as number lists,
                // e.g. ["[8,15]"] becomes [[8.0, 15.0]].
                map.put("price", jsonStr2List(mFilterParams.price));
            }
            if (Utils.isNotEmpty(mFilterParams.length)) {
                map.put("length", jsonStr2List(mFilterParams.length));
            }
            if (Utils.isNotEmpty(mFilterParams.busTypeIn)) {
                map.put("busTypeIn", mFilterParams.busTypeIn);
            }
        }
        map.put("pageNo", String.valueOf(curPage));

        if (showLoading) {
            PromptManager.getIMPL().showLoading(getContext());
        }
        // Each call takes a new number, and the callbacks compare it with mRequestSeq; a reply to
        // seq 4 that arrives after a sort change started seq 5 leaves the list, page and flag
        // alone.
        final int seq = ++mRequestSeq;
        MarketLoader.getInstance().vehicleList(map, new BaseLoader.Listener<VehiclePageData>() {
            @Override
            public void onSuccess(VehiclePageData data) {
                // The dialog is closed before the staleness check, so a superseded search request
                // still closes the dialog it opened.
                if (showLoading) {
                    PromptManager.getIMPL().dismissLoadingDialog(getContext());
                }
                if (seq != mRequestSeq) return;
                loadingMore = false;
                // The null check guards against mRefresh having been cleared by unbind.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                if (data == null || data.code != 0) {
                    // A failed next page is asked for again on the next scroll.
                    if (curPage > 1) curPage--;
                    if (data != null) showToast(data.message);
                    return;
                }
                // Page 1 replaces the rows (refresh, search, sort or filter) and later pages
                // append; because the list is cleared only here, the old rows stay visible while a
                // reload runs.
                if (curPage == 1) mList.clear();

                if (data.data != null && data.data.items != null && !data.data.items.isEmpty()) {
                    mList.addAll(data.data.items);
                }
                // If the response has no pagination, totalPage keeps its earlier value.
                if (data.data != null && data.data.pagination != null) {
                    totalPage = data.data.pagination.totalPage;
                }
                mAdapter.setItems(mList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int error) {
                // A superseded request only closes its own dialog and leaves shared state to the
                // newer one.
                if (seq != mRequestSeq) {
                    if (showLoading) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                    }
                    return;
                }
                loadingMore = false;
                // Same rollback as in onSuccess: if page 3 fails, curPage goes back to 2.
                if (curPage > 1) curPage--;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                if (showLoading) {
                    PromptManager.getIMPL().dismissLoadingDialog(getContext());
                }
            }
        });
    }

    /**
     * Parses each string, in order, with Gson as a list of doubles, giving one inner list per
     * input string; a malformed string makes fromJson throw.
     */
    private List<List<Double>> jsonStr2List(List<String> jsonStrList) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Double>>() {
        }.getType();

        List<List<Double>> numList = new ArrayList<>();

        for (String jsonStr : jsonStrList) {
            //转成list
            List<Double> list = gson.fromJson(jsonStr, listType);
            numList.add(list);
        }

        return numList;
    }

    public void onBackClick() {
        finish();
    }

    public void onSearchClick() {
        // Search is the only reload that shows the loading dialog; like the others, it resets to
        // page 1 and sets loadingMore before loading.
        curPage = 1;
        loadingMore = true;
        loadData(true);
    }

    public void onSortClick() {
        // Runs once a sort is picked; the new value applies to this reload and to all later
        // requests.
        new SortMenuPopup(getContext()).show(mFilterLayout, sort -> {
            mSort = sort;
            loadingMore = true;
            curPage = 1;
            loadData(false);
        });
    }

    public void onFilterClick() {
        // The current filters are passed to the popup, and the object it returns replaces
        // mFilterParams as a whole.
        new VehicleFilterPopup(getContext(), mFilterParams).show(mFilterLayout, filter -> {
            mFilterParams = filter;
            loadingMore = true;
            curPage = 1;
            loadData(false);
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; the binding's unbind throws if it is called a second time.
        mUnbinder.unbind();
        EventBus.get().unregister(this);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast holds because VehicleItem is the only type registered on the adapter.
        VehicleItem t = (VehicleItem) item;
        VehicleDetailFragment.open(getContext(), t.id);
    }
}
