/*
 * Runs the user's profile screen. It paints the avatar, name, personal and company status labels,
 * counts and authorization row from the cached user data held by the AccountManager singleton, and
 * it routes taps on the rows to other screens. A reload goes through requestDatas, which asks the
 * presenter to update; the presenter then calls success(), which reruns initGlobalViews to repaint
 * everything from the cache. A reload is triggered by an UpdateUserEvent on the bus, by onResume
 * while navigation page 2 is current, and when a hidden fragment is shown again. The status fields
 * written during painting are read later by the click handler, so a tap acts on the state as last
 * painted.
 */
package com.belrera.shipper.me.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.helper.NavigationHelper;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.contract.MeContract;
import com.belrera.shipper.me.presenter.MePresenter;
import com.belrera.shipper.me.ui.agent.CarManagerFragment;
import com.belrera.shipper.me.ui.agent.DriverManagerFragment;
import com.belrera.shipper.me.ui.agent.StartShipmentFragment;
import com.belrera.shipper.release.ui.BankInfoFragment;
import com.belrera.shipper.release.ui.InvoiceTitleFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.otto.Subscribe;

public class MeFragment extends BaseCommonBackFragment<MeContract.Presenter> implements MeContract.View {
    @BindView(R.id.head_image)
    ImageView mPhoto;

    @BindView(R.id.name)
    TextView mName;
    
    @BindView(R.id.credentials_type)
    TextView mCredentialsType;

    @BindView(R.id.book_parent)
    RelativeLayout bookParent;
    @BindView(R.id.agent_parent)
    LinearLayout agentParent;

    @BindView(R.id.book_count)
    TextView mBookCount;
    @BindView(R.id.start_count)
    TextView mStartCount;
    @BindView(R.id.car_count)
    TextView mCarCount;
    @BindView(R.id.driver_count)
    TextView mDriverCount;
    @BindView(R.id.car_count_no)
    TextView mCarCountNo;
    @BindView(R.id.my_car_parent)
    RelativeLayout mMyCarParent;
    @BindView(R.id.car_parent)
    RelativeLayout mCarParent;
    @BindView(R.id.driver_parent)
    RelativeLayout mDriverParent;

    @BindView(R.id.bank_count)
    TextView bankInfoText;

    @BindView(R.id.auth_parent)
    RelativeLayout mAuthParent;
    @BindView(R.id.auth_type)
    TextView mAuthType;

    @BindView(R.id.wallet_parent)
    RelativeLayout walletParent;
    @BindView(R.id.bank_parent)
    RelativeLayout bankParent;
    @BindView(R.id.company_info)
    TextView companyInfo;
    @BindView(R.id.personal_info)
    TextView personalInfo;
    @BindView(R.id.invoice_title_parent)
    RelativeLayout mInvoiceTitleParent;
    @BindView(R.id.complain_parent)
    RelativeLayout mComplainParent;
    @BindView(R.id.bill_parent)
    RelativeLayout mBillParent;

    /**
     * Personal status copied from the cached user at each repaint and used only to choose the
     * personal label; the personal row's click reads getUserStatus instead.
     */
    private int personState;
    /**
     * Company status captured at repaint; the company row click opens the company page for 2,
     * EnterCompanyFragment with mode 1 for -1, and mode 2 for any other value.
     */
    private int companyState;

    @Override
    protected MeContract.Presenter getPresenter() {
        // A new presenter bound to this fragment as its View; its success() callback is what
        // repaints the screen.
        return new MePresenter(this);
    }


