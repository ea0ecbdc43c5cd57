/*
 * Covers two flows against the test server. In the first, a driver signs the receipt at an
 * unloading stop on a signing pad and the receipts page then lists it. In the second, a driver's
 * bid is sent through DetailLoader, the shipper picks it as the carrier, and later asks for a
 * lower final price. Task state is seeded or read straight from the server's store, under a lock
 * on the store.
 */
package com.belrera.shipper.detail;

import static com.belrera.shipper.manage.WaybillSteps.click;
import static com.belrera.shipper.manage.WaybillSteps.status;
import static com.belrera.shipper.manage.WaybillSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.detail.loader.DetailLoader;
import com.belrera.shipper.detail.ui.ReceiptFragment;
import com.belrera.shipper.detail.ui.SelectTaskPriceFragment;
import com.belrera.shipper.detail.ui.SignBillFragment;
import com.belrera.shipper.manage.WaybillSteps;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.release.ui.ChangePriceFragment;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** The receipt signed at an unloading stop and the receipts page; the shipper's bid choice and price change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ReceiptAndPriceTest {
    private Server server;
    private Activity host;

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
     * Returns the store's own JsonObject, so changes made through it reach the server; callers
     * that change it also hold the lock themselves.
     */
    private JsonObject task(int id) {
        synchronized (server.store) {
            return server.store.of(TaskApi.State.class).task(id);
        }
    }

    @Test
    public void receiptIsSignedAtTheStopAndListed() {
        WaybillSteps.login(server, WaybillSteps.DRIVER);
        // Task 106 needs receipts and its first unloading stop has just been reached.
        synchronized (server.store) {
            // need_reply asks for receipts, and an action_time on node 1 marks that first
            // unloading stop as reached.
            task(106).addProperty("need_reply", 1);
            task(106).getAsJsonArray("task_nodes").get(1).getAsJsonObject().addProperty("action_time", "2030-01-02 07:55:00");
        }
        SignBillFragment.open(RuntimeEnvironment.getApplication(), 106, 1062);
        host = TestSupport.followNextActivity();
        // The sign button opens the signing pad as a popup window, which is reached through the
        // application's latest popup.
        click(host.findViewById(R.id.sign_btn));
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View board = pad.findViewById(R.id.write_view);
        // One stroke from (10,10) through (60,40) to (90,60), sent as down, move and up, is drawn
        // on the board before it is completed.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 60, 0));
        click(pad.findViewById(R.id.complete_btn));
        TestSupport.waitUntil("signed", host::isFinishing);
        synchronized (server.store) {
            // A picture id above 0 on node 1 shows that the signed image was stored on that stop.
            assertTrue(task(106).getAsJsonArray("task_nodes").get(1).getAsJsonObject().get("picture1_id").getAsInt() > 0);
        }
        ReceiptFragment.open(RuntimeEnvironment.getApplication(), 106);
        Activity receipts = TestSupport.followNextActivity();
        RecyclerView list = receipts.findViewById(R.id.receipt_recycler_view);
        // The list is filled after a request, so the wait lasts until its adapter holds the one
        // receipt.
        TestSupport.waitUntil("receipt shown", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        receipts.finish();
    }

    @Test
    public void shipperPicksTheLowestBidAndChangesTheFinalPrice() {
        Store.User driver = WaybillSteps.login(server, WaybillSteps.DRIVER);
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        // The driver bids 4600 on task 101 straight through the loader, which skips the bid
        // screen.
        new DetailLoader().bidTask(101, 4600, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                reply.set(result);
            }

            @Override
            public void onFailure(int code) {
            }
        });
        TestSupport.waitUntil("bid", () -> reply.get() != null);
        // The shipper must be logged in to choose among the bids.
        TestSupport.logout();
        WaybillSteps.login(server, WaybillSteps.SHIPPER);
        SelectTaskPriceFragment.open(RuntimeEnvironment.getApplication(), 101, false);
        host = TestSupport.followNextActivity();
        TestSupport.waitUntil("bids", () -> withText(host, "4600") != null);
        click(host.findViewById(R.id.confirm_btn));
        // Confirming before a bid is picked only raises this toast.
        assertEquals("请选择承运方", TestSupport.toast());
        click(withText(host, "4600"));
        click(host.findViewById(R.id.confirm_btn));
        TestSupport.waitUntil("carrier chosen", host::isFinishing);
        // Choosing the carrier moves task 101 to status 4 and stores the bidding driver on it.
        assertEquals(4, status(server, 101));
        assertEquals(driver.id, task(101).get("driver_admin_id").getAsInt());
        // After the transport the shipper asks the carrier to accept another price.
        synchronized (server.store) {
            // The status is set straight to 11 in the store before the price change screen opens.
            task(101).addProperty("status", 11);
        }
        TaskDetailsBean.DataBean data = new TaskDetailsBean.DataBean();
        data.id = 101;
        data.price = 4600;
        ChangePriceFragment.open(RuntimeEnvironment.getApplication(), data);
        Activity change = TestSupport.followNextActivity();
        ((ClassifyBoxEditView) change.findViewById(R.id.price)).setContent("4500");
        click(change.findViewById(R.id.save_btn));
        TestSupport.waitUntil("price sent", change::isFinishing);
        // Sending the new price moves the task to status 12 and stores 4500 as its price.
        assertEquals(12, status(server, 101));
        assertEquals(4500, task(101).get("price").getAsInt());
    }
}
