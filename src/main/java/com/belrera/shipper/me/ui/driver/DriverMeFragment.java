/*
 * Builds the driver's own profile page from the account data cached in AccountManager and sends
 * taps on its rows to other screens. initGlobalViews does the whole render: it sets up the title
 * bar, shows either the personal or the enterprise panel, and fills the vehicle, certification,
 * photo, count and bank texts. It reads only AccountManager and makes no network call. Fresh data
 * comes back either through the presenter (requestDatas, then success) or through queryData, and
 * both end by calling initGlobalViews again, so it must stay safe to run many times. onResume and
 * onHiddenChanged decide when queryData fires.
 */
package com.belrera.shipper.me.ui.driver;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.UserInfo;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.helper.NavigationHelper;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.SubordinateCarEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.contract.MeContract;
import com.belrera.shipper.me.presenter.MePresenter;
import com.belrera.shipper.me.ui.AboutFragment;
import com.belrera.shipper.me.ui.BillListFragment;
import com.belrera.shipper.me.ui.ComplainListFragment;
import com.belrera.shipper.me.ui.MeInfoFragment;
import com.belrera.shipper.me.ui.MessageFragment;
import com.belrera.shipper.me.ui.agent.StartShipmentFragment;
import com.belrera.shipper.release.ui.BankInfoFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

public class DriverMeFragment extends BaseCommonBackFragment<MeContract.Presenter> implements MeContract.View{

