/*
 * Popup that fetches one task's details by id and lists its nodes as text rows. The constructor
 * starts the request before init calls show(), and rows are added to node_list only when the
 * response arrives, so the window can appear empty and then fill in. A failure, or a nonzero code,
 * leaves the list empty without any message.
 */
package com.belrera.shipper.release.widgets.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.loader.ManagerLoader;

/**
 * 节点时间：运单各装卸货节点的计划时间和实际到达时间，按路线顺序一行一个。
 */
public class NodeTimeWindow extends BaseCommonPopupWindow {

    public static void init(Context context, int taskId) {
        new NodeTimeWindow(context, taskId).show();
    }

    public NodeTimeWindow(Context context, int taskId) {
        super(context);
        LinearLayout list = getContentView().findViewById(R.id.node_list);
        new ManagerLoader().getTaskDetails(taskId, new BaseLoader.Listener<TaskDetailsBean>() {
            @Override
            public void onSuccess(TaskDetailsBean bean) {
                if (bean.code != 0 || bean.data.task_nodes == null) {
                    return;
                }
                for (int i = 0; i < bean.data.task_nodes.size(); i++) {
                    TaskNodesBean n = bean.data.task_nodes.get(i);
                    TextView row = new TextView(mContext);
                    // The padding values are raw pixels, not dp, so the row spacing changes with
                    // screen density.
                    row.setPadding(0, 12, 0, 12);
                    row.setTextColor(mContext.getResources().getColor(R.color.c_1a2027));
                    // An action of 0 is labelled as a loading point, and any other value as an
                    // unloading point. A null or empty action_time shows 未到达. For example, the
                    // second node with action 1 gets the text "2 卸货点 " followed by its city, plan
                    // time and arrival time on three lines.
                    row.setText((i + 1) + (n.action == 0 ? " 装货点 " : " 卸货点 ") + n.city_name
                            + "\n计划 " + n.plan_time
                            + "\n到达 " + (TextUtils.isEmpty(n.action_time) ? "未到达" : n.action_time));
                    list.addView(row);
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        // The window spans the full screen width and is as tall as its rows.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_node_time;
    }
}
