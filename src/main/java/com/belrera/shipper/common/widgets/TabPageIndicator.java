/*
 * A horizontal LinearLayout filled with one TextView tab per page title of a ViewPager, each tab
 * an equal-width weighted child. The view registers itself as the pager's page change listener.
 * Scroll callbacks store the current position and fractional offset, and onDraw slides a coloured
 * line from one tab's title toward the next. Selection changes recolour the tab texts through
 * updateTabs. setViewPager must be called after the pager has its adapter, because the tabs are
 * built from the adapter once, at that call.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.utils.ScreenUtils;

/**
 * Tabs of a ViewPager, one per page title, sharing the width; a line under the current tab's
 * title follows the pager, above an optional underline across the whole strip.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public enum IndicatorMode {
        /**
         * Tabs share the width equally; the line is as wide as the tab's title.
         */
        MODE_WEIGHT_NOEXPAND_SAME
    }

    /**
     * One Paint serves both the underline and the indicator; its colour is set again before each
     * drawRect.
     */
    private final Paint mPaint = new Paint();
    private ViewPager mViewPager;
    private IndicatorMode mIndicatorMode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    private int mIndicatorColor = Color.BLACK;
    private int mTextColor = Color.GRAY;
    private int mTextColorSelected = Color.BLACK;
    private int mTextSize = 15;
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mPosition;
    /**
     * How far the pager has scrolled from mPosition toward the next page, from 0 up to 1.
     */
    private float mOffset;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw unless this flag is cleared, and the line would then never
        // be drawn.
        setWillNotDraw(false);
        mIndicatorHeight = ScreenUtils.dp2px(context, 2);
        // The default underline is 1 px, while the indicator is 2 dp.
        mUnderlineHeight = 1;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Old tabs are dropped so that a repeated call rebuilds the strip from the adapter's
        // current titles; with no adapter the strip stays empty.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            // Only moves the pager; the recolouring then comes through onPageSelected.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            // A width of 0 with weight 1 gives every tab an equal share of the strip.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mPosition = viewPager.getCurrentItem();
        updateTabs();
    }

    public void setIndicatorMode(IndicatorMode mode) {
        mIndicatorMode = mode;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabs();
    }

    public void setTextColorSelected(int color) {
        mTextColorSelected = color;
        updateTabs();
    }

    /**
     * Height of the line across the whole strip, in px; 0 hides it.
     */
    public void setUnderlineHeight(int height) {
        mUnderlineHeight = height;
        invalidate();
    }

    /**
     * In sp.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Colours follow mPosition, so they change on selection, not during a drag.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            tab.setTextColor(i == mPosition ? mTextColorSelected : mTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // The underline is drawn first, so the indicator covers it where they overlap.
        if (mUnderlineHeight > 0) {
            mPaint.setColor(getResources().getColor(R.color.widget_line));
            canvas.drawRect(0, height - mUnderlineHeight, getWidth(), height, mPaint);
        }
        if (getChildCount() == 0) {
            return;
        }
        float[] current = lineBounds(mPosition);
        float left = current[0];
        float right = current[1];
        // For example, a current line spanning 20 to 80 and a next one spanning 120 to 180 at
        // offset 0.5 give a line from 70 to 130.
        if (mOffset > 0 && mPosition + 1 < getChildCount()) {
            float[] next = lineBounds(mPosition + 1);
            left += (next[0] - left) * mOffset;
            right += (next[1] - right) * mOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }

    /**
     * Left and right of the line under a tab: its title's width, centred in the tab.
     */
    private float[] lineBounds(int position) {
        TextView tab = (TextView) getChildAt(position);
        // Capped at the tab's width, so a title too long for its tab never gives a line wider than
        // the tab.
        float textWidth = Math.min(tab.getPaint().measureText(tab.getText().toString()), tab.getWidth());
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        return new float[]{center - textWidth / 2, center + textWidth / 2};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the left page of the pair on screen, so dragging back toward page 1
        // from page 2 gives position 1 with the offset falling from 1.
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // The offset is reset so the line rests fully under the selected tab.
        mOffset = 0;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
