/*
 * Lets the user pick one driver from a paged, searchable list and sends the choice back through
 * the event bus. The presenter is asked for a page with the current search text. Its answer
 * arrives in driverListRs, which fills the adapter and clears the loadingMore flag that guards
 * further requests. Row taps store the chosen position and driver id in the shared SelectManager
 * singleton. The confirm button reads them back, checks them against the current list, posts a
 * DriverDataEvent and closes the screen.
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

/**
 * @desc 选择承运车辆(司机)
 */
public class SelectAllDriverFragment extends BaseCommonWhiteBackFragment<SelectContract.Presenter> implements SelectContract.View,
        DriverSelectAdapter.OnItemClickListener, TextView.OnEditorActionListener, PtrHandler {

    EditText mEditText;
    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    ImageView mSearchView;

    private int index;
    private String truckType;
    private String truckLength;

    private DriverSelectAdapter mAdapter;
    /**
     * True while a request is in flight; it blocks bottom-of-list paging and pull-to-refresh until
     * driverListRs sets it back to false.
     */
    private boolean loadingMore;
    /**
     * Page number sent with the next request; loadFirst resets it to 1, and each bottom-of-list
     * load adds one before asking.
     */
    private int curPage = 1;

    List<DriverListBean.DataBean.ItemsBean> mData;

    /**
     * Opens this screen through the navigation helper, passing the truck type and length as string
     * arguments that getIntentParams reads back.
     */
    public static void open(Context context, String truckType, String truckLength) {
        Bundle bundle = new Bundle();
        bundle.putString("truckType", truckType);
        bundle.putString("truckLength", truckLength);
        Navigation.navigationOpen(context, SelectAllDriverFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments, truckType and truckLength stay null and are passed to the presenter
        // as null.
        if (null != getArguments()) {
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
        return R.layout.fragment_select_driver;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("选择承运车辆");
        mTitleView.setDividerVisibility(false);
        mEditText.setOnEditorActionListener(this);
        mRefresh.setPtrHandler(this);
        mSearchView.setImageDrawable(TintDrawableUtils.tintListDrawable(mSearchView.getDrawable(), getContext().getResources().getColorStateList(R.color.c_8e8e93)));
        mAdapter = new DriverSelectAdapter(getContext());
        mData = new ArrayList<>();
        mAdapter.setOnItemClickListener(this);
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
                // Acts only once scrolling has stopped; canScrollVertically(1) returning false
                // means the last row is in view. With curPage at 1, the first such stop asks for
                // page 2, and further stops are ignored until the answer clears loadingMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != recyclerView) {
                        boolean can = recyclerView.canScrollVertically(1);
                        if (!can) {
                            if (!loadingMore && null != mPresenter) {
                                curPage++;
                                loadingMore = true;
                                // The current search text goes with every page, so later pages
                                // keep the same filter.
                                String str = mEditText.getText().toString();
                                mPresenter.queryDriverList(truckType, truckLength, str, curPage, "owner_set_driver");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void requestDatas() {
        // Sends whatever text is in the search box, which is empty on first load, together with
        // the current curPage.
        String str = mEditText.getText().toString();
        mPresenter.queryDriverList(truckType, truckLength, str, curPage, "owner_set_driver");
    }

    @Override
    public void truckListRs(List<TruckBean.DataBean.ItemsBean> originalList) {

    }

    @Override
    public void driverListRs(List<DriverListBean.DataBean.ItemsBean> originalList) {
        // Closes the pull-to-refresh header if this answer came from a pull, then replaces the
        // adapter's rows with the list received.
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        loadingMore = false;
        mAdapter.setDataSource(originalList);
        mData = originalList;
    }

    public void onViewClicked() {

        // A driver id of 0 means no row is checked, either because none was tapped or because the
        // last tap unchecked it.
        if (SelectManager.getInstance().getDriverAdminId() == 0) {
            showToast("请选择承运司机~");
            return;
        } else {
            // -1 and the list end are tested first, and the row must still hold the chosen driver.
            if (-1 != SelectManager.getInstance().getPosition() && SelectManager.getInstance().getPosition() < mAdapter.getList().size()
                    && mAdapter.getList().get(SelectManager.getInstance().getPosition()).id == SelectManager.getInstance().getDriverAdminId()
                    && mAdapter.getList().get(SelectManager.getInstance().getPosition()).isCheck) {
                DriverListBean.DataBean.ItemsBean bean = mAdapter.getList().get(SelectManager.getInstance().getPosition());
                if (null != bean) {
                    if (null != bean.truck) {
                        // When a truck is attached, its number, type, length and id go into the
                        // event and the last flag is true; otherwise only the driver fields are
                        // sent, with false.
                        EventBus.get().post(new DriverDataEvent(bean.mobile, bean.name, bean.avatar_url, bean.id,
                                bean.truck.number, bean.truck.truck_type.type, bean.truck.truck_type.length + "", bean.truck.id, true));
                    } else {
                        EventBus.get().post(new DriverDataEvent(bean.mobile, bean.name, bean.avatar_url, bean.id, false));
                    }
                }
            }

            // The shared selection is cleared and the screen closes even when the stored row no
            // longer matches, in which case no event is posted.
            SelectManager.getInstance().clear();
            finish();
        }
    }

    @Override
    public void onClick(View view, int position) {
        mAdapter.setSelection(position);
        SelectManager.getInstance().setPosition(position);
        // After setSelection, the row's isCheck decides what is stored: the adapter's driver id
        // when checked, 0 when not, which onViewClicked treats as no choice.
        SelectManager.getInstance().setDriverAdminId(mAdapter.getList().get(position).isCheck ? mAdapter.getDriverId() : 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so this reads as the send action, or a non-null key event
        // carrying Enter.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //处理事件
            loadFirst();
            ViewUtil.hideSoftInput(getActivity());
            // Returning true marks the action as handled.
            return true;
        }
        return false;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the list is at its top and no load is running.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadFirst();
    }

    private void loadFirst() {
        // Setting loadingMore before asking keeps a bottom-of-list scroll from also requesting a
        // page while page 1 is loading.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }
}
