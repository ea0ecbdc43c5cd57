/*
 * Shows a paged list of storage items that can be searched, sorted and filtered, with
 * pull-to-refresh and loading of the next page when scrolling stops at the end. Each reload path
 * sets curPage and then calls loadData. loadData builds a request map from the search text, sort
 * value and filter params, and asks MarketLoader for that page. Its callback either replaces or
 * appends to mList and reads totalPage. The refresh handler, the scroll listener and both
 * callbacks share loadingMore, curPage and totalPage, and a response is dropped if its page is no
 * longer current. Tapping a row opens the detail page for that item's id.
 */
package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.belrera.shipper.market.binder.StorageItemBinder;
import com.belrera.shipper.market.loader.MarketLoader;
import com.belrera.shipper.market.model.StorageFilterParams;
import com.belrera.shipper.market.model.StorageItem;
import com.belrera.shipper.market.model.StoragePageData;
import com.belrera.shipper.market.popup.SortMenuPopup;
import com.belrera.shipper.market.popup.StorageFilterPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class StorageListFragment extends PageFragment implements OnItemClickListener {
    /**
     * Opens the page with an empty bundle, so the list always starts unfiltered on page 1.
     */
    public static void open(Context context) {
        Bundle bundle = new Bundle();
        Navigation.navigationOpen(context, StorageListFragment.class, bundle);
    }

    @BindView(R.id.text_title)
    public TextView mTitleText;
    @BindView(R.id.edit_search)
    public EditText mSearchEdit;
    @BindView(R.id.filter_layout)
    public ViewGroup mFilterLayout;
    @BindView(R.id.refresh)
    XcShowRefreshLayout mRefresh;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    private Unbinder mUnbinder;

    /**
     * The one list handed to the adapter. A page-1 response clears it and later pages append to
     * it.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * True while a refresh or next-page load runs. It blocks further pull-to-refresh and scroll
     * paging until a callback for the current page clears it.
     */
    private boolean loadingMore;
    public int curPage = 1;
    /**
     * Starts at 0, so scroll paging stays blocked (curPage 1 > 0) until a response carrying
     * pagination arrives.
     */
    private int totalPage;
    private MultiTypeAdapter mAdapter;

    /**
     * Sent as "sort" on every request while it is not null. The sort popup replaces it.
     */
    private Integer mSort = 5;
    /**
     * Stays null until the filter popup returns. While it is null, no filter keys are sent.
     */
    private StorageFilterParams mFilterParams;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy.
        EventBus.get().register(this);
        View content = inflater.inflate(R.layout.fragment_vehicle_list, container, false);
        mUnbinder = ButterKnife.bind(this, content);
        mTitleText.setText("更多仓库");
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is at its top and no load is running.
                return mRecyclerView != null && !mRecyclerView.canScrollVertically(-1) && !loadingMore;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadingMore = true;
                curPage = 1;
                loadData(false);
            }
        });

        mAdapter = new MultiTypeAdapter();
        mAdapter.register(StorageItem.class, new StorageItemBinder(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, dp2px(12), dp2px(12)));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
                    // Fires when scrolling stops and the list cannot scroll further down. curPage
                    // is raised before the request, and the callbacks step it back if that page
                    // fails.
                    if (!loadingMore && !recyclerView.canScrollVertically(1) && curPage <= totalPage) {
                        curPage ++;
                        loadingMore = true;
                        loadData(false);
                    }
                }
            }
        });

        loadData(false);
        return content;
    }

    /**
     * Only the search button passes showLoading true. The other callers rely on the refresh
     * indicator or show nothing while loading.
     */
    private void loadData(final boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        // The current search box text is sent with every request, including paging and refresh. An
        // empty text is left out.
        String title = mSearchEdit.getText().toString();
        if (StringUtils.isNotEmpty(title)) {
            map.put("title", title);
        }
        if (mSort != null) {
            map.put("sort", mSort);
        }
        if (mFilterParams != null) {
            if (Utils.isNotEmpty(mFilterParams.stashTypeIn)) {
                map.put("stashTypeIn", mFilterParams.stashTypeIn);
            }
            if (Utils.isNotEmpty(mFilterParams.priceTypeIn)) {
                map.put("priceTypeIn", mFilterParams.priceTypeIn);
            }
            if (Utils.isNotEmpty(mFilterParams.yt)) {
                map.put("yt", mFilterParams.yt);
            }
            // The price and area strings are parsed as JSON arrays of numbers, so "[100,200]" is
            // sent as the list [100.0, 200.0].
            String priceStr = mFilterParams.getPriceStr();
            if (Utils.isNotEmpty(priceStr)) {
                map.put("price", jsonStr2List(priceStr));
            }
            String areaStr = mFilterParams.getAreaStr();
            if (Utils.isNotEmpty(areaStr)) {
                map.put("rentArea", jsonStr2List(areaStr));
            }
            if (Utils.isNotEmpty(mFilterParams.prov)) {
                map.put("prov", mFilterParams.prov);
            }
            if (Utils.isNotEmpty(mFilterParams.city)) {
                map.put("city", mFilterParams.city);
            }
            if (Utils.isNotEmpty(mFilterParams.country)) {
                map.put("country", mFilterParams.country);
            }
        }
        map.put("pageNo", String.valueOf(curPage));
        // Captures the requested page so the callback can tell whether it is still current. For
        // example, scrolling requests page 2, then a search resets curPage to 1; when page 2's
        // response arrives, 2 != 1 and it is ignored.
        final int page = curPage;

        if (showLoading) {
            PromptManager.getIMPL().showLoading(getContext());
        }

        MarketLoader.getInstance().storageList(map, new BaseLoader.Listener<StoragePageData>() {
            @Override
            public void onSuccess(StoragePageData listEntity) {
                if (showLoading) {
                    PromptManager.getIMPL().dismissLoadingDialog(getContext());
                }
                if (page != curPage) {
                    return;
                }
                loadingMore = false;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                // A null response counts as success and, on page 1, leaves an empty list. Any
                // non-zero code shows the server message instead.
                if (listEntity == null || listEntity.code == 0) {
                    // Page 1 replaces the list, which is what a search, sort, filter or refresh
                    // needs. Later pages append.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    if (listEntity != null && listEntity.data != null && listEntity.data.items != null && !listEntity.data.items.isEmpty()) {
                        mList.addAll(listEntity.data.items);
                    }
                    // totalPage keeps its old value when the response has no pagination.
                    if (listEntity != null && listEntity.data != null && listEntity.data.pagination!= null) {
                        totalPage = listEntity.data.pagination.totalPage;
                    }
                    // The same list object is handed over again and the whole list is redrawn.
                    mAdapter.setItems(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Here listEntity is not null, because a null response takes the branch above.
                    // Stepping back a failed page above 1 means the next scroll requests that page
                    // again.
                    if (page > 1) {
                        curPage--;
                    }
                    showToast(listEntity.message);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // The list is left as it is; a failed next page is stepped back, and the load
                // flag and the refresh and loading indicators are reset.
                if (page > 1 && page == curPage) {
                    curPage--;
                }
                loadingMore = false;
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
     * Gson builds a List<Double> from a JSON array string, and it throws a syntax exception when
     * the text is not valid JSON.
     */
    private List<Double> jsonStr2List(String jsonString) {
        Gson gson  = new Gson();
        return gson.fromJson(jsonString, new TypeToken<List<Double>>() {}.getType());
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.btn_search)
    public void onSearchClick() {
        // A new search always starts again from page 1.
        curPage = 1;
        loadData(true);
    }

    @OnClick(R.id.btn_sort)
    public void onSortClick() {
        // The popup is anchored to the filter bar. Choosing a sort stores it and reloads from page
        // 1.
        new SortMenuPopup(getContext()).show(mFilterLayout, sort -> {
            mSort = sort;
            curPage = 1;
            loadData(false);
        });
    }

    @OnClick(R.id.btn_filter)
    public void onFilterClick() {
        // The popup is given the current params so it can show them. Its result replaces them
        // entirely before a reload from page 1.
        new StorageFilterPopup(getContext(), mFilterParams).show(mFilterLayout, filterParams -> {
            mFilterParams = filterParams;
            curPage = 1;
            loadData(false);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields that were bound in onCreateView.
        mUnbinder.unbind();
        EventBus.get().unregister(this);
    }

    @Override
    public void onItemClick(int pos, Object item) {
        // The cast holds because StorageItem is the only type registered with the adapter.
        StorageDetailFragment.open(getContext(), ((StorageItem) item).id);

    }
}
