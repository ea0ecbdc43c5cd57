/*
 * A container that holds a single indicator child one tab wide and slides it along under a
 * ViewPager. Register it as the pager's OnPageChangeListener. The tab count comes from the
 * TabIndicatorAttr styleable and defaults to 4. onLayout sizes and places the child at the current
 * offset, and the scroll and selection callbacks move it by setting its X position.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.common_client.R;

public class TabIndicatorNumeral extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private static final int DEFAULT_TAB_INDICATOR_NUMBER = 4;

    private int mIndicatorNumber;

    private int mTranslationX;

    private int mChildViewWidth;

    private int mChildViewHeight;

    public TabIndicatorNumeral(Context context) {
        super(context);

        mIndicatorNumber = DEFAULT_TAB_INDICATOR_NUMBER;
    }

    public TabIndicatorNumeral(Context context, AttributeSet attrs) {
        super(context, attrs);

        initIndicatorNumber(context, attrs);
    }

    public TabIndicatorNumeral(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initIndicatorNumber(context, attrs);
    }

    private void initIndicatorNumber(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorAttr);
        // Reads the first attribute of TabIndicatorAttr, falling back to 4 tabs when it is not
        // set.
        mIndicatorNumber = array.getInteger(0, DEFAULT_TAB_INDICATOR_NUMBER);
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout is skipped when the bounds are unchanged, so the child is resized only after a
        // size change or a call to setIndicatorNumber.
        if (!changed) {
            return;
        }

        // Layout proceeds only when there is exactly one child; with none or several, the child
        // keeps its old size.
        if (1 != getChildCount()) {
            return;
        }

        final View childView = getChildAt(0);

        if (null == childView) {
            return;
        }

        // For example, a width of 1000 with 4 tabs and padding of 10 on each side gives 250 - 20 =
        // 230.
        mChildViewWidth = (r - l) / mIndicatorNumber - getPaddingLeft() - getPaddingRight();
        mChildViewHeight = b - t - getPaddingBottom() - getPaddingTop();

        final MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();

        childView.layout(mTranslationX, layoutParams.topMargin, mTranslationX + mChildViewWidth,
                layoutParams.topMargin + layoutParams.bottomMargin + mChildViewHeight);
    }

    public void setIndicatorNumber(int indicatorNumber) {
        mIndicatorNumber = indicatorNumber;

        // Passing changed=true with the current bounds forces the child to be resized for the new
        // tab count.
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setIndicatorPosition(position, positionOffset);
    }

    private void setIndicatorPosition(int position, float positionOffset) {
        // The width is divided as integers before the multiply. With a width of 1000, 3 tabs and a
        // position of 1.5, this gives 333 * 1.5 = 499.5, which rounds to 500.
        mTranslationX = Math.round(getWidth() / mIndicatorNumber * (position + positionOffset));
        if(getChildCount() > 0){
            View view = getChildAt(0);
            // setX moves the child without a new layout pass, and mTranslationX keeps the offset
            // for the next onLayout.
            view.setX(mTranslationX);
        }

    }

    /**
     * Jumps straight to a tab with no fractional offset, for example to match the pager's initial
     * page.
     */
    public void setCurrentPosition(int position) {
        setIndicatorPosition(position, 0);
    }

    @Override
    public void onPageSelected(int position) {
        setIndicatorPosition(position, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public int getIndicatorNumber() {
        return mIndicatorNumber;
    }

}
