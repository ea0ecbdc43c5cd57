/*
 * Renders the shipper's Me page from a profile seeded in the test server's store and checks what
 * it shows and where its rows lead. setUp logs in an agent with a verified company, adds counts,
 * wallet figures and an id number, and opens MeFragment. It then waits for the start_count row to
 * be filled before any test runs. The row checks clear Robolectric's queue of started activities,
 * click, run pending work, and read the page extra of the next started intent. The authorisation
 * test follows the started page into its web view and fetches the loaded URL over HTTP.
 */
package com.belrera.shipper.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.me.ui.AboutFragment;
import com.belrera.shipper.me.ui.BillListFragment;
import com.belrera.shipper.me.ui.CompanyBookFragment;
import com.belrera.shipper.me.ui.ComplainListFragment;
import com.belrera.shipper.me.ui.CredentialsInfoFragment;
import com.belrera.shipper.me.ui.MeFragment;
import com.belrera.shipper.me.ui.MeInfoFragment;
import com.belrera.shipper.me.ui.agent.CarManagerFragment;
import com.belrera.shipper.me.ui.agent.DriverManagerFragment;
import com.belrera.shipper.me.ui.agent.StartShipmentFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import backend.Server;
import backend.Store;

/** The shipper's Me page (opened in the page host): account, states, counts, wallet, authorisation, its rows. */
@RunWith(RobolectricTestRunner.class)
public class ShipperMePageTest {
    private Server server;
    private Store.User user;
    private PageActivity page;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = ShipperSteps.agent(server, "13900000071");
        synchronized (server.store) {
            user.profile.addProperty("status", 2);
            user.profile.addProperty("id_number", "110101199001011234");
            user.profile.addProperty("person_url", "https://api.example/person/71.html");
            user.profile.addProperty("focus_area_count", 2);
            user.profile.addProperty("truck_count", 4);
            user.profile.addProperty("driver_count", 5);
            // Wallet amounts are in hundredths: 123456 shows as 1234.56, 10000 as 100.00 and 5000
            // as 50.00.
            user.profile.addProperty("vir_price", 123456);
            user.profile.addProperty("transportation_expenses_paid", 10000);
            user.profile.addProperty("freeze_balance", 5000);
            user.profile.addProperty("vir_account", "62000071");
        }
        page = MeSteps.open(MeFragment.class, null);
        TestSupport.waitUntil("page loaded", () -> "2 个".contentEquals(text(page, R.id.start_count)));
    }

    @After
    public void tearDown() {
        // Runs pending main-thread tasks before the screens are closed.
        TestSupport.idle();
        MeSteps.closeAll();
        TestSupport.logout();
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row and gives the intent of the page it opened. */
    private static Intent opened(Activity a, int row) {
        // Clearing first makes getNextStartedActivity return the page this click starts, not one
        // left from an earlier step.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(row).performClick();
        TestSupport.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theAccountIsShownWithItsWalletAndRowsOpenTheirScreens() {
        assertEquals("张三", text(page, R.id.name));
        // The id number keeps its first three and last three characters: 110101199001011234
        // becomes 110****234.
        assertEquals("110****234", text(page, R.id.personal_info));
        assertEquals("4 辆", text(page, R.id.car_count_no));
        assertEquals("5 人", text(page, R.id.driver_count));
        // The company from ShipperSteps has auth_status 0, shown as not authorised.
        assertEquals("未授权", text(page, R.id.auth_type));

        page.findViewById(R.id.wallet_parent).performClick();
        TestSupport.idle();
        // The used freight of 150.00 equals the paid 100.00 plus the pending 50.00 from
        // freeze_balance.
        assertEquals(Arrays.asList("账户总余额:    1234.56", "已使用运费:    150.00", "已支付运费:    100.00",
                "虚拟账号:      62000071", "待付金额:      50.00"),
                Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // rows and pages are parallel arrays: tapping rows[i] must start a page host whose
        // EXTRA_PAGE names pages[i].
        int[] rows = {R.id.userInfo_parent, R.id.personal_info_parent, R.id.info_parent, R.id.book_parent,
                R.id.my_car_parent, R.id.driver_parent, R.id.start_parent, R.id.about_parent, R.id.complain_parent,
                R.id.bill_parent};
        Class<?>[] pages = {MeInfoFragment.class, WebPageFragment.class, CredentialsInfoFragment.class,
                CompanyBookFragment.class, CarManagerFragment.class, DriverManagerFragment.class,
                StartShipmentFragment.class, AboutFragment.class, ComplainListFragment.class, BillListFragment.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i].getName(), opened(page, rows[i]).getStringExtra(PageActivity.EXTRA_PAGE));
        }
    }

    @Test
    public void anIdNumberEndingInXIsMaskedToo() {
        synchronized (server.store) {
            // Changed after setUp's page loaded, so a second MeFragment is opened to read it.
            user.profile.addProperty("id_number", "11010119900101123X");
        }
        PageActivity again = MeSteps.open(MeFragment.class, null);
        // A trailing X is kept as is: 11010119900101123X becomes 110****23X.
        assertEquals("110****23X", text(again, R.id.personal_info));
    }

    @Test
    public void authorisationOpensTheServersPageAndAnUpdateShowsItDone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.auth_parent).performClick();
        // The page is started asynchronously, so the queue is polled with peek, which leaves the
        // intent for follow to take.
        TestSupport.waitUntil("authorisation page",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(WebPageFragment.class.getName(), next.getStringExtra(PageActivity.EXTRA_PAGE));
        Activity host = MeSteps.follow();
        String url = shadowOf((WebView) host.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/auth_collection/"));

        // the user completes the page in the web view
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Fetches the same URL the web view loaded and checks that the page names the company set
        // up by ShipperSteps.
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("运达物流"));
        }
        // Posting UpdateUserEvent makes the Me page reload the user, which must now show
        // authorised.
        EventBus.get().post(new UpdateUserEvent());
        TestSupport.waitUntil("authorised", () -> "已授权".contentEquals(text(page, R.id.auth_type)));
    }
}
