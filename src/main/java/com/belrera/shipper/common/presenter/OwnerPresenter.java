/*
 * Sends picture uploads and the two owner forms through CommonLoader and passes each reply to the
 * view. Every callback checks the view first, because stop clears it while replies may still
 * arrive. A network failure shows its numeric code as a toast. A successful driver reply stores
 * the returned token in both UserInfoManager and AccountManager before the view gets the data.
 */
package com.belrera.shipper.common.presenter;

import com.bean.UserInfo;
import com.framework_library.base.BaseLoader;
import com.manager.UserInfoManager;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.contract.OwnerContract;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;

import java.io.File;
import java.util.HashMap;

public class OwnerPresenter implements OwnerContract.Presenter {

    private OwnerContract.View mView;
    private CommonLoader mLoader;

    public OwnerPresenter(OwnerContract.View view) {
        mView = view;
        mLoader = CommonLoader.getInstance();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Callbacks still in flight then see null and drop their results.
        mView = null;
    }

    @Override
    public void uploadPic(File file) {
        mLoader.uploadPic(file, new BaseLoader.Listener<UploadPicBean>() {
            @Override
            public void onSuccess(UploadPicBean bean) {
                if (mView == null) return;
                if (bean.isSuccessful()) {
                    mView.uploadSuccess(bean);
                } else {
                    mView.showToast(bean.message);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                showToast(errorCode);
            }
        });
    }

    @Override
    public void ownerDriver(HashMap<String, String> params) {
        mLoader.driver(params, new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo res) {
                if (mView == null) return;
                if (res.code != 0) {
                    mView.showToast(res.message);
                    return;
                }
                // The token goes to both managers before the user info is saved and the view
                // updated, so the view already works with the new token.
                UserInfoManager.getInstance().setToken(res.data.token);
                AccountManager.getInstance().setToken(res.data.token);
                AccountManager.getInstance().updateUserInfo(res.toString());
                mView.setData(res);
            }

            @Override
            public void onFailure(int errorCode) {
                showToast(errorCode);
            }
        });
    }

    @Override
    public void ownerAgain(HashMap<String, String> params) {
        mLoader.owner(params, new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo res) {
                if (mView == null) return;
                // The server's message is shown whatever the code; only code 0 saves the user info
                // and closes the page.
                mView.showToast(res.message);
                if (res.code == 0) {
                    AccountManager.getInstance().updateUserInfo(res.toString());
                    mView.finishPage();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                showToast(errorCode);
            }
        });
    }

    /**
     * Shows the failure code as text, so 500 becomes the toast "500"; after stop it does nothing.
     */
    private void showToast(int errorCode) {
        if (mView != null) {
            mView.showToast(String.valueOf(errorCode));
        }
    }
}
