/*
 * Hosts DriverMeFragment directly in a PageActivity, built through Robolectric's
 * ActivityController so a test can pause and resume the tab. driver() seeds a verified driver on
 * the local server and lets each test alter the profile. truck() writes the driver's own truck
 * into that profile. Tests read the page's TextViews, tap rows, and read the next started
 * activity's EXTRA_PAGE to learn which fragment a row opens. tearDown destroys the controller,
 * then resets NavigationHelper's current page so the tab index set by openTab does not carry into
 * other tests.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.me.MeSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.ui.AboutFragment;
import com.belrera.shipper.me.ui.BillListFragment;
import com.belrera.shipper.me.ui.ComplainListFragment;
import com.belrera.shipper.me.ui.MeInfoFragment;
import com.belrera.shipper.me.ui.agent.StartShipmentFragment;
import com.belrera.shipper.me.ui.driver.AboutIndividualBusinessFragment;
import com.belrera.shipper.me.ui.driver.DriverCarFragment;
import com.belrera.shipper.me.ui.driver.DriverCompanyFragment;
import com.belrera.shipper.me.ui.driver.DriverMeFragment;
import com.belrera.shipper.me.ui.driver.SubordinateCarFragment;
import com.belrera.shipper.release.ui.BankInfoFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.framework_library.helper.NavigationHelper;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** The driver's Me page (HomeActivity's tab 4, here in the page host): his account, its states, the rows' screens. */
@RunWith(RobolectricTestRunner.class)
public class DriverMePageTest {
    private Server server;
    private Store.User user;
    private ActivityController<PageActivity> tab;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs pending work first, then destroys the tab only if a test opened one; a test that
        // fails before openTab leaves tab null.
        TestSupport.idle();
        if (tab != null) {
            tab.pause().stop().destroy();
        }
        MeSteps.closeAll();
        // openTab sets page 4, and resetting to 0 keeps later tests from starting with the me tab
        // as current.
        NavigationHelper.setCurrentPage(0);
        TestSupport.logout();
        server.stop();
    }

    /** A verified driver with two companies, three focus areas and a card with its bank codes; then his changes. */
    private void driver(Consumer<Store.User> changes) {
        // The extra fields are added before changes runs, so a test's lambda can override or
        // remove any of them, as the state test does with status, company_count and bank_number.
        user = MeSteps.driver(server, "13900000061", u -> {
            u.profile.addProperty("status", 2);
            u.profile.addProperty("person_url", "https://api.example/person/61.html");
            u.profile.addProperty("company_count", 2);
            u.profile.addProperty("focus_area_count", 3);
            u.profile.addProperty("bank_number", "6222000011112222");
            // bank_code and bank_location_code go with the card number, and the state test removes
            // bank_code to make the page ask for the bank details.
            u.profile.addProperty("bank_code", "102");
            u.profile.addProperty("bank_location_code", "102100099996");
            changes.accept(u);
        });
    }

    /** His own truck 京A12345 (厢式货车 9.6 m) in this state. */
    private static JsonObject truck(Store.User u, int status) {
        // Adds the truck to the profile and returns the same object, so a caller can copy it into
        // the server's truck list. Calling it again replaces the earlier truck, because
        // JsonObject.add overwrites the key.
        JsonObject truck = Server.obj("id", 500, "number", "京A12345", "status", status,
                "truck_type", Server.obj("type", "厢式货车", "length", 9.6));
        u.profile.add("truck", truck);
        return truck;
    }

    /** Shows the me tab as HomeActivity's switchTab does (NavigationHelper names tab 4). */
    private PageActivity openTab() {
        NavigationHelper.setCurrentPage(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)
                .putExtra(PageActivity.EXTRA_PAGE, DriverMeFragment.class.getName());
        // setup() runs create, start and resume. The controller is kept in tab so tests can pause
        // and resume it and tearDown can destroy it.
        tab = Robolectric.buildActivity(PageActivity.class, intent).setup();
        TestSupport.idle();
        return tab.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row and names the page it opened (null: none). */
    private static String opens(Activity a, int row) {
        // Clearing the queue first makes the next started activity the one caused by this click,
        // not one left over from an earlier tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(row).performClick();
        TestSupport.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The opened fragment is read from EXTRA_PAGE, the extra that PageActivity is started
        // with; null means the tap started no activity.
        return next == null ? null : next.getStringExtra(PageActivity.EXTRA_PAGE);
    }

    @Test
    public void theAccountIsShownAndEachRowOpensItsScreen() {
        // Truck status 0 is the plain own-truck case, which the page shows with its number and
        // type.
        driver(u -> truck(u, 0));
        PageActivity page = openTab();
        assertEquals("张三", text(page, R.id.name));
        assertEquals("已认证", text(page, R.id.approve_count));
        assertEquals(View.VISIBLE, page.findViewById(R.id.personage_parent).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.enterprise_parent).getVisibility());
        assertEquals("京A12345", text(page, R.id.car_num));
        // The page appends 车 to the type and 米 to the length, so 厢式货车 and 9.6 become this text.
        assertEquals("厢式货车车 9.6 米", text(page, R.id.car_count));
        assertEquals("2 个", text(page, R.id.company_count));
        assertEquals("3 个", text(page, R.id.start_count));
        assertEquals("6222000011112222", text(page, R.id.bank_count));

        // rows and pages are parallel arrays, and the i-th row must open the i-th fragment. Both
        // the info row and the head image open MeInfoFragment, and for a verified driver
        // approve_parent opens a web page.
        int[] rows = {R.id.approve_parent, R.id.bank_parent, R.id.about_parent, R.id.userInfo_parent, R.id.head_image,
                R.id.company_parent, R.id.start_parent, R.id.car_parent, R.id.belong_car_parent,
                R.id.about_individual_business, R.id.complain_parent, R.id.bill_parent};
        Class<?>[] pages = {WebPageFragment.class, BankInfoFragment.class, AboutFragment.class, MeInfoFragment.class,
                MeInfoFragment.class, DriverCompanyFragment.class, StartShipmentFragment.class,
                SubordinateCarFragment.class, DriverCarFragment.class, AboutIndividualBusinessFragment.class,
                ComplainListFragment.class, BillListFragment.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i].getName(), opens(page, rows[i]));
        }
    }

    @Test
    public void theTabReloadsTheUserWhenItComesBackAfterTheTruckIsUnbound() {
        driver(u -> {
            // A deep copy is used so adding driver_admin binds only the server's entry to this
            // driver and leaves the profile's truck unchanged.
            JsonObject kept = truck(u, 0).deepCopy();
            kept.add("driver_admin", Server.obj("admin_id", u.id));
            server.store.of(TaskApi.State.class).trucks.add(kept);
        });
        PageActivity page = openTab();
        click(page.findViewById(R.id.car_parent));
        // The tab is paused before the car page is followed, as when another activity covers it;
        // it is resumed once that page finishes.
        tab.pause();
        PageActivity car = MeSteps.follow();
        click(car.findViewById(R.id.un_bind_btn));
        // framework_dialog_no is the button this test uses to confirm the unbind, and the car page
        // finishes once the unbind goes through.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.framework_dialog_no));
        TestSupport.waitUntil("truck unbound", car::isFinishing);
        tab.resume();
        // Waits for AccountManager to report no truck, then checks that the page has switched to
        // the no-truck layout and the add-truck text.
        TestSupport.waitUntil("stored user reloaded", () -> AccountManager.getInstance().getTruck() == null);
        assertEquals(View.GONE, page.findViewById(R.id.personage_parent).getVisibility());
        assertEquals("添加车辆", text(page, R.id.belong_car_count));
    }

    @Test
    public void verificationTruckAndCardStatesShowTheirTexts() {
        driver(u -> {
            // status 0 is unverified. With no companies the enterprise block shows 0 个 and its row
            // opens nothing, and the approve row leads to registration instead of the web page.
            u.profile.addProperty("status", 0);
            u.profile.addProperty("company_count", 0);
            u.profile.remove("bank_number");
        });
        PageActivity page = openTab();
        assertEquals("未认证", text(page, R.id.approve_count));
        assertEquals(View.VISIBLE, page.findViewById(R.id.enterprise_parent).getVisibility());
        assertEquals("添加车辆", text(page, R.id.belong_car_count));
        assertEquals("0 个", text(page, R.id.belong_company_count));
        assertEquals("未添加银行卡", text(page, R.id.bank_count));
        assertNull(opens(page, R.id.belong_company_parent));
        assertEquals(RegisterUserFragment.class.getName(), opens(page, R.id.approve_parent));

        // user status, truck status -> approval and truck texts, each shown again; the card now lacks its bank codes
        Object[][] states = {{1, 1, "审核中", "等待认证"}, {3, 2, "未通过", "认证未通过"}, {2, 10, "已认证", "证照过期"}};
        // Each entry is {user status, truck status, approval text, truck text}; for example, {3,
        // 2} must show 未通过 and 认证未通过.
        for (Object[] s : states) {
            // The profile is changed under the store's lock, and truck() replaces the previous
            // truck with one in the new state.
            synchronized (server.store) {
                user.profile.addProperty("status", (int) s[0]);
                truck(user, (int) s[1]);
                user.profile.addProperty("bank_number", "6222000011113333");
                user.profile.remove("bank_code");
            }
            // Reports the tab as shown again, which reloads the user. The wait keys on the truck
            // state so the texts are checked only after the new data has arrived.
            TestSupport.<DriverMeFragment>page(page).onHiddenChanged(false);
            TestSupport.waitUntil("state " + s[1], () -> AccountManager.getInstance().getTruckState() == (int) s[1]);
            assertEquals(s[2], text(page, R.id.approve_count));
            assertEquals(s[3], text(page, R.id.belong_car_count));
            // The card number is present but bank_code was removed, so every state shows the
            // prompt to complete the bank details.
            assertEquals("请完善开户行信息", text(page, R.id.bank_count));
        }
    }
}
