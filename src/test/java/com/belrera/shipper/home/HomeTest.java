/*
 * Exercises the home activity under Robolectric with the server that TestSupport starts. Each test
 * seeds a logged-in driver whose profile status and truck status decide which tabs and prompts
 * appear. It builds the activity from its own intent and checks the visible tab fragment, started
 * activities, dialogs, popups and toasts. The driver helper writes the profile into the store and
 * also pushes the matching user info into AccountManager, so the app and the server agree before
 * the activity exists. Started activities are taken from Robolectric's queue, and each page
 * activity is identified by its page extra.
 */
package com.belrera.shipper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.event.SubordinateCarEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.StartSteps;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.manage.ui.OrderManageFragment;
import com.belrera.shipper.market.fragment.MarketFragment;
import com.belrera.shipper.me.ui.AuthHelper;
import com.belrera.shipper.me.ui.RenewPasswordFragment;
import com.belrera.shipper.me.ui.driver.DriverCarFragment;
import com.belrera.shipper.me.ui.driver.DriverMeFragment;
import com.belrera.shipper.release.ui.driver.ReleaseDriverHomeFragment;
import com.belrera.shipper.vehicle.source.ui.SourceReleaseFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.HomeApi;
import backend.MeApi;
import backend.Server;
import backend.Store;

