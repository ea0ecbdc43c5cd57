/*
 * Splash contract: the presenter adds nothing to BasePresenter, and the view offers the two
 * destinations, login and startHome.
 */
package com.belrera.shipper.splash.contract;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;

/**
 * 启动页：登录过的用户进首页，其余进登录
 */
public interface SplashContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {
        void login();

        void startHome();
    }
}
