/*
 * Runs the first login screen: the user types a phone number, shown in 3-4-4 groups, ticks the
 * privacy checkbox, and submits the number to LoginPresenter to learn whether it is registered.
 * The presenter answers through nextRegisterPage or nextLoginPage, which open the register screen
 * or the password screen and clear the loading indicator. A TextWatcher inserts the group spaces
 * while typing, lastContentLength keeps the previous length so deletions are left alone, and
 * setContent writes the reformatted text with the watcher detached. On first use, a modal privacy
 * dialog must be accepted or the app exits.
 */
package com.belrera.shipper.login.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common_client.R;
import com.framework_library.manager.PromptManager;
import com.manager.ImeObserver;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.common.utils.Utils;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.login.bean.VerifyBean;
import com.belrera.shipper.login.contract.LoginContract;
import com.belrera.shipper.login.presenter.LoginPresenter;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.TimerTask;

/**
 * 登录
 *
 */
public class LoginHomeFragment extends BaseCommonFragment<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.edit_view)
    MyEditText editView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.agree_check)
    CheckBox agreeCheck;

    /**
     * Text length after the last watcher pass; a new length that is shorter or equal marks a
     * deletion, which is not reformatted.
     */
    private int lastContentLength;
    private TextWatcher mTextWatcher;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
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
        btn.setBackgroundResource(R.drawable.common_shape_selector_bg_yellow);
        ImeObserver.observer(getActivity());

        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() { ViewUtil.showSoftInput(editView.editText); }
        }, 200);

        //文字高亮点击事件
        SpannableString spannableString = UIUtils.addClickSpan("已阅读并同意《隐私政策》《用户协议》", "《隐私政策》", view -> WebPageFragment.open(getContext(), "http://www" +
                ".shipper-app.example/privacy/index.html", "隐私协议"));
        // The same span string gets a second clickable range, so the checkbox label holds both
        // document links.
        UIUtils.addClickSpan(spannableString, "《用户协议》", view -> WebPageFragment.open(getContext(), "http://www" +
                ".shipper-app.example/user_privacy/index.html", "用户协议"));

        agreeCheck.setText(spannableString);
        agreeCheck.setMovementMethod(LinkMovementMethod.getInstance());
        editView.editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        title.setText("示例物流司机");
        // 11位手机号  分割为 3 4 4
        editView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        // 输入类型为数字
        editView.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editView.setTitle("输入手机号码以进行注册或登录");
        // 给输入框添加 TextWatcher
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                StringBuffer sb = new StringBuffer(s);
                // A deletion, or a replacement of equal length, only records the new length, so a
                // user can erase a space without it coming back at once.
                if (s.length() <= lastContentLength) {
                    lastContentLength = sb.length();
                    return;
                }
                // 之前粘贴过多编号数字进去，实时调整一次
                if (Utils.numOfChar(sb.toString(), ' ') >= 2) {
                    // With two or more spaces already present, for example after a paste,
                    // formatPhone regroups the whole number instead of spaces being inserted one
                    // at a time.
                    formatPhone();
                    lastContentLength = editView.editText.getText().toString().length();
                    return;
                }
                // 开始增加空格
                if (s.length() >= 4) {
                    // Index 3 is where the first space belongs: typing "1381" gives "138 1", which
                    // is written back through setContent.
                    char splitChar = s.toString().toCharArray()[3];
                    if (splitChar != ' ') {
                        // 帮用户增加空格
                        sb.insert(3, ' ');

                        setContent(sb);
                    }
                }

                // 之前粘贴过多编号数字进去，实时调整一次
                if (Utils.numOfChar(sb.toString(), ' ') >= 2) {
                    // Once the buffer holds two spaces, both groups are already split and the
                    // index 8 step is skipped.
                    lastContentLength = sb.length();
                    return;
                }
                if (s.length() >= 9) {
                    // Index 8 holds the second space: "138 12345" becomes "138 1234 5", and with
                    // the 13-character limit a full number reads "138 1234 5678".
                    char splitChar = s.toString().toCharArray()[8];
                    if (splitChar != ' ') {
                        // 帮用户增加空格
                        sb.insert(8, ' ');
                        setContent(sb);
                    }
                }
                lastContentLength = sb.length();
            }
        };
        // 给输入框添加 TextWatcher
        editView.editText.addTextChangedListener(mTextWatcher);
        showPrivacyAgreeDialog();
    }

    /**
     * 格式化现有的手机号码
     * 如若手机号码不足9位不做格式化
     */
    private void formatPhone() {
        // Regroups the whole text by stripping spaces and adding them at indexes 3 and 8, so
        // "13812345678" becomes "138 1234 5678"; text under 9 characters, or text already spaced
        // at both indexes, is left as is.
        String numbers = editView.editText.getText().toString();

        int length = numbers.length();
        if (length < 9) {
            return;
        }
        char[] chars = numbers.toCharArray();
        char splitChar1 = chars[3];
        char splitChar2 = chars[8];
        //手机号码符合 格式话要求
        if (splitChar1 == ' ' && splitChar2 == ' ') {
            return;
        }

        StringBuffer sb = new StringBuffer(numbers.replace(" ", ""));
        //手机号码未经过格式化 执行格式化操作
        sb.insert(3, ' ');
        sb.insert(8, ' ');
        setContent(sb);
    }

    private void showPrivacyAgreeDialog() {
        // The dialog appears only until the agreement flag is stored, so later launches skip it.
        if (SPUtil.isPrivacyAgreed()) {
            return;
        }
        String privacyTips = getString(R.string.tips_privacy_agreement);

        SpannableString spannableString = UIUtils.addClickSpan(privacyTips, "《隐私政策》", view -> {
            WebPageFragment.open(getContext(), "http://www" +
                    ".shipper-app.example/privacy/index.html", "隐私协议");
        });

        //用户必须进行选择才可使用APP 单独弹窗
        TextView textView = new AlertDialog.Builder(getContext(), 4)
                .setMessage(spannableString)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    //send privacy agree confirm
                    SPUtil.setPrivacyAgreed();
                    dialog.dismiss();
                    // After the user agrees, initDefaultPlatform runs on the main thread 10
                    // seconds later.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        MyApplication.get().initDefaultPlatform();
                    }, 10000);
                })
                .setNegativeButton("不同意并退出", (dialog, which) -> {
                    //quit app
                    quitApp();
                })
                .show()
                .findViewById(android.R.id.message);

        // The message view exists only after show(), so it is looked up from the shown dialog to
        // make its link clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void quitApp() {
        // finish closes the screen, then System.exit ends the whole process with status 0.
        finish();
        System.exit(0);
    }

    private void setContent(StringBuffer sb) {
        // The watcher is detached while the text is replaced, because setText would otherwise fire
        // afterTextChanged again and re-run the formatting on its own output.
        editView.editText.removeTextChangedListener(mTextWatcher);
        String contentAfterTransform = sb.toString();
        editView.editText.setText(contentAfterTransform);
        try {
            // Puts the cursor at the end of the new text so typing continues after any inserted
            // space.
            editView.editText.setSelection(contentAfterTransform.length());
        }catch (Exception e){

        }

        editView.editText.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void nextLoginPage(String mobile, String defaultLogin) {
        dissmissLoading();
        // A default_login of "sms", in any letter case, opens the register screen in mode 1 for
        // SMS login; any other value opens the password screen in mode 0.
        if ("sms".equalsIgnoreCase(defaultLogin)) {
            RegisterFragment.open(getContext(), mobile, 1);
        } else {
            LoginFragment.open(getContext(), mobile, 0);
        }
    }

    @Override
    public void nextRegisterPage(String mobile) {
        dissmissLoading();
        RegisterFragment.open(getContext(), mobile, 0);
    }



    @Override
    public void showToast(String message) {
        super.showToast(message);
        dissmissLoading();
    }

    @OnClick({R.id.btn})
    public void onViewClicked(View view) {
        // The privacy checkbox is tested before the double-click guard, so with the box unchecked
        // every click shows the toast.
        if (!agreeCheck.isChecked()) {
            showToast("尚未同意隐私政策");
            return;
        }
        if (ViewUtil.isFastDoubleClick(view)) return;
        SPUtil.setColdChain(true);
        PromptManager.getIMPL().showLoading(getContext());
        // 提交之前，将 phone 中的空格去掉，然后提交后台
        mPresenter.mobileAvailableRequest(editView.editText.getText().toString().replace(" ", ""));
    }

    @Override
    public void register(String mobile) {
        //doNothing
    }

    @Override
    public void loginRs() {
        //doNothing
    }

    @Override
    public void checkVerificationCodeRs(VerifyBean t) {
        //doNothing
    }

}
