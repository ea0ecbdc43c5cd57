/*
 * Shows a paged, pull-to-refresh list of drivers for a truck type and length, lets the user check
 * one, and posts the choice on the event bus before closing. open stores the arguments, and
 * getIntentParams reads them back. Three paths call the presenter's queryDriverList with the
 * search text and curPage: the initial requestDatas, scrolling to the bottom, and pulling down.
 * The presenter answers through driverListRs. The scroll listener, the refresh handler and
 * driverListRs share loadingMore and curPage. Row taps record the choice in the SelectManager
 * singleton, which onViewClicked checks and then clears.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.Navigation;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.adapter.DriverSelectAdapter;
import com.belrera.shipper.detail.contract.SelectContract;
import com.belrera.shipper.detail.event.DriverDataEvent;
import com.belrera.shipper.detail.manager.SelectManager;
import com.belrera.shipper.detail.presenter.SelectPresenter;
import com.belrera.shipper.me.bean.DriverListBean;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDriverFragment extends BaseCommonWhiteBackFragment<SelectContract.Presenter> implements
        SelectContract.View,
        DriverSelectAdapter.OnItemClickListener, TextView.OnEditorActionListener, PtrHandler {

    EditText mEditText;
    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    ImageView mSearchView;
    private DriverSelectAdapter mAdapter;
    /**
     * Page number sent with each query: it starts at 1, goes back to 1 on a new search or refresh,
     * and rises by one each time the list is scrolled to its end.
     */
    private int curPage = 1;
    /**
     * True while a page request from scrolling or refreshing is pending, until driverListRs resets
     * it; while true, no further paging or pull-down starts.
     */
    private boolean loadingMore;
    List<DriverListBean.DataBean.ItemsBean> mData;
    private int index;

    private String truckType;
    private String truckLength;

    /**
     * These bundle keys must match the ones getIntentParams reads, or truckType and truckLength
     * stay null there.
     */
    public static void open(Context context, String truckType, String truckLength) {
        Bundle bundle = new Bundle();
        bundle.putString("truckType", truckType);
        bundle.putString("truckLength", truckLength);
        Navigation.navigationOpen(context, SelectDriverFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            truckType = getArguments().getString("truckType");
            truckLength = getArguments().getString("truckLength");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_driver;
    }

    @Override
    protected SelectContract.Presenter getPresenter() {
        return new SelectPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("选择承运车辆");
        mTitleView.setDividerVisibility(false);
        mEditText.setOnEditorActionListener(this);
        mRefresh.setPtrHandler(this);
        mSearchView.setImageDrawable(TintDrawableUtils
                .tintListDrawable(mSearchView.getDrawable(), getContext().getResources().getColorStateList(R.color.c_8e8e93)));
        mAdapter = new DriverSelectAdapter(getContext());
        mData = new ArrayList<>();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires once scrolling stops at the bottom edge (canScrollVertically(1) is false).
                // For example, with curPage at 1 this asks for page 2, and loadingMore blocks
                // another request until the answer arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null
                        && !recyclerView.canScrollVertically(1) && !loadingMore && mPresenter != null) {
                    curPage++;
                    loadingMore = true;
                    mPresenter.queryDriverList(truckType, truckLength, mEditText.getText().toString(), curPage, null);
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
        String name = mEditText.getText().toString();
        mPresenter.queryDriverList(truckType, truckLength, name, curPage, null);
    }

    @Override
    public void truckListRs(List<TruckBean.DataBean.ItemsBean> data) {

    }

    @Override
    public void driverListRs(List<DriverListBean.DataBean.ItemsBean> data) {
        // Ends the pull-down animation if one is running and clears loadingMore so paging can
        // resume. The adapter's list and mData are then both replaced by the delivered list.
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        loadingMore = false;
        mAdapter.setDataSource(data);
        mData = data;
    }

    public void onViewClicked() {
        // A driver id of 0 means nothing is checked, so the user only gets a warning and the
        // screen stays open.
        if (SelectManager.getInstance().getDriverAdminId() == 0) {
            showToast("请选择承运司机~");
        } else {
            // The event is posted only if the stored position is inside the current list and that
            // row has the same id and is still checked. Either way, the selection is then cleared
            // and the screen closed.
            if (SelectManager.getInstance().getPosition() != -1 &&
                    SelectManager.getInstance().getPosition() < mAdapter.getList().size() &&
                    mAdapter.getList().get(SelectManager.getInstance().getPosition()).id == SelectManager.getInstance().getDriverAdminId() &&
                    mAdapter.getList().get(SelectManager.getInstance().getPosition()).isCheck) {
                DriverListBean.DataBean.ItemsBean itemsBean = mAdapter.getList().get(SelectManager.getInstance().getPosition());
                if (itemsBean != null) {
                    // With a truck attached, the event also carries the truck's number, type,
                    // length as a string and id, plus true; otherwise it carries only the driver
                    // fields and false.
                    if (itemsBean.truck!=null) {
                        EventBus.get().post(new DriverDataEvent(itemsBean.mobile, itemsBean.name, itemsBean.avatar_url, itemsBean.id,itemsBean.truck.number, itemsBean.truck.truck_type.type,itemsBean.truck.truck_type.length+"",itemsBean.truck.id, true));
                    }else {

                        EventBus.get().post(new DriverDataEvent(itemsBean.mobile, itemsBean.name, itemsBean.avatar_url, itemsBean.id,false));
                    }
                }
            }
            SelectManager.getInstance().clear();
            finish();
        }

    }

    @Override
    public void onClick(View view, int pos) {
        mAdapter.setSelection(pos);
        SelectManager.getInstance().setPosition(pos);
        // A row that is checked after setSelection stores the adapter's driver id, and an
        // unchecked row stores 0, which onViewClicked reads as no choice.
        SelectManager.getInstance().setDriverAdminId(mAdapter.getList().get(pos).isCheck ? mAdapter.getDriverId() : 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's send action or an Enter key starts a new search from page 1 with the
        // typed text, and hides the keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            curPage = 1;
            requestDatas();
            ViewUtil.hideSoftInput(getActivity());
            return true;
        }
        return false;
    }

    private void notifyAdapter() {
        List<DriverListBean.DataBean.ItemsBean> itemsBeanList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            // contains matches an empty search text against every name, so an empty box keeps
            // every row.
            if (mData.get(i).name.contains(mEditText.getText().toString())) {
                itemsBeanList.add(mData.get(i));
            }
        }
        mAdapter.setDataSource(itemsBeanList);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Pull-down is allowed only at the top of the list with no request pending.
        return (mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting loadingMore stops the scroll listener from paging while the page-1 reload is
        // pending.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }
}
