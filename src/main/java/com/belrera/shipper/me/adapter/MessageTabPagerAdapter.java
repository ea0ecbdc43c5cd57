/*
 * Builds the message ViewPager's pages from TYPES, turning each position into a
 * MessageListFragment for that type string. The page count follows the array length.
 */
package com.belrera.shipper.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrera.shipper.me.ui.MessageListFragment;

/**
 * The two pages of the message screen: unread notifications, then read ones.
 */
public class MessageTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array order is the page order: position 0 is "unread" and 1 is "read". The strings are
     * passed to newInstance unchanged.
     */
    private static final String[] TYPES = {"unread", "read"};

    public MessageTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MessageListFragment.newInstance(TYPES[position]);
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }
}
