// Stand-in for MagicIndicator's view (no registry serves that library): hosts a navigator (a row of
// titles) and passes page selections to it; a tapped title selects its page through the bound pager.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;
    private ViewPager mPager;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(IPagerNavigator navigator) {
        removeAllViews();
        mNavigator = navigator;
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        navigator.onAttachToMagicIndicator(this);
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    /**
     * Called by the navigator when a title is tapped: the bound pager turns to that page (and its
     * page listener selects the title), or without a pager the title is selected at once.
     */
    public void onTitleClick(int index) {
        if (mPager != null) {
            mPager.setCurrentItem(index);
        } else {
            onPageSelected(index);
        }
    }

    void bindPager(ViewPager pager) {
        mPager = pager;
    }
}
