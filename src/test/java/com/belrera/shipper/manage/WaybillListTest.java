/*
 * Checks the driver's waybill list and cargo hall against the local test server's seeded tasks.
 * Tests open a page, wait for rows by their text, switch pager tabs and press row buttons, then
 * read task status in server.store. Helpers find the visible WaybillTabFragment among the page's
 * child fragments and count the rows of its RecyclerView. Some tests first edit the seeded tasks,
 * trucks or profile under the store lock so the lists show the case they need. tearDown closes all
 * screens and logs out before stopping the server.
 */
package com.belrera.shipper.manage;

import static com.belrera.shipper.manage.WaybillSteps.button;
import static com.belrera.shipper.manage.WaybillSteps.click;
import static com.belrera.shipper.manage.WaybillSteps.confirmDialog;
import static com.belrera.shipper.manage.WaybillSteps.status;
import static com.belrera.shipper.manage.WaybillSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.ui.OrderManageFragment;
import com.belrera.shipper.manage.ui.SearchFragment;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.belrera.shipper.release.ui.driver.ReleaseDriverHomeFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** The driver's waybills (tab 2) and cargo hall (tab 0): lists, filters, search, paging and the row buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class WaybillListTest {
    private Server server;
    /**
     * The driver setUp logs in; tests seed tasks and trucks for this user.
     */
    private Store.User driver;
    /**
     * The activity hosting the page under test; each test sets it before the helpers that read it
     * run.
     */
    private Activity host;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        driver = WaybillSteps.login(server, WaybillSteps.DRIVER);
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /**
     * The visible list page as its fragment, for calls such as the refresh callback.
     */
    private WaybillTabFragment shownList() {
        for (Fragment f : TestSupport.page(host).getChildFragmentManager().getFragments()) {
            if (f instanceof WaybillTabFragment && f.getUserVisibleHint()) {
                return (WaybillTabFragment) f;
            }
        }
        throw new AssertionError("no list page shown");
    }

    /** The list page the pager shows now. */
    private View shownTab() {
        // Several list pages can exist in the pager at once; only the one with the visible hint is
        // the shown tab.
        for (Fragment f : TestSupport.page(host).getChildFragmentManager().getFragments()) {
            if (f instanceof WaybillTabFragment && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no list page shown");
    }

    private int rows() {
        RecyclerView.Adapter<?> a = ((RecyclerView) shownTab().findViewById(R.id.recycler_view)).getAdapter();
        // Before the first load the list may have no adapter, which counts as zero rows.
        return a == null ? 0 : a.getItemCount();
    }

    private void waitRow(String text) {
        // Polls until a view with this text appears in the shown tab, since the lists load from
        // the server asynchronously.
        TestSupport.waitUntil("row " + text, () -> withText(shownTab(), text) != null);
    }

    private void showTab(int index) {
        ViewPager pager = host.findViewById(R.id.viewpager);
        // The pager gets its pages once the user's refresh has come back.
        TestSupport.waitUntil("list pages", () -> pager.getAdapter() != null);
        pager.setCurrentItem(index);
        // Idling lets the newly selected tab start and show its load.
        TestSupport.idle();
    }

    @Test
    public void myWaybillsListTheDriversTasksWithTheButtonOfEachStatus() {
        host = TestSupport.open(OrderManageFragment.class, null);
        // The first row text marks that the list has come back.
        waitRow("即将起运");
        // Six of the driver's tasks in the first tab; the in-transit tab holds one and the
        // completed tab three.
        assertEquals(6, rows());
        // contract to sign, about to start, in transit, cancelled
        assertNotNull(withText(shownTab(), "签署合同"));
        assertNotNull(withText(shownTab(), "我已到达起运点"));
        assertNotNull(withText(shownTab(), "我已到达 2 卸货点"));
        assertNotNull(withText(shownTab(), "该运单在运输前已被货主主动取消"));
        assertNotNull(withText(shownTab(), "查看价格"));
        showTab(2);
        waitRow("正在运输");
        assertEquals(1, rows());
        showTab(3);
        waitRow("本次运输已完成");
        assertEquals(3, rows());
        click(withText(shownTab(), "本次运输已完成"));
        Activity details = TestSupport.followNextActivity();
        assertTrue(TestSupport.page(details) instanceof TaskDetailsFragment);
        details.finish();
    }

    @Test
    public void cargoHallListsOpenOrdersAndMyTruckTab() {
        // Gives the driver the truck type at index 3 of the seeded truck types; task 101 gets a
        // 9.6 m 高栏车 and task 102 the driver's own type.
        synchronized (server.store) {
            // The driver's own truck as his data names it: a 4.2 m 高栏车, not the van tied to his number.
            TaskApi.State st = server.store.of(TaskApi.State.class);
            JsonObject type = st.truckTypes.get(3).getAsJsonObject();
            st.trucks.add(Server.obj("id", 503, "number", "冀B24680", "status", 0, "truck_type", type));
            driver.profile.add("truck", Server.obj("id", 503, "number", "冀B24680", "status", 0, "truck_type", type));
            st.task(101).add("plan_truck_type", Server.obj("type", "高栏车", "length", "9.6"));
            st.task(102).add("plan_truck_type", type);
        }
        // The app reloads the user so its profile has the new truck before the hall opens.
        TestSupport.refreshUser();
        host = TestSupport.open(ReleaseDriverHomeFragment.class, null);
        waitRow("螺纹钢");
        // The hall's first tab shows three open orders, among them bid (竞价) and fixed-price (一口价)
        // ones.
        assertEquals(3, rows());
        assertNotNull(withText(shownTab(), "竞价"));
        assertNotNull(withText(shownTab(), "一口价"));
        // Tab 3 is the my-truck tab, which keeps only orders that match the driver's truck.
        showTab(3);
        // Only the 4.2 m 高栏车 order: the 9.6 m one and the flatbed one are left out.
        waitRow("热轧卷板");
        assertEquals(1, rows());
    }

    @Test
    public void searchFindsByCargo() {
        host = TestSupport.open(OrderManageFragment.class, null);
        waitRow("即将起运");
        click(host.findViewById(R.id.title_left_menu));
        Activity search = TestSupport.followNextActivity();
        EditText text = search.findViewById(R.id.edit_text);
        text.setText("钢管");
        text.onEditorAction(4);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Only one task has 钢管 as cargo, and its row is about to start.
        TestSupport.waitUntil("found", () -> list.getAdapter().getItemCount() == 1);
        assertNotNull(withText(list, "即将起运"));
        search.finish();
    }

    @Test
    public void rowButtonsTakeTheTaskStopByStopToTheEnd() {
        // Only task 105 is to be in transit here.
        synchronized (server.store) {
            server.store.of(TaskApi.State.class).task(106).addProperty("status", 7);
        }
        host = TestSupport.open(OrderManageFragment.class, null);
        showTab(1);
        waitRow("我已到达起运点");
        // The start button sits in tab 1 and asks for confirmation before it calls the server.
        click(button(shownTab(), "我已到达起运点"));
        confirmDialog();
        // Starting sets status 6, which moves the row to the in-transit tab.
        TestSupport.waitUntil("started", () -> status(server, 105) == 6);
        showTab(2);
        TestSupport.waitUntil("in transit", () -> button(shownTab(), "我已到达 2 卸货点") != null);
        assertEquals(1, rows());
        // The list keeps the order of the stops: the last one can't be reached before the second.
        click(button(shownTab(), "我已到达 2 卸货点"));
        confirmDialog();
        // After stop 2 the same row offers stop 3.
        TestSupport.waitUntil("second stop", () -> button(shownTab(), "我已到达 3 卸货点") != null);
        click(button(shownTab(), "我已到达 3 卸货点"));
        confirmDialog();
        // Reaching the last stop ends the task with status 11, and each stop must then carry an
        // action time.
        TestSupport.waitUntil("ended", () -> status(server, 105) == 11);
        synchronized (server.store) {
            JsonObject t = server.store.of(TaskApi.State.class).task(105);
            for (com.google.gson.JsonElement n : t.getAsJsonArray("task_nodes")) {
                assertTrue(n.getAsJsonObject().has("action_time"));
            }
        }
    }

    @Test
    public void inTransitRowNamesTheStopThatNeedsAReceipt() {
        // Task 106 needs receipts; its stop 2 (unloading) has been reached, with no receipt yet.
        synchronized (server.store) {
            JsonObject t = server.store.of(TaskApi.State.class).task(106);
            t.addProperty("need_reply", 1);
            // Index 1 is stop 2; an action time marks it reached.
            t.getAsJsonArray("task_nodes").get(1).getAsJsonObject().addProperty("action_time", "2030-01-02 07:55:00");
        }
        host = TestSupport.open(OrderManageFragment.class, null);
        showTab(2);
        TestSupport.waitUntil("in transit", () -> button(shownTab(), "上传回执单") != null);
        assertNotNull(withText(shownTab(), "请上传 到达"));
        // The row also shows the stop's number, 2, in arrive_num_view.
        assertEquals("2", ((TextView) shownTab().findViewById(R.id.arrive_num_view)).getText().toString());
    }

    @Test
    public void signButtonSignsTheContractAndShowsIt() {
        host = TestSupport.open(OrderManageFragment.class, null);
        waitRow("签署合同");
        click(button(shownTab(), "签署合同"));
        confirmDialog();
        // Signing moves task 104 to status 5 and then opens the contract as a web page.
        TestSupport.waitUntil("signed", () -> status(server, 104) == 5);
        PageActivity web = TestSupport.followNextActivity();
        TestSupport.waitUntil("web page", () -> TestSupport.page(web) instanceof WebPageFragment);
        web.finish();
    }

    @Test
    public void pagesLoadOnScrollAndRefreshStartsAgain() throws Exception {
        synchronized (server.store) {
            TaskApi.State st = server.store.of(TaskApi.State.class);
            // Eight tasks join the six already in the first tab, 14 in all, more than one page of
            // 10.
            for (int i = 0; i < 8; i++) {
                JsonObject body = new JsonObject();
                body.addProperty("type", 2);
                body.addProperty("cargo_name", "盘螺" + i);
                // deepCopy keeps each new task's stops apart from task 105's.
                body.add("node_list", st.task(105).getAsJsonArray("task_nodes").deepCopy());
                JsonObject t = st.addTask(body, driver);
                t.addProperty("status", 9);
            }
        }
        host = TestSupport.open(OrderManageFragment.class, null);
        TestSupport.waitUntil("first page", () -> rows() == 10);
        RecyclerView list = shownTab().findViewById(R.id.recycler_view);
        // Scrolls far past the end so the last row is on screen.
        list.scrollBy(0, 100000);
        // setScrollState is private in RecyclerView; calling it with dragging then idle sends the
        // scroll-state changes a real drag would, which the list uses to load the next page.
        Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        // The second page brings the remaining four: 10 + 4 = 14.
        TestSupport.waitUntil("second page", () -> rows() == 14);
        list.scrollToPosition(0);
        TestSupport.idle();
        // What the pull-to-refresh layout calls once pulled.
        shownList().onRefreshBegin(null);
        // A refresh drops the loaded pages and loads only the first 10 again.
        TestSupport.waitUntil("first page again", () -> rows() == 10);
    }
}
