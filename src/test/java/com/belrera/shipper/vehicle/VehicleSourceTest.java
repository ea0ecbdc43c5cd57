/*
 * Exercises the vehicle source pages under Robolectric against the stub server. Each test logs in
 * a driver whose truck state is set in his profile. Sources are published either straight through
 * CommonLoader or through the release page's pickers. The tests then read the list page,
 * SourceReleaseFragment, or the detail page, VehicleSourceDetailFragment. The city picker draws on
 * the area data saved in setUp, and the time picker's year wheel moves dates forward, so published
 * times stay in the future unless they are given literally.
 */
package com.belrera.shipper.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.belrera.shipper.vehicle.source.ui.SourceReleaseFragment;
import com.belrera.shipper.vehicle.source.ui.VehicleSourceDetailFragment;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.Server;
import backend.Store;

/** The vehicle source tab: the driver's list, publishing a vehicle source, viewing one. */
@RunWith(RobolectricTestRunner.class)
public class VehicleSourceTest {

    /**
     * Area data in the app's reply form: code 0, and data holding provinces, cities and counties
     * linked by province_id and city_id. Each province has one city and one county, so province
     * index 0 picks 江苏省 南京市 玄武区 and index 1 picks 浙江省 杭州市 西湖区.
     */
    private static final String AREAS = "{\"code\":0,\"data\":{"
            + "\"provinces\":[{\"id\":1,\"name\":\"江苏省\"},{\"id\":2,\"name\":\"浙江省\"}],"
            + "\"cities\":[{\"id\":11,\"name\":\"南京市\",\"province_id\":1},{\"id\":21,\"name\":\"杭州市\",\"province_id\":2}],"
            + "\"counties\":[{\"id\":111,\"name\":\"玄武区\",\"city_id\":11},{\"id\":211,\"name\":\"西湖区\",\"city_id\":21}]}}";

    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Saved into preferences before any page opens, so the city picker has these two provinces
        // to offer.
        AccountManager.getInstance().saveAreaInfoToPrefs(AREAS);
    }

    @After
    public void tearDown() {
        TestSupport.logout();
        server.stop();
    }

    /** A logged-in driver whose user data holds a truck in the given state (null: no truck), as the app reads it. */
    private Store.User driver(Integer truckStatus) {
        // The mobile's last digit is the number of stored users: with none, the first driver is
        // 13900000000, which the list test checks, and a test's second driver gets 13900000001.
        Store.User u = TestSupport.loginDriver(server, "1390000000" + server.store.users.size());
        if (truckStatus != null) {
            // The store is shared with the server's request handling, so the profile is changed
            // under its lock.
            synchronized (server.store) {
                JsonObject type = new JsonObject();
                type.addProperty("type", "厢式货车");
                type.addProperty("length", 9.6);
                JsonObject truck = new JsonObject();
                truck.addProperty("id", 7);
                truck.addProperty("number", "苏A12345");
                // The status is stored as given; state 0 lets the release page publish, while
                // state 1 and a missing truck are refused with toasts.
                truck.addProperty("status", truckStatus);
                truck.add("truck_type", type);
                u.profile.add("truck", truck);
            }
        }
        // As HomeActivity does on start: the user (and truck) of /v1/app/user/me becomes the stored one.
        TestSupport.refreshUser();
        return u;
    }

    /** Publishes through the app's loader, as the release page sends it. */
    private void publish(String province, String start, String end) {
        // The origin city and county and the whole destination are fixed; only the origin province
        // varies, and it heads the list row, as in 省12南京市玄武区.
        Map<String, Object> params = new HashMap<>();
        params.put("province_name", province);
        params.put("city_name", "南京市");
        params.put("county_name", "玄武区");
        params.put("province_name_end", "浙江省");
        params.put("city_name_end", "杭州市");
        params.put("county_name_end", "西湖区");
        // A float price, which the detail page shows as 1200.0.
        params.put("price", 1200f);
        params.put("start_time", start);
        params.put("end_time", end);
        AtomicReference<VehicleSourceBean> reply = new AtomicReference<>();
        // The reply is captured on success only; on failure it stays null and the wait below
        // cannot succeed.
        CommonLoader.getInstance().releaseVehicleSource(params, new BaseLoader.Listener<VehicleSourceBean>() {
            @Override
            public void onSuccess(VehicleSourceBean res) {
                reply.set(res);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
        TestSupport.waitUntil("release reply", () -> reply.get() != null);
        // A code other than 0 fails the test, with the server's message as the assertion text.
        assertEquals(reply.get().message, 0, reply.get().code);
    }

    private static String nextYear(int years) {
        // The current year plus years, followed by a fixed month, day and time, so any years of 1
        // or more gives a time ahead of now, and nextYear(1) comes before nextYear(2).
        return (Calendar.getInstance().get(Calendar.YEAR) + years) + "-06-01 08:00:00";
    }

    private static RecyclerView list(Activity host) {
        return host.findViewById(R.id.recycler_view);
    }

    private static int rows(Activity host) {
        return list(host).getAdapter().getItemCount();
    }

    private static void click(Activity host, int id) {
        host.findViewById(id).performClick();
        // Idling lets work posted by the click, such as opening a page or a popup, run before the
        // caller looks.
        TestSupport.idle();
    }

    private static View popup() {
        // The pickers show as popup windows, so the newest one is the picker just opened.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /** Opens the city picker by its row and submits the given province (its first city and county). */
    private static void pickCity(Activity page, int row, int province) {
        click(page, row);
        View window = popup();
        ((WheelView) window.findViewById(R.id.province)).setCurrentItem(province);
        window.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idle();
    }

    /** Opens the date picker by its row and submits today's date and time moved on by some years. */
    private static void pickTime(Activity page, int row, int years) {
        click(page, row);
        View window = popup();
        ((WheelView) window.findViewById(R.id.year)).setCurrentItem(years);
        window.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idle();
    }

    private static String text(Activity page, int id) {
        // String.valueOf turns a null text into "null" rather than failing.
        return String.valueOf(((android.widget.TextView) page.findViewById(id)).getText());
    }

    @Test
    public void theTabListsTheDriversSourcesNewestFirstAndLoadsTheNextPageAtTheBottom() {
        driver(0);
        for (int i = 1; i <= 12; i++) {
            publish("省" + i, nextYear(1), nextYear(2));
        }
        Activity host = TestSupport.open(SourceReleaseFragment.class, null);
        // Twelve sources were published and the first page shows ten, newest first, so the first
        // row is 省12.
        TestSupport.waitUntil("first page", () -> rows(host) == 10);
        assertTrue(TestSupport.texts(list(host)).startsWith("省12南京市玄武区 - 浙江省杭州市西湖区\n"));
        // The truck type and length come from the profile set in driver.
        assertTrue(TestSupport.texts(host).contains("车型：厢式货车，9.6米"));

        // Scrolling far past the end reaches the bottom; the 5 s idle lets the scroll finish and
        // the next page be requested.
        list(host).smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.waitUntil("second page", () -> rows(host) == 12);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list(host).getAdapter();
        // The twelfth item is the oldest source, 省1, sent from the first driver's mobile.
        VehicleSourceBean.DataBean.ItemsBean last = (VehicleSourceBean.DataBean.ItemsBean) adapter.getItems().get(11);
        assertEquals("省1", last.province_name);
        assertEquals("13900000000", last.driver_mobile);
        host.finish();
    }

    @Test
    public void publishingFromTheTabSendsRegionsTimesAndPriceAndTheListShowsIt() {
        driver(0);
        Activity host = TestSupport.open(SourceReleaseFragment.class, null);
        TestSupport.waitUntil("empty list", () -> host.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        click(host, R.id.source_release_btn);
        Activity page = TestSupport.followNextActivity();
        // A new form hides the read-only info_look part.
        assertEquals(View.GONE, page.findViewById(R.id.info_look).getVisibility());

        pickCity(page, R.id.start_parent, 0);
        pickCity(page, R.id.end_parent, 1);
        pickTime(page, R.id.time_parent, 1);
        // The start is one year on and the end two years on, so the order check passes.
        pickTime(page, R.id.time_end_parent, 2);
        assertEquals("江苏省 南京市 玄武区", text(page, R.id.start_info));
        assertEquals("浙江省 杭州市 西湖区", text(page, R.id.end_info));
        ((EditText) page.findViewById(R.id.price_info)).setText("3500");
        click(page, R.id.release_btn);

        TestSupport.waitUntil("page closed", page::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitUntil("listed", () -> rows(host) == 1);
        String row = TestSupport.texts(list(host));
        assertTrue(row, row.contains("江苏省南京市玄武区 - 浙江省杭州市西湖区"));
        assertTrue(row, row.contains("3500.0元"));
        // The page has finished, but its views still hold the chosen times, and the row must show
        // them joined by a dash.
        assertTrue(row, row.contains("时间：" + text(page, R.id.time_info) + " - " + text(page, R.id.time_end_info)));
        // Both times are in the future, so the row is not marked expired.
        assertFalse(row, row.contains("已过期"));
        host.finish();
    }

    @Test
    public void aTappedRowOpensReadOnlyWithItsValuesAndBackCloses() {
        driver(0);
        publish("江苏省", nextYear(1) , nextYear(2));
        Activity host = TestSupport.open(SourceReleaseFragment.class, null);
        TestSupport.waitUntil("row", () -> rows(host) == 1);
        list(host).getChildAt(0).performClick();
        TestSupport.idle();
        Activity page = TestSupport.followNextActivity();

        // A tapped row opens read-only: the editable scroll view and the release button are
        // hidden.
        assertEquals(View.GONE, page.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.release_btn).getVisibility());
        assertEquals("江苏省 南京市 玄武区", text(page, R.id.start_info_look));
        assertEquals("浙江省 杭州市 西湖区", text(page, R.id.end_info_look));
        // The read-only times drop the seconds and keep the first 16 characters, yyyy-MM-dd HH:mm.
        assertEquals(nextYear(1).substring(0, 16), text(page, R.id.time_info_look));
        assertEquals(nextYear(2).substring(0, 16), text(page, R.id.time_end_info_look));
        assertEquals("1200.0", text(page, R.id.price_info_look));
        click(page, R.id.back_btn);
        assertTrue(page.isFinishing());
        host.finish();
    }

    @Test
    public void onlyADriverWithATruckInStateZeroMayPublish() throws InterruptedException {
        driver(1);
        Activity page = TestSupport.open(VehicleSourceDetailFragment.class, null);
        click(page, R.id.release_btn);
        assertEquals("您的名下车辆尚未认证通过,无法发布车源信息", ShadowToast.getTextOfLatestToast());
        page.finish();

        TestSupport.logout();
        driver(null);
        page = TestSupport.open(VehicleSourceDetailFragment.class, null);
        Thread.sleep(600); // past the fast-double-click window of the same button
        click(page, R.id.release_btn);
        assertEquals("您的名下没有车辆,无法发布车源信息", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the page open.
        assertFalse(page.isFinishing());
        page.finish();
    }

    @Test
    public void aSourceWhoseEndTimeHasPassedIsMarkedExpired() {
        driver(0);
        // Times given literally in the past, unlike those from nextYear, make this source expired.
        publish("旧省", "2019-05-06 08:08:23", "2019-05-07 08:08:23");
        publish("新省", nextYear(1), nextYear(2));
        Activity host = TestSupport.open(SourceReleaseFragment.class, null);
        TestSupport.waitUntil("rows", () -> rows(host) == 2);
        String rows = TestSupport.texts(list(host));
        // In dot-all mode the 新省 row comes first, no 已 appears between it and 旧省, and the line
        // after the 旧省 row is 已过期, so only the old source is marked.
        assertTrue(rows, rows.matches("(?s)新省[^\n]*\n[^已]*旧省[^\n]*\n已过期\n.*"));
        host.finish();
    }

    @Test
    public void regionsTimesOrderAndPriceAreRequiredBeforeAnythingIsSent() {
        driver(0);
        Activity page = TestSupport.open(VehicleSourceDetailFragment.class, null);
        // The checks run in a fixed order, and the first unmet one shows its toast: origin,
        // destination, start, end, end after start, then price.
        click(page, R.id.release_btn);
        assertEquals("请选择起始地", ShadowToast.getTextOfLatestToast());
        pickCity(page, R.id.start_parent, 0);
        click(page, R.id.release_btn);
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        pickCity(page, R.id.end_parent, 1);
        click(page, R.id.release_btn);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(page, R.id.time_parent, 2);
        click(page, R.id.release_btn);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        // An end one year on, before a start two years on, trips the order check; three years on
        // then passes it.
        pickTime(page, R.id.time_end_parent, 1);
        click(page, R.id.release_btn);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(page, R.id.time_end_parent, 3);
        click(page, R.id.release_btn);
        assertEquals("请输入意向价格", ShadowToast.getTextOfLatestToast());

        // An empty list after all the refusals shows that no source reached the server.
        Activity host = TestSupport.open(SourceReleaseFragment.class, null);
        TestSupport.waitUntil("empty list", () -> host.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertFalse(page.isFinishing());
        page.finish();
        host.finish();
    }
}
