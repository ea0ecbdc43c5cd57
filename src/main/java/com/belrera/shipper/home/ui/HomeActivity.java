/*
 * Hosts the five home tabs, picking each tab's fragment by account type. It also runs background
 * startup work: the push alias, dictionary downloads, a user info refresh and location tracking.
 * onCreate binds the views, registers for event-bus events and starts that work; the @Subscribe
 * methods then react to location fixes and to logout, password and web-page events. Location fixes
 * flow from AMapLocationEvent through setLoacationList, which stores points in AccountManager, to
 * upload, which sends the stored points and clears them or stops tracking depending on the reply
 * code. countLocation, shared by these steps, decides which fixes trigger an upload.
 */
package com.belrera.shipper.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bean.UserInfo;
import com.common_client.R;
import com.event.DissmissDialogEvent;
import com.event.EventBus;
import com.event.JumpWebViewEvent;
import com.event.StartLoginEvent;
import com.event.UpdatePasswdEvent;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageFragment;
import com.framework_library.navigation.TabActivity;
import com.framework_library.network.NetworkMonitor;
import com.framework_library.widgets.ToastCompat;
import com.google.gson.Gson;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.bean.PointsBean;
import com.belrera.shipper.common.bean.SpPointsBean;
import com.belrera.shipper.common.bean.TruckFreightBean;
import com.belrera.shipper.common.event.AMapLocationEvent;
import com.belrera.shipper.common.event.ClickLocationEvent;
import com.belrera.shipper.common.event.ExitAppEvent;
import com.belrera.shipper.common.event.LocationSuccessEvent;
import com.belrera.shipper.common.event.StartLocationEvent;
import com.belrera.shipper.common.event.SubordinateCarEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.AppVersionUtils;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.common.utils.push.PushManager;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.manage.ui.OrderManageFragment;
import com.belrera.shipper.market.fragment.MarketFragment;
import com.belrera.shipper.me.bean.NotificationBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.belrera.shipper.me.ui.AuthHelper;
import com.belrera.shipper.me.ui.RenewPasswordFragment;
import com.belrera.shipper.me.ui.driver.DriverMeFragment;
import com.belrera.shipper.release.ui.NHPublishFragment;
import com.belrera.shipper.release.ui.PublishFragment;
import com.belrera.shipper.release.ui.driver.ReleaseDriverHomeFragment;
import com.belrera.shipper.service.NtoccService;
import com.belrera.shipper.vehicle.source.ui.SourceReleaseFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.Logger;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.squareup.otto.Subscribe;

public class HomeActivity extends TabActivity implements NetworkMonitor.NetStatusObserver {

    public final String TAG = getClass().getName();
    /**
     * Tab indices shared by getTabAtIndex, getDefaultTabIndex and onViewClicked; DEFAULT_TAB_COUNT
     * matches the five values 0 to 4.
     */
    public static final int TAB_INDEX_RELEASE = 0;
    public static final int TAB_INDEX_VEHICLE_SOURCE = 1;
    public static final int TAB_INDEX_MANAGER = 2;
    public static final int TAB_INDEX_MARKET = 3;
    public static final int TAB_INDEX_ME = 4;
    FrameLayout mContainer;
    RadioGroup mTabContainer;
    RadioButton tv1;
    RadioButton sourceTab;
    private static final int DEFAULT_TAB_COUNT = 5;
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK drops any activities already in the task, so this
        // activity becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first, so HomeContextProvider.getContext returns this activity from here on.
        HomeContextProvider.holdContext(this);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView and come before initGlobalViews, which uses tv1,
        // sourceTab and mTabContainer.
        ButterKnife.bind(this);

