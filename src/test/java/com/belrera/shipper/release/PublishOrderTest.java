/*
 * Publishes orders end to end in Robolectric. Each test opens the order form at a mode index and
 * fills stops, cargo, truck, price and the options its mode needs through PublishSteps. It then
 * presses release and checks both the result page and the task the local test server stored. Each
 * screen step returns the page on top afterwards, so callers reassign order after every step. The
 * static helpers order, route and lastTask are shared with the rules and stops tests.
 */
package com.belrera.shipper.release;

import static com.belrera.shipper.release.PublishSteps.addStop;
import static com.belrera.shipper.TestSupport.back;
import static com.belrera.shipper.TestSupport.choose;
import static com.belrera.shipper.TestSupport.click;
import static com.belrera.shipper.TestSupport.followNextActivity;
import static com.belrera.shipper.release.PublishSteps.info;
import static com.belrera.shipper.TestSupport.open;
import static com.belrera.shipper.release.PublishSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.release.ui.DispatchOrderFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** Publishing an order in each price mode: stops, cargo, truck, price, options, then the published result. */
@RunWith(RobolectricTestRunner.class)
public class PublishOrderTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /**
     * The index extra picks the form's mode; as these tests show, 1 opens the bidding form and 2
     * the fixed-price form.
     */
    static PageActivity order(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        return open(DispatchOrderFragment.class, args);
    }

    /** Beijing (Chaoyang, 10 t loaded) to Tianjin, the cargo "冻肉" of the first cargo type. */
    static PageActivity route(PageActivity order) {
        // single_parent opens the loading stop form and add_xie_view the unloading one; wheel
        // position (0,0,2) gives the county later checked as 朝阳区, and (1,0,0) gives 天津市.
        click(order.findViewById(R.id.single_parent));
        order = addStop(followNextActivity(), 0, 0, 2, "10");
        click(order.findViewById(R.id.add_xie_view));
        order = addStop(followNextActivity(), 1, 0, 0, "");
        // Passing a name makes info pick on the type row, here at (0,0), which the fixed-price
        // test reads back as 冻肉、冷冻食品.
        return info(order, R.id.info_parent, "冻肉", 0, 0);
    }

    static JsonObject lastTask(Server server) {
        // Reads under the store lock that PublishSteps also takes for profile edits, and deepCopy
        // lets the caller read the task after the lock is released; with no task stored, size() -
        // 1 is -1 and get throws.
        synchronized (server.store) {
            List<JsonObject> tasks = server.store.of(TaskApi.State.class).tasks;
            return tasks.get(tasks.size() - 1).deepCopy();
        }
    }

    @Test
    public void fixedPriceOrderIsPublished() {
        Store.User user = PublishSteps.verifiedUser(server, "13900000011", false);
        PageActivity order = route(order(2));
        assertTrue(TestSupport.texts(order).contains("一口价运单"));
        assertEquals("冻肉、冷冻食品", text(order, R.id.cargo_info));
        assertEquals("10.0", text(order, R.id.weight_view));
        // A null name makes info pick on the name row instead; position (0,1) yields a 13 m box
        // truck, stored as plan_truck_type_id 2.
        order = info(order, R.id.car_parent, null, 0, 1);
        assertEquals("厢式货车、13 米", text(order, R.id.car_info));
        // The price 3000 with type position (0,0) means invoice included, which is read back as
        // need_invoice 1.
        order = info(order, R.id.price_parent, "3000", 0, 0);
        assertEquals("3000、需要含票", text(order, R.id.price_info));
        click(order.findViewById(R.id.temperature_parent));
        choose("有");
        click(order.findViewById(R.id.remark_parent));
        PageActivity remark = followNextActivity();
        ((EditText) remark.findViewById(R.id.remark_edit)).setText("轻拿轻放");
        click(remark.findViewById(R.id.save_btn));
        order = back();
        assertEquals("轻拿轻放", text(order, R.id.remark_info));

        click(order.findViewById(R.id.release_btn));
        // The test polls until the order page finishes, and only then follows the result page it
        // started.
        TestSupport.waitUntil("published", order::isFinishing);
        PageActivity result = followNextActivity();
        JsonObject task = lastTask(server);
        assertEquals(user.id, task.get("owner_admin_id").getAsInt());
        assertEquals(2, task.get("type").getAsInt());
        assertEquals(3000, task.get("price").getAsDouble(), 0);
        assertEquals(1, task.get("need_invoice").getAsInt());
        assertEquals(1, task.get("temperature_controller").getAsInt());
        assertEquals("轻拿轻放", task.get("memo").getAsString());
        assertEquals(2, task.get("plan_truck_type_id").getAsInt());
        JsonArray nodes = task.getAsJsonArray("task_nodes");
        assertEquals("朝阳区", nodes.get(0).getAsJsonObject().get("county_name").getAsString());
        assertEquals("天津市", nodes.get(1).getAsJsonObject().get("city_name").getAsString());
        // The second node carries the road distance; Beijing to Tianjin must fall in 101 to 129
        // km, and the same km is looked for on the result page.
        int km = nodes.get(1).getAsJsonObject().get("distance").getAsInt();
        assertTrue("Beijing to Tianjin: " + km, km > 100 && km < 130);

        String shown = TestSupport.texts(result);
        // Each string must appear somewhere in the joined texts of the result page; the failure
        // message prints all shown text.
        for (String s : new String[]{"一口价运单", "北京市", "天津市", km + " 公里", "无经停", "厢式货车车 13 米",
                "¥ 3000.0含票", "运单号 " + task.get("task_id").getAsString()}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        click(result.findViewById(R.id.details_btn));
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The details button starts a PageActivity for TaskDetailsFragment whose args carry the
        // store's numeric id, not the displayed task_id.
        assertEquals(TaskDetailsFragment.class.getName(), details.getStringExtra(PageActivity.EXTRA_PAGE));
        assertEquals(task.get("id").getAsInt(), details.getBundleExtra(PageActivity.EXTRA_ARGS).getInt("id"));
        click(result.findViewById(R.id.release_again_btn));
        assertTrue(TestSupport.texts(followNextActivity()).contains("一口价运单"));
    }

    @Test
    public void biddingOrderNeedsItsBiddingFields() {
        PublishSteps.verifiedUser(server, "13900000012", true);
        PageActivity order = route(order(1));
        assertTrue(TestSupport.texts(order).contains("竞价运单"));
        order = info(order, R.id.car_parent, null, 2, 0);
        assertEquals("高栏车、4.2 米", text(order, R.id.car_info));
        // Each release press must refuse with the next missing field's toast, in exactly this
        // order, and the switch fills only that field so the following press moves on; a form that
        // checks in another order fails at the first mismatched toast.
        String[] steps = {"请选择报价模式", "请设置指导价", "请输入ERP提货单号", "请选择温度要求", "请选择报价截止日期"};
        for (String expected : steps) {
            click(order.findViewById(R.id.release_btn));
            assertEquals(expected, TestSupport.toast());
            switch (expected) {
                case "请选择报价模式":
                    click(order.findViewById(R.id.bidtype_parent));
                    choose("按吨报价");
                    break;
                case "请设置指导价":
                    click(order.findViewById(R.id.max_price_info));
                    ((EditText) order.findViewById(R.id.max_price_info)).setText("2800");
                    break;
                case "请输入ERP提货单号":
                    ((EditText) order.findViewById(R.id.erp_no_edit)).setText("ERP001");
                    break;
                case "请选择温度要求":
                    click(order.findViewById(R.id.temperature_parent));
                    choose("无");
                    break;
                default:
                    click(order.findViewById(R.id.bid_price_end_time_parent));
                    PublishSteps.pickTimeNextYear();
                    break;
            }
        }
        ((EditText) order.findViewById(R.id.price_reduction)).setText("50");
        click(order.findViewById(R.id.release_btn));
        TestSupport.waitUntil("published", order::isFinishing);
        assertTrue(TestSupport.texts(followNextActivity()).contains("竞价运单"));
        JsonObject task = lastTask(server);
        assertEquals(1, task.get("type").getAsInt());
        assertEquals(1, task.get("bid_type").getAsInt());
        assertEquals(2800, task.get("max_price").getAsDouble(), 0);
        assertEquals(50, task.get("price_reduction").getAsDouble(), 0);
        assertEquals("ERP001", task.get("erp_no").getAsString());
        assertEquals(0, task.get("temperature_controller").getAsInt());
        // is_nh follows the nh flag given to verifiedUser.
        assertEquals(1, task.get("is_nh").getAsInt());
        assertTrue(task.get("bid_price_end_time").getAsString().length() > 0);
    }

    @Test
    public void entrustedOrderIsSentAfterTheDisclaimer() {
        PublishSteps.verifiedUser(server, "13900000013", false);
        PageActivity order = route(order(2));
        // Submitting the pattern popup switches the form to 委托调度.
        click(order.findViewById(R.id.pattern_parent));
        click(PublishSteps.popup().getContentView().findViewById(R.id.btnSubmit));
        assertEquals("委托调度", text(order, R.id.pattern_text_type));
        click(order.findViewById(R.id.price_parent));
        // Only the invoice choice is made on the price row and no amount is entered, so price and
        // max_price are stored as 0.
        choose("不需要发票");
        click(order.findViewById(R.id.release_btn));
        // Counted after release but before the disclaimer is agreed: exactly one task must be
        // added, and only after tv_agree is clicked.
        int before = server.store.of(TaskApi.State.class).tasks.size();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        TestSupport.waitUntil("published", order::isFinishing);
        assertTrue(TestSupport.texts(followNextActivity()).contains("委托调度运单"));
        JsonObject task = lastTask(server);
        assertEquals(before + 1, server.store.of(TaskApi.State.class).tasks.size());
        // Although the form was opened at index 2, the entrusted pattern stores type 0.
        assertEquals(0, task.get("type").getAsInt());
        assertEquals(0, task.get("need_invoice").getAsInt());
        assertEquals(0, task.get("price").getAsDouble(), 0);
        assertEquals(0, task.get("max_price").getAsDouble(), 0);
    }
}
