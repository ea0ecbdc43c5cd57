/*
 * Shows the signed-in user's personal and company verification status, and opens the matching next
 * screen when either row is tapped. initGlobalViews fills both rows from the account data cached
 * by AccountManager. onResume then fetches fresh user info and overwrites the texts, states and
 * URLs. requestDatas fetches the verification history to show a hint. setState turns the two
 * numeric states into a label and colour, and onViewClicked reads the same personState,
 * companyState and URL fields to choose between a web page and an entry screen.
 */
package com.belrera.shipper.me.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.UserInfo;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.bean.OwnerVerifyHisBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ViewUtil;

/**
 * 凭证信息
 */
public class CredentialsInfoFragment extends BaseCommonBackFragment {

    /**
     * These view fields are package-private so that CredentialsInfoFragment_ViewBinding can assign
     * them, and it sets them back to null on unbind.
     */
    TextView hint;
    TextView contentText;
    TextView credentialTypeView;
    TextView companyContentText;
    TextView companyCredentialTypeView;
    RelativeLayout mCompanyParent;
    /**
     * companyState -1 stands for "no company record". onViewClicked relies on it to open the
     * company entry screen in mode 1, and setState shows the default grey label for it.
     */
    private int personState = 0;
    private int companyState = -1;
    /**
     * An empty URL makes a tap on a row with a positive state do nothing, so both URLs stay empty
     * until a user object supplies them.
     */
    private String companyUrl = "";
    private String personUrl = "";

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.me_23);

        // When wl_company is null, companyState stays at -1 and setState falls through to its
        // default branch, which shows me_21 in grey.
        if (AccountManager.getInstance().getUserInfo().data.user.wl_company != null) {
            companyState = AccountManager.getInstance().getUserInfo().data.user.wl_company.status;
        }

        // personState and both URLs are set here from the cached data. The refresh in onResume
        // updates them along with the texts and companyState.
        personState = AccountManager.getInstance().getUserInfo().data.user.status;
        personUrl = AccountManager.getInstance().getUserInfo().data.user.person_url;
        companyUrl = AccountManager.getInstance().getUserInfo().data.user.company_url;

        setState(AccountManager.getInstance().getUserInfo().data.user.status, companyState);
        // The id number and company name come from AccountManager getters, not from the user
        // object read above.
        contentText.setText(AccountManager.getInstance().getIdNumber());
        companyContentText.setText(AccountManager.getInstance().getCompanyName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog is shown on every resume and is dismissed in both listener callbacks,
        // so it does not stay on screen after a failure.
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // A reply with a non-zero code or no user keeps the values already on screen,
                // although the dialog is still dismissed.
                if (data != null && data.code == 0 && data.data != null && data.data.user != null) {
                    contentText.setText(data.data.user.id_number);
                    personState = data.data.user.status;
                    personUrl = data.data.user.person_url;
                    companyUrl = data.data.user.company_url;
                    // If the refreshed user has no company, companyState and the company name keep
                    // their earlier values instead of going back to -1.
                    if (data.data.user.wl_company != null) {
                        companyContentText.setText(data.data.user.wl_company.name);
                        companyState = data.data.user.wl_company.status;
                    }
                    setState(data.data.user.status, companyState);
                }
            }

            @Override
            public void onFailure(int errCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    @Override
    protected void requestDatas() {
        // Fetches the verification history for the hint text above the rows.
        new MeLoader().getOwnerVerifyHis(new BaseLoader.Listener<OwnerVerifyHisBean>() {
            @Override
            public void onSuccess(OwnerVerifyHisBean data) {
                // Only the first history item drives the hint; an empty list leaves the hint as
                // the layout set it.
                if (!data.data.data.items.isEmpty()) {
                    // The hint is hidden when verify_text is empty and shown with that text
                    // otherwise.
                    ViewUtil.updateViewVisibility(hint, !TextUtils.isEmpty(data.data.data.items.get(0).verify_text));
                    if (!TextUtils.isEmpty(data.data.data.items.get(0).verify_text))
                        hint.setText(data.data.data.items.get(0).verify_text);
                }
            }

            // A failed history request is ignored, so the hint stays as the layout set it.
            @Override
            public void onFailure(int errCode) {

            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter; it loads data directly through CommonLoader and MeLoader.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_credentials_info;
    }

    // status: personal verification state; status2: company verification state, -1 when there is no company
    private void setState(int status, int status2) {
        // Personal states 0 and 3 are red, 1 and -1 are grey, and 2 is green; -1 shows no text.
        // Any unlisted value leaves the view untouched.
        switch (status) {
            case 0:
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                credentialTypeView.setText(getContext().getResources().getString(R.string.me_100));
                break;
            case 1:
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                credentialTypeView.setText(getContext().getResources().getString(R.string.me_21));
                break;
            case 2:
                credentialTypeView.setText(getContext().getResources().getString(R.string.me_20));
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                break;
            case 3:
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                credentialTypeView.setText(getContext().getResources().getString(R.string.me_22));
                break;
            case -1:
                credentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                credentialTypeView.setText("");
                break;
        }

        // Company states 0 and 1 are grey (labels me_103 and me_21), 2 and 4 are green, and 3 is
        // red. Every other value falls to the default grey me_21 label; for example, companyState
        // -1 for a user without a company lands there.
        switch (status2) {
            case 0:
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_103));
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 1:
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_21));
                break;
            case 4:
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_106));
                break;
            case 2:
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_105));
                break;
            case 3:
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_104));
                break;
            default:
                companyCredentialTypeView.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                companyCredentialTypeView.setText(getContext().getResources().getString(R.string.me_21));
                break;
        }
    }

    /**
     * Called from the binding class for taps on company_parent and user_parent, and branches on
     * the view id. For the company row, a state above 0 opens companyUrl in a web page when it is
     * non-empty. A state of -1 opens EnterCompanyFragment in mode 1, and 0 or any other
     * non-positive value opens it in mode 2. For example, companyState 3 with an empty companyUrl
     * does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.company_parent) {
            if (companyState > 0) {
                if (!TextUtils.isEmpty(companyUrl))
                    WebPageFragment.open(getContext(), companyUrl, "");
            } else {
                if (companyState == -1) {
                    EnterCompanyFragment.open(getContext(), 1);
                } else
                    EnterCompanyFragment.open(getContext(), 2);
            }
        } else if (id == R.id.user_parent) {
            // A personal state of 0 or below, including -1, sends the user to RegisterUserFragment
            // instead of the personal web page.
            if (personState > 0) {
                if (!TextUtils.isEmpty(personUrl))
                    WebPageFragment.open(getContext(), personUrl, "");
            } else {
                Navigation.navigationOpen(getContext(), RegisterUserFragment.class);
            }
        }
    }
}
