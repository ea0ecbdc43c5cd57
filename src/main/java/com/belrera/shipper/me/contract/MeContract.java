package com.belrera.shipper.me.contract;

import android.content.Context;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;

/**
 * The "Me" pages: the presenter reloads the user, the view redraws itself from AccountManager.
 */
public interface MeContract {

    interface Presenter extends BasePresenter {
        /**
         * Reloads the user into AccountManager, then View.success
         */
        void updateMeInfo(Context context);
    }

    interface View extends BaseView<Presenter> {
        void success();

        void openBestsign(String url);
    }
}
