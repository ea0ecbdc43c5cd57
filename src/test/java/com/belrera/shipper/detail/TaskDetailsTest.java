/*
 * Drives the task details screen under Robolectric against the server that TestSupport starts.
 * Each test opens a task seeded in the server's store, taps the bottom button or the title menu,
 * and checks both the rendered text and the task as the server stored it. The title text each open
 * waits for shows which state the details rendered for that task id. Before each test the server
 * starts and a driver logs in. After each test every open page, the session and the server are
 * closed, so the next test starts clean.
 */
package com.belrera.shipper.detail;

import static com.belrera.shipper.manage.WaybillSteps.click;
import static com.belrera.shipper.manage.WaybillSteps.confirmDialog;
import static com.belrera.shipper.manage.WaybillSteps.status;
import static com.belrera.shipper.manage.WaybillSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.detail.ui.DetailsFragment3;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.WaybillSteps;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.ui.OrderManageFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** Task details by state: the title, the child page and the bottom button, the more menu, and the in-transit map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class TaskDetailsTest {
    /**
     * Backend for these tests. Reads of its store here hold the store's monitor, because other
     * threads also read and write it.
     */
    private Server server;
    /**
     * Logged-in user whose id the grab and remove tests compare with the stored task.
     */
    private Store.User driver;
    /**
     * Activity of the details currently open; reassigned each time details are opened again.
     */
    private Activity host;

    /**
     * Logs in before each test so the details' requests carry the driver's session.
     */
    @Before
    public void setUp() {
        server = TestSupport.startServer();
        driver = WaybillSteps.login(server, WaybillSteps.DRIVER);
    }

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so no activity, session or running server is left
        // for the next one.
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /**
     * Starts the details through the fragment's own entry point and follows the activity it
     * launched. It then blocks until the given title text is on screen, so callers assert on a
     * rendered state.
     */
    private void openDetails(int id, String title) {
        TaskDetailsFragment.open(RuntimeEnvironment.getApplication(), id);
        host = TestSupport.followNextActivity();
        TestSupport.waitUntil(title, () -> withText(host, title) != null);
    }

    /**
     * The bottom action button; as the tests below show, its label and what a click does change
     * with the task's state.
     */
    private View signButton() {
        return host.findViewById(R.id.sign_contract_btn);
    }

    /**
     * Returns a deep copy made under the store's lock, so an assertion reads a snapshot that later
     * server writes cannot change.
     */
    private JsonObject task(int id) {
        synchronized (server.store) {
            return server.store.of(TaskApi.State.class).task(id).deepCopy();
        }
    }

    @Test
    public void contractStepShowsTheSignButtonAndSigningOpensTheContract() {
        openDetails(104, "合同签署");
        // Checks the state the details published to the process-wide state helper for this task.
        assertEquals(401, TaskStateHelper.getInstance().getState());
        assertTrue(TestSupport.page(host).getChildFragmentManager() != null);
        assertNotNull(withText(host, "镀锌板"));
        assertEquals("签署合同", ((android.widget.TextView) signButton()).getText().toString());
        click(signButton());
        confirmDialog();
        // Signing goes through the server, and the stored status must reach 5 before the contract
        // page is expected.
        TestSupport.waitUntil("signed", () -> status(server, 104) == 5);
        // The contract opens as a web page in a new activity, which the test closes itself.
        Activity web = TestSupport.followNextActivity();
        assertTrue(TestSupport.page(web) instanceof WebPageFragment);
        web.finish();
        // The details close after signing (NotifyTaskEvent with finish).
        TestSupport.waitUntil("details closed", host::isFinishing);
    }

    @Test
    public void grabbingAFixedPriceOrderMovesItToTheContract() {
        openDetails(102, "开放寻车");
        assertEquals(204, TaskStateHelper.getInstance().getState());
        click(signButton());
        // Grabbing asks for confirmation in a platform AlertDialog, so its positive button is
        // clicked directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitUntil("contract step", () -> withText(host, "合同签署") != null);
        // The server records the grabbing driver's id on the task.
        assertEquals(driver.id, task(102).get("driver_admin_id").getAsInt());
        // The same button now carries the sign label, which shows the page was rebuilt for the
        // contract step.
        assertEquals("签署合同", ((android.widget.TextView) signButton()).getText().toString());
    }

    @Test
    public void acceptingOrRefusingTheChangedPrice() {
        openDetails(108, "等待承运方接受价格");
        click(signButton());
        confirmDialog();
        TestSupport.waitUntil("accepted", () -> withText(host, "待支付") != null);
        // Accepting the price moves the stored status to 13.
        assertEquals(13, status(server, 108));
        // Sets the stored status to 12 so that reopening the details shows the same price title
        // again, this time for the refuse path.
        host.finish();
        synchronized (server.store) {
            server.store.of(TaskApi.State.class).task(108).addProperty("status", 12);
        }
        openDetails(108, "等待承运方接受价格");
        click(signButton());
        // Refusing goes through the framework dialog, whose OK button confirms it.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.framework_dialog_ok));
        TestSupport.waitUntil("refused", () -> withText(host, "承运方不接受价格") != null);
        // Refusing moves the stored status to 17.
        assertEquals(17, status(server, 108));
    }

    @Test
    public void finishedTaskMenuShowsContractRatesShipperAndRemoves() {
        openDetails(107, "本次运输已完成");
        // Rate the shipper with four stars.
        click(host.findViewById(R.id.star_4));
        click(host.findViewById(R.id.submit_btn));
        // Rating is done once the stored task gains the score field; the stars tapped give the
        // value 4.
        TestSupport.waitUntil("rated", () -> task(107).has("owner_admin_score"));
        assertEquals(4, task(107).get("owner_admin_score").getAsInt());
        // The reply reloads the details behind a loading dialog; the menu opens after it.
        WaybillSteps.waitToast("评价成功");
        // The title's right icon opens the more menu as a dialog, so its rows are looked up in
        // that dialog's decor view.
        click(host.findViewById(R.id.title_right_icon));
        View menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(menu, "异常记录"));
        click(withText(menu, "查看合同"));
        // Waits until the menu row has queued an activity start, then follows it to the contract
        // page.
        TestSupport.waitUntil("contract page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity web = TestSupport.followNextActivity();
        assertTrue(TestSupport.page(web) instanceof WebPageFragment);
        web.finish();
        // The menu ignores a second tap on a row within a short time (ViewUtil.isFastDoubleClick).
        WaybillSteps.idleFor(1100);
        click(host.findViewById(R.id.title_right_icon));
        menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(withText(menu, "移除运单"));
        confirmDialog();
        TestSupport.waitUntil("details closed", host::isFinishing);
        // Removal is stored per user in the task's removed_by array, which must then hold this
        // driver's id.
        assertTrue(task(107).getAsJsonArray("removed_by").toString().contains(String.valueOf(driver.id)));
    }

    @Test
    public void aCancelledTasksNoteIsNotShownOnTheNextTaskOpened() {
        // Opens the waybill list with no arguments and waits for its rows before tapping the
        // cancelled one.
        Activity list = TestSupport.open(OrderManageFragment.class, null);
        TestSupport.waitUntil("rows", () -> withText(list, "已取消") != null);
        click(withText(list, "已取消"));
        host = TestSupport.followNextActivity();
        TestSupport.waitUntil("cancel note", () -> withText(host, "货主临时取消发货") != null);
        // Leaves the cancelled task's details and returns to the list before another task is
        // opened.
        host.onBackPressed();
        TestSupport.back();
        click(withText(list, "需在 01 月 01 日 08:00 到达起运点"));
        host = TestSupport.followNextActivity();
        TestSupport.waitUntil("合同签署", () -> withText(host, "合同签署") != null);
        // The note from the cancelled task must not appear on the next task, while that task's own
        // arrival hint does.
        assertNull(withText(host, "货主临时取消发货"));
        assertNotNull(withText(host, "后到达起运点"));
    }

    @Test
    public void inTransitMapShowsTheTraceAndTheNextStop() {
        // Opens the in-transit page directly for task 106, not through TaskDetailsFragment.
        DetailsFragment6.open(RuntimeEnvironment.getApplication(), 106, 0);
        host = TestSupport.followNextActivity();
        // The trace text and the route card are each awaited on their own before the stop label is
        // checked.
        TestSupport.waitUntil("trace", () -> withText(host, "天津市宁河区") != null);
        TestSupport.waitUntil("route card", () -> withText(host, "石家庄市 - 北京市") != null);
        assertNotNull(withText(host, "卸货点"));
    }
}
