/*
 * A static explanation screen whose content comes entirely from its layout: it only sets the title
 * bar text from a string resource, builds no presenter and loads no data.
 */
package com.belrera.shipper.me.ui.driver;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;

/**
 * 关于个体工商户：说明页，内容在布局中
 */
public class AboutIndividualBusinessFragment extends BaseCommonWhiteBackFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_about_individual_business;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.medriver_individual_business_title);
    }

    @Override
    protected void requestDatas() {
    }
}
