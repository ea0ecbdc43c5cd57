/*
 * Exercises an agent's driver management screens: looking a driver up by name and mobile, binding
 * a found one, adding an unregistered one early and approving him with a truck, the tabbed company
 * lists, and unbinding. setUp seeds a logged-in agent and one registered driver. query opens the
 * lookup page and submits, and the panel that turns visible tells which answer came back. entry
 * reads a driver's stored record by mobile, and its status tells an early add (1) from a bound
 * driver (2).
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.me.ui.agent.AddDriverHangFragment;
import com.belrera.shipper.me.ui.agent.DriverManagerFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** Driver management: query by name and mobile, bind, early bind and approval with a truck, the company's lists, unbind. */
@RunWith(RobolectricTestRunner.class)
public class AgentDriverTest {
    private Server server;
    /**
     * The registered driver whose id the bound entry must carry.
     */
    private Store.User driver;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        ShipperSteps.agent(server, "13900000131");
        driver = ShipperSteps.driver(server, "13900000132", "李四");
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    private PageActivity query(String name, String mobile) {
        // Opening with argument 1 starts the lookup page as a new activity, which
        // followNextActivity then picks up.
        AddDriverHangFragment.open(RuntimeEnvironment.getApplication(), 1);
        PageActivity host = TestSupport.followNextActivity();
        ((EditText) host.findViewById(R.id.edit_text)).setText(name);
        ((EditText) host.findViewById(R.id.name_edit_text)).setText(mobile);
        // Submits; the answer arrives asynchronously, so callers wait with waitShown.
        click(host.findViewById(R.id.btn));
        return host;
    }

