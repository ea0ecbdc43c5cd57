/*
 * Draws a vertical text wheel whose rows come from an AbstractWheelTextAdapter and changes its
 * current item as the rows are dragged or flung. Touch events go to a GestureDetector: drags feed
 * scrollItems directly, and flings start the Scroller, which computeScroll then replays into
 * scrollItems frame by frame. scrollItems is the single place where mScrollOffset and mCurrentItem
 * move together, and every change of item goes through changeCurrentItem, which notifies the
 * listeners. When a gesture or fling ends with the rows off-centre, justify runs a short Scroller
 * animation through the same path until the offset is zero.
 */
package com.belrera.shipper.common.widgets.cityselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.belrera.shipper.common.widgets.cityselector.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of texts from an AbstractWheelTextAdapter. The middle row is the current item;
 * dragging or flinging moves it, and every change is told to the changing listeners.
 */
public class WheelView extends View {
    /**
     * Number of rows onMeasure asks height for; onDraw does not use it and draws as many rows as
     * the real height holds.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Copied before each notification in changeCurrentItem, so a listener may add or remove
     * listeners during its own callback.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * 16sp in pixels, the full text size; onDraw shrinks it per row when a text is wider than the
     * view.
     */
    private final float mTextSize;
    /**
     * 40dp in pixels, the distance between row centres and the unit scrollItems counts whole rows
     * in.
     */
    private final int mItemHeight;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    private AbstractWheelTextAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    /** Pixels the rows are moved from their rest place, downwards positive. */
    private int mScrollOffset;
    /**
     * Last Scroller Y already applied; Scroller positions are absolute from the start of an
     * animation, so computeScroll subtracts this to get each frame's delta.
     */
    private int mLastScrollY;
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; while set, computeScroll does not justify, so
     * the finger keeps control of the offset.
     */
    private boolean mTouching;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#ced2d6"));
        // At least one pixel wide, and one dp on denser screens.
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous Y minus the current Y, so negating it gives the
                // downward-positive movement that mScrollOffset uses.
                scrollItems((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Resets the delta base because the fling below starts at Y 0.
                mLastScrollY = 0;
                // Bounds of plus and minus half of Integer.MAX_VALUE leave the fling effectively
                // unbounded; the ends of a non-cyclic wheel are stopped by scrollItems instead.
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        // Keeps mCurrentItem as it is and only drops the partial offset.
        mScrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        mScrollOffset = 0;
        int count = getItemsCount();
        if (count > 0) {
            // Cyclic wraps the index, so with 12 items -1 becomes (-1 % 12 + 12) % 12 = 11;
            // otherwise it is clamped, so 20 becomes 11. With no items the index is kept
            // unchanged.
            index = mCyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        }
        changeCurrentItem(index);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    /**
     * Drops the listeners and the adapter; the wheel shows nothing afterwards.
     */
    public void destroyResources() {
        mScroller.forceFinished(true);
        mChangingListeners.clear();
        mAdapter = null;
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        // An unchanged index notifies nobody.
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * Moves the rows by dy pixels; each whole row passed changes the current item. Without
     * cycling the first and last items stop the wheel.
     */
    private void scrollItems(int dy) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Example with a 40px row: offset 0 and dy +25 give offset 25, passed = round(0.625) = 1
        // and target = current - 1, since dragging down brings the item above into the middle; the
        // offset then becomes 25 - 40 = -15.
        mScrollOffset += dy;
        int passed = Math.round((float) mScrollOffset / mItemHeight);
        int target = mCurrentItem - passed;
        if (mCyclic) {
            target = (target % count + count) % count;
        } else {
            target = Math.max(0, Math.min(target, count - 1));
            // At an end the clamped target passes fewer rows, so at item 0 a drag of +25 gives
            // passed 0 and the offset stays at 25.
            passed = mCurrentItem - target;
        }
        mScrollOffset -= passed * mItemHeight;
        int limit = mItemHeight / 2;
        // The offset may be at most half a row either way. In the end case above, 25 exceeds the
        // limit of 20, so it is held at 20 and any running fling is stopped. That is how the first
        // and last items stop the wheel.
        if (mScrollOffset > limit || mScrollOffset < -limit) {
            mScrollOffset = Math.max(-limit, Math.min(mScrollOffset, limit));
            mScroller.forceFinished(true);
        }
        changeCurrentItem(target);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on a disabled or empty wheel are still consumed, so they do not reach the views
        // behind it.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mScroller.forceFinished(true);
            mTouching = true;
            if (getParent() != null) {
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            // If the gesture ended in a fling, the Scroller is still running; computeScroll
            // justifies once it stops.
            if (mScroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    /**
     * Brings the current row back to the middle after a drag or fling.
     */
    private void justify() {
        if (mScrollOffset != 0) {
            mLastScrollY = 0;
            // Scrolls by -mScrollOffset over 200 ms from Y 0. computeScroll feeds the steps
            // through scrollItems, so the offset reaches exactly 0.
            mScroller.startScroll(0, 0, 0, -mScrollOffset, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            scrollItems(y - mLastScrollY);
            mLastScrollY = y;
            postInvalidateOnAnimation();
        } else if (!mTouching && mScrollOffset != 0) {
            justify();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five text sizes of width; resolveSize lets an exact or smaller parent size win.
        int width = resolveSize((int) (mTextSize * 5), widthMeasureSpec);
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The two lines, half a row above and below the centre, frame the middle row.
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // One extra row on each side fills the gap while the rows are offset. For example, a
        // height of 200 with 40px rows gives centerY 100 and rows 3, so rows -3 to 3 are drawn.
        int rows = centerY / mItemHeight + 1;
        for (int i = -rows; i <= rows; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                // A non-cyclic wheel leaves the rows before the first item and after the last item
                // blank.
                continue;
            }
            CharSequence text = mAdapter.getItemText(index);
            if (text == null) {
                // A null text, such as the adapters' answer for an index out of range, leaves the
                // row empty.
                continue;
            }
            String value = text.toString();
            mTextPaint.setTextSize(mTextSize);
            float textWidth = mTextPaint.measureText(value);
            if (textWidth > getWidth() && getWidth() > 0) {
                // Scales the size by width over text width: a 150px text in a 100px view is drawn
                // at two thirds of mTextSize.
                mTextPaint.setTextSize(mTextSize * getWidth() / textWidth);
            }
            // The dark colour goes to the middle row position, whatever the current offset is.
            mTextPaint.setColor(i == 0 ? Color.parseColor("#1a2027") : Color.parseColor("#a8adb3"));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // ascent is negative, so subtracting half of (ascent + descent) puts the glyphs'
            // vertical middle on the row centre.
            float y = centerY + i * mItemHeight + mScrollOffset - (fm.ascent + fm.descent) / 2;
            canvas.drawText(value, getWidth() / 2f, y, mTextPaint);
        }
    }
}
