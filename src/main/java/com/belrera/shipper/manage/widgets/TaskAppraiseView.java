/*
 * A star-rating card for a task. setData either shows an existing score or lets the user pick one.
 * updateDisplayStar lights the stars and records the pick in currentScore, and onViewClicked sends
 * that score with the current task id through CommonLoader. The view fields are assigned by
 * TaskAppraiseView_ViewBinding, so these methods must run only after binding. A successful reply
 * with code 0 posts NotifyTaskEvent(false) on the EventBus.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONObject;

public class TaskAppraiseView extends BaseLinearLayout {

    TextView titleView;
    TextView descView;
    DrawableTextView btn;

    ImageButton star1;
    ImageButton star2;
    ImageButton star3;
    ImageButton star4;
    ImageButton star5;

    /**
     * Holds the last score shown or picked. 0 means nothing has been chosen yet, and onViewClicked
     * refuses to submit in that case.
     */
    int currentScore = 0;
    int lightStar = R.mipmap.star_light;
    int grayStar = R.mipmap.star_gray;

    public TaskAppraiseView(Context context) {
        super(context);
    }

    public TaskAppraiseView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public TaskAppraiseView(Context context, AttributeSet attr, int styleId) {
        super(context, attr, styleId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_appraise;
    }

    @Override
    protected void initView() {

    }

    /**
     * A positive score is treated as already rated: the description and submit button are hidden
     * and the stars are lit with no click listeners, so the rating can't change. Zero or a
     * negative score instead gives each star a listener that lights it and every star before it.
     */
    public void setData(int score, int state) {
        currentScore = score;
        titleView.setText(score == 0 ? "对货主还满意吗？" : "感谢您的评价");
        descView.setText("您的评价会让货主做的更好");

        if (score > 0) {
            ViewUtil.updateViewVisibility(descView, false);
            ViewUtil.updateViewVisibility(btn, false);
            updateDisplayStar(score);
        } else {
            star1.setOnClickListener(v -> updateDisplayStar(1));
            star2.setOnClickListener(v -> updateDisplayStar(2));
            star3.setOnClickListener(v -> updateDisplayStar(3));
            star4.setOnClickListener(v -> updateDisplayStar(4));
            star5.setOnClickListener(v -> updateDisplayStar(5));
        }
    }

    /**
     * Star n is lit when score exceeds n-1. For example, score 3 lights stars 1 to 3 and grays 4
     * and 5, 0 grays all five, and anything above 5 lights all five.
     */
    public void updateDisplayStar(int score) {
        currentScore = score;

        star1.setImageResource(score > 0 ? lightStar : grayStar);
        star2.setImageResource(score > 1 ? lightStar : grayStar);
        star3.setImageResource(score > 2 ? lightStar : grayStar);
        star4.setImageResource(score > 3 ? lightStar : grayStar);
        star5.setImageResource(score > 4 ? lightStar : grayStar);
    }

    /**
     * Called from the debounced submit-button listener set up in the binding.
     */
    public void onViewClicked() {
        if (currentScore == 0) {
            ToastCompat.makeText(getContext(), "请评分后再提交", Toast.LENGTH_LONG).show();
            return;
        }

        // The task id comes from the TaskStateHelper singleton, not from this view, so that helper
        // must already refer to the task being rated.
        Map<Object, Object> param = new HashMap<>();
        param.put("task_id", TaskStateHelper.getInstance().getId());
        param.put("score", currentScore);

        CommonLoader.getInstance().appraiseTask(param, new BaseLoader.Listener<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data) {
                dissmissLoading();

                if (data != null) {
                    ToastCompat.makeText(getContext(), data.optString("message"), Toast.LENGTH_LONG).show();
                    // The server message is shown for any non-null reply, but only code 0 fires
                    // the task notification event.
                    if (data.optInt("code") == 0) {
                        EventBus.get().post(new NotifyTaskEvent(false));
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                dissmissLoading();
                ToastCompat.makeText(getContext(), "评分提交失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Dismisses the loading dialog from a TimerTask scheduled 100 ms later instead of at once.
     */
    public void dissmissLoading() {
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        }, 100L);
    }
}