    private static void waitShown(PageActivity host, int id) {
        // Waits only for the given panel; whether the others are hidden is checked separately.
        TestSupport.waitUntil("panel shown", () -> host.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /**
     * Gives the first stored driver entry with that mobile, or null; the unbind test waits for
     * that null.
     */
    private JsonObject entry(String mobile) {
        synchronized (server.store) {
            for (JsonElement e : server.store.of(TaskApi.State.class).drivers) {
                if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }

    @Test
    public void aFoundDriverIsBoundToTheCompany() {
        PageActivity host = query("李四", "13900000132");
        // result_parent shows when the name and mobile match a registered driver.
        waitShown(host, R.id.result_parent);
        assertEquals("李四", ((TextView) host.findViewById(R.id.name)).getText().toString());
        assertEquals("确认添加此司机", ((TextView) host.findViewById(R.id.add_btn)).getText().toString());
        click(host.findViewById(R.id.add_btn));
        // The page finishes once the bind succeeds.
        TestSupport.waitUntil("bound", host::isFinishing);
        JsonObject e = entry("13900000132");
        assertEquals(driver.id, e.get("id").getAsInt());
        // Status 2 marks a bound driver; an early add gets 1.
        assertEquals(2, e.get("status").getAsInt());
        // Bound to the test company's id.
        assertEquals(ShipperSteps.COMPANY, e.get("wl_company_id").getAsInt());
    }

    @Test
    public void queryCodesShowTheirPanels() {
        // A mobile nobody registered shows the empty panel.
        PageActivity unknown = query("周八", "13900000199");
        waitShown(unknown, R.id.empty_parent);
        assertEquals(View.GONE, unknown.findViewById(R.id.result_parent).getVisibility());

        // A registered mobile under another name shows the mismatch panel.
        PageActivity mismatch = query("王五", "13900000132");
        waitShown(mismatch, R.id.un_match_parent);
        assertEquals(View.GONE, mismatch.findViewById(R.id.empty_parent).getVisibility());

        // A driver whose truck is already the company's can not be added again.
        synchronized (server.store) {
            // The seeded truck has the company's id and names this driver as its admin, so the
            // lookup treats him as already the company's.
            JsonObject truck = new JsonObject();
            truck.addProperty("id", 7001);
            truck.addProperty("number", "冀A77777");
            truck.addProperty("wl_company_id", ShipperSteps.COMPANY);
            JsonObject admin = new JsonObject();
            admin.addProperty("admin_id", driver.id);
            truck.add("driver_admin", admin);
            server.store.of(TaskApi.State.class).trucks.add(truck);
        }
        PageActivity bound = query("李四", "13900000132");
        // hint_state3 carries the notice and the add button is hidden.
        waitShown(bound, R.id.hint_state3);
        assertEquals("该司机已在您公司旗下", ((TextView) bound.findViewById(R.id.hint_state3)).getText().toString());
        assertEquals(View.GONE, bound.findViewById(R.id.add_btn).getVisibility());
    }

    /** The list's first page, filtered to the keyword. */
    private static RecyclerView search(PageActivity host, String keyword) {
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Waits for more than one row, so the unfiltered list has loaded before the filter is
        // applied.
        TestSupport.waitUntil("list", () -> MeSteps.rows(list).size() > 1);
        // The page of the first tab: its own search field and button.
        View page = (View) list.getParent().getParent().getParent();
        ((EditText) page.findViewById(R.id.keyword_edit)).setText(keyword);
        // Within that page, tab_1 triggers the search with the keyword.
        click(page.findViewById(R.id.tab_1));
        // The filter leaves exactly one row.
        TestSupport.waitUntil("searched", () -> MeSteps.rows(list).size() == 1);
        return list;
    }

    /** The list of the driver management page's tab (0 全部司机, 1 待审核). */
    private static RecyclerView tab(PageActivity manager, int index) {
        // Matches the tab fragment by its "index" argument and skips fragments without arguments;
        // if none match it throws AssertionError.
        for (Fragment f : TestSupport.page(manager).getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("index") == index) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static void pickFirst(PageActivity host, int row) {
        // Opens a picker row and accepts its first option through the latest popup's submit.
        click(host.findViewById(row));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit));
    }

    @Test
    public void anEarlyAddedDriverIsApprovedWithATruckAndItsPictures() {
        // An unknown mobile leads to the empty panel, whose button adds the driver early.
        PageActivity add = query("周八", "13900000199");
        waitShown(add, R.id.empty_parent);
        click(add.findViewById(R.id.before_again_btn));
        TestSupport.waitUntil("added early", add::isFinishing);
        // Status 1 marks an early add made before registration.
        assertEquals(1, entry("13900000199").get("status").getAsInt());
        // He registers only after the early add; approval must then carry this new user's id.
        Store.User registered = ShipperSteps.driver(server, "13900000199", "周八");

        // 待审核 lists him alone: the seeded drivers are another company's.
        PageActivity manager = TestSupport.open(DriverManagerFragment.class, null);
        // tab_2 shows the waiting list, whose fragment has index 1.
        click(manager.findViewById(R.id.tab_2));
        RecyclerView waiting = tab(manager, 1);
        TestSupport.waitUntil("waiting", () -> MeSteps.rows(waiting).size() == 1);
        // Row text: the unbind action, name and mobile, and no truck yet.
        assertEquals("解绑|周八  13900000199|未绑定车辆", MeSteps.rows(waiting).get(0));
        click(waiting.getChildAt(0));
        PageActivity approve = TestSupport.followNextActivity();
        // The approval page shows the reject title.
        assertEquals(View.VISIBLE, approve.findViewById(R.id.reject_title_view).getVisibility());
        // The popup's first plate prefix is accepted, as in the car form.
        click(approve.findViewById(R.id.btn_pop));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit));
        ((EditText) approve.findViewById(R.id.edit_text_num)).setText("a12345");
        pickFirst(approve, R.id.type_parent);
        pickFirst(approve, R.id.length_parent);
        // The first submit, without pictures, is refused with the fill-everything toast.
        click(approve.findViewById(R.id.btn));
        TestSupport.waitUntil("pictures asked for", () -> "请填写完整资料".equals(TestSupport.toast()));
        // Three pictures go into the front, back and licence views before submitting again.
        MeSteps.photo(approve, approve.findViewById(R.id.zheng_view), "home.png");
        MeSteps.photo(approve, approve.findViewById(R.id.fan_view), "second.png");
        MeSteps.photo(approve, approve.findViewById(R.id.driving_license_view), "permit.png");
        click(approve.findViewById(R.id.btn));
        TestSupport.waitUntil("approved", approve::isFinishing);
        // The entry now carries the registered user's id and status 2.
        JsonObject e = entry("13900000199");
        assertEquals(registered.id, e.get("id").getAsInt());
        assertEquals(2, e.get("status").getAsInt());
        synchronized (server.store) {
            // The truck is found by its number; "a12345" was typed, then uppercased and prefixed.
            JsonObject truck = null;
            for (JsonElement t : server.store.of(TaskApi.State.class).trucks) {
                if ("京A12345".equals(t.getAsJsonObject().get("number").getAsString())) {
                    truck = t.getAsJsonObject();
                }
            }
            // The driver entry points at that truck, and the truck names him as its admin.
            assertEquals(truck.get("id").getAsInt(), e.get("truck_id").getAsInt());
            assertEquals(registered.id, truck.getAsJsonObject("driver_admin").get("admin_id").getAsInt());
            assertEquals(ShipperSteps.COMPANY, truck.get("wl_company_id").getAsInt());
            // The permit picture is stored as a .png upload.
            assertTrue(server.store.uploads.get(truck.get("pic_permit_id").getAsInt()).url.endsWith(".png"));
        }
        // Back on the manager, the waiting tab empties and the all-drivers tab shows him with his
        // truck.
        TestSupport.back();
        TestSupport.waitUntil("left 待审核", () -> MeSteps.rows(waiting).isEmpty());
        TestSupport.waitUntil("with his truck", () -> MeSteps.rows(tab(manager, 0)).get(0).equals("解绑|周八  13900000199|京A12345  厢式货车 9.6 米"));
    }

    @Test
    public void theListIsSearchedAndADriverUnbound() {
        // One driver is bound and one added early, so the list has more than one row before the
        // search.
        PageActivity add = query("李四", "13900000132");
        waitShown(add, R.id.result_parent);
        click(add.findViewById(R.id.add_btn));
        TestSupport.waitUntil("bound", add::isFinishing);
        PageActivity early = query("周八", "13900000199");
        waitShown(early, R.id.empty_parent);
        click(early.findViewById(R.id.before_again_btn));
        TestSupport.waitUntil("added early", early::isFinishing);

        // Searching by name leaves his single row.
        RecyclerView list = search(TestSupport.open(DriverManagerFragment.class, null), "李四");
        List<String> rows = MeSteps.rows(list);
        assertEquals("解绑|李四  13900000132|未绑定车辆", rows.get(0));
        // The row's delete button unbinds him.
        click(list.getChildAt(0).findViewById(R.id.btnDelete));
        // Unbinding removes his entry from the store.
        TestSupport.waitUntil("unbound", () -> entry("13900000132") == null);
    }
}
