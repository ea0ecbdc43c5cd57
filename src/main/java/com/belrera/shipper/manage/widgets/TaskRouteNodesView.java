/*
 * Lists a task's route nodes in a vertical RecyclerView driven by a MultiTypeAdapter. initView
 * builds the adapter and layout manager once. setData registers a NodesBinder built with the node
 * count and supplies the items, and setTitle shows the first route title while hiding the second.
 * setData uses mAdapter, so it needs initView to have run first.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.base.BaseMultiTypeRecyclerView;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.detail.binder.NodesBinder;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线、节点
 */

public class TaskRouteNodesView extends BaseLinearLayout {

    @BindView(R.id.recycler_view)
    BaseMultiTypeRecyclerView mRecycler;
    MultiTypeAdapter mAdapter;
    List<Object> mList;
    @BindView(R.id.title_route)
    TextView titleRoute;
    @BindView(R.id.title_route1)
    TextView titleRoute1;

    public TaskRouteNodesView(Context context) {
        super(context);
    }

    public TaskRouteNodesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskRouteNodesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        mAdapter = new MultiTypeAdapter();
        mList = new ArrayList<>();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // This tells the RecyclerView that content changes do not alter its own size.
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // With nested scrolling off, the list moves with the enclosing scroll container instead of
        // scrolling on its own.
        mRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_route_nodes;
    }

    public void setTitle() {
        ViewUtil.updateViewVisibility(titleRoute, true);
        ViewUtil.updateViewVisibility(titleRoute1, false);
    }

    public void setData(List<TaskNodesBean> taskNodesBeen) {
        // A null list leaves the current items on screen, while an empty list clears them.
        if (taskNodesBeen == null) return;
        // A binder is registered on every call with the current count; for example, three nodes
        // give NodesBinder(3).
        mAdapter.register(TaskNodesBean.class, new NodesBinder(taskNodesBeen.size()));
        mAdapter.setItems(taskNodesBeen);
        // All rows are redrawn, because the whole item list was replaced.
        mAdapter.notifyDataSetChanged();
    }
}
