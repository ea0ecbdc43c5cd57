/*
 * Shows a paged, pull-to-refresh list of parts items for one type, and lets the user search, sort
 * and filter it. Search, sort, filter, refresh and scrolling all call loadData. loadData builds
 * the request from the search text, mSort, mFilterParams, curPage and mType, and on success
 * replaces or extends mList before handing it to the MultiTypeAdapter. curPage, totalPage and
 * loadingMore are shared by the refresh handler, the scroll listener and the reply callbacks. A
 * refresh or a new query sets curPage to 1 so the reply clears the list, while reaching the bottom
 * raises curPage to fetch the next page. The bound views must exist before loadData runs, since it
 * reads the search box.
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
import android.widget.TextView;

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
import com.belrera.shipper.market.binder.PartsItemBinder;
import com.belrera.shipper.market.loader.MarketLoader;
import com.belrera.shipper.market.model.PartsFilterParams;
import com.belrera.shipper.market.model.PartsItem;
import com.belrera.shipper.market.model.PartsPageData;
import com.belrera.shipper.market.popup.PartsFilterPopup;
import com.belrera.shipper.market.popup.SortMenuPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PartsListFragment extends PageFragment implements OnItemClickListener
{
    /**
     * Puts "type" into the arguments only when one is given; onCreateView falls back to 1 when the
     * key is absent.
     */
    public static void open(Context context, Integer type)
    {
        Bundle bundle = new Bundle();
        if (type != null)
        {
            bundle.putInt("type", type);
        }

        Navigation.navigationOpen(context, PartsListFragment.class, bundle);
    }

    private Unbinder mUnbinder;
    private List<Object> mList = new ArrayList<>();
    /**
     * Sent as "type" with every request; when it equals 5, the filter's part types are also sent.
     */
    private int mType;

    public EditText mSearchEdit;
    public ViewGroup mFilterLayout;

    /**
     * Stays 0 until a reply carries pagination, so with curPage at 1 the scroll check 1 <= 0 fails
     * and no further page is requested before the first reply.
     */
    private int totalPage;

    public int curPage = 1;
    /**
     * Sort code sent with every request; replaced by whatever the sort popup returns.
     */
    private Integer mSort = 5;

    XcShowRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;
    public TextView mTitleText;

    private MultiTypeAdapter mAdapter;
    /**
     * Set while a refresh or next-page request is in flight, so neither a pull-to-refresh nor
     * another bottom-of-list load can start; cleared by the failure callback and by a success
     * reply for the current page.
     */
    private boolean loadingMore;

    private PartsFilterParams mFilterParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Registered before the arguments check, so the unconditional unregister in onDestroy
        // stays paired with it.
        EventBus.get().register(this);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(
                R.layout.fragment_vehicle_list,
                container,
                false);
        // Binding must come before anything touches mTitleText, mRefresh, mRecyclerView or
        // mSearchEdit.
        mUnbinder = ButterKnife.bind(this, viewGroup);

        mTitleText.setText("更多汽修配件");

        Bundle bundle = getArguments();
        // Without arguments the view comes back with no refresh handler, no adapter and no first
        // load, so the list stays empty.
        if (bundle == null)
        {
            return viewGroup;
        }

        mType = bundle.getInt("type", 1);

        mRefresh.setPtrHandler(new PtrHandler()
        {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1)
            {
                // Pull-to-refresh is allowed only when the list is scrolled to the very top and no
                // load is running.
                return mRecyclerView != null && !mRecyclerView.canScrollVertically(-1)
                        && !loadingMore;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout)
            {
                loadingMore = true;
                curPage = 1;
                loadData(false);
            }
        });

        mAdapter = new MultiTypeAdapter();
        // PartsItem is the only row type registered here, which the cast in onItemClick relies on.
        mAdapter.register(PartsItem.class, new PartsItemBinder(PartsListFragment.this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, dp2px(12.0F), dp2px(12.0F)));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    // canScrollVertically(1) returning false means the list cannot move further
                    // down, so the last row is in view.
                    if (recyclerView != null && !loadingMore && !recyclerView.canScrollVertically(
                            1
                    ))
                    {
                        // 滑到底部
                        if (curPage <= totalPage)
                        {
                            // With totalPage 3 and curPage 2 this requests page 3; the check runs
                            // only once scrolling settles at the bottom, so one settle gives at
                            // most one request.
                            curPage++;
                            loadingMore = true;
                            loadData(false);
                        }
                    }
                }
            }

        });
        // First load of page 1, without the blocking dialog.
        loadData(false);

        return viewGroup;
    }

    /**
     * showLoading only controls the blocking prompt; each callback dismisses it again when it was
     * shown.
     */
    private void loadData(boolean showLoading)
    {
        Map<String, Object> param = new HashMap<>();
        String title = mSearchEdit.getText().toString();
        // An empty search box leaves "title" out of the request altogether instead of sending an
        // empty value.
        if (StringUtils.isNotEmpty(title))
        {
            param.put("title", title);
        }
        if (mSort != null)
        {
            param.put("sort", mSort);
        }
        if (mFilterParams != null)
        {

            if (Utils.isNotEmpty(mFilterParams.bransTypeIn))
            {
                param.put("bransTypeIn", mFilterParams.bransTypeIn);
            }

            // Part types are sent only when mType is 5; brand types are sent for any type.
            if (mType == 5 && Utils.isNotEmpty(mFilterParams.partTypeIn))
            {
                param.put("partTypeIn", mFilterParams.partTypeIn);
            }
        }

        // pageNo is sent as a string, while type stays an int.
        param.put("pageNo", String.valueOf(curPage));
        param.put("type", mType);
        // Captures the page this request is for, so the callbacks can tell whether curPage has
        // moved on since.
        final int page = curPage;

        if (showLoading)
        {
            PromptManager.getIMPL().showLoading(getContext());
        }

        MarketLoader.getInstance().partsList(param, new BaseLoader.Listener<PartsPageData>()
        {
            @Override
            public void onSuccess(PartsPageData data)
            {
                if (showLoading)
                {
                    PromptManager.getIMPL().dismissLoadingDialog(getContext());
                }
                // A reply to a page that a search, sort or filter has since replaced is dropped.
                if (page != curPage)
                {
                    return;
                }

                loadingMore = false;
                if (mRefresh != null && mRefresh.isRefreshing())
                {
                    mRefresh.refreshComplete();
                }
                // A missing body or a nonzero code rolls curPage back by one: a failed page 3
                // leaves curPage at 2, so the next scroll to the bottom requests page 3 again.
                // Page 1 is never rolled below 1.
                if (data == null || data.code != 0)
                {
                    if (curPage > 1)
                    {
                        curPage--;
                    }
                    if (data != null)
                    {
                        showToast(data.message);
                    }
                    return;
                }

                // Page 1 replaces the list; later pages append to it.
                if (curPage == 1)
                {
                    mList.clear();
                }

                if (data.data != null && data.data.items != null && !data.data.items.isEmpty())
                {
                    mList.addAll(data.data.items);
                }

                if (data.data != null && data.data.pagination != null)
                {
                    // Updated only when pagination is present, so a reply without it keeps the
                    // previous count.
                    totalPage = data.data.pagination.totalPage;
                }
                mAdapter.setItems(mList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code)
            {
                loadingMore = false;
                // Rolls back only while this request is still the current page, so a late failure
                // after a new query leaves curPage alone.
                if (page > 1 && page == curPage)
                {
                    curPage--;
                }
                if (mRefresh != null && mRefresh.isRefreshing())
                {
                    mRefresh.refreshComplete();
                }

                if (showLoading)
                {
                    PromptManager.getIMPL().dismissLoadingDialog(getContext());
                }
            }
        });
    }

    /**
     * Parses each JSON string as a list of doubles with Gson, keeping the input order; the
     * TypeToken subclass carries the List<Double> element type that a plain class literal would
     * lose.
     */
    private List<List<Double>> jsonStr2List(List<String> jsonList)
    {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Double>>()
        {
        }.getType();
        List<List<Double>> result = new ArrayList<>();
        for (String json : jsonList)
        {
            result.add((List<Double>) gson.fromJson(json, type));
        }
        return result;
    }

    public void onBackClick()
    {
        finish();
    }

    /**
     * Starts over at page 1 with the blocking loading prompt shown.
     */
    public void onSearchClick()
    {
        curPage = 1;
        loadData(true);
    }

    public void onSortClick()
    {
        SortMenuPopup popup = new SortMenuPopup(getContext());
        // Picking a sort replaces mSort and reloads from page 1, which clears the list when the
        // reply arrives.
        popup.show(mFilterLayout, sort -> {
            mSort = sort;
            curPage = 1;
            loadData(false);
        });
    }

    public void onFilterClick()
    {
        // The popup is given the current filter and mType; its result replaces mFilterParams
        // outright and reloads from page 1.
        PartsFilterPopup popup = new PartsFilterPopup(getContext(), mFilterParams, mType);
        popup.show(mFilterLayout, params -> {
            mFilterParams = params;
            curPage = 1;
            loadData(false);
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the view fields set by the binding and drops the event bus registration made in
        // onCreateView.
        mUnbinder.unbind();
        EventBus.get().unregister(this);
    }

    @Override
    public void onItemClick(int position, Object data)
    {
        // The cast assumes the clicked row is a PartsItem; its id is passed on to open the detail
        // page.
        PartsItem item = (PartsItem) data;
        PartsDetailFragment.open(getContext(), item.id);
    }
}
