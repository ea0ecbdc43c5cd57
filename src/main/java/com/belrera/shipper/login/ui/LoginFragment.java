/*
 * Shows the second login step for a known phone number: a password field whose button signs in
 * through LoginPresenter and, on success, opens the home screen. The index argument picks the
 * mode: 0 is plain password login with a link to SMS login, while any other value shows
 * new-password wording and hides the link, yet the button still calls the same login request. The
 * phone and index arrive as fragment arguments written by open and read back in getIntentParams.
 */
package com.belrera.shipper.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common_client.R;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.bean.VerifyBean;
import com.belrera.shipper.login.contract.LoginContract;
import com.belrera.shipper.login.presenter.LoginPresenter;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.TimerTask;

public class LoginFragment extends BaseCommonFragment<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.edit_view)
    MyEditText editView;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.title_home)
    TextView mTitle;
    @BindView(R.id.message_code_login)
    TextView messageCodeLoginView;
    private String phone;
    private int index;

    /**
     * start navigation
     *
     * @param context
     * @param phone
     * @param index
     */
    public static void open(Context context, String phone, int index) {
        // The keys "phone" and "index" must match those read in getIntentParams.
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, LoginFragment.class, bundle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login_register;
    }

    @Override
    protected void getIntentParams() {
        if (getArguments() != null) {
            // Missing keys fall back to an empty phone and index 0, the password mode.
            phone = getArguments().getString("phone", "");
            index = getArguments().getInt("index", 0);
        }
    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    protected void initGlobalViews() {
        String title = index == 0 ? "请输入密码" : "请设定不少于 6 位字符的新密码";
        String btnTitle = index == 0 ? "登录" : "完成修改并登录";
        mBtn.setText(btnTitle);
        mBtn.setBackgroundResource(R.drawable.common_shape_selector_bg_yellow);
        editView.setTitle(title);
        ViewUtil.updateViewVisibility(messageCodeLoginView, index == 0);
        // Shows the keyboard on the field after a 200 ms delay.
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                ViewUtil.showSoftInput(editView.editText);
            }
        }, 200);
        // Only mode 0 masks the input as a password; other modes keep the field's default input
        // type and change the header title instead.
        if (index == 0) editView.editText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        else {
            mTitle.setText("输入新密码");
        }
    }

    @OnClick({R.id.btn, R.id.message_code_login})
    public void onViewClicked(View view) {
        // Returns early when ViewUtil.isFastDoubleClick reports the view, so that click starts no
        // request.
        if (ViewUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.btn:
                // The loading shown here is cleared in loginRs on success, or in showToast when
                // the presenter reports an error or a non-zero code.
                PromptManager.getIMPL().showLoading(getContext());
                mPresenter.login(phone, editView.editText.getText().toString());
                break;
            case R.id.message_code_login:
                // Switches to SMS login by opening the register screen in mode 1 for the same
                // number, then closes this screen.
                RegisterFragment.open(getContext(), phone, 1);
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.back_view)
    public void onBackClick() {
        finish();
    }

    @Override
    public void loginRs() {
        dissmissLoading();
        Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        finish();
    }

    @Override
    public void showToast(String message) {
        // Dismisses the loading as well, because login failures reach this fragment through this
        // method.
        super.showToast(message);
        dissmissLoading();
    }

    @Override
    public void nextRegisterPage(String mobile) {
        //doNothing

    }

    @Override
    public void register(String mobile) {
        //doNothing
    }

    @Override
    public void checkVerificationCodeRs(VerifyBean t) {
        //doNothing
    }

    @Override
    public void nextLoginPage(String mobile, String defaultLogin) {
        //doNothing
    }
}
