/*
 * Hosts the vehicle picker: a search box and button above a tabbed ViewPager whose pages come from
 * SelectTabPagerAdapter. Searches are not run here; the text is posted as a SearchEvent for the
 * pages to handle. The screen closes when a SelectFinish event arrives. It has no presenter of its
 * own.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.TabPageIndicator;
import com.belrera.shipper.detail.adapter.SelectTabPagerAdapter;
import com.belrera.shipper.detail.event.SearchEvent;
import com.belrera.shipper.detail.event.SelectFinish;
import com.utils.TintDrawableUtils;
import com.utils.ViewUtil;

import com.squareup.otto.Subscribe;

public class SelectCarFragment extends BaseCommonWhiteBackFragment implements TextView.OnEditorActionListener {

    EditText mEditText;
    Button mSearchBtn;
    TabPageIndicator indicator;
    ViewPager mViewPager;
    TextView titleView;
    ImageView mSearchView;

    private SelectTabPagerAdapter mAdapter;

    private String truckType;
    private String truckLength;

    /**
     * Last text posted as a search. The keyboard action skips posting when the text equals this
     * value, but the button always posts.
     */
    String currentSearchText = "";

    public static void open(Context context, String truckType, String truckLength) {
        Bundle bundle = new Bundle();
        bundle.putString("truckType", truckType);
        bundle.putString("truckLength", truckLength);
        Navigation.navigationOpen(context, SelectCarFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (null != getArguments()) {
            truckType = getArguments().getString("truckType");
            truckLength = getArguments().getString("truckLength");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_car;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        registerBus();
        mTitleView.setTitleText("选择承运车辆");
        mTitleView.setDividerVisibility(false);
        mEditText.setOnEditorActionListener(this);
        mSearchView.setImageDrawable(TintDrawableUtils.tintListDrawable(mSearchView.getDrawable(), getContext().getResources().getColorStateList(R.color.c_8e8e93)));
        // truckType must not be null, because equals is called on it. The value 无限制 shows only the
        // type; any other type also shows the length in metres.
        if (truckType.equals("无限制")) {
            titleView.setText("要求" + truckType);
        } else {
            titleView.setText("要求" + truckType + "，" + truckLength + " 米");
        }
        mSearchBtn.setOnClickListener(view -> {
            // A fast second tap is ignored.
            if (ViewUtil.isFastDoubleClick(view)) {
                return;
            }
            currentSearchText = mEditText.getText().toString();
            EventBus.get().post(new SearchEvent(currentSearchText));
            ViewUtil.hideSoftInput(getActivity());
        });
    }

    @Override
    protected void requestDatas() {
        // The adapter is built from the child fragment manager, so the pages are children of this
        // fragment and can reach it through getParentFragment.
        mAdapter = new SelectTabPagerAdapter(getChildFragmentManager(), truckType, truckLength);
        mViewPager.setAdapter(mAdapter);
        indicator.setViewPager(mViewPager);
        setTabPagerIndicator();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: this screen only hosts the pages and forwards searches to them.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    private void setTabPagerIndicator(){
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setIndicatorColor(Color.parseColor("#1A2027"));
        indicator.setTextColorSelected(Color.parseColor("#1A2027"));
        indicator.setTextColor(Color.parseColor("#A8ADB3"));
        indicator.setUnderlineHeight(0);
        indicator.setTextSize(15);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // This is the same test as in the driver screen: the send action, or Enter on a non-null
        // key event.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //处理事件
            String input = mEditText.getText().toString();
            // Submitting the same text again only consumes the action, so a second Enter posts no
            // new search.
            if (!input.contentEquals(currentSearchText)) {
                currentSearchText = input;
                EventBus.get().post(new SearchEvent(currentSearchText));
                ViewUtil.hideSoftInput(getActivity());
            }

            return true;
        }
        return false;
    }

    @Subscribe
    public void onSelectFinish(SelectFinish event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }
}
