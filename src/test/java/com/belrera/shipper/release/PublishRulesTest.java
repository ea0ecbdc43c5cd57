/*
 * Checks the refusals and derived values of the order form. It covers the toasts shown when
 * release or a row is pressed too early, the price computed from road distance for live-animal
 * trucks, and the guide price page's validation along with the value it sends back. Refusal tests
 * compare the server's task count, or the page's finishing state, to show that nothing was
 * published.
 */
package com.belrera.shipper.release;

import static com.belrera.shipper.release.PublishOrderTest.order;
import static com.belrera.shipper.release.PublishOrderTest.route;
import static com.belrera.shipper.release.PublishSteps.addStop;
import static com.belrera.shipper.TestSupport.click;
import static com.belrera.shipper.TestSupport.followNextActivity;
import static com.belrera.shipper.release.PublishSteps.info;
import static com.belrera.shipper.release.PublishSteps.text;
import static com.belrera.shipper.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.baidu.mapapi.search.core.PlaceTable;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.release.ui.MaxPriceFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Server;
import backend.TaskApi;

/** The rules the order form rests on: required fields in order, the freight guide, the guide price event. */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {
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

    private int taskCount() {
        // Read under the store lock, as PublishOrderTest.lastTask does.
        synchronized (server.store) {
            return server.store.of(TaskApi.State.class).tasks.size();
        }
    }

    @Test
    public void orderWithoutStopsIsRefused() {
        PublishSteps.verifiedUser(server, "13900000031", true);
        int before = taskCount();
        PageActivity order = order(0);
        click(order.findViewById(R.id.release_btn));
        // With no cargo and no stops, cargo is the first thing asked for.
        assertEquals("请选择货物信息", toast());
        order = info(order, R.id.info_parent, "冻肉", 0, 0);
        ((EditText) order.findViewById(R.id.erp_no_edit)).setText("ERP002");
        click(order.findViewById(R.id.release_btn));
        // Cargo and ERP number are set but there are still no stops: the form refuses with the
        // generic incomplete message, and the store's task count is unchanged.
        assertEquals("信息填写不完整~", toast());
        assertEquals(before, taskCount());
    }

    @Test
    public void fixedPriceAsksForCargoThenTruckThenPrice() {
        PublishSteps.verifiedUser(server, "13900000032", false);
        PageActivity order = order(2);
        // The truck row is refused until cargo is chosen.
        click(order.findViewById(R.id.car_parent));
        assertEquals("请先选择货物信息", toast());
        order = route(order);
        // The price row needs both cargo and truck.
        click(order.findViewById(R.id.price_parent));
        assertEquals("请先选择货物信息和车辆要求", toast());
        click(order.findViewById(R.id.release_btn));
        // Release asks for the truck before the price.
        assertEquals("车辆要求还没有填写~", toast());
        order = info(order, R.id.car_parent, null, 1, 0);
        click(order.findViewById(R.id.release_btn));
        assertEquals("价格信息还没有填写~", toast());
        // The last stop must unload: a second loading stop at the end is refused.
        order = info(order, R.id.price_parent, "1800", 1, 0);
        click(order.findViewById(R.id.temperature_parent));
        TestSupport.choose("无");
        click(order.findViewById(R.id.add_click_view));
        order = addStop(followNextActivity(), 3, 0, 0, "2");
        click(order.findViewById(R.id.release_btn));
        // The route check is only reached after the disclaimer dialog is agreed, and the form
        // stays open afterwards.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertEquals("最后路线节点必须是卸货点~", toast());
        assertFalse(order.isFinishing());
    }

    /** Live-animal trucks price by road distance, from the freight rows of the truck type home loads at start. */
    @Test
    public void liveAnimalFreightFollowsTheRoadDistance() {
        PublishSteps.verifiedUser(server, "13900000033", false);
        // Starting HomeActivity fills AccountManager's truck freight list; once it is loaded the
        // home activity is torn down, and the list stays in the singleton for the order form.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        TestSupport.waitUntil("freight table", () -> AccountManager.getInstance().getTruckFreightList() != null);
        home.pause().stop().destroy();
        PageActivity order = order(2);
        click(order.findViewById(R.id.single_parent));
        order = addStop(followNextActivity(), 0, 0, 0, "10");
        click(order.findViewById(R.id.add_xie_view));
        order = addStop(followNextActivity(), 1, 0, 0, "");
        // Cargo type position (6,0) is shown as 生猪、活体运输.
        order = info(order, R.id.info_parent, "生猪", 6, 0);
        assertEquals("生猪、活体运输", text(order, R.id.cargo_info));
        // Live cargo is offered the live-animal trucks only.
        order = info(order, R.id.car_parent, null, 0, 0);
        assertEquals("活体高栏、9.6 米", text(order, R.id.car_info));

        click(order.findViewById(R.id.price_parent));
        PageActivity price = followNextActivity();
        // Expected km is PlaceTable's distance between the two cities, rounded and then cut to
        // whole km by integer division: 113,700 gives 113.
        int km = (int) Math.round(PlaceTable.distance(PlaceTable.find("北京市", "").location,
                PlaceTable.find("天津市", "").location)) / 1000;
        // The price row must be prefilled as 600 plus 900/50 = 18 per km beyond 100; 120 km gives
        // 600 + 18 × 20 = 960.
        assertEquals(String.valueOf(Math.round(600 + (1500 - 600) / 50d * (km - 100))),
                ((ClassifyBoxEditView) price.findViewById(R.id.name)).getContent());
    }

    @Test
    public void guidePriceComesBackToTheBiddingOrder() {
        PublishSteps.verifiedUser(server, "13900000034", false);
        PageActivity order = order(1);
        // Opened directly over the bidding form, so the saved value must come back to that order
        // page.
        MaxPriceFragment.open(RuntimeEnvironment.getApplication(), 0);
        PageActivity max = followNextActivity();
        click(max.findViewById(R.id.save_btn));
        // Empty content is refused first, then 0, since the guide price must be above zero.
        assertEquals("请输入最高报价", toast());
        ((ClassifyBoxEditView) max.findViewById(R.id.name)).setContent("0");
        click(max.findViewById(R.id.save_btn));
        assertEquals("最高报价不能小于等于0", toast());
        ((ClassifyBoxEditView) max.findViewById(R.id.name)).setContent("1500");
        click(max.findViewById(R.id.save_btn));
        order = TestSupport.back();
        // The 1500 entered comes back formatted as a double, 1500.0.
        assertEquals("1500.0", text(order, R.id.max_price_info));
    }
}
