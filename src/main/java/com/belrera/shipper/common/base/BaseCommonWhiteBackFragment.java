/*
 * A fragment base that places the subclass layout beneath a shared title layout. onCreateView
 * binds the views, gets the presenter, styles the title, and then calls initGlobalViews and
 * requestDatas in that order. onDestroyView reverses the setup: it unbinds, stops and drops the
 * presenter, releases the root's drawables and frees the title's resources.
 */
package com.belrera.shipper.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.widgets.CommonTitleLayout;
import com.utils.ViewUtil;

/**
 * title white leftIcon black
 * @param <O>
 */
public abstract class BaseCommonWhiteBackFragment<O extends BasePresenter> extends PageFragment implements BaseView<O> {

    protected Unbinder mUnbinder;
    @BindView(R.id.common_title)
    public CommonTitleLayout mTitleView;
    protected O mPresenter;
    protected ViewGroup parent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch parameters are read in onCreate, before any view exists.
        getIntentParams();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_title is inflated unattached and cast to ViewGroup, so its root must be a
        // ViewGroup.
        parent = (ViewGroup) inflater.inflate(R.layout.fragment_title, container, false);
        LayoutInflater innerInflater = LayoutInflater.from(parent.getContext());
        // With attachToRoot set to true, the subclass layout becomes a child of the title
        // container, and both sit in one hierarchy.
        innerInflater.inflate(getLayoutRes(), parent, true);
        // One bind covers the title and the subclass views, and it must precede the hooks that use
        // bound fields.
        mUnbinder = ButterKnife.bind(this, parent);//butterKnife 在view初始化前执行
        mPresenter = getPresenter();
        setWhiteTitle();
        initGlobalViews();
        requestDatas();
        return parent;
    }

    public void setTitle() {
        // The back icon hides the soft keyboard before finishing the page.
        mTitleView.setLeftIcon(R.mipmap.ic_back_black, v -> {
            ViewUtil.hideSoftInput(getActivity());
            finish();
        });
    }


    public void setWhiteTitle() {
        // 标题层级，图片文字全都是黑色背景白色
        mTitleView.getTitleText().setTextColor(  getContext().getResources().getColor(R.color.black));
        mTitleView.setBackgroundResource(R.color.white);
        mTitleView.setDividerBackGround();
    }

    public View getRootView() {
        return parent;
    }

    @Override
    public void onDestroyView() {
        BinderHelper.unbinder(mUnbinder);
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.stop();
            mPresenter = null;
        }
        if (parent != null) {
            ViewUtil.unbindDrawables(parent);
            parent = null;
        }
        if (null != mTitleView) {
            mTitleView.destroyResource();
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            super.showToast(msg);
        }
    }

    @Override
    public void setPresenter(O presenter) {
        //do nothing
    }

    /**
     * 获取启动当前界面的参数
     */
    protected void getIntentParams() {
    }


    protected abstract O getPresenter();

    protected abstract int getLayoutRes();

    protected abstract void initGlobalViews();

    protected abstract void requestDatas();
}
