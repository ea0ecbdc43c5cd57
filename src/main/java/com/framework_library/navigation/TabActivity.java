/*
 * switchTab builds one transaction over every tab index. The chosen tab is added under the tag
 * "tab:" plus its index when no fragment has that tag yet, and shown otherwise; every other
 * existing tab is hidden. Looking tabs up by tag reuses fragments the manager restored after
 * recreation instead of adding duplicates. The index is then stored here and in NavigationHelper.
 */
package com.framework_library.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.framework_library.base.BaseActivity;
import com.framework_library.helper.NavigationHelper;

/**
 * An activity with tabs: one {@link PageFragment} per tab, created once when the tab is first
 * shown, then shown and hidden in the tab container.
 */
public abstract class TabActivity extends BaseActivity {

    private static final String TAG_PREFIX = "tab:";

    /**
     * -1 until the first switch; getCurrentTabIndex reports the default tab meanwhile.
     */
    private int mCurrentIndex = -1;

    protected abstract PageFragment getTabAtIndex(int index);

    protected abstract int getTabContainerId();

    protected abstract int getTabsCount();

    protected abstract int getDefaultTabIndex();

    public int getCurrentTabIndex() {
        return mCurrentIndex < 0 ? getDefaultTabIndex() : mCurrentIndex;
    }

    public void switchTab(int index) {
        // An out-of-range index changes nothing.
        if (index < 0 || index >= getTabsCount()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < getTabsCount(); i++) {
            Fragment tab = fm.findFragmentByTag(TAG_PREFIX + i);
            if (i == index) {
                if (tab == null) {
                    ft.add(getTabContainerId(), getTabAtIndex(i), TAG_PREFIX + i);
                } else {
                    ft.show(tab);
                }
            } else if (tab != null) {
                ft.hide(tab);
            }
        }
        // Runs at once, so the next lookup by tag sees the new tab, and it does not throw after
        // state is saved.
        ft.commitNowAllowingStateLoss();
        mCurrentIndex = index;
        NavigationHelper.setCurrentPage(index);
    }
}