    @BindView(R.id.personage_parent)
    LinearLayout personageParent;
    @BindView(R.id.enterprise_parent)
    LinearLayout enterpriseParent;
    @BindView(R.id.head_image)
    ImageView mPhoto;
    /**
     * Shows the account's certification status; its text and color are chosen by the status switch
     * in initGlobalViews.
     */
    @BindView(R.id.approve_count)
    TextView hintText;
    @BindView(R.id.car_count)
    TextView carHintText;
    @BindView(R.id.car_num)
    TextView carNum;
    @BindView(R.id.company_count)
    TextView companyCount;
    @BindView(R.id.belong_company_count)
    TextView belongCompanyCount;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.start_count)
    TextView mStartCount;
    @BindView(R.id.belong_car_count)
    TextView belongCarCount;
    @BindView(R.id.bank_count)
    TextView bankInfoText;
    @BindView(R.id.complain_parent)
    RelativeLayout mComplainParent;
    @BindView(R.id.bill_parent)
    RelativeLayout mBillParent;

    @Override
    protected MeContract.Presenter getPresenter() {
        // The presenter gets this fragment as its view, so its success callback below re-renders
        // the page.
        return new MePresenter(this);
    }

    @Override
    public void openBestsign(String data){

    }

    @Override
    protected void initGlobalViews() {
        mTitleView.setWhiteMode(true);
        mTitleView.setTitleText(R.string.home_3);
        mTitleView.setBackgroundResource(R.color.c_ffac1c);
        mTitleView.setDividerVisibility(false);
        // The left title icon opens the message list.
        mTitleView.setLeftMenuView(0, V->{
            Navigation.navigationOpen(getContext(), MessageFragment.class);
        });
        if(AccountManager.getInstance().getCompanyStatus() == 0){//1 企业，0个人
            // This event is posted on every render of a personal account, including each refresh,
            // so subscribers can receive it many times.
            EventBus.get().post(new SubordinateCarEvent(true));
            ViewUtil.updateViewVisibility(personageParent, true);
            ViewUtil.updateViewVisibility(enterpriseParent, false);
            // The plate number is visible only for truck state 0, the only case below that fills
            // it.
            ViewUtil.updateViewVisibility(carNum, AccountManager.getInstance().getTruckState() == 0);
            // A truck state other than -1, 0, 1 or 2 matches no case and leaves carHintText with
            // its earlier text and color.
            switch (AccountManager.getInstance().getTruckState()) {
                case -1:
                    carHintText.setText("添加车辆");
                    carHintText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                    break;
                case 0:
                    UserInfo.DataBean.UserBean.TruckBean truck = AccountManager.getInstance().getTruck();
                    // With state 0 but no cached truck, only the color is set and the earlier text
                    // stays; with a truck of type "X" and length 9.6 the text becomes "X车 9.6 米".
                    if (null != truck) {
                        String car = truck.truck_type.type + "车 " + truck.truck_type.length + " 米";
                        carHintText.setText(car);
                        carNum.setText(truck.number);
                    }
                    carHintText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                    break;
                case 1:
                    carHintText.setText("等待认证");
                    carHintText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                    break;
                case 2:
                    carHintText.setText("认证未通过");
                    carHintText.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                    break;
            }
        }else{//企业用户
            ViewUtil.updateViewVisibility(personageParent, false);
            ViewUtil.updateViewVisibility(enterpriseParent, true);
        }

        // This block runs for both account kinds and checks first whether a truck object exists.
        // With a truck, any state other than 2 or 10 (including 0) shows the waiting text in gray.
        if (null != AccountManager.getInstance().getTruck()) {
            if (AccountManager.getInstance().getTruckState() == 2) {
                belongCarCount.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                belongCarCount.setText("认证未通过");
            } else if (AccountManager.getInstance().getTruckState() == 10) { //证照过期
                belongCarCount.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                belongCarCount.setText("证照过期");
            } else {
                belongCarCount.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                belongCarCount.setText("等待认证");
            }
        } else {
            belongCarCount.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
            belongCarCount.setText("添加车辆");
        }

        // The photo URL is the image base URL with the stored photo path appended directly, with
        // no separator added; default_user_icon is the placeholder.
        StringBuffer buffer = new StringBuffer(ConstantUrl.IMG_URL())
                .append(AccountManager.getInstance().getPhoto());
        ImageLoader.loadCircleCropImage(mPhoto, buffer.toString(), R.drawable.default_user_icon);


        String status = "";
        int color = R.color.c_a8adb3;
        // data.user is dereferenced here and below with no null checks, so rendering needs cached
        // user info. Mapping: -1 gives blank gray, 0 gives me_100 red, 1 gives me_21 gray, 3 gives
        // me_22 red, and any other value (such as 2) gives me_76 green. In Java, writing default
        // before case 3 does not change matching, and default's break stops it from falling into
        // case 3.
        switch (AccountManager.getInstance().getUserInfo().data.user.status) {
            case -1:
                status = "";
                break;
            case 0:
                status = getContext().getResources().getString(R.string.me_100);
                color = R.color.c_fe3b31;
                break;
            case 1:
                status = getContext().getResources().getString(R.string.me_21);
                break;
            default:
                status = getContext().getResources().getString(R.string.me_76);
                color = R.color.c_00cc0e;
                break;
            case 3:
                status = getContext().getResources().getString(R.string.me_22);
                color = R.color.c_fe3b31;
                break;
        }

        mName.setText(AccountManager.getInstance().getName());

        hintText.setTextColor(getContext().getResources().getColor(color));
        hintText.setText(status);

        // Both company labels show the same company_count with the " 个" suffix.
        companyCount.setText(AccountManager.getInstance().getUserInfo().data.user.company_count + " 个");
        belongCompanyCount.setText(AccountManager.getInstance().getUserInfo().data.user.company_count + " 个");
        mStartCount.setText(AccountManager.getInstance().getUserInfo().data.user.focus_area_count + " 个");

        String bank_name = AccountManager.getInstance().getUserInfo().data.user.bank_name;
        String bank_number = AccountManager.getInstance().getUserInfo().data.user.bank_number;
        String bank_code = AccountManager.getInstance().getUserInfo().data.user.bank_code;
        String bank_location_code = AccountManager.getInstance().getUserInfo().data.user.bank_location_code;

        // Only null counts as no card; an empty but non-null bank_number goes to the else branch.
        // The number is shown in green only when bank_code and bank_location_code are both
        // non-empty.
        if (null == bank_number) {  //没有添加银行卡
            bankInfoText.setText(R.string.me_112);
            bankInfoText.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
        } else {
            if (!TextUtils.isEmpty(bank_location_code) && !TextUtils.isEmpty(bank_code)) { //添加了支行和分行信息
                bankInfoText.setText(bank_number);
                bankInfoText.setTextColor(getContext().getResources().getColor(R.color.c_00cc0e));
            } else {  //没有添加分行和支行信息
                bankInfoText.setText(R.string.me_122);
                bankInfoText.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
            }
        }

        // These listeners are set again on each render; each call replaces the earlier listener,
        // so handlers do not stack.
        mComplainParent.setOnClickListener(V->onComplainClick());
        mBillParent.setOnClickListener(V->onBillClick());
    }

    private void onComplainClick() {
        ComplainListFragment.open(getContext());
    }


    private void onBillClick() {
        BillListFragment.open(getContext());
    }


    @Override
    protected void requestDatas() {
        // First load goes through the presenter, whose success callback calls success() below.
        mPresenter.updateMeInfo(getContext());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_me;
    }


    /**
     * Each id in this list has a case in the switch; taps arrive through the debounced listeners
     * installed by the view binding.
     */
    @OnClick({R.id.approve_parent, R.id.head_image, R.id.userInfo_parent, R.id.company_parent, R.id.start_parent, R.id.car_parent,
            R.id.belong_company_parent, R.id.belong_car_parent, R.id.about_parent, R.id.bank_parent, R.id.about_individual_business})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.approve_parent: //认证
                int status = AccountManager.getInstance().getUserStatus();
                String url = AccountManager.getInstance().getUserInfo().data.user.person_url;
                // Status 2 with an empty person_url does nothing; any other status opens
                // registration.
                if (status == 2) {
                    if (!TextUtils.isEmpty(url)) {
                        WebPageFragment.open(getContext(), url, "");
                    }
                } else {
                    Navigation.navigationOpen(getContext(), RegisterUserFragment.class);
                }
                break;
            case R.id.bank_parent://银行卡
                // The cached bank fields are passed as they are, nulls included, so the bank
                // screen starts from the current values.
                String name = AccountManager.getInstance().getUserInfo().data.user.name;
                String bankName = AccountManager.getInstance().getUserInfo().data.user.bank_name;
                String bankNumber = AccountManager.getInstance().getUserInfo().data.user.bank_number;
                String bankCode = AccountManager.getInstance().getUserInfo().data.user.bank_code;
                String bankLocationCode = AccountManager.getInstance().getUserInfo().data.user.bank_location_code;
                BankInfoFragment.open(getContext(),bankName,bankNumber,name,bankCode,bankLocationCode);
                break;
            case R.id.about_parent: //关于
                Navigation.navigationOpen(getContext(), AboutFragment.class);
                break;
            case R.id.userInfo_parent: //个人信息
            case R.id.head_image:
                Navigation.navigationOpen(getContext(), MeInfoFragment.class);
                break;
            case R.id.company_parent://查看企业
                // With zero companies the tap is ignored and no screen opens.
                if (AccountManager.getInstance().getUserInfo().data.user.company_count == 0) {
                    return;
                }
                Navigation.navigationOpen(getContext(), DriverCompanyFragment.class);
                break;
            case R.id.start_parent: //发货管理
                Navigation.navigationOpen(getContext(), StartShipmentFragment.class);
                break;
            case R.id.car_parent: //车辆信息
                Navigation.navigationOpen(getContext(), SubordinateCarFragment.class);
                break;
            case R.id.belong_company_parent://查看所在企业
                if (AccountManager.getInstance().getUserInfo().data.user.company_count == 0) {
                    return;
                }
                Navigation.navigationOpen(getContext(), DriverCompanyFragment.class);
                break;
            case R.id.belong_car_parent: //所在车辆
                DriverCarFragment.open(getContext());
                break;
            case R.id.about_individual_business://关于个体工商户
                Navigation.navigationOpen(getContext(), AboutIndividualBusinessFragment.class);
                break;
        }
    }

    @Override
    public void success() {
        // Called after the presenter has refreshed the data; re-renders from AccountManager.
        initGlobalViews();
    }

    public void queryData() {
        // The loading dialog is dismissed in both callbacks, so it does not stay up on failure.
        PromptManager.getIMPL().showLoading(getContext());
        //更新用户信息
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // The response is stored in AccountManager as its string form before re-rendering,
                // because initGlobalViews reads only from AccountManager.
                AccountManager.getInstance().updateUserInfo(userInfo.toString());
                initGlobalViews();
            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }

    /**
     * Stays false until the first onResume finishes, because it is set after the checks.
     */
    boolean onResume;
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when NavigationHelper reports the me tab (4) and this is not the first resume.
        if(NavigationHelper.getCurrentPage() == 4 && onResume){
            queryData();
        }

        // The title badge count is refreshed only while the fragment is visible to the user.
        if(getUserVisibleHint()){
            mTitleView.refreshCount();
        }
        onResume = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it reloads data and refreshes the badge; hiding it
        // does nothing.
        if(!hidden){
            queryData();
            mTitleView.refreshCount();
        }
    }
}
