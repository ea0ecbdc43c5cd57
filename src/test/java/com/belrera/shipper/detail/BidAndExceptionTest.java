/*
 * Drives the bid screen and the exception list against the test server, with a driver logged in
 * before each test. Order details come from the app's own loader, and openBid passes them to
 * BidFragment the way the details screen does. Some bids are refused on the screen by toasts,
 * before any request is sent; a bid above the ceiling is refused by the server. Checks count the
 * bids stored on the server or reload the details.
 */
package com.belrera.shipper.detail;

import static com.belrera.shipper.manage.WaybillSteps.click;
import static com.belrera.shipper.manage.WaybillSteps.waitToast;
import static com.belrera.shipper.manage.WaybillSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.window.LoopImageWindow;
import com.belrera.shipper.detail.ui.BidFragment;
import com.belrera.shipper.detail.ui.ExceptionFragment;
import com.belrera.shipper.manage.WaybillSteps;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.loader.ManagerLoader;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.Server;
import backend.TaskApi;

/** Bidding on an open order (BidFragment and the bid rules), and the exception list of a task. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class BidAndExceptionTest {
    private Server server;
    private Activity host;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Every test here acts as the driver, so each bid is stored against that user.
        WaybillSteps.login(server, WaybillSteps.DRIVER);
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    private TaskDetailsBean.DataBean details(int id) {
        AtomicReference<TaskDetailsBean> reply = new AtomicReference<>();
        // Fetches through the app's loader so the details are parsed as the app parses them;
        // onFailure does nothing, so a failed request ends in the wait timing out.
        new ManagerLoader().getTaskDetails(id, new BaseLoader.Listener<TaskDetailsBean>() {
            @Override
            public void onSuccess(TaskDetailsBean bean) {
                reply.set(bean);
            }

            @Override
            public void onFailure(int code) {
            }
        });
        TestSupport.waitUntil("details", () -> reply.get() != null);
        return reply.get().data;
    }

    /** Opens the bid screen as the details screen does for a first bid or a re-bid. */
    private void openBid(TaskDetailsBean.DataBean d) {
        // With no earlier bid, 0 is passed as the last price and unit price, and the screen then
        // treats this as a first bid.
        float mine = d.my_latest_bid == null ? 0 : d.my_latest_bid.price;
        BidFragment.open(RuntimeEnvironment.getApplication(), d.id, mine, d.need_invoice == 1, d.bid_type, d.cargo_weight,
                d.my_latest_bid == null ? 0 : d.my_latest_bid.unit_price, d.max_price, d.price_reduction, d.distance, d);
        host = TestSupport.followNextActivity();
    }

    private void bid(String price) {
        ((EditText) host.findViewById(R.id.edit_text)).setText(price);
        // Submits whatever text the field holds, even an empty one, so the screen's own checks are
        // what the tests exercise.
        click(host.findViewById(R.id.confirm_btn));
    }

    private int bids() {
        synchronized (server.store) {
            // Counts bids on every task, not only the one open on the screen.
            return server.store.of(TaskApi.State.class).bids.size();
        }
    }

    @Test
    public void bidIsStoredAndLowersTheCeiling() {
        openBid(details(101));
        // A first bid on 101 shows the prompt to bid below the ceiling.
        assertNotNull(withText(host, "需要报价低于"));
        bid("4800");
        TestSupport.waitUntil("bid screen closed", host::isFinishing);
        assertEquals(1, bids());
        TaskDetailsBean.DataBean d = details(101);
        assertEquals(4800f, d.my_latest_bid.price, 0.01);
        // The next bid must undercut the lowest one by the step (100).
        assertEquals(4700f, d.getCanMaxPrice(), 0.01);
    }

    @Test
    public void emptyBidAndTooSmallStepAreRefusedOnTheScreen() {
        openBid(details(101));
        // A lone dot and an empty field both fail to give a positive price and get the same toast.
        bid(".");
        assertEquals("价格必须大于0", TestSupport.toast());
        bid("");
        assertEquals("价格必须大于0", TestSupport.toast());
        bid("4800");
        TestSupport.waitUntil("first bid", () -> bids() == 1);
        // The first screen is closed so that followNextActivity in openBid picks up the new one.
        host.finish();
        openBid(details(101));
        // With my_latest_bid now set, the button offers a re-bid.
        assertEquals("确认重新出价", ((android.widget.TextView) host.findViewById(R.id.confirm_btn)).getText().toString());
        // 4750 is only 50 under the last bid of 4800, less than the step of 100, so the screen
        // refuses it and no second bid is stored.
        bid("4750");
        assertEquals("报价金额不能小于报价幅度", TestSupport.toast());
        assertFalse(host.isFinishing());
        assertEquals(1, bids());
    }

    @Test
    public void serverRefusesBidAboveTheCeilingAndPerTonBidsCountTheWeight() {
        openBid(details(101));
        bid("5200");
        // 5200 passes the screen's checks, but the server refuses it with the ceiling of 5000 in
        // its message.
        waitToast("报价需低于 ¥5000.0");
        assertEquals(0, bids());
        host.finish();
        // Task 103 is bid per ton: 20 t at 140 makes 2800.
        openBid(details(103));
        ((EditText) host.findViewById(R.id.perWeightEditText)).setText("140");
        // The total is worked out as the unit price is typed: 140 × 20 t = 2800.
        assertEquals("2800", ((android.widget.TextView) host.findViewById(R.id.totalWeightValueTv)).getText().toString());
        click(host.findViewById(R.id.confirm_btn));
        TestSupport.waitUntil("bid screen closed", host::isFinishing);
        assertEquals(2800f, details(103).my_latest_bid.price, 0.01);
        // A per-ton rebid undercuts the last unit price (140) by the step (5) on the screen.
        openBid(details(103));
        ((EditText) host.findViewById(R.id.perWeightEditText)).setText("137");
        click(host.findViewById(R.id.confirm_btn));
        assertEquals("报价金额不能小于报价幅度", TestSupport.toast());
        assertFalse(host.isFinishing());
    }

    @Test
    public void perTonBidOfADotAloneIsRefused() {
        openBid(details(103));
        ((EditText) host.findViewById(R.id.perWeightEditText)).setText(".");
        click(host.findViewById(R.id.confirm_btn));
        assertEquals("价格必须大于0", TestSupport.toast());
        assertFalse(host.isFinishing());
        // A refused per-ton bid stores nothing.
        assertEquals(0, bids());
    }

    @Test
    public void exceptionsAreListedAndOpenTheirDetailWithItsPictures() {
        synchronized (server.store) {
            // The first exception of task 106 gets two uploaded pictures, stored as uploads of the
            // store's first user and linked by URL.
            JsonObject report = server.store.of(TaskApi.State.class).task(106).getAsJsonArray("exceptions").get(0).getAsJsonObject();
            for (String key : new String[]{"exception_picture1", "exception_picture2"}) {
                Server.Part part = new Server.Part();
                part.fileName = key + ".png";
                part.bytes = new byte[]{(byte) 0x89, 'P', 'N', 'G'};
                report.add(key, Server.obj("url", server.store.addUpload(part, server.store.users.get(0)).url));
            }
        }
        // ExceptionFragment is opened with no arguments, so the task id is set on TaskStateHelper
        // first.
        TaskStateHelper.getInstance().setId(106);
        host = TestSupport.open(ExceptionFragment.class, null);
        TestSupport.waitUntil("exceptions", () -> withText(host, "高速拥堵") != null);
        // Both the pending and the handled labels appear, so the list holds reports in both
        // states.
        assertNotNull(withText(host, "待处理"));
        assertNotNull(withText(host, "已处理"));
        click(withText(host, "高速拥堵"));
        Activity detail = TestSupport.followNextActivity();
        assertTrue(TestSupport.texts(detail).contains("高速拥堵，预计晚到一小时"));
        assertTrue(detail.findViewById(R.id.image_grid1).isShown());
        assertTrue(detail.findViewById(R.id.image_grid2).isShown());
        // Tapping the second grid opens the looping picture window as a popup.
        click(detail.findViewById(R.id.image_grid2));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof LoopImageWindow);
        detail.finish();
    }
}