        // Registered before initGd starts location, so events posted once tracking begins can
        // reach the @Subscribe methods.
        EventBus.get().register(this);
        initOther();
        initGlobalViews();
        initData();
        initGd();
        NtoccService.start(this);
        // Posting to the container's queue defers the user info request until after the current
        // creation pass on the UI thread.
        mContainer.post(() -> {
            updateUserInfo();
        });
    }

    private void updateUserInfo() {
        new MeLoader().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo.code == 0) {
                    AccountManager.getInstance().updateUserInfo(userInfo.toString());
                    // The reply can arrive after onDestroy; the flag keeps the auth window from
                    // opening on a destroyed activity.
                    if (!mActivityDestroyed) {
                        AuthHelper.showAuthWindow(HomeActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * 推送设置别名
     */
    private void initOther() {
        // The alias is the fixed prefix plus the user id, or 0 when no user is stored; for
        // example, id 42 gives release_LYT_42.
        PushManager.getInstance().setAlias(MyApplication.getContext(),
                "release_LYT_" +
                        (AccountManager.getInstance().getUserInfo().data.user == null ? 0 :
                                AccountManager.getInstance().getUserInfo().data.user.id));

    }

    /**
     * 初始化城市、货物类型、未读消息数和运价字典
     */
    private void initData() {

        // Areas are requested only when isQueryCity reports false. The store is written on a
        // background task, and only when the reply's text differs from the saved text, so an
        // unchanged list causes no write.
        if (!AccountManager.getInstance().isQueryCity()) {
            CommonLoader.getInstance().getAllArea(new BaseLoader.Listener<AreaModel>() {
                @Override
                public void onSuccess(AreaModel areaModel) {
                    TaskEngine.getInstance().execute(() -> {
                        if (areaModel != null && areaModel.code == 0) {
                            if (!AccountManager.getInstance().getAreaInfoFromPrefs().equals(areaModel.toString())) {
                                AccountManager.getInstance().saveAreaInfoToPrefs(areaModel.toString());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode) {

                }
            });
        }

        CommonLoader.getInstance().getCargoType(new BaseLoader.Listener<CargoTypeBean>() {
            @Override
            public void onSuccess(CargoTypeBean cargoTypeBean) {
                // Cargo type data is stored on a TaskEngine task, and only when the reply carries
                // both data and its items list.
                if (cargoTypeBean != null && cargoTypeBean.data != null && cargoTypeBean.data.items != null) {
                    TaskEngine.getInstance().execute(() -> {
                        String[] strings = new String[cargoTypeBean.data.items.size()];
                        for (int i = 0; i < cargoTypeBean.data.items.size(); i++) {
                            strings[i] = cargoTypeBean.data.items.get(i).name;
                        }
                        AccountManager.getInstance().setCargoTypeList(cargoTypeBean.data);
                    });
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

        // Requests page 1 of unread notifications; only pagination.totalCount is kept, as the
        // message count. Replies without data or pagination are ignored.
        CommonLoader.getInstance().notification(1, "unread", new BaseLoader.Listener<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean notificationBean) {
                if (notificationBean != null && notificationBean.data != null
                        && notificationBean.data.pagination != null) {
                    AccountManager.getInstance().setMessageCount(notificationBean.data.pagination.totalCount);
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

        CommonLoader.getInstance().getTruckFreightDict(new BaseLoader.Listener<TruckFreightBean>() {
            @Override
            public void onSuccess(TruckFreightBean truckFreightBean) {
                try {
                    // Freight data is stored on a TaskEngine task only for a code 0 reply that
                    // carries data and items; exceptions raised here are printed and dropped.
                    if (truckFreightBean != null && truckFreightBean.code == 0 && truckFreightBean.data != null && truckFreightBean.data.items != null) {
                        TaskEngine.getInstance().execute(() -> {
                            AccountManager.getInstance().setTruckFreightList(truckFreightBean.data);
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    protected void initGlobalViews() {
        NetworkMonitor.getInstance().addNetStatusObserver(this);
        ViewUtil.setDrawableResIconTop(sourceTab, this, 0, R.drawable.home_tab_car_selector, 0, 0);
        sourceTab.setText(R.string.home_6);
        tv1.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.home_tab_goods_selector), null, null);
        // Company drivers get the release tab hidden and the manager tab checked, which matches
        // getDefaultTabIndex; other accounts start on the release tab.
        if (AccountManager.getInstance().isCompanyDriver()) {
            ViewUtil.updateViewVisibility(tv1, false);
            mTabContainer.check(R.id.home_tab_manager);
        } else {
            mTabContainer.check(R.id.home_tab_relase);
            ViewUtil.updateViewVisibility(tv1, true);
        }
        tv1.setText(getResources().getString(R.string.home_4));
    }

    @Override
    protected PageFragment getTabAtIndex(int index) {
        // For company drivers, the release index and any unknown index both map to
        // OrderManageFragment.
        if (AccountManager.getInstance().isCompanyDriver()) {
            return buildDriverFragment(index);
        }
        // For other accounts, the release index and any unknown index both give
        // ReleaseDriverHomeFragment.
        switch (index) {
            case TAB_INDEX_RELEASE:
                return new ReleaseDriverHomeFragment();
            case TAB_INDEX_VEHICLE_SOURCE:
                return new SourceReleaseFragment();
            case TAB_INDEX_MANAGER:
                return new OrderManageFragment();
            case TAB_INDEX_MARKET:
                return new MarketFragment();
            case TAB_INDEX_ME:
                return new DriverMeFragment();
            default:
                return new ReleaseDriverHomeFragment();
        }
    }

    private PageFragment buildDriverFragment(int index) {
        switch (index) {
            case TAB_INDEX_VEHICLE_SOURCE:
                return new SourceReleaseFragment();
            case TAB_INDEX_MANAGER:
                return new OrderManageFragment();
            case TAB_INDEX_MARKET:
                return new MarketFragment();
            case TAB_INDEX_ME:
                return new DriverMeFragment();
            default:
                return new OrderManageFragment();
        }
    }

    /**
     * Chooses NHPublishFragment when isNH is true, otherwise PublishFragment.
     */
    private PageFragment getPublishFragment() {
        if (AccountManager.getInstance().isNH()) {
            return new NHPublishFragment();
        }
        return new PublishFragment();
    }

    /**
     * Public entry used by the tab clicks to show the fragment for an index.
     */
    public void updateContent(int index) {
        switchTab(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume shows the current tab again through TabActivity's switchTab, then runs the
        // app version check.
        switchTab(getCurrentTabIndex());
        AppVersionUtils.checkAppVersion(this);

    }

    /**
     * Time of the last back press that showed the exit hint; it stays 0 until the first press.
     */
    private long mExitTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit the app. A press at 10000 ms shows the hint and
            // records that time; a second press at 11500 ms (1500 ms later) finishes and ends the
            // process, while one at 12500 ms shows the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastCompat.makeText(this, getString(R.string.common_tips_01), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getTabContainerId() {
        return R.id.home_main_container;
    }

    @Override
    protected int getTabsCount() {
        return DEFAULT_TAB_COUNT;
    }

    @Override
    public int getDefaultTabIndex() {
        if (AccountManager.getInstance().isCompanyDriver()) {
            return TAB_INDEX_MANAGER;
        } else {
            return TAB_INDEX_RELEASE;
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.home_tab_market:
                updateContent(TAB_INDEX_MARKET);
                break;
            case R.id.home_tab_manager:
                updateContent(TAB_INDEX_MANAGER);
                break;
            case R.id.home_tab_me:
                updateContent(TAB_INDEX_ME);
                break;
            case R.id.home_tab_vehicle_source:
                updateContent(TAB_INDEX_VEHICLE_SOURCE);
                break;
            // The default branch handles the release tab button, home_tab_relase, as well as any
            // other id.
            default:
                updateContent(TAB_INDEX_RELEASE);
                break;
        }
    }

    @Override
    public void observer(boolean isAvailable, int type) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops later event-bus posts from reaching a destroyed activity;
        // mActivityDestroyed is set last, and pending user info replies read it.
        super.onDestroy();
        EventBus.get().unregister(this);
        GDLocationHelper.getInstance().destroy();
        NetworkMonitor.getInstance().removeNetStatusObserver(this);
        mActivityDestroyed = true;
    }

    /**
     * Offline path: appends the fix to the stored location list and saves the whole list back as
     * JSON inside SpPointsBean. A fix is added only when its latitude or longitude differs from
     * the last stored point; isUpdate decides whether an added fix counts toward countLocation.
     */
    public void setLoacationList(BDLocation amapLocation,boolean isUpdate){
        List<PointsBean> list = AccountManager.getInstance().getLocationList();
        if(list == null){
            list = new ArrayList<>();
        }
        PointsBean bean = new PointsBean();
        bean.lat = amapLocation.getLatitude();
        bean.lng = amapLocation.getLongitude();
        bean.speed = amapLocation.getSpeed();
        bean.location = amapLocation.getAddress().address;
        bean.report_time = DateUtils.longToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
        // On an empty list the fix is added here; the next check then compares the fix with
        // itself, finds equal coordinates and does not add it twice.
        if(list.size() == 0){
            list.add(bean);
            if(isUpdate){
                countLocation++;
            }
        }
        if(list.size() > 0) {
            // Coordinates are compared with exact double equality, so any change at all in either
            // value counts as a new point.
            if (list.get(list.size() - 1).lat != bean.lat || list.get(list.size() - 1).lng != bean.lng) {
                list.add(bean);
                if (isUpdate) {
                    countLocation++;
                }
            }
        }
        SpPointsBean spPointsBean = new SpPointsBean();
        spPointsBean.list = list;
        String spInfo = new Gson().toJson(spPointsBean);
        AccountManager.getInstance().saveLocationList(spInfo);
    }

    /**
     * Online path: first copies the offline location list into the points list, then appends the
     * fix unless the last point has the same report_time. Times are formatted to the second, so of
     * two fixes in the same second only the first is kept; each added fix increments
     * countLocation.
     */
    public void setLoacationList(BDLocation amapLocation){
        AccountManager.getInstance().savePointsBeanList(AccountManager.getInstance().getLocationList());
        List<PointsBean> list = AccountManager.getInstance().getPointsBeanList();
        PointsBean bean = new PointsBean();
        bean.lat = amapLocation.getLatitude();
        bean.lng = amapLocation.getLongitude();
        bean.speed = amapLocation.getSpeed();
        bean.location = amapLocation.getAddress().address;
        bean.report_time = DateUtils.longToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
        Logger.e(TAG,"--------->report_time"+bean.report_time);
        if(list.size() == 0){
            AccountManager.getInstance().savePointsBeanList(bean);
            countLocation++;
        }else{
            if(!list.get(list.size() - 1).report_time.equals(bean.report_time)) {
                AccountManager.getInstance().savePointsBeanList(bean);
                countLocation++;
            }
        }

    }

    /**
     * Set after the first valid fix, so the address is saved to AccountManager only once per
     * activity instance.
     */
    private boolean isPostPos;

    @Subscribe
    public void StartLocationEvent(StartLocationEvent bean){
        initGd();
    }

    /**
     * Number of fixes added through setLoacationList with counting on; upload proceeds only when
     * this number is even.
     */
    private int countLocation;

    @Subscribe
    public void AMapLocationEvent(AMapLocationEvent aMapLocationEvent){
        // A latitude of exactly 0 is treated as no fix, and the event is ignored.
        if(aMapLocationEvent.amapLocation.getLatitude() != 0){
            if(!isPostPos) {
                AccountManager.getInstance().setAddress(aMapLocationEvent.amapLocation.getAddress().address);
                isPostPos = true;
            }
            if(AccountManager.getInstance().getAreaInfo() != null){
                String city = aMapLocationEvent.amapLocation.getCity();
                if(!TextUtils.isEmpty(city)) {
                    // The current city id is taken from the first stored city whose name equals
                    // the fix's city; if no city matches, the id is left unchanged.
                    for(AreaModel.DataBean.CitiesBean citiesBean : AccountManager.getInstance().getAreaInfo().data.cities){
                        if(citiesBean.name.equals(city)){
                            AccountManager.getInstance().setCurCityId(citiesBean.id);
                            break;
                        }
                    }
                }
            }
            EventBus.get().post(new LocationSuccessEvent());
            // Without a network the fix only joins the offline list and is not counted; with a
            // network it goes to the points list and an upload is tried.
            if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
                setLoacationList(aMapLocationEvent.amapLocation,false);
                Logger.e(TAG,"--------->无网络");
            }else {
                setLoacationList(aMapLocationEvent.amapLocation);
                upload(true);
            }
        }
    }

    private void initGd() {
        // Location starts only while the stored location flag is true; upload turns the flag off
        // on reply code 619 and back on after code 0.
        if(!AccountManager.getInstance().isLocationFlag()){
            return;
        }
        GDLocationHelper.getInstance().startLocation();
    }

    @Subscribe
    public void uploadData(ClickLocationEvent eventBean){
        upload(false);
    }

    private void upload(boolean isWrite){

        // Uploads only when countLocation is even. After the first counted fix it is 1 and nothing
        // is sent; after the second it is 2 and the points go out. The ClickLocationEvent path is
        // subject to the same check.
        if(countLocation %2 != 0){
            return;
        }
        Map<Object,Object> map = new HashMap<>();
        map.put("report_time",DateUtils.longToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        List<PointsBean> points = AccountManager.getInstance().getPointsBeanList();
        // With no stored points, nothing is sent.
        if(points == null || points.size() == 0) return;
        map.put("points",points);
        CommonLoader.getInstance().reportTrace(map, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(jsonObject != null){
                    // Code 0 clears both stored lists and keeps location on. Code 619 turns the
                    // flag off and stops the helper but leaves the points stored. Any other code
                    // drops the stored points, and a network failure leaves everything as it was.
                    if(jsonObject.optInt("code") == 0){
                        AccountManager.getInstance().setLocationFlag(true);
                        AccountManager.getInstance().cleanPointsBeanList();
                        AccountManager.getInstance().saveLocationList("");
                    }else if(jsonObject.optInt("code") == 619){
                        //停止位置定位
                        AccountManager.getInstance().setLocationFlag(false);
                        GDLocationHelper.getInstance().stopLocation();
                    }else{
                        if(!AccountManager.getInstance().getPointsBeanList().isEmpty()) {
                            AccountManager.getInstance().cleanPointsBeanList();
                            AccountManager.getInstance().saveLocationList("");
                        }
                    }
                }

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    @Subscribe
    public void onReceiveExitAppEvent(ExitAppEvent event) {
        clearDataBeforeExitApp();
    }

    /**
     * Shared by ExitAppEvent and StartLoginEvent: logs out, opens the login page and finishes this
     * activity.
     */
    public void clearDataBeforeExitApp() {
        AccountManager.getInstance().loginOut();
        Navigation.navigationOpen(this, LoginHomeFragment.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void onUpdatePasswdEvent(UpdatePasswdEvent event) {
        RenewPasswordFragment.open(this);
    }

    @Subscribe
    public void onJumpWebViewEvent(JumpWebViewEvent event) {
        JSONObject jObj = event.jsonObject;
        if (jObj == null) {
            return;
        }
        JSONObject dataJObj = jObj.optJSONObject("data");
        // isNull also rejects an explicit JSON null for jumpUrl, and the empty check below rejects
        // a missing or blank URL, so the web page opens only for a real string.
        if (dataJObj == null || dataJObj.isNull("jumpUrl")) {
            return;
        }
        String url = dataJObj.optString("jumpUrl");
        if (!TextUtils.isEmpty(url)) {
            WebPageFragment.open(this, url, "");
        }
    }

    @Subscribe
    public void onStartLoginEvent(StartLoginEvent event) {
        clearDataBeforeExitApp();
    }


    @Subscribe
    public void onSubordinateCarEvent(SubordinateCarEvent event) {
        // Shows or hides the release tab as the event asks.
        ViewUtil.updateViewVisibility(tv1, event.isVis);
    }


    /**
     * Read by the user info callback and written only in onDestroy.
     */
    private boolean mActivityDestroyed = false;
    @Subscribe
    public void onDissmissDialogEvent(DissmissDialogEvent event) {
        // Dismisses any loading dialog and shows the generic error text.
        PromptManager.getIMPL().dismissLoadingDialog(this);
        ToastCompat.makeText(this, getResources().getString(R.string.error_null_text)).show();
    }
}
