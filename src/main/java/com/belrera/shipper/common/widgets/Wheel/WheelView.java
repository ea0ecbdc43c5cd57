/*
 * A ListView whose height is fixed at wheelSize rows, with a MyWheelAdapter that pads the data so
 * any entry can reach the middle row. When a scroll goes idle, snap aligns the rows to whole items
 * and takes the entry now in the middle as current. Every setter pushes the data, padding, current
 * index and style to the adapter through refresh, so the adapter must be set with setWheelAdapter
 * for anything to show.
 */
package com.belrera.shipper.common.widgets.Wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a list that shows wheelSize rows and stops with one entry in the middle row,
 * which is the current one.
 */
public class WheelView extends ListView {

    public enum Skin {
        Common, Holo
    }

    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
    }

    private MyWheelAdapter mAdapter;
    private List<String> mData = new ArrayList<>();
    /**
     * The default of 3 rows gives 1 padding row at each end.
     */
    private int mWheelSize = 3;
    private Skin mSkin = Skin.Common;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mCurrent;
    private final int mItemHeight;
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The same height sizes the rows, the view and the snapping steps.
        mItemHeight = ScreenUtils.dp2px(context, 40);
        mLinePaint.setColor(Color.LTGRAY);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Snapping waits for the idle state, so a fling is never cut short.
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(MyWheelAdapter adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        refresh();
    }

    /**
     * Rows shown at once; an odd number keeps one row in the middle.
     */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        // The measured height depends on the wheel size, so a new layout pass is needed.
        refresh();
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setWheelData(List<String> data) {
        mData = data;
        refresh();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        setBackgroundColor(style.backgroundColor);
        refresh();
    }

    @Override
    public void setSelection(int position) {
        mCurrent = position;
        refresh();
        // The row at the top is mWheelSize / 2 rows above the middle one, the padding included.
        super.setSelection(position);
    }

    public int getCurrentPosition() {
        return mCurrent;
    }

    /**
     * Integer division gives the padding, for example 5 / 2 = 2 rows at each end.
     */
    private void refresh() {
        if (mAdapter != null) {
            mAdapter.setup(mData, mWheelSize / 2, mItemHeight, mCurrent, mStyle);
        }
    }

    /**
     * Scrolls the nearest entry into the middle row and makes it the current one.
     */
    private void snap() {
        // With the padding in place, the first visible adapter row equals the data index of the
        // entry in the middle row.
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int top = first.getTop();
        int position = getFirstVisiblePosition();
        // For example, with rows 120 px high and a first row top at -70, 70 is more than 60, so
        // the list scrolls on by 50 to show the next row whole; at -30 it scrolls back by 30.
        if (-top > mItemHeight / 2) {
            position++;
            smoothScrollBy(mItemHeight + top, 100);
        } else if (top != 0) {
            smoothScrollBy(top, 100);
        }
        // A position past the last entry is ignored, so mCurrent stays a valid data index.
        if (position != mCurrent && position < mData.size()) {
            mCurrent = position;
            refresh();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever height the parent offers, the view is exactly wheelSize rows tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            // For example, a 3-row wheel draws its lines at one and at two row heights, bracketing
            // the middle row.
            int top = mItemHeight * (mWheelSize / 2);
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        }
    }
}
