/*
 * Shows a two-tab message screen in which a ViewPager, a numeric tab indicator and two tab labels
 * stay in step. Page changes update the indicator, the selected label and an index stored in
 * AccountManager, and tapping a label changes the page.
 */
package com.belrera.shipper.me.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;
import com.belrera.shipper.me.adapter.MessageTabPagerAdapter;

public class MessageFragment extends BaseCommonBackFragment {

    TextView tab1;
    TextView tab2;
    TabIndicatorNumeral mTabIndicator;
    ViewPager mViewPager;
    private MessageTabPagerAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_5);
        mTitleView.setDividerVisibility(false);

        tab1.setSelected(true);
        // The indicator is told there are two pages and follows swipes through the page-change
        // listener added below.
        mTabIndicator.setIndicatorNumber(2);
        mAdapter = new MessageTabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mTabIndicator);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSelected(position);
                // Every page change is recorded through setCarManagerIndex with the new position,
                // for example 1 after moving to the second tab.
                AccountManager.getInstance().setCarManagerIndex(position);
            }
        });
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Any index other than 1 counts as the first tab, so exactly one label is selected at a time.
     */
    private void onSelected(int index) {
        if (index != 1) {
            tab1.setSelected(true);
            tab2.setSelected(false);
        } else {
            tab1.setSelected(false);
            tab2.setSelected(true);
        }
    }

    /**
     * Tab 2 goes to page 1, and any other bound click goes to page 0. The page listener then
     * updates the labels.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_2:
                mViewPager.setCurrentItem(1);
                break;

            default:
                mViewPager.setCurrentItem(0);
                break;
        }
    }
}
