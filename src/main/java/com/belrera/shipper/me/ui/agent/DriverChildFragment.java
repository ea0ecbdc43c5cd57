/*
 * Shows one page of drivers and keeps it paged. onResume, pull-to-refresh, a search and a
 * successful unbind each reset curPage to 1 and call requestDatas. An idle scroll at the bottom
 * moves curPage up while it is below totalPage. The requestDatas callback clears mList on page 1,
 * appends the returned items, and on an error steps curPage back so the same page is asked for
 * again. The loading flag is shared with the scroll listener and the pull check, so neither starts
 * a request while one is pending. Rows are drawn by DriverBinder, which sends the unbind button to
 * unbind and a row tap to DriverApproveFragment.
 */
package com.belrera.shipper.me.ui.agent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.bean.DriverListBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.belrera.shipper.me.ui.driver.DriverApproveFragment;
import com.utils.ViewUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of 司机管理: index 0 lists the company's drivers, index 1 those waiting for approval.
 * Paged by scrolling to the bottom, refreshed by pulling down, filtered by the keyword.
 */
public class DriverChildFragment extends BaseCommonFragment implements PtrHandler {

    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    TextView empty_view;
    TextView mAddView;
    TextView mKeyWordEditView;

    /**
     * Read from the arguments. A value of 1 adds the "1" filter in requestDatas, and unBindDriver
     * receives the value as it stands.
     */
    private int index;
    /**
     * One-based page number. It is raised by the scroll listener and lowered again when that page
     * fails.
     */
    private int curPage = 1;
    /**
     * Stays 0 until a response carries pagination, so scroll paging cannot fire before the first
     * page arrives: 1 < 0 is false.
     */
    private int totalPage;
    /**
     * Set when a request starts and cleared in both callbacks. The scroll listener and
     * checkCanDoRefresh read it to avoid overlapping requests.
     */
    private boolean loading;
    /**
     * The same list instance is given to the adapter and changed in place, so notifyDataSetChanged
     * sees every change.
     */
    private final List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter mAdapter;
    private MeLoader mLoader;

    /**
     * Stores index under "index", which is the key getIntentParams reads back.
     */
    public static DriverChildFragment getInstance(int index) {
        DriverChildFragment fragment = new DriverChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        if (getArguments() != null) {
            // Without arguments, index stays 0 and the fragment behaves as the first page.
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_child;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        mLoader = new MeLoader();
        mRefresh.setPtrHandler(this);
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(DriverListBean.DataBean.ItemsBean.class, new DriverBinder());
        mAdapter.setItems(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // All four must hold: the scroll has stopped, no request is pending, the list
                // cannot scroll further down, and pages remain. For example, with curPage 2 and
                // totalPage 3 this asks for page 3; at curPage 3 it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && !recyclerView.canScrollVertically(1) && curPage < totalPage) {
                    curPage++;
                    requestDatas();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also after AddDriverHangFragment or DriverApproveFragment closed.
        curPage = 1;
        requestDatas();
    }

    @Override
    protected void requestDatas() {
        // A request made before the fragment is resumed is dropped. onResume calls this again
        // after super.onResume, so the first load still happens.
        if (!isResumed()) {
            return;
        }
        loading = true;
        String keyword = mKeyWordEditView.getText().toString().trim();
        // The second argument is always "all". The third is "1" for index 1 and null otherwise,
        // and the keyword is the trimmed search text.
        mLoader.getDriverList(curPage, "all", index == 1 ? "1" : null, keyword, new BaseLoader.Listener<DriverListBean>() {
            @Override
            public void onSuccess(DriverListBean data) {
                loading = false;
                // The response may arrive after the views are gone. loading is cleared first so
                // later requests are not blocked, and then the view work is skipped.
                if (mRefresh == null) {
                    return;
                }
                if (mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                // On an error the page is given back. For example, if page 3 fails, curPage
                // returns to 2 and the next bottom scroll asks for 3 again. Page 1 stays at 1.
                if (data.code != 0 || data.data == null) {
                    if (curPage > 1) {
                        curPage--;
                    }
                    showToast(data.message);
                    return;
                }
                // totalPage keeps its old value when a response has no pagination.
                if (data.data.pagination != null) {
                    totalPage = data.data.pagination.totalPage;
                }
                // Page 1 replaces the list; later pages append to it.
                if (curPage == 1) {
                    mList.clear();
                }
                if (data.data.items != null) {
                    mList.addAll(data.data.items);
                }
                mAdapter.notifyDataSetChanged();
                // The empty view follows the merged list, not only the last page.
                ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
            }

            @Override
            public void onFailure(int errorCode) {
                loading = false;
                if (curPage > 1) {
                    curPage--;
                }
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
            }
        });
    }

    /**
     * The add button opens AddDriverHangFragment with 1. The search button hides the keyboard and
     * reloads from page 1 with the current keyword.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_view:
                AddDriverHangFragment.open(getContext(), 1);
                break;
            case R.id.tab_1:
                // 搜索
                ViewUtil.hideSoftInput(getActivity());
                curPage = 1;
                requestDatas();
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the list is at its top, meaning it cannot scroll up, and no
        // request is pending.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loading;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        curPage = 1;
        requestDatas();
    }

    private void unbind(DriverListBean.DataBean.ItemsBean item) {
        // The server message is shown either way. Only code 0 reloads from page 1, and a failure
        // is silent.
        mLoader.unBindDriver(item.id, index, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                showToast(data.optString("message"));
                if (data.optInt("code") == 0) {
                    curPage = 1;
                    requestDatas();
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * A driver row: name and mobile, the truck, and 解绑. A tap opens the driver for approval.
     */
    class DriverBinder extends ItemViewBinder<DriverListBean.DataBean.ItemsBean, DriverBinder.Holder> {

        /**
         * Holds the three row views, looked up once per inflated row.
         */
        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView truck;
            final TextView unbind;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                truck = itemView.findViewById(R.id.truck_text);
                unbind = itemView.findViewById(R.id.btnDelete);
            }
        }

        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.binder_item_agent_driver, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull DriverListBean.DataBean.ItemsBean item) {
            // The name and the mobile number are separated by two spaces.
            holder.name.setText(item.name + "  " + item.mobile);
            if (item.truck != null) {
                // With no truck_type the plate stands alone. With type 厢式 and length 9.6, the
                // plate is followed by two spaces, 厢式, a space, 9.6 and " 米".
                String type = item.truck.truck_type == null ? "" : "  " + item.truck.truck_type.type + " " + item.truck.truck_type.length + " 米";
                holder.truck.setText(item.truck.number + type);
            } else {
                holder.truck.setText("未绑定车辆");
            }
            // Both listeners are set again on each bind because holders are reused. This way each
            // lambda refers to the item now shown.
            holder.unbind.setOnClickListener(v -> unbind(item));
            holder.itemView.setOnClickListener(v -> DriverApproveFragment.open(getContext(), item));
        }
    }
}
