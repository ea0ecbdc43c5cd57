/*
 * Lets the user set a new login password or a new payment password, chosen by the flag passed to
 * open. getIntentParams reads the flag from the arguments, and initGlobalViews picks the title and
 * masks both inputs. onViewClicked checks the two entries locally and then sends the new password
 * through CommonLoader. The screen closes only when the server replies with code 0.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.MyEditText2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 修改登录密码或支付密码
 */

public class EditPasswordFragment extends BaseCommonWhiteBackFragment {

    MyEditText2 newPassword;
    MyEditText2 repetitionPassword;
    /**
     * A flag of 1 selects the payment password. Any other value, including the default 0 when no
     * arguments arrive, selects the login password.
     */
    private int flag = 0;

    /**
     * Puts f in the Bundle under "flag", the same key getIntentParams reads back.
     */
    public static void open(Context context,int f) {
        Bundle bundle=new Bundle();
        bundle.putInt("flag",f);
        Navigation.navigationOpen(context, EditPasswordFragment.class,bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if(getArguments()!=null){
            flag=getArguments().getInt("flag");
        }
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(flag==1 ? R.string.me_128 : R.string.me_9);
        newPassword.setTitle(R.string.me_16);
        repetitionPassword.setTitle(R.string.me_17);
        // Both inputs use the text-password input type, so typed characters are masked.
        newPassword.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        repetitionPassword.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_edit_password;
    }

    /**
     * Only calls the base implementation and adds no cleanup of its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The checks run in order: non-empty, at least 8 characters, same as the repeat field, then
     * one uppercase letter, one lowercase letter and one digit. The first check that fails shows a
     * toast and stops. For example, "abcdefg1" passes the length and match checks but stops at the
     * uppercase check.
     */
    public void onViewClicked() {
        String newPwdnew = newPassword.getContent();
        if (newPwdnew == null || newPwdnew.isEmpty()) {
            showToast("请输入新密码");
            return;
        }
        if(newPwdnew.length()<8){
            showToast("密码不能少于 8 个字符");
            return;
        }
        if (!newPwdnew.equals(repetitionPassword.getContent())) {
            showToast("两次密码输入不一致");
            return;
        }

        // find() accepts a match anywhere in the text, so one ASCII capital is enough; letters
        // outside A-Z do not count.
        Matcher hightCompile = Pattern.compile("[A-Z]") .matcher(newPwdnew) ;
        if(!hightCompile.find()){
            showToast("密码需包含大小写和数字");
            return;
        }

        Matcher lowCompile = Pattern.compile("[a-z]") .matcher(newPwdnew) ;
        if(!lowCompile.find()){
            showToast("密码需包含大小写和数字");
            return;
        }
        Matcher numCompile = Pattern.compile("[0-9]") .matcher(newPwdnew) ;
        if(!numCompile.find()){
            showToast("密码需包含大小写和数字");
            return;
        }

        if(flag==1){
            // The payment branch sends only the new password. Its reply is handled the same way as
            // in the login branch below.
            CommonLoader.getInstance().changePayPassword(newPassword.getContent(),
                    new BaseLoader.Listener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            // The server message is shown on every reply, but the screen closes
                            // only when code is 0. onFailure shows a failure message and the
                            // screen stays open.
                            showToast(data.optString("message"));
                            if (data.optInt("code") == 0)
                                finish();
                        }

                        @Override
                        public void onFailure(int errCode) {
                            // On failure a generic message is shown, and the screen stays open
                            // with its inputs kept.
                            showToast("修改失败，请稍后重试");
                        }
                    });
        }else {
            // The login branch passes an empty string as the first argument and the new password
            // as the second.
            CommonLoader.getInstance().changePassword("", newPassword.getContent(),
                    new BaseLoader.Listener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            showToast(data.optString("message"));
                            if (data.optInt("code") == 0)
                                finish();
                        }

                        @Override
                        public void onFailure(int errCode) {
                            showToast("修改失败，请稍后重试");
                        }
                    });
        }
    }
}
