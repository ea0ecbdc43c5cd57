/*
 * Builds a driver tab page with a title bar, a row of four tab titles drawn by MagicIndicator's
 * CommonNavigator, and a ViewPager whose pages are WaybillTabFragment instances made from the page
 * position. initGlobalViews gives the pager adapter and the navigator adapter the same TABS array,
 * so there is always one title per page. ViewPagerHelper.bind makes the indicator follow swipes,
 * and a click on a title moves the pager. The fragment requests no data and has no presenter.
 */
package com.belrera.shipper.release.ui.driver;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.utils.ScreenUtils;
import com.utils.TextStyleUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 司机的货源大厅（首页第一个标签）：一行标签，每页是 WaybillTabFragment 的线索模式，页序即其 index：
 * 0 全部、1 当前城市、2 关注区域、3 我的车辆。
 */
public class ReleaseDriverHomeFragment extends BaseCommonBackFragment {

    /**
     * The array order is the page index. Both adapters read its length, so adding an entry adds a
     * page and a title together.
     */
    private static final String[] TABS = {"全部", "当前城市", "关注区域", "我的车辆"};

    MagicIndicator indicator;
    ViewPager mViewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_manage;
    }

    @Override
    protected void initGlobalViews() {
        mTitleView.setWhiteMode(false);
        mTitleView.setTitleText(R.string.home_4);
        mTitleView.setDividerVisibility(false);
        indicator = getRootView().findViewById(R.id.tab_indicator);
        mViewPager = getRootView().findViewById(R.id.viewpager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment for this position is
                // attached under the child fragment manager. Otherwise it reuses the attached one,
                // so each page is built once per fragment manager.
                return WaybillTabFragment.getInstance(position, true);
            }

            @Override
            public int getCount() {
                return TABS.length;
            }
        });
        // The limit equals the tab count, so once built, all four pages stay alive and switching
        // tabs never tears down and rebuilds a neighbouring page.
        mViewPager.setOffscreenPageLimit(TABS.length);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // This title view blends between the normal and selected colours in step with the
                // pager's scroll offset, so the colours fade during a swipe instead of switching
                // at the end.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(TABS[position]);
                titleView.setTextSize(15);
                TextStyleUtil.setFakeBold(titleView, true);
                titleView.setNormalColor(Color.parseColor("#A8ADB3"));
                titleView.setSelectedColor(context.getResources().getColor(R.color.colorPrimary));
                // The final position captured here sends the pager to that page, and the bound
                // indicator then moves its line to match.
                titleView.setOnClickListener(view -> mViewPager.setCurrentItem(position));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setColors(context.getResources().getColor(R.color.colorPrimary));
                // The line height is given in dp and converted for the screen density; for
                // example, 3 dp becomes 6 px at density 2.
                lineIndicator.setLineHeight(ScreenUtils.dp2px(getContext(), 3));
                return lineIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Without this binding the pager's scroll and selection events never reach the indicator,
        // and the line and title colours would stay on the first tab.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * Left empty because this page has nothing to fetch; the pager and titles are set up entirely
     * in initGlobalViews.
     */
    @Override
    protected void requestDatas() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {
    }
}
