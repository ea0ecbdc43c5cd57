/*
 * Supplies a ViewPager with two DriverChildFragment pages, each built from its own position as the
 * index.
 */
package com.belrera.shipper.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.me.ui.agent.DriverChildFragment;

/**
 * 司机管理的两页：全部司机、待审核司机（页序即 DriverChildFragment 的 index）
 */
public class DriverTabPagerAdapter extends FragmentPagerAdapter {

    public DriverTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return DriverChildFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        // Fixed at 2, so getItem is only asked for positions 0 and 1.
        return 2;
    }
}
