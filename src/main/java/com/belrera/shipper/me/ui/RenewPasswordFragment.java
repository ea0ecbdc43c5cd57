/*
 * Lets the user change the login password. initGlobalViews sets up three masked fields and hooks
 * the button to submit. submit checks the input locally and stops at the first failing check with
 * a toast. Only when every check passes does it send the old and new password through
 * CommonLoader. The screen closes only when the server answers with code 0; any other code or a
 * failed request leaves the form open for another try.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.text.InputType;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.MyEditText2;

import org.json.JSONObject;

/**
 * 修改登录密码：原密码、新密码（至少 8 位，含大写、小写字母和数字）与确认密码
 */
public class RenewPasswordFragment extends BaseCommonWhiteBackFragment {

    private MyEditText2 oldPassword;
    private MyEditText2 newPassword;
    private MyEditText2 repetitionPassword;

    public static void open(Context context) {
        Navigation.navigationOpen(context, RenewPasswordFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_renew_password;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_9);
        oldPassword = parent.findViewById(R.id.old_password);
        newPassword = parent.findViewById(R.id.new_password);
        repetitionPassword = parent.findViewById(R.id.repetition_password);
        oldPassword.setTitle(R.string.medriver_old_password);
        newPassword.setTitle(R.string.me_16);
        repetitionPassword.setTitle(R.string.me_17);
        // Masks all three fields as password text, so typed characters are hidden.
        for (MyEditText2 edit : new MyEditText2[]{oldPassword, newPassword, repetitionPassword}) {
            edit.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        parent.findViewById(R.id.btn).setOnClickListener(v -> submit());
    }

    @Override
    protected void requestDatas() {
    }

    private void submit() {
        String old = oldPassword.getContent();
        String password = newPassword.getContent();
        // The checks run in this fixed order. For example, "abc12345" with a matching repeat
        // passes the empty, length and match checks, then fails the uppercase test at the last
        // check.
        if (old.isEmpty()) {
            showToast("请输入原密码");
            return;
        }
        if (password.isEmpty()) {
            showToast("请输入新密码");
            return;
        }
        // Counts Java chars, so a 7-character entry such as "Abc1234" is rejected here before the
        // repeat field is even compared.
        if (password.length() < 8) {
            showToast("密码不能少于 8 个字符");
            return;
        }
        if (!password.equals(repetitionPassword.getContent())) {
            showToast("两次密码输入不一致");
            return;
        }
        // String.matches must match the whole string, so ".*[A-Z].*" means "contains at least
        // one". All three classes are required.
        if (!password.matches(".*[A-Z].*") || !password.matches(".*[a-z].*") || !password.matches(".*[0-9].*")) {
            showToast("密码需包含大小写和数字");
            return;
        }
        CommonLoader.getInstance().changePassword(old, password, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The server message is shown for any answer, whether its code means success or an
                // error.
                showToast(data.optString("message"));
                if (data.optInt("code") == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                showToast("修改失败，请稍后重试");
            }
        });
    }
}
