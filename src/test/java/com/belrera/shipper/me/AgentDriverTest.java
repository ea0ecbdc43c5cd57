package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;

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

/** Driver management: query by name and mobile, bind, early bind and approval, the list with search, unbind. */
@RunWith(RobolectricTestRunner.class)
public class AgentDriverTest {
    private Server server;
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
        AddDriverHangFragment.open(RuntimeEnvironment.getApplication(), 1);
        PageActivity host = TestSupport.followNextActivity();
        ((EditText) host.findViewById(R.id.edit_text)).setText(name);
        ((EditText) host.findViewById(R.id.name_edit_text)).setText(mobile);
        click(host.findViewById(R.id.btn));
        return host;
    }

    private static void waitShown(PageActivity host, int id) {
        TestSupport.waitUntil("panel shown", () -> host.findViewById(id).getVisibility() == View.VISIBLE);
    }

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
        waitShown(host, R.id.result_parent);
        assertEquals("李四", ((TextView) host.findViewById(R.id.name)).getText().toString());
        assertEquals("确认添加此司机", ((TextView) host.findViewById(R.id.add_btn)).getText().toString());
        click(host.findViewById(R.id.add_btn));
        TestSupport.waitUntil("bound", host::isFinishing);
        JsonObject e = entry("13900000132");
        assertEquals(driver.id, e.get("id").getAsInt());
        assertEquals(2, e.get("status").getAsInt());
        assertEquals(ShipperSteps.COMPANY, e.get("wl_company_id").getAsInt());
    }

    @Test
    public void queryCodesShowTheirPanels() {
        PageActivity unknown = query("周八", "13900000199");
        waitShown(unknown, R.id.empty_parent);
        assertEquals(View.GONE, unknown.findViewById(R.id.result_parent).getVisibility());

        PageActivity mismatch = query("王五", "13900000132");
        waitShown(mismatch, R.id.un_match_parent);
        assertEquals(View.GONE, mismatch.findViewById(R.id.empty_parent).getVisibility());

        // A driver whose truck is already the company's can not be added again.
        synchronized (server.store) {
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
        waitShown(bound, R.id.hint_state3);
        assertEquals("该司机已在您公司旗下", ((TextView) bound.findViewById(R.id.hint_state3)).getText().toString());
        assertEquals(View.GONE, bound.findViewById(R.id.add_btn).getVisibility());
    }

    /** The list's first page, filtered to the keyword. */
    private static RecyclerView search(PageActivity host, String keyword) {
        RecyclerView list = host.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("list", () -> MeSteps.rows(list).size() > 1);
        // The page of the first tab: its own search field and button.
        View page = (View) list.getParent().getParent().getParent();
        ((EditText) page.findViewById(R.id.keyword_edit)).setText(keyword);
        click(page.findViewById(R.id.tab_1));
        TestSupport.waitUntil("searched", () -> MeSteps.rows(list).size() == 1);
        return list;
    }

    @Test
    public void anEarlyAddedDriverIsApprovedOnceRegistered() {
        PageActivity add = query("周八", "13900000199");
        waitShown(add, R.id.empty_parent);
        click(add.findViewById(R.id.before_again_btn));
        TestSupport.waitUntil("added early", add::isFinishing);
        assertEquals(1, entry("13900000199").get("status").getAsInt());
        Store.User registered = ShipperSteps.driver(server, "13900000199", "周八");

        RecyclerView list = search(TestSupport.open(DriverManagerFragment.class, null), "周八");
        click(list.getChildAt(0));
        PageActivity approve = TestSupport.followNextActivity();
        assertEquals(View.VISIBLE, approve.findViewById(R.id.reject_title_view).getVisibility());
        click(approve.findViewById(R.id.btn));
        TestSupport.waitUntil("approved", approve::isFinishing);
        JsonObject e = entry("13900000199");
        assertEquals(registered.id, e.get("id").getAsInt());
        assertEquals(2, e.get("status").getAsInt());
    }

    @Test
    public void theListIsSearchedAndADriverUnbound() {
        PageActivity add = query("李四", "13900000132");
        waitShown(add, R.id.result_parent);
        click(add.findViewById(R.id.add_btn));
        TestSupport.waitUntil("bound", add::isFinishing);

        RecyclerView list = search(TestSupport.open(DriverManagerFragment.class, null), "李四");
        List<String> rows = MeSteps.rows(list);
        assertEquals("解绑|李四  13900000132|未绑定车辆", rows.get(0));
        click(list.getChildAt(0).findViewById(R.id.btnDelete));
        TestSupport.waitUntil("unbound", () -> entry("13900000132") == null);
    }
}
