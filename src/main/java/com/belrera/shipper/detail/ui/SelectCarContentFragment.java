/*
 * One tab page of the vehicle picker: it lists trucks for its tab index, filtered by truck type,
 * length and a search text, and lets the user check one. The search text comes from the parent
 * SelectCarFragment. It is read from the parent's edit box on first load and on refresh, or
 * carried by a SearchEvent when a search is submitted. Results arrive in truckListRs, which fills
 * the adapter and clears loadingMore. Row taps store the position and truck id in the
 * SelectManager singleton. Confirming posts a TruckDataEvent, then a SelectFinish event that the
 * parent closes on.
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common_client.R;
import com.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.adapter.ContactSelectAdapter;
import com.belrera.shipper.detail.contract.SelectContract;
import com.belrera.shipper.detail.event.SearchEvent;
import com.belrera.shipper.detail.event.SelectFinish;
import com.belrera.shipper.detail.event.TruckDataEvent;
import com.belrera.shipper.detail.loader.DetailLoader;
import com.belrera.shipper.detail.manager.SelectManager;
import com.belrera.shipper.detail.presenter.SelectPresenter;
import com.belrera.shipper.me.bean.DriverListBean;

import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

/**
 * @desc 选择承运车辆
 */
public class SelectCarContentFragment extends BaseCommonFragment<SelectContract.Presenter> implements SelectContract.View,
        ContactSelectAdapter.OnItemClickListener, PtrHandler {

    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;

    DetailLoader mLoader;

    private int index;
    private String truckType;
    private String truckLength;

    private ContactSelectAdapter mAdapter;
    private boolean loadingMore;
    private int curPage = 1;
    /**
     * Last search text used for a filtered query; set by requestDatas and by search events.
     */
    private String truckNum = "";

    List<TruckBean.DataBean.ItemsBean> mData;
    /**
     * Rows last received from the presenter; truckListRs replaces this list.
     */
    List<TruckBean.DataBean.ItemsBean> originalList = new ArrayList<>();

    /**
     * Only creates the page fragment with its tab index and truck filters as arguments; it does
     * not navigate.
     */
    public static SelectCarContentFragment getInstance(int index, String truckType, String truckLength) {
        SelectCarContentFragment fragment = new SelectCarContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("truckType", truckType);
        bundle.putString("truckLength", truckLength);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (null != getArguments()) {
            // index is 0 when the key is absent.
            index = getArguments().getInt("index");

            truckType = getArguments().getString("truckType");
            truckLength = getArguments().getString("truckLength");
        }
    }


    @Override
    protected SelectContract.Presenter getPresenter() {
        return new SelectPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_car_content;
    }

    @Override
    protected void initGlobalViews() {
        // Registers for bus events so onSearchEvent receives searches; onDestroy unregisters.
        registerBus();
        mAdapter = new ContactSelectAdapter(getContext());
        mData = new ArrayList<>();
        mAdapter.setOnItemClickListener(this);
        mRefresh.setPtrHandler(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != recyclerView) {
                        boolean can = recyclerView.canScrollVertically(1);
                        if (!can) {
                            if (!loadingMore && null != mPresenter) {
                                curPage++;
                                loadingMore = true;
                                // Bottom-of-list paging calls queryAllTruckList with only the tab
                                // index and the page, not the truck filters or the search text.
                                mPresenter.queryAllTruckList(index, curPage);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        // The parent must be a SelectCarFragment, or the cast throws. The text read here is kept
        // in truckNum as the current filter.
        String str = ((SelectCarFragment) getParentFragment()).mEditText.getText().toString();
        truckNum = str;
        mPresenter.queryTruckList(index, curPage, truckType, truckLength, str);
    }

    @Override
    public void driverListRs(List<DriverListBean.DataBean.ItemsBean> originalList) {

    }

    public void onViewClicked() {

        // A truck id of 0 means no row is checked.
        if (SelectManager.getInstance().getTruckId() == 0) {
            showToast("请选择承运车辆~");
            return;
        } else {

            // The stored position must be in range, and its row must still be checked and hold the
            // same truck id, before anything is posted.
            if (-1 != SelectManager.getInstance().getPosition() && SelectManager.getInstance().getPosition() < mAdapter.getList().size()
                    && mAdapter.getList().get(SelectManager.getInstance().getPosition()).isCheck
                    && mAdapter.getList().get(SelectManager.getInstance().getPosition()).id == SelectManager.getInstance().getTruckId()) {
                TruckBean.DataBean.ItemsBean bean = mAdapter.getList().get(SelectManager.getInstance().getPosition());
                if (null != bean) {
                    if (null != bean.driver_admin) {
                        // When a driver is attached, the driver's name, mobile, avatar url (an
                        // empty string if there is no avatar) and admin id are added and the last
                        // flag is true; otherwise only the truck fields are sent, with false.
                        EventBus.get().post(new TruckDataEvent(bean.number, bean.truck_type.type, bean.truck_type.length + "", bean.id, bean.driver_admin.name,
                                bean.driver_admin.mobile, bean.driver_admin.avatar != null ? bean.driver_admin.avatar.url : "", bean.driver_admin.admin_id, true));
                    } else {
                        EventBus.get().post(new TruckDataEvent(bean.number, bean.truck_type.type, bean.truck_type.length + "", bean.id, false));
                    }
                }
            }

            // SelectFinish is posted even when no TruckDataEvent was, and SelectCarFragment
            // finishes on it.
            EventBus.get().post(new SelectFinish());

            finish();
        }
    }

    @Override
    public void onClick(View view, int position) {
        mAdapter.setSelection(position);
        SelectManager.getInstance().setPosition(position);
        // After setSelection, the row's isCheck decides what is stored: the adapter's truck id
        // when checked, 0 when unchecked.
        SelectManager.getInstance().setTruckId(mAdapter.getList().get(position).isCheck ? mAdapter.getTruckId() : 0);
    }

    /**
     * Shows the presenter's list, which already holds every page loaded so far. The refresh
     * header is closed first if it is showing.
     */
    @Override
    public void truckListRs(List<TruckBean.DataBean.ItemsBean> originalList) {
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        loadingMore = false;
        this.originalList = originalList;
        mAdapter.setDataSource(originalList);
    }

    @Subscribe
    public void onSearchEvent(SearchEvent event) {
        // Every subscribed page receives the same event; only a fragment whose user-visible hint
        // is set runs the query.
        if (getUserVisibleHint()) {
            notifyAdapter(event.num);
        }
    }

    /**
     * Restarts from page 1 with the new text; unlike onRefreshBegin, it leaves loadingMore
     * unchanged.
     */
    private void notifyAdapter(String str) {
        truckNum = str;
        curPage = 1;
        mPresenter.queryTruckList(index, curPage, truckType, truckLength, truckNum);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Marks a load as running and goes back to page 1, so a bottom-of-list scroll cannot page
        // while the refresh is loading.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        // Clears the shared selection when this page goes away, so the next pick does not start
        // with this page's position and truck id.
        SelectManager.getInstance().clear();
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        // Any toast also ends a pull that is showing, not only a result arriving in truckListRs.
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }
}
