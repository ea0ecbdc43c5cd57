/*
 * Popup listing task node beans in a vertical RecyclerView through a MultiTypeAdapter. The
 * constructor wires the recycler, registers NodesBinder for the bean type and sets the supplied
 * list as the items.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.base.BaseMultiTypeRecyclerView;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.detail.binder.NodesBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输任务节点信息弹出窗
 */
public class TaskNodesWindow extends BaseCommonPopupWindow {
    BaseMultiTypeRecyclerView mRecycler;
    MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    List<TaskNodesBean> mList = new ArrayList<>();

    /**
     * data must be non-null, and mRecycler must be bound by the time super(context) returns.
     */
    public TaskNodesWindow(Context context, List<TaskNodesBean> data) {
        super(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);
        // NodesBinder receives the total item count; with five nodes it is built with 5.
        mAdapter.register(TaskNodesBean.class, new NodesBinder(data.size()));
        mAdapter.setItems(data);
        mAdapter.notifyDataSetChanged();

    }
    /**
     * Builds and shows the popup in one step.
     */
    public static void init(Context mContext, List<TaskNodesBean> data){
        new TaskNodesWindow(mContext, data).show();
    }
    @Override
    public int getLayoutResourceId() {
        return R.layout.popup_task_nodes;
    }
}