/** The home screen: its tabs, start-up data, verification window, version check, session events and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Backend for these tests; profile and notice edits are made while holding its store's lock.
     */
    private Server server;
    /**
     * Kept so teardown can destroy the activity; null when a test never opened home.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.logout();
        // Some tests destroy the activity themselves, so it is only taken down if it is still
        // alive.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** A logged-in driver of this status, with a truck of this status (null: none), as after a refresh of "me". */
    private static Store.User driver(Server server, String mobile, int status, Integer truckStatus) {
        Store.User u = TestSupport.loginDriver(server, mobile);
        // The profile is edited under the store's lock because the server's thread reads the same
        // user object.
        synchronized (server.store) {
            u.profile.addProperty("name", "李师傅");
            u.profile.addProperty("status", status);
            // A null truck status leaves the profile without a truck, as the unverified-driver
            // test needs.
            if (truckStatus != null) {
                u.profile.add("truck", Server.obj("id", 901, "number", "冀A10001", "status", truckStatus,
                        "truck_type", Server.obj("type", "厢式货车", "length", "9.6")));
            }
            // Feeds AccountManager a reply with code 0 in the shape of the server's user-info
            // response, built with the login token. The app then holds the edited profile without
            // a network round trip.
            AccountManager.getInstance().updateUserInfo(Server.obj("code", 0, "data",
                    AccountApi.userInfo(u, AccountManager.getInstance().getToken())).toString());
        }
        return u;
    }

    /** Opens home as login and the launcher do. */
    private HomeActivity home() {
        // setup() runs create, start and resume, and idling then runs the main-thread work those
        // steps posted.
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        TestSupport.idle();
        return controller.get();
    }

    /**
     * Tabs share one container, so the first fragment there that is not hidden is the current tab;
     * null if every one is hidden.
     */
    private static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.home_main_container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Clicks a bottom button and, on the wrong page, fails with the visible fragment's description
     * as the message.
     */
    private static void tab(HomeActivity home, int id, Class<?> page) {
        home.findViewById(id).performClick();
        TestSupport.idle();
        assertTrue(String.valueOf(shown(home)), page.isInstance(shown(home)));
    }

    /**
     * Page activities carry the fragment class name in the page extra; a missing start fails with
     * a message rather than a null pointer.
     */
    private static String pageOf(Intent intent) {
        assertNotNull("nothing was started", intent);
        return intent.getStringExtra(PageActivity.EXTRA_PAGE);
    }

    private static Intent next() {
        // Removes the next queued started activity from Robolectric's list, so each call consumes
        // one start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tabsSwitchByTheBottomButtonsAndThePushAliasIsSet() {
        // With status 2 and truck status 0, home opens on the release tab and that tab is visible.
        Store.User u = driver(server, "13911110001", 2, 0);
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_tab_relase).getVisibility());
        assertTrue(shown(home) instanceof ReleaseDriverHomeFragment);
        tab(home, R.id.home_tab_vehicle_source, SourceReleaseFragment.class);
        tab(home, R.id.home_tab_manager, OrderManageFragment.class);
        tab(home, R.id.home_tab_market, MarketFragment.class);
        tab(home, R.id.home_tab_me, DriverMeFragment.class);
        tab(home, R.id.home_tab_relase, ReleaseDriverHomeFragment.class);
        // Login stores the push alias under the prefix plus the user id, so user id 7 gives
        // "release_LYT_7".
        assertEquals("release_LYT_" + u.id, RuntimeEnvironment.getApplication()
                .getSharedPreferences("push_info", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void homeClosedBeforeTheWaybillTabsUserReplyTakesItQuietly() {
        driver(server, "13911110004", 2, 0);
        HomeActivity home = home();
        // Opening the waybill tab starts its user request, and the activity is destroyed right
        // after, before the reply is handled.
        home.findViewById(R.id.home_tab_manager).performClick();
        TestSupport.idle();
        controller.pause().stop().destroy();
        // Settling delivers the late reply to the destroyed home; the test passes as long as
        // nothing throws.
        TestSupport.settle();
    }

    @Test
    public void companyDriverStartsOnTheManagerWithoutReleaseTabUntilToldToShowIt() {
        // With truck status 1 the release tab is gone and home opens on the manager tab.
        driver(server, "13911110002", 2, 1);
        HomeActivity home = home();
        View release = home.findViewById(R.id.home_tab_relase);
        assertEquals(View.GONE, release.getVisibility());
        assertEquals(HomeActivity.TAB_INDEX_MANAGER, home.getCurrentTabIndex());
        assertTrue(shown(home) instanceof OrderManageFragment);
        // Posting the event on the app bus shows or hides the release tab; idling runs the handler
        // before each check.
        EventBus.get().post(new SubordinateCarEvent(true));
        TestSupport.idle();
        assertEquals(View.VISIBLE, release.getVisibility());
        EventBus.get().post(new SubordinateCarEvent(false));
        TestSupport.idle();
        assertEquals(View.GONE, release.getVisibility());
    }

    @Test
    public void startUpDataIsStored() {
        Store.User u = driver(server, "13911110003", 2, 0);
        synchronized (server.store) {
            // Three notices are seeded for this user, so the message count expected at start-up is
            // 3.
            for (int i = 0; i < 3; i++) {
                MeApi.notify(server.store, u.id, "运单通知", "第" + i + "条");
            }
        }
        home();
        AccountManager am = AccountManager.getInstance();
        // Waits until all four start-up pieces have arrived; each one is loaded by home on its
        // own.
        TestSupport.waitUntil("start-up data", () -> am.getCargoTypeList() != null && am.getTruckFreightList() != null
                && am.getAreaInfo() != null && am.getMessageCount() == 3);
        assertEquals("冷冻食品", am.getCargoTypeList().get(0).name);
        assertEquals(500, am.getTruckFreightList().get(0).price, 0.001);
        assertFalse(am.getAreaInfo().data.cities.isEmpty());
    }

    @Test
    public void unverifiedDriverGetsTheVerificationWindowWhoseRowsOpenTheirPages() {
        // Status 0 with no truck leaves verification unfinished, so home shows the verification
        // popup.
        driver(server, "13911110004", 0, null);
        HomeActivity home = home();
        TestSupport.waitUntil("window", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String texts = TestSupport.texts(window.getContentView());
        assertTrue(texts, texts.contains("未完成") && texts.contains("绑定车辆"));
        window.getContentView().findViewById(R.id.group_user_auth).performClick();
        assertEquals(RegisterUserFragment.class.getName(), pageOf(next()));
        // A row click both starts its page and dismisses the window.
        assertFalse(window.isShowing());
        TestSupport.idle();
        // The first click dismissed the window, so it is shown again directly through AuthHelper
        // to reach the second row.
        AuthHelper.showAuthWindow(home);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.group_bind_car).performClick();
        assertEquals(DriverCarFragment.class.getName(), pageOf(next()));
    }

    @Test
    public void newerVersionIsOfferedOnEachResumeAndTheUpdateOpensItsUrl() {
        synchronized (server.store) {
            // A version newer than the app's makes home offer the update.
            server.store.of(HomeApi.Version.class).version = "v2.10.0";
        }
        driver(server, "13911110005", 2, 0);
        HomeActivity home = home();
        TestSupport.waitUntil("prompt", () -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(prompt.getWindow().getDecorView()).contains("版本：v2.10.0"));
        // OK on the prompt starts a view intent on the update URL stored on the server.
        prompt.findViewById(R.id.framework_dialog_ok).performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.store.of(HomeApi.Version.class).url, view.getData().toString());
        controller.pause().resume();
        // A different dialog instance shows that resuming asked again, and that the old prompt was
        // not reused.
        TestSupport.waitUntil("prompt again", () -> ShadowDialog.getLatestDialog() != prompt);
    }

    @Test
    public void refusedTokenLogsOutAndOpensLogin() {
        driver(server, "13911110006", 2, 0);
        synchronized (server.store) {
            // Clearing every stored token makes the server refuse this session's token.
            server.store.tokens.clear();
        }
        HomeActivity home = home();
        TestSupport.waitUntil("back to login", home::isFinishing);
        assertEquals(LoginHomeFragment.class.getName(), pageOf(next()));
        // After logging out, home finishes, starts the login page and clears the stored user info.
        assertNull(AccountManager.getInstance().getUserInfo());
    }

    @Test
    public void serverNoticesOpenThePasswordRenewalAndThePageAndMeKeepsTheUser() {
        Store.User u = driver(server, "13911110007", 2, 0);
        synchronized (server.store) {
            // Queues a password-renewal notice for this user, keyed by id and holding the current
            // password.
            server.store.of(HomeApi.Notices.class).renewPassword.put(u.id, u.password);
        }
        HomeActivity home = home();
        TestSupport.waitUntil("renewal", () -> {
            Intent i = next();
            return i != null && RenewPasswordFragment.class.getName().equals(pageOf(i));
        });
        synchronized (server.store) {
            u.password = "Xyz98765";
        }
        tab(home, R.id.home_tab_me, DriverMeFragment.class);
        TestSupport.settle();
        tab(home, R.id.home_tab_market, MarketFragment.class);
        // The page notice is added while another tab is showing, and the test expects it to open
        // when Me is selected again.
        synchronized (server.store) {
            server.store.of(HomeApi.Notices.class).pages.put(u.id, "https://api.example/notice/1.html");
        }
        tab(home, R.id.home_tab_me, DriverMeFragment.class);
        TestSupport.waitUntil("page", () -> {
            Intent i = next();
            // Matches the web page by its page extra and by the notice URL carried in its argument
            // bundle.
            return i != null && WebPageFragment.class.getName().equals(i.getStringExtra(PageActivity.EXTRA_PAGE))
                    && i.getBundleExtra(PageActivity.EXTRA_ARGS).toString().contains("notice/1.html");
        });
        TestSupport.settle();
        tab(home, R.id.home_tab_market, MarketFragment.class);
        tab(home, R.id.home_tab_me, DriverMeFragment.class);
        TestSupport.settle();
        // After both notices, Me still shows the driver's name from the profile.
        assertEquals("李师傅", ((TextView) shown(home).getView().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws InterruptedException {
        driver(server, "13911110008", 2, 0);
        HomeActivity home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // StartSteps.exits reports whether the call ended the process; a first back press only
        // shows the exit toast.
        assertFalse(StartSteps.exits(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A 2100 ms real sleep passes the two-second window, so the next press counts as a first
        // press again and only toasts.
        Thread.sleep(2100);
        // Clears recorded toasts so the next assertion sees a new toast, not the earlier one.
        ShadowToast.reset();
        assertFalse(StartSteps.exits(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // This press comes right after the previous one, inside the window, so home exits and
        // finishes.
        assertTrue(StartSteps.exits(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(home.isFinishing());
    }
}
