package com.belrera.shipper.detail.ui;

import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.manage.bean.TaskDetailsBean;

/**
 * Base of the detail pages shown inside TaskDetailsFragment: the task comes in argument "bean" and
 * is kept in mData for the subclass to show.
 */
public abstract class BaseDetailsFragment extends BaseCommonFragment<BasePresenter> {

    protected TaskDetailsBean.DataBean mData;

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            mData = (TaskDetailsBean.DataBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
    }

    @Override
    protected void requestDatas() {
    }
}
