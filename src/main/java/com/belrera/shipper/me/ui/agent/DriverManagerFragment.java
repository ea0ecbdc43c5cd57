/*
 * Hosts a two-page driver-management screen: a ViewPager fed by DriverTabPagerAdapter, two tab
 * labels, and a numeric tab indicator. The view fields are filled by
 * DriverManagerFragment_ViewBinding before initGlobalViews() uses them. Page changes come in
 * through two listeners: the indicator itself, and one that keeps tab1/tab2 selection in step with
 * the current page. Tapping a tab moves the pager, and the page-change callback then updates the
 * tab highlight.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;
import com.belrera.shipper.me.adapter.DriverTabPagerAdapter;

/**
 司机管理
 */
public class DriverManagerFragment extends BaseCommonBackFragment {
    /**
     * Filled by the view binding from tab_1; tab2 comes from tab_2.
     */
    TextView tab1;
    TextView tab2;
    TabIndicatorNumeral mTabIndicator;
    ViewPager mViewPager;

    private DriverTabPagerAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_manage_car;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_33);
        mTitleView.setDividerVisibility(false);

        tab1.setText(getContext().getResources().getString(R.string.me_42));
        tab2.setText(getContext().getResources().getString(R.string.me_43));
        // Page 0 is the initial page, so tab1 starts selected to match it before any page callback
        // fires.
        tab1.setSelected(true);
        // Two pages, matching the two tabs.
        mTabIndicator.setIndicatorNumber(2);

        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        mAdapter = new DriverTabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        // The indicator receives the pager's scroll and selection callbacks directly.
        mViewPager.addOnPageChangeListener(mTabIndicator);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSelected(position);
            }
        });
    }

    @Override
    protected void requestDatas() {

    }

    /**
     * Position 1 highlights tab2; every other position, here only 0, highlights tab1.
     */
    private void onSelected(int position) {
        switch (position) {
            case 1:
                tab1.setSelected(false);
                tab2.setSelected(true);
                break;
            default:
                tab1.setSelected(true);
                tab2.setSelected(false);
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Tapping tab_2 goes to page 1, and any other id goes to page 0. When the page actually
     * changes, onPageSelected then runs onSelected to move the highlight.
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
