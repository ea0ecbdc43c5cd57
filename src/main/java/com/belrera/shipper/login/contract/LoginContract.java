/*
 * Pairs the login screen's presenter requests with the view callbacks that end them. The
 * registration check branches to nextRegisterPage or nextLoginPage. Password login and code login
 * both finish in loginRs. A code check's reply can reach the view whole as a VerifyBean through
 * checkVerificationCodeRs.
 */
package com.belrera.shipper.login.contract;

import com.framework_library.base.BasePresenter;
import com.framework_library.base.BaseView;
import com.belrera.shipper.login.bean.VerifyBean;

/**
 * 登录、注册与短信验证码
 */
public interface LoginContract {

    interface Presenter extends BasePresenter {
        /**
         * 手机号是否已注册：未注册 View.nextRegisterPage，已注册 View.nextLoginPage
         */
        void mobileAvailableRequest(String phone);

        /**
         * 手机号加密码登录，成功后 View.loginRs
         */
        void login(String phone, String password);

        /**
         * 发送短信验证码并取回本次的验证码
         */
        void queryVerificationCode(String mobile);

        /**
         * 校验短信验证码，再按 loginByCode 以验证码登录（true）或注册（false），成功后 View.loginRs
         */
        void checkVerificationCode(String mobile, String verificationCode, boolean loginByCode);
    }

    interface View extends BaseView<Presenter> {
        void nextLoginPage(String mobile, String defaultLogin);

        void nextRegisterPage(String mobile);

        void register(String mobile);

        void loginRs();

        void checkVerificationCodeRs(VerifyBean data);
    }
}
