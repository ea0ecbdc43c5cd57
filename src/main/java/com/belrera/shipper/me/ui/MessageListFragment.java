/*
 * Loads notifications of one type from CommonLoader.notification into mList, which MessageBinder
 * draws. Page 1 is loaded when the page becomes visible or on pull to refresh, and further pages
 * when scrolling reaches the end. A tap marks a notification read through notificationRead and
 * then reloads page 1. The type comes from newInstance and is read back in getIntentParams.
 */
package com.belrera.shipper.me.ui;

import android.os.Bundle;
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
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.bean.NotificationBean;
import com.belrera.shipper.me.binder.MessageBinder;
import com.utils.ViewUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the message screen: the notifications of one type ("unread" or "read"), paged, with
 * pull to refresh. A tap on an unread notification marks it read and reloads the page.
 */
public class MessageListFragment extends BaseCommonFragment implements OnItemClickListener, PtrHandler {

    /**
     * Sent with each request. Taps mark items read only when it is "unread".
     */
    private String type;
    /**
     * The 1-based page being shown or requested.
     */
    private int curPage = 1;
    private int totalPage;
    /**
     * Set during a refresh or load-more. It blocks a new load-more and also blocks pull to
     * refresh.
     */
    private boolean loadingMore;
    private MultiTypeRecyclerView mRecycler;
    private XcShowRefreshLayout mRefresh;
    private TextView mEmptyView;
    private final List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter mAdapter;

    public static MessageListFragment newInstance(String type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        // Missing arguments or a missing key both default to "unread".
        type = getArguments() == null ? "unread" : getArguments().getString("type", "unread");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        View root = getRootView();
        mRecycler = root.findViewById(R.id.recycler_view);
        mRefresh = root.findViewById(R.id.refresh);
        mEmptyView = root.findViewById(R.id.empty_view);
        mRefresh.setPtrHandler(this);
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(NotificationBean.DataBean.ItemsBean.class, new MessageBinder(this));
        mAdapter.setItems(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The same gate as in the complaint list: scrolling has stopped, the end is
                // reached, no load is running and pages remain.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loadingMore
                        && !recyclerView.canScrollVertically(1) && curPage < totalPage) {
                    curPage++;
                    loadingMore = true;
                    requestDatas();
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        // curPage is read when the call is made, and the answer reads it again when it arrives.
        CommonLoader.getInstance().notification(curPage, type, new BaseLoader.Listener<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean bean) {
                loadingMore = false;
                // The answer is dropped when the views are not yet set up.
                if (mRefresh == null) {
                    return;
                }
                if (mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                // An error code shows the message but leaves curPage as it is.
                if (bean.code != 0 || bean.data == null) {
                    showToast(bean.message);
                    return;
                }
                // Missing pagination gives 0, which stops load-more.
                totalPage = bean.data.pagination == null ? 0 : bean.data.pagination.totalPage;
                if (curPage == 1) {
                    mList.clear();
                }
                if (bean.data.items != null) {
                    mList.addAll(bean.data.items);
                }
                mAdapter.notifyDataSetChanged();
                ViewUtil.updateViewVisibility(mEmptyView, mList.isEmpty());
            }

            @Override
            public void onFailure(int errorCode) {
                // Only a failed load-more steps back: if page 3 fails, curPage returns to 2. A
                // failed refresh at page 1 keeps 1.
                if (loadingMore && curPage > 1) {
                    curPage--;
                }
                loadingMore = false;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
            }
        });
    }

    /**
     * Reloads the first page each time the page is shown, so a notification read on the other page
     * appears here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the views exist, becoming visible requests nothing.
        if (isVisibleToUser && mRefresh != null) {
            curPage = 1;
            requestDatas();
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Taps do something only on the unread page; on the read page they are ignored.
        if (!"unread".equals(type)) {
            return;
        }
        CommonLoader.getInstance().notificationRead(((NotificationBean.DataBean.ItemsBean) item).id,
                new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Reloads from page 1 after a successful mark so the list reflects the new
                        // state.
                        if (json.optInt("code") == 0 && mRefresh != null) {
                            curPage = 1;
                            requestDatas();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }
                });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull to refresh starts only at the top of the list and while no load is running.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Blocks load-more during the refresh; the answer clears the flag.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }
}