    @Override
    protected void initGlobalViews() {
        // The bus must be registered before any UpdateUserEvent can reach onUpdateUserEvent; it is
        // unregistered in onDestroyView.
        registerBus();
        mTitleView.setVisibility(View.GONE);

        // The auth row is hidden first and shown again only for company status 2, so a repaint
        // after the status changes hides it again.
        ViewUtil.updateViewVisibility(mAuthParent, false);

        mName.setText(AccountManager.getInstance().getName());
        if (AccountManager.getInstance().getCompanyStatus() == 2) {
            ViewUtil.updateViewVisibility(mAuthParent, true);
        }
        ViewUtil.updateViewVisibility(bookParent, true);
        ViewUtil.updateViewVisibility(agentParent, false);
        ViewUtil.updateViewVisibility(walletParent, true);
        // Tapping the wallet row opens a read-only dialog of balances instead of navigating.
        walletParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWalletInfo();
            }
        });
        // The avatar URL is the image base URL followed by the stored photo path;
        // default_user_icon is passed as the fallback image.
        StringBuffer headUrl = new StringBuffer(ConstantUrl.IMG_URL());
        headUrl.append(AccountManager.getInstance().getPhoto());
        ImageLoader.loadCircleCropImage(mPhoto, headUrl.toString(), R.drawable.default_user_icon);
        this.personState = AccountManager.getInstance().getUserInfo().data.user.status;

        // Statuses not listed fall into the empty default and leave the label exactly as the
        // previous paint set it; -1 clears the text and uses the c_a8adb3 color.
        switch (this.personState){
            default: {
            }break;
            case -1: {
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                personalInfo.setText("");
            }break;
            case 0: {
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                personalInfo.setText(getContext().getResources().getString(R.string.me_100));
            }break;
            case 1: {
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                personalInfo.setText(getContext().getResources().getString(R.string.me_21));
            }break;
            case 2: {
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                String id_number = AccountManager.getInstance().getUserInfo().data.user.id_number;
                // mask the middle digits of the ID number
                id_number = id_number.replaceAll("(\\d{3})\\d{12}(\\d{2}[0-9Xx])", "$1****$2");
                // Example: "123456789012345678" becomes "123****678", because the first three and
                // last three characters are kept around four stars; a value with no such
                // 18-character run is shown unchanged.
                personalInfo.setText(id_number);
            }break;
            case 3: {
                personalInfo.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                personalInfo.setText(getContext().getResources().getString(R.string.me_22));
            }break;
    }

        // Stored for the click handler; the switch below reads the status from AccountManager
        // again.
        this.companyState = AccountManager.getInstance().getCompanyStatus();
        String company_txt = "";
        int colorId = R.color.c_a8adb3;
        // An empty company name takes priority over every status: the label is always me_25 in
        // c_fe3b31.
        if(TextUtils.isEmpty(AccountManager.getInstance().getCompanyName())){
            company_txt = getContext().getResources().getString(R.string.me_25);
            colorId = R.color.c_fe3b31;

        }else {
            // Because default shares the -1 branch, any unlisted status shows me_21 in the
            // starting c_a8adb3 color, the same as 1. Example: status 4 gives me_106 in c_fe3b31,
            // and status 2 shows the company name itself in c_00cc0e.
            switch (AccountManager.getInstance().getCompanyStatus()){
                default:
                case -1: {

                    company_txt = getContext().getResources().getString(R.string.me_21);
                }break;
                case 0: {

                    company_txt = getContext().getResources().getString(R.string.me_25);
                    colorId = R.color.c_fe3b31;
                }break;
                case 1: {
                    company_txt = getContext().getResources().getString(R.string.me_21);
                }break;
                case 2: {

                    company_txt = AccountManager.getInstance().getCompanyName();
                    colorId = R.color.c_00cc0e;
                }break;
                case 3: {

                    company_txt = getContext().getResources().getString(R.string.me_22);
                    colorId = R.color.c_fe3b31;
                }break;
                case 4: {

                    company_txt = getContext().getResources().getString(R.string.me_106);
                    colorId = R.color.c_fe3b31;
                }break;
            }
        }
        // colorId keeps its starting value c_a8adb3 unless a branch above replaced it.
        companyInfo.setTextColor(getContext().getResources().getColor(colorId));
        companyInfo.setText(company_txt);

        // Each count is followed by a space and a unit suffix. The truck count is written to both
        // car rows, mCarCountNo and mCarCount.
        mStartCount.setText(AccountManager.getInstance().getUserInfo().data.user.focus_area_count+ " " + "个");
        mCarCountNo.setText(AccountManager.getInstance().getUserInfo().data.user.truck_count + " " + "辆");
        mCarCount.setText(AccountManager.getInstance().getUserInfo().data.user.truck_count + " " + "辆");
        mDriverCount.setText(AccountManager.getInstance().getUserInfo().data.user.driver_count + " " + "人");
        // Only an existing company with auth_status 1 gets me_110 in c_00cc0e; a missing company
        // and every other status get me_108 in c_fe3b31.
        if (AccountManager.getInstance().getUserInfo().data.user.wl_company != null) {
            if (AccountManager.getInstance().getUserInfo().data.user.wl_company.auth_status != 1) {
                mAuthType.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                mAuthType.setText(getContext().getResources().getString(R.string.me_108));
            } else {
                mAuthType.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
                mAuthType.setText(getContext().getResources().getString(R.string.me_110));
            }
        } else {
            mAuthType.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
            mAuthType.setText(getContext().getResources().getString(R.string.me_108));
        }

        // The bank and invoice rows are hidden on every repaint, although the bank row still has
        // its click binding.
        bankParent.setVisibility(View.GONE);
        mInvoiceTitleParent.setVisibility(View.GONE);
        // The complain and bill rows are wired here in code because they are not in the @OnClick
        // id list.
        mComplainParent.setOnClickListener(v -> onComplainClick());
        mBillParent.setOnClickListener(i->onBillClick());

    }

    /**
     * Builds five label-and-value lines from AccountManager, each value appended as text. The
     * items get a null listener, so tapping a line does nothing, and the only action is the close
     * button, which dismisses the dialog.
     */
    private void showWalletInfo() {
        List<String> items = new ArrayList<>();
        items.add("账户总余额:    " + AccountManager.getInstance().getVirPrice());
        items.add("已使用运费:    " + AccountManager.getInstance().getTransportationExpensesUsed());
        items.add("已支付运费:    " + AccountManager.getInstance().getTransportationExpensesPaid());
        items.add("虚拟账号:      " + AccountManager.getInstance().getVirAccount());
        items.add("待付金额:      " + AccountManager.getInstance().getFreezeBalance());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(items.toArray(new String[0]), null);
        builder.setPositiveButton("关闭", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void onComplainClick(){
        ComplainListFragment.open(getContext());
    }

    private void onBillClick(){
        BillListFragment.open(getContext());
    }

    private void onInvoiceTitleClick(){
        InvoiceTitleFragment.open(getActivity());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_me;
    }


    /**
     * The bus is unregistered after the base teardown, so no UpdateUserEvent triggers a reload
     * once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterBus();
    }


    @Override
    protected void requestDatas() {
        mPresenter.updateMeInfo(getContext());
    }

    @Subscribe
    public void onUpdateUserEvent(UpdateUserEvent event) {
        requestDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, the data is reloaded only while page 2 is the current page, so resuming while
        // another page is shown skips the fetch.
        if (NavigationHelper.getCurrentPage() == 2) {
            requestDatas();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment goes from hidden to shown, it reloads, so data changed elsewhere
        // appears when the user switches back.
        if (!hidden) {
            requestDatas();
        }
    }

    @Override
    public void success() {
        initGlobalViews();
    }

    @OnClick({R.id.head_image, R.id.book_parent, R.id.car_parent, R.id.my_car_parent, R.id.driver_parent, R.id.bank_parent
            , R.id.auth_parent, R.id.about_parent, R.id.start_parent, R.id.company_info_parent, R.id.personal_info_parent, R.id.info_parent, R.id.userInfo_parent})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped here, on top of the debouncing listener that the binding
        // already attached.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.userInfo_parent:
            case R.id.head_image:
                Navigation.navigationOpen(getContext(), MeInfoFragment.class);
                break;
            case R.id.book_parent:
                // A user with hz_company_id 0 is sent to EnterCompanyFragment in mode 1; any other
                // id opens the company book.
                if (AccountManager.getInstance().getUserInfo().data.user.hz_company_id == 0) {
                    EnterCompanyFragment.open(getContext(), 1);
                }else {
                    Navigation.navigationOpen(getContext(), CompanyBookFragment.class);
                }
                break;
            case R.id.my_car_parent:
            case R.id.car_parent:
                Navigation.navigationOpen(getContext(), CarManagerFragment.class);
                break;
            case R.id.driver_parent:
                Navigation.navigationOpen(getContext(), DriverManagerFragment.class);
                break;
            case R.id.bank_parent:
                // All five bank values are read from the cached wl_company and passed to
                // BankInfoFragment in this order.
                String bank = AccountManager.getInstance().getUserInfo().data.user.wl_company.bank;
                String bankNum = AccountManager.getInstance().getUserInfo().data.user.wl_company.bank_account;
                String companyName = AccountManager.getInstance().getUserInfo().data.user.wl_company.name;
                String bank_code = AccountManager.getInstance().getUserInfo().data.user.wl_company.bank_code;
                String lineCode = AccountManager.getInstance().getUserInfo().data.user.wl_company.bank_location_code;
                BankInfoFragment.open(getContext(), bank, bankNum, companyName, bank_code, lineCode);
                break;
            case R.id.auth_parent:
                // The authorization request starts only when a company exists with auth_status 0;
                // every other state makes the tap do nothing.
                if (AccountManager.getInstance().getUserInfo().data.user.wl_company != null && AccountManager.getInstance().getUserInfo().data.user.wl_company.auth_status == 0) {
                    authCollection(getContext(), AccountManager.getInstance().getUserInfo().data.user.wl_company.id, "wl");
                }
                break;
            case R.id.about_parent:
                Navigation.navigationOpen(getContext(), AboutFragment.class);
                break;
            case R.id.start_parent:
                Navigation.navigationOpen(getContext(), StartShipmentFragment.class);
                break;
            case R.id.info_parent:
                // Company status 0 opens the credentials screen at once. Otherwise the screen
                // needs either a bound company name or a wl_company, and without both the user is
                // sent to EnterCompanyFragment in mode 1.
                if (AccountManager.getInstance().getCompanyStatus() == 0){
                    Navigation.navigationOpen(getContext(), CredentialsInfoFragment.class);
                    return;
                }
                if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().data.user.bind_company_name) && AccountManager.getInstance().getUserInfo().data.user.wl_company == null) {
                    EnterCompanyFragment.open(getContext(), 1);
                }else {
                    Navigation.navigationOpen(getContext(), CredentialsInfoFragment.class);
                }
                break;
            case R.id.personal_info_parent:
                // For status 2, the person_url page opens only when it is non-empty, and the tap
                // does nothing otherwise; every other status opens registration.
                int status = AccountManager.getInstance().getUserStatus();
                String personUrl = AccountManager.getInstance().getUserInfo().data.user.person_url;
                if (status == 2) {
                    if (!TextUtils.isEmpty(personUrl))
                    WebPageFragment.open(getContext(), personUrl, "");
                }else {
                    Navigation.navigationOpen(getContext(), RegisterUserFragment.class);
                }
            break;
            case R.id.company_info_parent:
                // The decision uses companyState from the last repaint, not a fresh read from
                // AccountManager.
                if(this.companyState == 2) {
                    String url = AccountManager.getInstance().getUserInfo().data.user.company_url;
                    if(!TextUtils.isEmpty(url))
                    WebPageFragment.open(getContext(), url, "");
                }else if(this.companyState == -1){
                    EnterCompanyFragment.open(getContext(), 1);
                }else {
                    EnterCompanyFragment.open(getContext(), 2);
                }
                break;
            default:
        }
    }


    /**
     * Shows a loading prompt and asks CommonLoader for an authorization link for the given id and
     * role. Both callbacks dismiss the prompt first. A response with code 0 opens its data.url in
     * a web page, another code shows the response message as a long toast, a null response only
     * dismisses the prompt, and a failure shows the error code.
     */
    public static void authCollection(final Context context, int id, String role) {
        PromptManager.getIMPL().showLoading(context);
        CommonLoader.getInstance().authCollection(id, role, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                if (jsonObject != null) {
                    if (jsonObject.optInt("code") == 0) {
                        String url = null;
                        try {
                            // getJSONObject throws JSONException when "data" is missing or not an
                            // object; the catch leaves url null, so no page opens.
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            if (dataJson != null && dataJson.has("url")) {
                                url = dataJson.optString("url");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A missing or empty url ends the flow silently, with no toast.
                        if (url != null && !"".equals(url)) {
                            WebPageFragment.open(context, url, "");
                        }
                    } else {
                        String message = jsonObject.optString("message");
                        ToastCompat.showToast(context, message, Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(int i) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                ToastCompat.showToast(context, "错误码：" + i, Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    public void openBestsign(String url) {

    }
}
