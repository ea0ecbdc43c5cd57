/*
 * Shows a verification-code screen for a phone number and a mode taken from the fragment
 * arguments, adapting the title and buttons to the mode. Setup requests a code straight away and
 * starts a 60 second resend countdown in the timer field, which time sets and stopCountdown clears
 * from onFinish or onDestroy. Submitting a code goes through LoginPresenter; loginRs and
 * checkVerificationCodeRs then navigate onward and close this screen.
 */
package com.belrera.shipper.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.widgets.verification.VerificationCodeView;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.bean.VerifyBean;
import com.belrera.shipper.login.contract.LoginContract;
import com.belrera.shipper.login.presenter.LoginPresenter;
import com.utils.Logger;
import com.utils.ViewUtil;

public class RegisterFragment extends BaseCommonFragment<LoginContract.Presenter> implements LoginContract.View {
    VerificationCodeView icv;
    VerificationCodeView icv1;
    TextView btnGetYzm;
    TextView btn;
    TextView mTitle;
    TextView btnLogin;
    TextView messageCodeLogin;
    TextView hint;
    private String phone;
    private int type;
    private CountDownTimer timer;


    /**
     * Uses the same bundle keys that getIntentParams reads back.
     */
    public static void open(Context context, String phone, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("type", type);
        Navigation.navigationOpen(context, RegisterFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        // Without arguments, type keeps 0 and phone stays null; with arguments that lack a type
        // key, type becomes -1, which no case in initGlobalViews matches.
        if (getArguments() != null) {
            phone = getArguments().getString("phone", "");
            type = getArguments().getInt("type", -1);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_register;
    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initGlobalViews() {
        // Modes 0 and 2 show btn and hide the login button and the code-login link, and mode 1
        // does the reverse; modes 0 and 2 differ only in their title.
        switch (type) {
            case 0:
                mTitle.setText("注册");
                ViewUtil.updateViewVisibility(btnLogin, false);
                ViewUtil.updateViewVisibility(messageCodeLogin, false);
                ViewUtil.updateViewVisibility(btn, true);
                break;
            case 1:
                mTitle.setText("登录");
                ViewUtil.updateViewVisibility(btnLogin, true);
                ViewUtil.updateViewVisibility(messageCodeLogin, true);
                ViewUtil.updateViewVisibility(btn, false);
                break;
            case 2:
                mTitle.setText("找回密码");
                ViewUtil.updateViewVisibility(btnLogin, false);
                ViewUtil.updateViewVisibility(messageCodeLogin, false);
                ViewUtil.updateViewVisibility(btn, true);
                break;
        }
        hint.setText("短信验证码已发送至 " + phone);
        // Sends the first code request and starts the countdown without waiting for a tap.
        onViewClicked();
        btn.setBackgroundResource(R.drawable.common_shape_selector_bg_yellow);
        ViewUtil.updateViewVisibility(icv1, true);
        ViewUtil.updateViewVisibility(icv, false, true);
        icv1.getEditText().setFocusable(true);
        icv1.getEditText().setFocusableInTouchMode(true);
        icv1.getEditText().requestFocus();
        // Focusing icv1 and forcing the keyboard open lets the user type the code at once.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void time() {
        // Ticks about once a second for 60 seconds; onTick gets the remaining milliseconds, so
        // 42700 shows as 42.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                btnGetYzm.setText(String.format(getContext().getResources().getString(R.string.wait_reacquire), l / 1000));
                btnGetYzm.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
            }

            @Override
            public void onFinish() {
                Logger.i("**************结束");
                // The binding may already have cleared btnGetYzm by the time the countdown ends.
                if (btnGetYzm == null) {
                    return;
                }
                btnGetYzm.setClickable(true);
                btnGetYzm.setText(getContext().getResources().getString(R.string.send_code));
                btnGetYzm.setTextColor(getContext().getResources().getColor(R.color.c_ffbe06));
                stopCountdown();
            }
        }.start();
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void nextRegisterPage(String phone) {

    }

    @Override
    public void nextLoginPage(String phone, String pass) {

    }

    @Override
    public void register(String phone) {

    }

    @Override
    public void loginRs() {
        // Closes the loading indicator shown when the code check started, then opens the home
        // activity.
        dissmissLoading();
        Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        finish();
    }

    @Override
    public void checkVerificationCodeRs(VerifyBean data) {
        // Moves on to RegisterUserFragment with the same phone.
        dissmissLoading();
        RegisterUserFragment.open(getContext(), phone);
        finish();
    }

    /**
     * Checks the code typed into icv1 with the flag set to true, whereas onClick sends the same
     * values with false.
     */
    public void onLoginClick() {
        PromptManager.getIMPL().showLoading(getContext());
        if (mPresenter != null) {
            mPresenter.checkVerificationCode(phone, icv1.getInputContent(), true);
        }
    }

    public void onClick() {
        PromptManager.getIMPL().showLoading(getContext());
        if (mPresenter != null) {
            mPresenter.checkVerificationCode(phone, icv1.getInputContent(), false);
        }
    }

    public void onBackClick() {
        finish();
    }

    public void onViewClicked() {
        if (mPresenter != null) {
            mPresenter.queryVerificationCode(phone);
        }
        // The resend button stays disabled until onFinish re-enables it.
        btnGetYzm.setClickable(false);
        time();
    }

    public void codeLogin() {
        LoginFragment.open(getContext(), phone, 0);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onTick from touching views after the fragment is gone.
        stopCountdown();
    }

    public void stopCountdown() {
        // Returns at once when no timer exists, so onFinish and onDestroy can both call it.
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        // Each toast also dismisses the loading indicator, so a message that ends a code check
        // clears the pending loading.
        dissmissLoading();
    }
}
