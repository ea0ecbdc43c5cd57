/*
 * Search screen for waybills: text entered in the box is sent through ClueChildPresenter as a page
 * number plus the query, and the results are listed with ManageOrderBinder. A new search or a
 * pull-to-refresh starts again at page 1, and reaching the list's bottom asks for the next page.
 * curPage, totalPage and loadingMore are shared by the scroll listener, the refresh handler, the
 * result callback TaskListRs and showToast, which also acts as the error path that resets them.
 * Tapping a row opens one of two detail screens, chosen by the row's status.
 */
package com.belrera.shipper.manage.ui;

import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.manager.ImeObserver;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.binder.ManageOrderBinder;
import com.belrera.shipper.release.contract.ClueChildContract;
import com.belrera.shipper.release.presenter.ClueChildPresenter;
import com.utils.TaskEngine;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class SearchFragment extends BaseCommonFragment<ClueChildContract.Presenter> implements ClueChildContract.View, TextView.OnEditorActionListener, OnItemClickListener, PtrHandler {
    MultiTypeRecyclerView mRecycler;
    public XcShowRefreshLayout mRefresh;
    EditText mEditText;
    ImageView mSearchView;
    public TextView mEmptyView;
    private MultiTypeAdapter mAdapter;
    private List<Object> mList;
    /**
     * True while a page request is in flight. It blocks both scroll paging and pull-to-refresh, so
     * two requests never overlap.
     */
    private boolean loadingMore;
    /**
     * The page that was last asked for, starting at 1.
     */
    private int curPage = 1;
    /**
     * Taken from the last response; it stays 0 until one arrives, so scroll paging can't start
     * before the first search (1 <= 0 is false).
     */
    int totalPage;

    @Override
    protected ClueChildContract.Presenter getPresenter() {
        return new ClueChildPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initGlobalViews() {
        showSoftInput();
        mRefresh.setPtrHandler(this);
        mEditText.setOnEditorActionListener(this);
        mSearchView.setImageDrawable(TintDrawableUtils.tintListDrawable(mSearchView.getDrawable(),getContext().getResources().getColorStateList(R.color.c_8e8e93)));
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(TaskWaybillBean.DataBean.ItemsBean.class, new ManageOrderBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Asks for the next page when scrolling stops at the bottom, no request is pending and
        // curPage has not passed totalPage.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && !recyclerView.canScrollVertically(1)
                        && !loadingMore && mPresenter != null && curPage <= totalPage) {
                    curPage++;
                    loadingMore = true;
                    initData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void requestDatas() {
    }

    /**
     * Sends curPage and the current box text under the keys "curPage" and "context". Nothing is
     * sent while no presenter exists.
     */
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("context", mEditText.getText().toString());
        if (mPresenter != null)
            mPresenter.queryTaskList(map);
    }

    /**
     * Opens the keyboard on the search box 200 ms after the screen starts, using TaskEngine's
     * timer.
     */
    public void showSoftInput() {
        ImeObserver.observer(getActivity());
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                ViewUtil.showSoftInput(mEditText);
            }
        },200);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs a search for editor action id 4, or for any key event carrying Enter. It returns
        // true so the event is consumed. Each search restarts at page 1.
        if ((actionId == 4) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            curPage = 1;
            initData();
            ViewUtil.hideSoftInput(getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void TaskListRs(TaskWaybillBean bean) {
        loadingMore = false;
        totalPage = bean.data.pagination.totalPage;
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        if (null != mList && bean.data.pagination.curPage == 1) {
            mList.clear();
        }
        if (null != bean.data.items && !bean.data.items.isEmpty()) {
            mList.addAll(bean.data.items);
            mAdapter.setItems(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            showToast(getContext().getResources().getString(R.string.order_62));
        }
        // The empty label follows the merged list, not this response, so an empty later page still
        // leaves earlier rows in view.
        if(mList.isEmpty()){
            ViewUtil.updateViewVisibility(mEmptyView,true);
            mEmptyView.setText("尚无任何运单");
        }else ViewUtil.updateViewVisibility(mEmptyView,false);
    }

    @Override
    public void onItemClick(int position, Object item) {
        TaskWaybillBean.DataBean.ItemsBean bean = (TaskWaybillBean.DataBean.ItemsBean) item;
        // Status 5 and 6 open DetailsFragment6, with flag 1 for status 5 and 0 for status 6; every
        // other status opens TaskDetailsFragment.
        if (bean.status != 6 && bean.status != 5) {
            TaskDetailsFragment.open(getContext(), bean.id);
        } else {
            DetailsFragment6.open(getContext(), bean.id, bean.status == 5 ? 1 : 0);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when the list is scrolled to the top and no request is
        // pending.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Set before the request so scroll paging can't start while the refresh runs. TaskListRs
        // or showToast clears it.
        loadingMore = true;
        curPage = 1;
        initData();
    }

    /**
     * Every message shown here also resets the paging state. If a request for page 3 fails while
     * loading more, curPage drops back to 2, so the next bottom scroll asks for page 3 again.
     */
    @Override
    public void showToast(String message) {
        super.showToast(message);
        // A failed next page is asked for again on the next scroll.
        if (loadingMore && curPage > 1) {
            curPage--;
        }
        // Clears the in-flight flag and stops any refresh spinner, so both gestures work again
        // after an error.
        loadingMore = false;
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }
}
