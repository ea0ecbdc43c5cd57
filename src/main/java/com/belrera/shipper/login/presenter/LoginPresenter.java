/*
 * Connects a login screen to LoginLoader: each request method starts one network call and turns
 * its reply into a call on the view, such as navigation, a toast, or loginRs after a finished
 * sign-in. Replies carry a numeric code, and 0 is treated as success throughout. SMS sign-in is a
 * chain: checkVerificationCode stores the returned token, then calls either register or code login
 * with it, and both meet in the private login(UserInfo), which saves the session before telling
 * the view. Network failures show the raw error code as a toast.
 */
package com.belrera.shipper.login.presenter;

import com.bean.UserInfo;
import com.framework_library.base.BaseLoader;
import com.manager.UserInfoManager;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.bean.VerifyBean;
import com.belrera.shipper.login.contract.LoginContract;
import com.belrera.shipper.login.loader.LoginLoader;

import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {
    private final LoginContract.View mView;
    private final LoginLoader mLoader;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mLoader = new LoginLoader();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void mobileAvailableRequest(String phone) {
        mLoader.mobileAvailable(phone, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject res) {
                if (res != null && mView != null) {
                    // Code 0 sends the number to registration, 230 to the login page with the
                    // server's preferred method, and any other code shows the server message.
                    int code = res.optInt("code");
                    if (code == 0) {//跳转注册
                        mView.nextRegisterPage(phone);
                    } else if (code == 230) {
                        mView.nextLoginPage(phone, getDefaultLoginType(res));
                    } else {
                        mView.showToast(res.optString("message"));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView != null) {
                    mView.showToast(String.valueOf(errorCode));
                }
            }
        });
    }

    /**
     * Reads data.default_login from the reply and falls back to "password" when data or the key is
     * absent or JSON null; {"data":{"default_login":"sms"}} gives "sms", while {"code":230} gives
     * "password".
     */
    private String getDefaultLoginType(JSONObject res) {
        String defaultLoginType = "password";
        if (res != null && !res.isNull("data")) {
            JSONObject jsonObject = res.optJSONObject("data");
            if (jsonObject != null && !jsonObject.isNull("default_login")) {
                defaultLoginType = jsonObject.optString("default_login");
            }
        }
        return defaultLoginType;
    }

    @Override
    public void login(String phone, String password) {
        mLoader.login(phone, password, new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo res) {
                if (mView != null && res != null) {
                    // Code 0 hands the user record to the private login, which stores the session;
                    // any other code only shows the server message.
                    if (res.code == 0) {
                        login(res);
                    } else {
                        mView.showToast(res.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                showToast(errorCode);
            }
        });
    }

    @Override
    public void queryVerificationCode(final String mobile) {
        mLoader.sendVerificationCode(mobile, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject res) {
                // The code reaches the user by SMS alone: the app neither asks the server for it nor shows it.
            }

            @Override
            public void onFailure(int errorCode) {

                showToast(errorCode);
            }
        });
    }

    @Override
    public void checkVerificationCode(String mobile, String verificationCode, final boolean loginByCode) {
        mLoader.checkVerificationCode(mobile, verificationCode, new BaseLoader.Listener<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean res) {
                if (mView != null && res != null) {
                    if (res.code == 0) {
                        // The verified token is stored in both managers before the follow-up
                        // request, which then sends it as its token field.
                        UserInfoManager.getInstance().setToken(res.data.token);
                        AccountManager.getInstance().setToken(res.data.token);
                        // loginByCode chooses between the register request and the code login
                        // request; both results finish in the private login.
                        if (!loginByCode) {
                            mLoader.simpleRegister(res.data.mobile, res.data.token, new BaseLoader.Listener<UserInfo>() {
                                @Override
                                public void onSuccess(UserInfo res) {
                                    login(res);
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    showToast(errorCode);
                                }
                            });
                        } else {
                            mLoader.loginCode(res.data.mobile, res.data.token, new BaseLoader.Listener<UserInfo>() {
                                @Override
                                public void onSuccess(UserInfo res) {
                                    login(res);
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    showToast(errorCode);
                                }
                            });
                        }
                    } else {
                        mView.showToast(res.message);
                    }

                }
            }

            @Override
            public void onFailure(int errorCode) {
                showToast(errorCode);
            }
        });

    }

    /**
     * Finishes any sign-in: a non-zero code shows the message, otherwise the token, the user
     * record as text and the channel are written to the managers, and only then is loginRs called,
     * so the view navigates with the session already in place.
     */
    private void login(UserInfo res) {

        if (res.code != 0) {
            mView.showToast(res.message);
            return;
        }
        UserInfoManager.getInstance().setToken(res.data.token);
        AccountManager.getInstance().setToken(res.data.token);
        AccountManager.getInstance().updateUserInfo(res.toString());
        UserInfoManager.getInstance().setChannel("v2.9.0");

        mView.loginRs();
    }

    /**
     * Shows a transport error code as its decimal text, so 404 appears as "404".
     */
    private void showToast(int errorCode) {
        if (mView != null) {
            mView.showToast(String.valueOf(errorCode));
        }
    }

    private void showToast(String data) {
        if (mView != null) {
            mView.showToast(data);
        }
    }
}
