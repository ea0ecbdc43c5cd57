/*
 * Shows the splash screen's fixed texts and icon, then after a delay opens either the home screen
 * or the login screen. Each of those paths calls finish right after opening the next screen. The
 * fragment has no presenter and loads no data, and all the work happens in initGlobalViews, which
 * relies on the @BindView fields being bound first.
 */
package com.belrera.shipper.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.splash.contract.SplashContract;

public class SplashFragment extends BaseCommonFragment<SplashContract.Presenter> implements SplashContract.View{

    @BindView(R.id.app_name)
    TextView appName;

    @BindView(R.id.app_date)
    TextView appDate;

    @BindView(R.id.app_title)
    TextView appTitle;

    /**
     * This ImageView is the project's own widget class, not android.widget.ImageView.
     */
    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void requestDatas() {
    }

    @Override
    protected void initGlobalViews() {
        appName.setText("冷易通车货匹配平台");
        appDate.setText("Copyright@samplecorp.example All Rights Reserved.\n示例软件集团  版权所有");
        appTitle.setText("冷易通司机");
        // The icon resource id comes from AccountManager rather than being fixed in this layout.
        image.setImageResource(AccountManager.getInstance().getSplashIcon());
        // The delay is 0 ms in debuggable builds and 3000 ms otherwise. Posting through appName
        // runs the navigation on the UI thread; once the user has left the splash, nothing opens.
        appName.postDelayed(()->{
            if (getContext() != null) {
                toNextPage();
            }
        }, MyApplication.getContext().isDebuggable() ? 0 : 3000);
    }

    // Logged-in users (token and mobile present) go home, everyone else to login
    private void toNextPage() {
        if (!TextUtils.isEmpty(AccountManager.getInstance().getToken())
                && !TextUtils.isEmpty(AccountManager.getInstance().getMobile())) {
            startHome();
        } else {
            login();
        }
    }

    /**
     * A null bundle leaves the arguments unset instead of setting an empty bundle.
     */
    public static SplashFragment getInstance(Bundle bundle){
        SplashFragment fragment = new SplashFragment();
        if(bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_splash;
    }

    @Override
    protected SplashContract.Presenter getPresenter() {
        // Returns no presenter, and this fragment's own code never calls one.
        return null;
    }

    @Override
    public void login() {
        // Both navigation methods open the next screen from the fragment's context and then
        // finish.
        Navigation.navigationOpen(getContext(), LoginHomeFragment.class);
        finish();
    }

    @Override
    public void startHome() {
        Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        finish();
    }
}
