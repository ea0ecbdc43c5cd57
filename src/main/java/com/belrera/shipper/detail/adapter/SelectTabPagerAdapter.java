/*
 * Supplies a fixed set of vehicle-list pages, one per title, each built from its position together
 * with the same truck type and length.
 */
package com.belrera.shipper.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.detail.ui.SelectCarContentFragment;

/**
 * 选择车辆的分页：全部、公司、绑定车辆（页序即 DetailLoader 的 categary 0、1、2）
 */
public class SelectTabPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"全部车辆", "公司车辆", "绑定车辆"};

    private final String truckType;
    private final String truckLength;

    public SelectTabPagerAdapter(FragmentManager fm, String truckType, String truckLength) {
        super(fm);
        this.truckType = truckType;
        this.truckLength = truckLength;
    }

    @Override
    public Fragment getItem(int position) {
        // The page position itself is the category handed to the page.
        return SelectCarContentFragment.getInstance(position, truckType, truckLength);
    }

    @Override
    public int getCount() {
        // The page count follows TITLES, so a title added there adds a page.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
