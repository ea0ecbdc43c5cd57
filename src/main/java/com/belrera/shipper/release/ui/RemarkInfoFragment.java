/*
 * Shows a single text box under the remark title; saving posts its trimmed text as a RemarkEvent,
 * hides the keyboard and closes. No presenter is used, so getPresenter returns null and
 * setPresenter ignores its argument.
 */
package com.belrera.shipper.release.ui;

import android.widget.EditText;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.release.event.RemarkEvent;
import com.utils.ViewUtil;

/**
 * 备注：保存后以 RemarkEvent 交给发布页并关闭
 */
public class RemarkInfoFragment extends BaseCommonWhiteBackFragment {

    private EditText mRemarkEdit;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_remark_info;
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
        mTitleView.setTitleText(R.string.release_remark);
        mRemarkEdit = getRootView().findViewById(R.id.remark_edit);
        getRootView().findViewById(R.id.save_btn).setOnClickListener(v -> {
            // Posted even when empty, so a cleared box reaches receivers as an empty remark.
            EventBus.get().post(new RemarkEvent(mRemarkEdit.getText().toString().trim()));
            ViewUtil.hideSoftInput(getActivity());
            finish();
        });
    }

    @Override
    protected void requestDatas() {

    }
}
