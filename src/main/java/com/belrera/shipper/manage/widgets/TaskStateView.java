/*
 * Shows the current task's state title and hint, both read from the TaskStateHelper singleton.
 * Tapping anywhere on the view opens NodeTimeWindow for that task's id. The texts are set only
 * when setData runs, so it must be called again after the helper's state changes.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.release.widgets.window.NodeTimeWindow;

/**
 * 任务状态,标签，组成
 */

public class TaskStateView extends BaseLinearLayout implements View.OnClickListener {

    @BindView(R.id.task_state_text)
    DrawableTextView taskStateText;
    @BindView(R.id.task_state_hint)
    TextView taskStateHint;
    @BindView(R.id.task_state_parent)
    LinearLayout taskStateParent;

    public TaskStateView(Context context) {
        super(context);
    }

    public TaskStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The listener is on the whole view, not on one child.
        setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_state;
    }

    public void setData() {
        // If the helper changes later, the shown text stays as it is until setData is called
        // again.
        taskStateText.setText(TaskStateHelper.getInstance().getTitleStr());
        taskStateHint.setText(TaskStateHelper.getInstance().getTitleHintStr());
    }

    /**
     * stateBg goes to setBackgroundResource, so it must be a drawable or color resource id, not a
     * raw color value.
     */
    public void setBackGroundColor(int stateBg) {
        taskStateParent.setBackgroundResource(stateBg);
    }

    @Override
    public void onClick(View v) {
        // The id is read at the moment of the click, so it follows the task the helper holds then.
        NodeTimeWindow.init(getContext(), TaskStateHelper.getInstance().getId());
    }
}
