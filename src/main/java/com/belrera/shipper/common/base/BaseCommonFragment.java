/*
 * Base for page fragments without the shared title frame. onCreateView inflates the subclass
 * layout and binds it with ButterKnife, then calls getPresenter, initGlobalViews, requestDatas and
 * onCreateMap in that order. onDestroyView unbinds views, stops the presenter and releases
 * drawables. updateUserInfo fetches the current user through CommonLoader, stores it in
 * AccountManager and signals the caller when the request ends.
 */
package com.belrera.shipper.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bean.UserInfo;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.common.helper.BinderHelper;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.Consumer;
import com.utils.ViewUtil;

public abstract class BaseCommonFragment<O extends BasePresenter> extends PageFragment implements BaseView<O> {

    protected Unbinder mUnbinder;

    protected O mPresenter;

    private View mView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentParams();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        mView = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        mPresenter = getPresenter();
        initGlobalViews();
        requestDatas();
        // Receives the saved state after views, presenter and data requests are set up; subclasses
        // override it to use that state.
        onCreateMap(savedInstanceState);
        return mView;
    }

    protected void getIntentParams() {

    }

    public View getRootView() {
        return mView;
    }

    protected abstract int getLayoutRes();

    protected abstract O getPresenter();

    protected abstract void initGlobalViews();

    protected abstract void requestDatas();

    @Override
    public void setPresenter(O presenter) {

    }

    public void onCreateMap(Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        // Unbinds first, then stops and drops the presenter and detaches drawables, so the
        // fragment keeps no reference to the old views.
        BinderHelper.unbinder(mUnbinder);
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.stop();
            mPresenter = null;
        }
        if (mView != null) {
            ViewUtil.unbindDrawables(mView);
            mView = null;
        }
    }

    @Override
    public void showToast(String string) {
        if (!TextUtils.isEmpty(string)) {
            super.showToast(string);
        }
    }

    /**
     * consumer gets null on both success and failure, so it learns only that the request ended,
     * not how.
     */
    public void updateUserInfo(Consumer<Void> consumer) {
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo d) {
                // AccountManager receives the toString() form of the fetched UserInfo.
                AccountManager.getInstance().updateUserInfo(d.toString());
                consumer.accept(null);
            }

            @Override
            public void onFailure(int errorCode) {
                consumer.accept(null);
            }
        });

    }
}
