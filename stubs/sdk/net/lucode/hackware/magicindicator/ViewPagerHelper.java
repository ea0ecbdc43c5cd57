// Stand-in for MagicIndicator's pager binding (no registry serves that library): keeps the selected
// title and the pager's page in step both ways.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {
    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.bindPager(pager);
        indicator.onPageSelected(pager.getCurrentItem());
    }
}
