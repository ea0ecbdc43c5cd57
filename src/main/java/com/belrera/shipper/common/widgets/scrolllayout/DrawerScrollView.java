package com.belrera.shipper.common.widgets.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.utils.ScreenUtils;

/**
 * Bottom drawer over the map of a task in transport: shows the task's route card. It starts
 * closed at the default height; a swipe up or down tells the listener, and change opens it to the
 * parent's height or closes it.
 */
public class DrawerScrollView extends ScrollView {

    private int mDefaultShowHeight;
    private DrawerListener mListener;
    private TaskCityInfoView mCityInfoView;
    private boolean mOpen;
    private float mDownY;
    private final int mTouchSlop;

    public DrawerScrollView(Context context) {
        this(context, null);
    }

    public DrawerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Height of the closed drawer, in dp.
     */
    public void setDefaultShowHeight(int dp) {
        mDefaultShowHeight = dp;
    }

    /**
     * The listener is told the drawer's current state at once.
     */
    public void setUpDownListener(DrawerListener listener) {
        mListener = listener;
        if (mOpen) {
            listener.onOpen();
        } else {
            listener.onClose();
        }
    }

    public void change(boolean open) {
        mOpen = open;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = open ? ((View) getParent()).getHeight() : ScreenUtils.dp2px(getContext(), mDefaultShowHeight);
        setLayoutParams(params);
        if (!open) {
            scrollTo(0, 0);
        }
        if (mListener != null) {
            mListener.onAssignHeight(params.height);
        }
    }

    /**
     * index 1: the task is about to start (status 5).
     */
    public void setData(TaskDetailsBean.DataBean data, int index, TaskDetailsContract.Presenter presenter) {
        if (mCityInfoView == null) {
            mCityInfoView = new TaskCityInfoView(getContext());
            mCityInfoView.setBackgroundResource();
            mCityInfoView.setDivi();
            addView(mCityInfoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mCityInfoView.setData(data);
        mCityInfoView.setArrive(data, data.task_nodes, index == 1, presenter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
            float dy = ev.getY() - mDownY;
            if (!mOpen && dy < -mTouchSlop) {
                mListener.onOpen();
            } else if (mOpen && dy > mTouchSlop && getScrollY() == 0) {
                mListener.onClose();
            }
        }
        return super.onTouchEvent(ev);
    }
}
