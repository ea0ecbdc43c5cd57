/*
 * Drives the outside-cargo dispatch form under Robolectric against the stub server. A verified
 * user with a seeded company fills the route, car and temperature, types an outside price, assigns
 * a driver and a truck from their picker pages, and publishes. The published task is read back
 * from the server store, fetched through the waybill loader and reopened by its id for an edit
 * that changes the price. The last checks prove the edit rewrote the same task rather than adding
 * one.
 */
package com.belrera.shipper.release;

import static com.belrera.shipper.TestSupport.back;
import static com.belrera.shipper.TestSupport.choose;
import static com.belrera.shipper.TestSupport.click;
import static com.belrera.shipper.TestSupport.followNextActivity;
import static com.belrera.shipper.release.PublishSteps.info;
import static com.belrera.shipper.release.PublishSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.manage.WaybillSteps;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.release.loader.OrderLoader;
import com.belrera.shipper.release.ui.DispatchOrderFragment;
import com.belrera.shipper.release.ui.WHSystemDispatchOrderFragment;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** Outside-cargo system dispatch: the order form plus assignment, outside price to real price, edit by its id. */
@RunWith(RobolectricTestRunner.class)
public class WHDispatchTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown; its store is read directly to
     * inspect the published task.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        Store.User u = PublishSteps.verifiedUser(server, "13900000021", false);
        // The store is shared with the server's request handling, so changes to it are made under
        // its lock.
        synchronized (server.store) {
            // The company of the seeded drivers 王师傅 (with truck 冀B67890) and 赵师傅 (without a truck).
            u.profile.add("wl_company", Server.obj("id", 800, "name", "运达物流", "status", 2));
        }
    }

    @After
    public void tearDown() {
        // Pages are closed and the session ended before the server stops, so no test starts with
        // another test's pages or login.
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /** Types the outside price; the real price is asked for once typing has paused 500 ms. */
    private static void outPrice(PageActivity form, String price) {
        ((EditText) form.findViewById(R.id.out_price_edit)).setText(price);
        // Advancing the paused main looper by the full 500 ms lets the delayed price request fire;
        // the reply arrives later, which is why callers still wait for the real price text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void assignedOutsideOrderIsPublishedAndEditedUnderItsId() {
        PageActivity form = TestSupport.open(WHSystemDispatchOrderFragment.class, null);
        assertTrue(TestSupport.texts(form).contains("系统派单"));
        assertEquals("需要发票", text(form, R.id.price_info));
        // Each step helper returns the page to continue on, and form is reassigned from it.
        form = PublishOrderTest.route(form);
        form = info(form, R.id.car_parent, null, 0, 0);
        click(form.findViewById(R.id.temperature_parent));
        choose("无");
        outPrice(form, "1000");
        // The lambda below needs an effectively final variable, and form is reassigned later, so
        // this copy is used.
        PageActivity shown = form;
        // An outside price of 1000 shows a real price of 1060.00, 1.06 times it; the edit below
        // checks that 2000 gives 2120.00 the same way.
        TestSupport.waitUntil("real price", () -> "1060.00".equals(text(shown, R.id.real_price_text)));

        click(form.findViewById(R.id.set_vehicle_parent));
        choose("指派");
        click(form.findViewById(R.id.choose_driver_parent));
        // The driver picker opens as its own activity and fills its list asynchronously, so the
        // row is awaited before it is clicked.
        PageActivity drivers = followNextActivity();
        RecyclerView list = drivers.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("drivers listed", () -> WaybillSteps.withText(drivers, "赵师傅") != null);
        WaybillSteps.click(WaybillSteps.withText(drivers, "赵师傅"));
        click(drivers.findViewById(R.id.btn));
        form = back();
        // The confirmed choice comes back to the form as the driver's name and mobile.
        assertEquals("赵师傅 13800000003", text(form, R.id.choose_driver_info));
        // Any truck will do for outside cargo ("无限制", length "0").
        click(form.findViewById(R.id.choose_vehicle_parent));
        PageActivity trucks = followNextActivity();
        TestSupport.waitUntil("trucks listed", () -> WaybillSteps.withText(trucks, "冀B67890") != null);
        WaybillSteps.click(WaybillSteps.withText(trucks, "冀B67890"));
        WaybillSteps.click(WaybillSteps.withText(trucks, "确定"));
        form = back();
        assertEquals("冀B67890 平板车 13米", text(form, R.id.choose_vehicle_info));

        click(form.findViewById(R.id.release_btn));
        TestSupport.waitUntil("published", form::isFinishing);
        // Publishing finishes the form and starts the waybill page.
        assertTrue(TestSupport.texts(followNextActivity()).contains("委托调度运单"));
        JsonObject task = PublishOrderTest.lastTask(server);
        int id = task.get("id").getAsInt();
        assertEquals(1, task.get("is_network").getAsInt());
        assertEquals(1000, task.get("out_moeny").getAsDouble(), 0);
        assertEquals(1060, task.get("owner_pay_moeny").getAsDouble(), 0);
        // The picked driver and truck reach the task by id, next to the outside price and the real
        // price.
        assertEquals(602, task.get("driver_admin_id").getAsInt());
        assertEquals(502, task.get("truck_id").getAsInt());

        // From the waybill list, the edit opens this form again, filled.
        AtomicReference<TaskWaybillBean> listed = new AtomicReference<>();
        // The failure callback is empty, so a failed request leaves listed null and the wait below
        // never succeeds.
        new OrderLoader().getTaskList(new HashMap<>(), new BaseLoader.Listener<TaskWaybillBean>() {
            @Override
            public void onSuccess(TaskWaybillBean result) {
                listed.set(result);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
        TestSupport.waitUntil("list", () -> listed.get() != null);
        // Only one task exists in this test, so the first item is the one just published.
        TaskWaybillBean.DataBean.ItemsBean item = listed.get().data.items.get(0);
        assertEquals(id, item.id);
        assertTrue(item.isWHSystemDispatchOrder());
        DispatchOrderFragment.open(RuntimeEnvironment.getApplication(), 0, item.id, item);
        PageActivity edit = followNextActivity();
        // The edit page opens filled from the item, with prices shown to two decimals and a button
        // that reads as a save.
        assertEquals("1000.00", text(edit, R.id.out_price_edit));
        assertEquals("1060.00", text(edit, R.id.real_price_text));
        assertEquals("保存修改", text(edit, R.id.release_text));
        outPrice(edit, "2000");
        TestSupport.waitUntil("real price", () -> "2120.00".equals(text(edit, R.id.real_price_text)));
        click(edit.findViewById(R.id.release_btn));
        TestSupport.waitUntil("saved", edit::isFinishing);
        assertEquals("修改成功", TestSupport.toast());
        task = PublishOrderTest.lastTask(server);
        assertEquals(id, task.get("id").getAsInt());
        assertEquals(2000, task.get("out_moeny").getAsDouble(), 0);
        assertEquals(2120, task.get("owner_pay_moeny").getAsDouble(), 0);
        synchronized (server.store) {
            // Exactly one task carries the id, so saving updated the task rather than publishing a
            // second one.
            assertEquals(1, server.store.of(TaskApi.State.class).tasks.stream().filter(t -> t.get("id").getAsInt() == id).count());
        }
    }
}
