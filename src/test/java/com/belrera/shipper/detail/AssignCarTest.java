/*
 * Drives the screens that assign a truck, and its driver, to order 102 against the test server,
 * then reads the server's store to see what was saved. The first test follows the plain path: the
 * assign screen refuses to submit without a truck, a truck is picked in the picker activity, and
 * the order's status and driver change on the server. The second test sets up a company that may
 * assign network orders, binds a driver, checks which trucks each of the picker's three pages
 * lists, and enters the driver's money on NewAssignCarFragment. It then checks the amounts the
 * screen shows and the ones the server stores. Every read or write of server.store happens under a
 * lock on the store.
 */
package com.belrera.shipper.detail;

import static com.belrera.shipper.manage.WaybillSteps.click;
import static com.belrera.shipper.manage.WaybillSteps.status;
import static com.belrera.shipper.manage.WaybillSteps.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.detail.ui.AssignCarFragment;
import com.belrera.shipper.detail.ui.NewAssignCarFragment;
import com.belrera.shipper.manage.WaybillSteps;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.me.ui.agent.AddDriverHangFragment;
import com.common_client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/**
 * Assigning a truck (and the driver bound to it) to an order, picked in SelectCarFragment; a network order of a
 * company with the invoice choice and the driver's money (NewAssignCarFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class AssignCarTest {
    /**
     * Started fresh for each test, so tasks changed by one test don't carry into the next.
     */
    private Server server;
    /**
     * The assign screen's activity, which text() reads from.
     */
    private Activity host;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Open activities are closed before logout and before the server stops, so no screen is
        // left talking to a stopped server.
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    @Test
    public void truckPickedInTheListIsAssignedWithItsDriver() {
        // The driver logs in once so the server holds his record, and its id is what the order
        // must end up with.
        Store.User driver = WaybillSteps.login(server, WaybillSteps.DRIVER);
        TestSupport.logout();
        WaybillSteps.login(server, WaybillSteps.SHIPPER);
        // The order details the details screen would pass, built by hand; id 102 must match the
        // first argument of open().
        TaskDetailsBean.DataBean data = new TaskDetailsBean.DataBean();
        data.id = 102;
        data.plan_truck_type_id = 1;
        data.cargo_weight = 28;
        AssignCarFragment.open(RuntimeEnvironment.getApplication(), 102, "需在 2030-01-01 到达", data);
        host = TestSupport.followNextActivity();
        // The truck type loads from the server, so the screen is only used once its name is shown.
        TestSupport.waitUntil("truck type", () -> withText(host, "厢式货车") != null);
        // Without a truck the order can't be assigned.
        click(host.findViewById(R.id.btn));
        // Pressing the button before a truck is chosen only raises this toast.
        assertEquals("请选择承运车辆", TestSupport.toast());
        click(host.findViewById(R.id.assign_car_view));
        Activity picker = TestSupport.followNextActivity();
        TestSupport.waitUntil("trucks", () -> withText(picker, "冀B12345") != null);
        click(withText(picker, "冀B12345"));
        click(withText(picker, "确定"));
        TestSupport.waitUntil("picker closed", picker::isFinishing);
        // Lets the assign screen take the picker's result before the button is pressed.
        TestSupport.idle();
        click(host.findViewById(R.id.btn));
        TestSupport.waitUntil("assigned", host::isFinishing);
        // After the assignment the server's status for task 102 is expected to be 4.
        assertEquals(4, status(server, 102));
        synchronized (server.store) {
            assertEquals(driver.id, server.store.of(TaskApi.State.class).task(102).get("driver_admin_id").getAsInt());
        }
    }

    /** The view of the picker's page (0 全部车辆, 1 公司车辆, 2 绑定车辆), shown. */
    private static View truckPage(Activity picker, int index) {
        ((ViewPager) picker.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Idling lets the ViewPager create and attach the page's fragment before the fragments are
        // searched.
        TestSupport.idle();
        for (Fragment f : TestSupport.page(picker).getChildFragmentManager().getFragments()) {
            // Pages are matched by their "index" argument, not by where they sit in the fragment
            // list.
            if (f.getArguments().getInt("index") == index) {
                return f.getView();
            }
        }
        // Reached only when no attached fragment has that index, which fails the test.
        throw new AssertionError("no page " + index);
    }

    /** Waits until the picker's page lists these truck numbers. */
    private static View assertTrucks(Activity picker, int index, String numbers) {
        View page = truckPage(picker, index);
        // The check returns true only after assertEquals passes, so the wait lasts until the page
        // lists exactly these numbers in order.
        TestSupport.waitUntil("trucks of page " + index, () -> {
            List<String> shown = new ArrayList<>();
            // Only plates made of 冀, one capital letter and five digits are collected, in the
            // order they appear in the page's text.
            Matcher m = Pattern.compile("冀[A-Z]\\d{5}").matcher(TestSupport.texts(page));
            while (m.find()) {
                shown.add(m.group());
            }
            assertEquals(numbers, shown.toString());
            return true;
        });
        return page;
    }

    @Test
    public void companyAssignsABoundTruckWithTheDriversMoneyOnTheSixPercentInvoice() {
        Store.User driver = WaybillSteps.login(server, WaybillSteps.DRIVER);
        TestSupport.logout();
        Store.User shipper = WaybillSteps.login(server, WaybillSteps.SHIPPER);
        synchronized (server.store) {
            // A company that may assign network orders (is_zx), with a truck of its own; order 102 is such an order.
            shipper.profile.add("wl_company", Server.obj("id", 900, "name", "华北钢铁物流有限公司", "status", 2, "is_zx", 1));
            shipper.profile.addProperty("wl_company_id", "900");
            TaskApi.State st = server.store.of(TaskApi.State.class);
            // This truck belongs to company 900, so it should appear on the company page (1) but
            // not on the bound page (2).
            st.trucks.add(Server.obj("id", 7001, "number", "冀C11111", "status", 1, "wl_company_id", 900,
                    "truck_type", Server.obj("type", "厢式货车", "length", "9.6")));
            // is_network, ver and price together make 102 a network order worth 5000, the total
            // the money checks below add up to.
            st.task(102).addProperty("is_network", 1);
            st.task(102).addProperty("ver", 2);
            st.task(102).addProperty("price", 5000);
        }
        // Reloads the user so the app sees the company just added to the profile.
        TestSupport.refreshUser();
        // The company binds the driver, and with him his truck.
        AddDriverHangFragment.open(RuntimeEnvironment.getApplication(), 1);
        Activity bind = TestSupport.followNextActivity();
        ((EditText) bind.findViewById(R.id.edit_text)).setText("张师傅");
        ((EditText) bind.findViewById(R.id.name_edit_text)).setText(WaybillSteps.DRIVER);
        click(bind.findViewById(R.id.btn));
        TestSupport.waitUntil("driver found", () -> bind.findViewById(R.id.add_btn).isShown());
        click(bind.findViewById(R.id.add_btn));
        TestSupport.waitUntil("bound", bind::isFinishing);

        TaskDetailsBean.DataBean data = new TaskDetailsBean.DataBean();
        data.id = 102;
        data.plan_truck_type_id = 1;
        data.price = 5000;
        data.is_network = 1;
        data.ver = 2;
        AssignCarFragment.open(RuntimeEnvironment.getApplication(), 102, "需在 2030-01-01 到达", data);
        host = TestSupport.followNextActivity();
        // With is_network 1 and ver 2 in the details, the assign screen's page is
        // NewAssignCarFragment.
        assertEquals(NewAssignCarFragment.class, TestSupport.page(host).getClass());
        click(host.findViewById(R.id.assign_car_view));
        Activity picker = TestSupport.followNextActivity();
        // Page 0 lists every truck: the driver's, the company's new one and one more from the
        // store.
        assertTrucks(picker, 0, "[冀B12345, 冀C11111, 冀B67890]");
        assertTrucks(picker, 1, "[冀C11111]");
        View bound = assertTrucks(picker, 2, "[冀B12345]");
        // The click is looked up inside the bound page's view, because the same plate is also
        // shown on page 0.
        click(withText(bound, "冀B12345"));
        click(withText(bound, "确定"));
        TestSupport.waitUntil("picker closed", picker::isFinishing);
        TestSupport.idle();

        click(host.findViewById(R.id.shipping_method_group));
        // The shipping method is picked from a choice list that opens from the group row.
        TestSupport.choose(NewAssignCarFragment.SHIPPING_METHOD0);
        click(host.findViewById(R.id.driver_money2_group));
        // Typing into the dialog's price field and pressing OK sets the driver's money to 4300.
        Dialog money = ShadowDialog.getLatestDialog();
        ((EditText) money.findViewById(R.id.edit_price)).setText("4300");
        click(money.findViewById(R.id.ok_btn));
        // The screen shows 4343.00 for the driver and 657.00 for the fee, and 4343 + 657 = 5000,
        // the order's price.
        TestSupport.waitUntil("driver money", () -> "4343.00".equals(text(R.id.tv_driver_money1)));
        assertEquals("657.00", text(R.id.consult_fee_info));
        click(host.findViewById(R.id.btn));
        TestSupport.waitUntil("assigned", host::isFinishing);
        synchronized (server.store) {
            JsonObject t = server.store.of(TaskApi.State.class).task(102);
            assertEquals(driver.id, t.get("driver_admin_id").getAsInt());
            // The truck id saved is the one picked from the bound page, not the company truck
            // 7001.
            assertEquals(501, t.get("truck_id").getAsInt());
            assertEquals(0, t.get("is_fp").getAsInt());
            // The server keeps the amount typed (4300), the driver's total (4343) and the fee
            // (657) separately.
            assertEquals(4300, t.get("driver_tax_money").getAsDouble(), 0);
            assertEquals(4343, t.get("driver_money").getAsDouble(), 0);
            assertEquals(657, t.get("agent_money").getAsDouble(), 0);
        }
    }

    /**
     * Reads from host, so it only works after the assign screen has been opened.
     */
    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
