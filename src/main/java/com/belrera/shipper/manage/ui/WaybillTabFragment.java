/*
 * Shows one tab of a paged task list in a RecyclerView, either the driver-clue variant or the
 * order variant, chosen by the driverClue argument. requestDatas builds a query map from index,
 * the selector's filters and curPage, and hands it to the presenter. TaskListRs and showToast both
 * end a request by clearing loadingMore. Becoming visible, pull-to-refresh, a selector change and
 * a NotifyTaskEvent each restart at page 1, while scrolling to the bottom asks for the next page.
 * The fragment registers with the event bus in initGlobalViews and unregisters in onDestroy.
 */
package com.belrera.shipper.manage.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.event.EventBus;
import com.event.RefreshEvent;
import com.framework_library.helper.NavigationHelper;
import com.framework_library.manager.PromptManager;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.binder.AgentClueBinder;
import com.belrera.shipper.manage.binder.OrderDriverBinder;
import com.belrera.shipper.release.contract.ClueChildContract;
import com.belrera.shipper.release.presenter.ClueChildPresenter;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.otto.Subscribe;

public class WaybillTabFragment extends BaseCommonFragment<ClueChildContract.Presenter> implements
        ClueChildContract.View, OnItemClickListener, PtrHandler, SelectorView.OnSelectListener {

    /**
     * Pages are counted from 1, and curPage returns to this value whenever the list is reloaded
     * from the start.
     */
    private static final int DEFAULT_PAGE = 1;

    @BindView(R.id.recycler_view)
    MultiTypeRecyclerView mRecycler;

    @BindView(R.id.refresh)
    public XcShowRefreshLayout mRefresh;

    @BindView(R.id.empty_view)
    public TextView mEmptyView;

    @BindView(R.id.selectorView)
    public SelectorView selectorView;

    private List<Object> mList;

    private MultiTypeAdapter mAdapter;

    private int index;

    private boolean driverClue;

    /**
     * Set while a request started by scrolling or pull-to-refresh is in flight; it blocks further
     * load-more and pull-to-refresh until TaskListRs or showToast clears it.
     */
    private boolean loadingMore;//标记，是否正在加载更多

    private int curPage = DEFAULT_PAGE;

    /**
     * Passed to the selector only in the order variant, and empty when the fragment was built by
     * the driverClue factory.
     */
    private String tabStr = "";

    /**
     * Page count reported in the latest TaskListRs. It stays 0 until the first response, so no
     * load-more starts before then (curPage 1 is not <= 0).
     */
    int totalPage;

    /**
     * Builds the order variant: driverClue is absent from the arguments, so getIntentParams reads
     * it as false.
     */
    public static WaybillTabFragment getInstance(int index, String s) {
        WaybillTabFragment fragment = new WaybillTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("tabStr", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds either variant without tabStr, which getIntentParams then reads as the empty string.
     */
    public static WaybillTabFragment getInstance(int index, boolean driverClue) {
        WaybillTabFragment fragment = new WaybillTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("driverClue", driverClue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Keys missing from the arguments fall back to 0, false and the empty string.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            driverClue = getArguments().getBoolean("driverClue");
            tabStr = getArguments().getString("tabStr", "");
        }
    }

    @Override
    protected ClueChildContract.Presenter getPresenter() {
        return new ClueChildPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_common_recycler_view1;
    }

    @Override
    protected void initGlobalViews() {
        // Needed for the @Subscribe handlers below, and balanced by the unregister in onDestroy.
        EventBus.get().register(this);
        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // Both variants render the same item class with a different binder, and the binder's
        // clicks come back to onItemClick.
        if (driverClue) {
            mAdapter.register(TaskWaybillBean.DataBean.ItemsBean.class, new AgentClueBinder(this));
        } else {
            mAdapter.register(TaskWaybillBean.DataBean.ItemsBean.class, new OrderDriverBinder(this));
        }
        selectorView.setOnSelectListener(this);
        // The driver-clue variant hides the state filter; the order variant hides the type filter
        // and fills its tabs from tabStr.
        if (driverClue) {
            selectorView.hindStateView();
        } else {
            selectorView.hindTypeView();
            selectorView.setStrings(tabStr);
        }
        selectorView.hindCargoClassView();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page once scrolling stops, the list can't move further down and
                // no load is in flight. Example: with curPage 1 and totalPage 3, page 2 is
                // requested, and later scrolls are ignored until loadingMore is cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null &&
                        !recyclerView.canScrollVertically(1) && !loadingMore &&
                        mPresenter != null && curPage <= totalPage) {
                    curPage++;
                    loadingMore = true;
                    requestDatas();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Adds 4dp of padding above and below the list.
        mRecycler.setPadding(0, ScreenUtils.dp2px(getContext(), 4.0F), 0, ScreenUtils.dp2px(getContext(), 4.0F));
    }

    @Override
    protected void requestDatas() {
        // Example: the order variant with index 2 on page 1 sends curPage=1, request_task=0 and
        // phase=in-trans, plus whatever the selector adds.
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        if (driverClue) {
            map.put("request_task", "1");
            switch (index) {
                case 1:
                    map.put("city_id", "" + AccountManager.getInstance().getCurCityId());
                    break;
                case 2:
                    map.put("focus_area", "1");
                    break;
                case 3:
                    map.put("truck_number", AccountManager.getInstance().getTruckNum());
                    break;
                // Any index other than 1 to 3 asks for all task types.
                default:
                    map.put("request_task_type", "all");
            }
        } else {
            map.put("request_task", "0");
            // An index outside 1 to 3 sends no phase at all.
            switch (index) {
                case 1:
                    map.put("phase", "before-trans");//待执行
                    break;
                case 2:
                    map.put("phase", "in-trans");//执行中
                    break;
                case 3:
                    map.put("phase", "after-trans");//已完成
                    break;
            }
        }

        // The null checks let this run before views are bound or the presenter exists without
        // throwing.
        if (selectorView != null) {
            selectorView.getParams(map);
        }
        if (mPresenter != null){
            mPresenter.queryTaskList(map);
        }
        // After the first request, onResume no longer reloads.
        onResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads starting again from the first page.
        if (isVisibleToUser) {
            curPage = DEFAULT_PAGE;
            requestDatas();
        }
    }
    boolean onResume = true;
    @Override
    public void onResume() {
        super.onResume();
        // Only reloads while no request has been made yet and home shows the manager tab (2).
        if (NavigationHelper.getCurrentPage() == 2 && onResume) {
            requestDatas();
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        TaskWaybillBean.DataBean.ItemsBean bean = (TaskWaybillBean.DataBean.ItemsBean) item;
        // A user whose status is not 2 only gets a dialog and the item does not open; both dialog
        // buttons do nothing.
        if (AccountManager.getInstance().getUserInfo().data.user.status != 2) {
            PromptManager.getIMPL().showCommonDialog(getContext(), "", "在您的个人认证成功通过之后，方可使用此功能操作。", "知道了", "",
                    new PromptManager.CommonDialogCallback() {
                        @Override
                        public void onOkClick() {
                        }

                        @Override
                        public void onNoClick() {
                        }
                    });
            return;
        }

        // Status 5 or 6 opens DetailsFragment6, with flag 1 for 5 and 0 for 6; any other status,
        // such as 7, opens TaskDetailsFragment.
        if (bean.status < 7 && bean.status >= 5) {
            DetailsFragment6.open(getContext(), bean.id, bean.status == 5 ? 1 : 0);
        } else {
            TaskDetailsFragment.open(getContext(), bean.id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Pull-to-refresh is switched on or off to follow the event's isRefreshing flag.
        mRefresh.setEnabled(event.isRefreshing);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the list is at its top and no other load is in flight.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The reload waits for updateUserInfo to call back. loadingMore is set so scroll loading
        // and a second pull stay blocked until the result arrives.
        updateUserInfo(view -> {
            loadingMore = true;
            curPage = DEFAULT_PAGE;
            requestDatas();
        });
    }

    @Override
    public void TaskListRs(TaskWaybillBean s) {
        loadingMore = false;
        // Stored first so that the next scroll check compares against this response's page count.
        totalPage = s.data.pagination.totalPage;
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        // Page 1 replaces the list instead of appending; the check below does the same when the
        // server reports page 1.
        if (curPage == DEFAULT_PAGE) {
            mList.clear();
        }
        if (s.data.items != null) {
            if (mList != null && s.data.pagination.curPage == DEFAULT_PAGE) {
                mList.clear();
            }
            mList.addAll(s.data.items);
            mAdapter.setItems(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            // A missing item list is reported as a toast, which also ends the load and steps
            // curPage back when it was a later page.
            showToast(getContext().getResources().getString(R.string.order_62));
        }
        // The empty view follows the list after every response, including one with no items.
        setEmpty(mList.isEmpty());
    }

    @Subscribe
    public void onNotifyTaskEvent(NotifyTaskEvent event) {
        // Reloads starting again from the first page.
        curPage = DEFAULT_PAGE;
        requestDatas();
    }

    @Override
    public void showToast(String s) {
        super.showToast(s);
        // Any toast ends the in-flight state, so load-more and refresh work again even when no
        // list arrives. A failed next page is asked for again on the next scroll.
        if (loadingMore && curPage > DEFAULT_PAGE) {
            curPage--;
        }
        loadingMore = false;
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }

    private void setEmpty(boolean isEmpty) {
        ViewUtil.updateViewVisibility(mEmptyView, isEmpty);
        // The message text is set only when the empty view is shown.
        if (isEmpty) {
            mEmptyView.setText("尚无任何运单");
        }
    }

    @Override
    public void onSelect() {
        // A filter change reloads starting again from the first page.
        curPage = DEFAULT_PAGE;
        requestDatas();
        Logger.e("过滤条件请求-->>");
    }
}
