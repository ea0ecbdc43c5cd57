/*
 * Turns the server's seeded tasks into the driver's bills by assigning tasks to him with a chosen
 * status and freight, then checks the bill list. Status 16 is listed, and so is 7 once the first
 * test switches a task to it, while status 6 is not. The second listing is fetched by calling the
 * fragment's refresh callback directly.
 */
package com.belrera.shipper.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.me.ui.BillListFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** Bills: one per ended task of the driver, from the server's tasks; pull to refresh reloads them. */
@RunWith(RobolectricTestRunner.class)
public class MeBillTest {
    private Server server;
    private Store.User user;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = MeSteps.driver(server, "13900000025", u -> { });
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /** Gives the driver the task at index with this status and freight. */
    private JsonObject task(int index, int status, double money) {
        // Edits the store's task in place under its lock, and the returned object is the live
        // entry, so later changes to the store show through it.
        synchronized (server.store) {
            JsonObject t = server.store.of(TaskApi.State.class).tasks.get(index);
            t.addProperty("driver_admin_id", user.id);
            t.addProperty("status", status);
            t.addProperty("driver_money", money);
            return t;
        }
    }

    @Test
    public void endedTasksAreBilledAndRefreshShowsNewOnes() {
        // Task 0 is given status 16 and task 1 status 6, so exactly one bill is expected.
        JsonObject paid = task(0, 16, 3200);
        task(1, 6, 1000);
        PageActivity host = TestSupport.open(BillListFragment.class, null);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("bill listed", () -> MeSteps.rows(list).size() == 1);
        TestSupport.settle();
        String row = MeSteps.rows(list).get(0);
        // The row begins with the task id and the settled label, and the freight 3200, stored as a
        // double, shows as 3200.0元.
        assertTrue(row, row.startsWith(paid.get("task_id").getAsString() + "|已结算|"));
        assertTrue(row, row.contains("运费|3200.0元") && row.contains("华北钢铁物流有限公司"));
        assertTrue(row, row.contains("石家庄市|长安区") && row.contains("1经停"));

        // Moving task 1 to status 7 makes it billable, and onRefreshBegin is called with null in
        // place of the pull-to-refresh frame to reload the list.
        task(1, 7, 1000);
        BillListFragment page = TestSupport.page(host);
        page.onRefreshBegin(null);
        TestSupport.waitUntil("second bill", () -> MeSteps.rows(list).size() == 2);
        assertEquals(View.GONE, host.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void driverWithoutEndedTasksSeesTheEmptyNote() {
        // Only task 0 is assigned to the driver, and its status 6 yields no bill.
        task(0, 6, 3200);
        PageActivity host = TestSupport.open(BillListFragment.class, null);
        View empty = host.findViewById(R.id.empty_view);
        TestSupport.waitUntil("empty note", () -> empty.getVisibility() == View.VISIBLE);
        List<String> rows = MeSteps.rows(host.findViewById(R.id.recycler_view));
        assertTrue(rows.isEmpty());
    }
}
