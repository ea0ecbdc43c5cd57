/*
 * Shows the user agreement screen: a fragment with no presenter and no data request that inflates
 * fragment_user_agreement and sets the title bar text from the string login_9.
 */
package com.belrera.shipper.login.ui;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;

public class UserAgreementFragment extends BaseCommonBackFragment {


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_agreement;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(getContext().getResources().getString(R.string.login_9));
    }

    @Override
    protected void requestDatas() {

    }
}
