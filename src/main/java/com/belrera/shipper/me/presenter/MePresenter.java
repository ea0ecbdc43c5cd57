/*
 * Reloads the logged-in user through CommonLoader. On code 0 it stores the reply in AccountManager
 * and calls the view's success; otherwise it shows the server message. stop clears the view, so a
 * reply that arrives later is dropped.
 */
package com.belrera.shipper.me.presenter;

import android.content.Context;

import com.bean.UserInfo;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.contract.MeContract;

/**
 * Reloads the logged-in user for the "Me" pages and keeps it in AccountManager.
 */
public class MePresenter implements MeContract.Presenter {

    private MeContract.View mView;

    public MePresenter(MeContract.View view) {
        mView = view;
    }

    @Override
    public void updateMeInfo(Context context) {
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A reply that comes after stop() finds no view and is ignored, including the
                // AccountManager update.
                if (mView == null) {
                    return;
                }
                if (userInfo.code == 0) {
                    // Stores userInfo.toString(), so what AccountManager keeps depends on that
                    // method's output.
                    AccountManager.getInstance().updateUserInfo(userInfo.toString());
                    mView.success();
                } else {
                    mView.showToast(userInfo.message);
                }
            }

            // A failed request changes nothing and tells the view nothing.
            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        mView = null;
    }
}
