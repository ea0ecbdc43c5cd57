/*
 * Runs the company screen against a local test server seeded with a driver whose profile holds two
 * companies. It taps the first row's unbind button, then checks both the list and the server's
 * stored profile. setUp starts the server and seeds the driver before any page is opened. tearDown
 * closes open pages, logs out and stops the server, in that order.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.me.ui.driver.DriverCompanyFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Server;
import backend.Store;

/** The driver's companies: listed from his profile, unbound one by one on the server. */
@RunWith(RobolectricTestRunner.class)
public class DriverCompanyTest {
    private Server server;
    private Store.User user;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The callback edits the seeded user's profile, and company_count is set to 2 so the count
        // matches the two-entry list.
        user = MeSteps.driver(server, "13900000027", u -> {
            JsonArray list = new JsonArray();
            list.add(Server.obj("id", 7, "name", "华北物流", "contactor", "王经理", "contact_phone", "13800000007"));
            // The second company has no contact fields, so its row shows only its name and the
            // unbind label.
            list.add(Server.obj("id", 8, "name", "东方运输"));
            u.profile.add("wl_company_list", list);
            u.profile.addProperty("company_count", 2);
        });
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    @Test
    public void unboundCompanyLeavesTheListAndTheServer() {
        PageActivity host = TestSupport.open(DriverCompanyFragment.class, null);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Each expected row is its visible texts joined by '|': the first row carries name,
        // contact and phone, and the second only name and button text.
        assertEquals(Arrays.asList("华北物流|王经理  13800000007|解除挂靠", "东方运输|解除挂靠"), MeSteps.rows(list));
        assertEquals(View.GONE, host.findViewById(R.id.empty_view).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.un_bind_btn));
        // The unbind completes asynchronously, so the test waits for the row count to drop from 2
        // to 1 before it reads the toast.
        TestSupport.waitUntil("row removed", () -> MeSteps.rows(list).size() == 1);
        assertEquals("已解除挂靠", TestSupport.toast());
        assertEquals("东方运输|解除挂靠", MeSteps.rows(list).get(0));
        // The profile is read under the store's lock so the read does not interleave with a
        // server-side update. After id 7 is unbound, the count is the string "1" and id 8 is first
        // in the list.
        synchronized (server.store) {
            assertEquals("1", user.str("company_count"));
            assertEquals(8, user.profile.getAsJsonArray("wl_company_list").get(0).getAsJsonObject().get("id").getAsInt());
        }
    }
}
