/*
 * Feeds a ViewPager one WaybillTabFragment per title. The page count and tab labels both come from
 * the titles array, and each page's fragment is built from its position and its title.
 */
package com.belrera.shipper.manage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.manage.ui.WaybillTabFragment;

/**
 * 运单列表的分页：每个标签一页运单（WaybillTabFragment 的订单模式，页序即阶段）
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;

    /**
     * The array is kept by reference, not copied. It must be non-null, and its length fixes the
     * page count.
     */
    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return WaybillTabFragment.getInstance(position, mTitles[position]);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
