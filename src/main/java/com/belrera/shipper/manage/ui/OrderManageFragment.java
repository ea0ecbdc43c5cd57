/*
 * Builds the order-management screen: a title bar whose left icon opens SearchFragment, and a
 * tabbed ViewPager with a MagicIndicator strip whose titles come from Constant.SHIPPER_TAB. The
 * tabs are not built while views are created; initGlobalViews first refreshes the current user's
 * info through CommonLoader, and the pager and strip are set up in the callback.
 * initMagicIndicator must run before setTabPagerIndicator, because the tab click handlers and the
 * final bind use the pager's adapter. The title bar's count is refreshed each time the page is
 * shown again or resumed while visible.
 */
package com.belrera.shipper.manage.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bean.UserInfo;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.Consumer;
import com.belrera.shipper.manage.adapter.TabPagerAdapter;
import com.utils.ScreenUtils;
import com.utils.TextStyleUtil;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class OrderManageFragment extends BaseCommonBackFragment {

    /**
     * Filled from the layout by OrderManageFragment_ViewBinding, and set back to null when it
     * unbinds; the null check in the user-info callback relies on this.
     */
    MagicIndicator indicator;
    ViewPager mViewPager;

    /**
     * Created only once the user-info request has finished, so it is null before that.
     */
    private TabPagerAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_manage;
    }

    @Override
    protected void initGlobalViews() {
        mTitleView.setWhiteMode(false);
        mTitleView.setLeftMenuView(R.mipmap.search_icon, v -> {
            Navigation.navigationOpen(getContext(), SearchFragment.class);
        });
        mTitleView.setTitleText(R.string.home_2);
        mTitleView.setDividerVisibility(false);
        // Tabs are built only after the user info request returns. The callback also fires on
        // failure, so the pager is set up either way, unless the page's views are gone by then.
        updateUserInfo(v -> {
            if (mViewPager != null) {
                initMagicIndicator();
            }
        });

    }

    @Override
    protected void requestDatas() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Shows a loading prompt, then asks CommonLoader for the current user's info. On success the
     * result is stored in AccountManager as its toString() form. Both outcomes dismiss the prompt
     * and call the consumer with null, so callers can't tell success from failure and must not
     * pass a null consumer.
     */
    public void updateUserInfo(Consumer<Void> consumer) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                AccountManager.getInstance().updateUserInfo(data.toString());
                consumer.accept(null);
            }

            @Override
            public void onFailure(int statusCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                consumer.accept(null);
            }
        });
    }

    /**
     * One pager page per entry of Constant.SHIPPER_TAB. Pages are owned by the child fragment
     * manager, so they live inside this fragment.
     */
    private void initMagicIndicator() {
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), Constant.SHIPPER_TAB);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one alive instead of rebuilding them
        // on swipes.
        mViewPager.setOffscreenPageLimit(5);
        setTabPagerIndicator();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Builds the tab strip from the same Constant.SHIPPER_TAB array that gives the pager its
     * pages, so tab index and page index line up one to one.
     */
    private void setTabPagerIndicator() {
        final List<String> mDataList = Arrays.asList(Constant.SHIPPER_TAB);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title sits inside a badge wrapper, which is what the strip shows; the
                // divider code below casts the first child back to this type.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mDataList.get(position));
                titleView.setTextSize(15);
                TextStyleUtil.setFakeBold(titleView, true);
                // If the first tab's text contains the marker string, its normal and selected
                // colours are the same, so it never changes colour when selected. Every other tab
                // goes from grey to the primary colour.
                if (position == 0 && mDataList.get(0).contains("调度员下发")) {
                    titleView.setSelectedColor(Color.parseColor("#FFBE06"));
                    titleView.setNormalColor(Color.parseColor("#FFBE06"));
                } else {
                    titleView.setNormalColor(Color.parseColor("#A8ADB3"));
                    titleView.setSelectedColor(context.getResources().getColor(R.color.colorPrimary));
                    commonNavigator.setReselectWhenLayout(true);
                }
                // A tap moves the pager to this tab and removes any badge shown on it.
                titleView.setOnClickListener(view -> {
                    mViewPager.setCurrentItem(position);
                    badgeTitleView.setBadgeView(null);
                });

                badgeTitleView.setInnerPagerTitleView(titleView);

                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 3 dp line under the selected tab, in the primary colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(context.getResources().getColor(R.color.colorPrimary));
                indicator.setLineHeight(ScreenUtils.dp2px(getContext(), 3));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        // Divider line on the right of the first tab
        BadgePagerTitleView view = (BadgePagerTitleView) commonNavigator.getTitleContainer().getChildAt(0);
        if(mDataList.get(0).contains("调度员下发")) {
            // Only added when the first tab carries the marker string, the same test that fixes
            // its colour.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.line_view, null, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            // Height 60 and width 5 are raw pixels, not dp, and they replace the wrap/match sizes
            // passed to the constructor.
            params.height = 60;
            params.width = 5;
            // Index 1 puts the line after the wrapper's first child. Right and centre-vertical
            // gravity pin it to the tab's right edge.
            view.addView(inflate, 1, params);
        }
        // Links pager scrolling to the strip, so swipes move the indicator as well as taps.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The count is refreshed only when the fragment becomes visible again, not when it is
        // hidden.
        if (!hidden){
            mTitleView.refreshCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh on resume while the fragment is not the page the user sees.
        if (getUserVisibleHint()){
            mTitleView.refreshCount();
        }
    }

}
