/*
 * A dialog base layered on BaseCommonDialog that maps getContentIdRes to the layout id and forces
 * WRAP_CONTENT window sizes. When onViewCreated runs, it stores the view, fetches the presenter
 * and resizes the content through changeLayoutParams. It then runs initViews and applies the
 * outside-touch cancel setting, gravity and animation. Detaching from the window stops the
 * presenter, unbinds the views once and calls destroyResources.
 */
package com.belrera.shipper.common.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;

/**
 * Description: 自定义Dialog 基类
 */

public abstract class BaseDialog<T extends BasePresenter> extends BaseCommonDialog implements BaseView<BasePresenter> {
    protected T mPresenter;
    private View mView;
    private Unbinder mReleasedUnbinder;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId() {
        return getContentIdRes();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        //do nothing
    }

    /**
     * 界面内容id
     *
     * @return int
     */
    protected abstract int getContentIdRes();

    /**
     * 如果当前Dialog绑定了有Butterknife的ViewBinder 需要返回值为unbinder
     */
    protected abstract Unbinder getUnBinder();

    /**
     * 取得内置的Presenter
     *
     * @return 默认为mPresenter
     */
    protected T getPresenter() {
        return mPresenter;
    }

    @Override
    protected void updateWindowAttributes(@NonNull WindowManager.LayoutParams params) {
        // The super call comes before the width and height are overwritten.
        super.updateWindowAttributes(params);
        //dialog 的宽高在onViewCreated()方法中实现，为了 子布局加载完成后再获取宽高
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        mView = view;
        // The default getPresenter returns mPresenter itself, so the presenter stays null unless a
        // subclass overrides it.
        mPresenter = getPresenter();
        // The cast requires the content view's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        //在此动态改变dialog的宽高
        changeLayoutParams(layoutParams);
        // The adjusted params are set back on the view so the new width takes effect.
        view.setLayoutParams(layoutParams);

        // initViews runs after the content size change and before the window settings are applied.
        initViews();
        //触摸外部是否可以取消自己
        setCanceledOnTouchOutside(cancelByOusideTouch());
        getWindow().setGravity(getGravity());
        getWindow().setWindowAnimations(getAnimationStyle());
    }


    protected int getGravity() {
        //默认底部弹出
        return Gravity.BOTTOM;
    }

    protected int getAnimationStyle() {
        return R.style.dialogStyle;
    }


    protected void changeLayoutParams(ViewGroup.MarginLayoutParams params) {
        //默认占满父布局width
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    protected View getView() {
        return mView;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the presenter once and clears it so a later detach does not stop it again;
        // the view bindings are released once, then destroyResources releases anything else.
        if (mPresenter != null) {
            mPresenter.stop();
            mPresenter = null;
        }
        Unbinder unbinder = getUnBinder();
        // Comparing with the last released unbinder matters because a ButterKnife binding throws
        // IllegalStateException when it is unbound twice.
        if (unbinder != null && unbinder != mReleasedUnbinder) {
            unbinder.unbind();
            mReleasedUnbinder = unbinder;
        }
        // Unlike the presenter and unbinder steps, this call runs on every detach.
        destroyResources();
    }

    /**
     * 直接依赖的 {@link BaseDialog#onViewCreated(View)} 方法中，所以必须在 onViewCreated方法中调用
     */
    protected abstract void initViews();

    /**
     * 手势触摸外部是否可以取消该dialog
     *
     * @return true 可以通过手势点击外部取消本dialog， 默认为true
     */
    protected boolean cancelByOusideTouch() {
        return true;
    }

    /**
     * 销毁dialog 中其他的资源，如果 Presenter 和 UnBinder 不能释放的话，请在此方法中进行资源释放
     */
    protected void destroyResources() {
        //do nothing
    }
}
