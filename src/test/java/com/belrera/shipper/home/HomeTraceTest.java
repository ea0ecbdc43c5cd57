/*
 * Tests the location pipeline from the location source through the home activity into task 106's
 * trace on the server. It also tests the service that reports an in-transit waybill through the
 * freight-platform library. The stub.location system property sets the position each fix yields,
 * and the fixCounter subscriber counts location events on the app bus so tests can wait for a
 * given number of fixes. Setup drops the process-wide network monitor and location helper so each
 * test builds fresh ones. Points kept between uploads are read from AccountManager, and uploaded
 * points are read from the trace array in the store.
 */
package com.belrera.shipper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.bean.PointsBean;
import com.belrera.shipper.common.event.AMapLocationEvent;
import com.belrera.shipper.common.event.ClickLocationEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.manage.WaybillSteps;
import com.belrera.shipper.service.NtoccService;
import com.event.EventBus;
import com.framework_library.network.NetworkMonitor;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.HomeApi;
import backend.Server;
import backend.TaskApi;
import com.squareup.otto.Subscribe;

/** The location trace from the location device to the in-transit waybill, and the freight-platform reports. */
@RunWith(RobolectricTestRunner.class)
public class HomeTraceTest {
    /**
     * Latitude, longitude, city and address, comma-separated, for the property the location source
     * reads; the tests expect these fields back in the kept points and the trace.
     */
    private static final String HERE = "39.12,117.20,天津市,天津市河西区友谊路1号";
    private static final String THERE = "39.38,117.05,天津市,天津市武清区京津公路9号";
    /**
     * Seeded waybill whose trace receives the uploads and whose shipping note the platform report
     * uses.
     */
    private static final int TASK = 106;

    private Server server;
    private ActivityController<HomeActivity> controller;
    /**
     * Number of fixes seen on the bus; atomic so the waits' lambdas read the latest value.
     */
    private final AtomicInteger fixes = new AtomicInteger();
    private final Object fixCounter = new Object() {
        @Subscribe
        public void onFix(AMapLocationEvent event) {
            fixes.incrementAndGet();
        }
    };

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        WaybillSteps.login(server, WaybillSteps.DRIVER);
        // The monitor and the location helper are process-wide: let them watch this test's device, with no
        // client or listener left by earlier tests.
        ReflectionHelpers.setStaticField(NetworkMonitor.class, "sInstance", null);
        GDLocationHelper.getInstance().destroy();
        ReflectionHelpers.setStaticField(GDLocationHelper.class, "INSTANCE", null);
        // Registered before home opens so that even the first fix is counted.
        EventBus.get().register(fixCounter);
        // Every test starts from the first position.
        System.setProperty("stub.location", HERE);
    }

    @After
    public void tearDown() {
        // Unregisters and clears the property first, so later tests neither feed this counter nor
        // inherit a position.
        EventBus.get().unregister(fixCounter);
        System.clearProperty("stub.location");
        TestSupport.logout();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private HomeActivity home() {
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        TestSupport.idle();
        return controller.get();
    }

    /** The device's next fix, a second later (the app keeps one point per second). */
    private void nextFix() throws InterruptedException {
        // The real sleep lets one second of wall time pass. Idling ten seconds of scheduler time
        // then runs whatever the app scheduled in that span, including the next fix.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * Deep copy taken under the store's lock, so later uploads do not change what a test compares.
     */
    private JsonArray trace() {
        synchronized (server.store) {
            return server.store.of(TaskApi.State.class).task(TASK).getAsJsonArray("trace").deepCopy();
        }
    }

    private void setStatus(int status) {
        synchronized (server.store) {
            server.store.of(TaskApi.State.class).task(TASK).addProperty("status", status);
        }
    }

    /**
     * Formats either app points or server JSON points as "lat,lng" so both sides compare as
     * strings. Doubles print in Java's default form, so 117.20 becomes "117.2".
     */
    private static List<String> places(Iterable<?> points) {
        List<String> list = new ArrayList<>();
        for (Object p : points) {
            list.add(p instanceof PointsBean ? ((PointsBean) p).lat + "," + ((PointsBean) p).lng
                    : ((JsonElement) p).getAsJsonObject().get("lat").getAsDouble() + "," + ((JsonElement) p).getAsJsonObject().get("lng").getAsDouble());
        }
        return list;
    }

    /**
     * Online sets a connected Wi-Fi network as active; offline sets no active network.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void fixesAreUploadedToTheInTransitWaybillAndClearedOnCode0() throws InterruptedException {
        int before = trace().size();
        home();
        TestSupport.waitUntil("first fix", () -> fixes.get() == 1);
        assertEquals("天津市河西区友谊路1号", AccountManager.getInstance().getAddress());
        nextFix();
        // Two new trace entries: the first fix and the one a second later, sent together after the
        // second fix.
        TestSupport.waitUntil("uploaded", () -> trace().size() == before + 2);
        TestSupport.waitUntil("cleared", () -> AccountManager.getInstance().getPointsBeanList().isEmpty());
        JsonObject last = trace().get(before + 1).getAsJsonObject();
        assertEquals("天津市河西区友谊路1号", last.get("location").getAsString());
        assertEquals(117.20, last.get("lng").getAsDouble(), 1e-9);
        // Finds the id of the fix's city in the area list; the value stays 0 if that city is
        // absent.
        int tianjin = 0;
        for (AreaModel.DataBean.CitiesBean c : AccountManager.getInstance().getAreaInfo().data.cities) {
            tianjin = c.name.equals("天津市") ? c.id : tianjin;
        }
        assertEquals(tianjin, AccountManager.getInstance().getCurCityId());
    }

    @Test
    public void offlineFixesAreBufferedSkippingARepeatedPositionAndSentOnceOnline() throws InterruptedException {
        int before = trace().size();
        setOnline(false);
        home();
        TestSupport.waitUntil("first fix", () -> fixes.get() == 1);
        nextFix();
        System.setProperty("stub.location", THERE);
        nextFix();
        // Three fixes so far: the first position, the first position again, then the second
        // position.
        assertEquals(3, fixes.get());
        // The repeated position is skipped, so only two points are buffered while offline.
        assertEquals(Arrays.asList("39.12,117.2", "39.38,117.05"), places(AccountManager.getInstance().getLocationList()));
        // Nothing reaches the server while offline.
        assertEquals(before, trace().size());
        setOnline(true);
        nextFix();
        nextFix();
        // The buffered points, then the two online fixes; each point is kept once.
        TestSupport.waitUntil("uploaded", () -> trace().size() == before + 4);
        List<String> sent = places(trace()).subList(before, before + 4);
        assertEquals(Arrays.asList("39.12,117.2", "39.38,117.05", "39.38,117.05", "39.38,117.05"), sent);
        // The buffer list becomes null once its points are sent.
        TestSupport.waitUntil("cleared", () -> AccountManager.getInstance().getLocationList() == null);
    }

    @Test
    public void code619StopsLocationUntilAClickUploadsTheKeptPointsToATaskInTransit() throws InterruptedException {
        // With the task at status 7, the upload after the second fix turns location off and keeps
        // both points.
        setStatus(7);
        int before = trace().size();
        home();
        TestSupport.waitUntil("first fix", () -> fixes.get() == 1);
        nextFix();
        TestSupport.waitUntil("stopped", () -> !AccountManager.getInstance().isLocationFlag());
        assertEquals(2, AccountManager.getInstance().getPointsBeanList().size());
        // A further minute of scheduler time brings no new fix, showing location stayed off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, fixes.get());

        // Back at status 6, the click event uploads the two kept points to the task.
        setStatus(6);
        EventBus.get().post(new ClickLocationEvent());
        TestSupport.waitUntil("uploaded on click", () -> trace().size() == before + 2);
        // Code 0 clears the kept points and turns location on again: the next fix is the only point.
        TestSupport.waitUntil("located again", () -> fixes.get() == 3);
        assertTrue(AccountManager.getInstance().isLocationFlag());
        assertEquals(1, AccountManager.getInstance().getPointsBeanList().size());
    }

    @Test
    public void inTransitWaybillIsSentToThePlatformOnItsInterval() {
        home();
        // Home queues the platform service at start; the intent is taken from Robolectric's list
        // of started services.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NtoccService.class.getName(), start.getComponent().getClassName());
        // Baseline count, because the library's sent list is process-wide and may hold sends from
        // earlier tests.
        int before = sent();
        // Robolectric does not run started services, so the service is built and given a start
        // command with the intent home sent.
        ServiceController<NtoccService> service = Robolectric.buildService(NtoccService.class, start).create().startCommand(0, 1);
        try {
            TestSupport.waitUntil("sent", () -> sent() == before + 1);
            TestSupport.waitUntil("reported", () -> {
                synchronized (server.store) {
                    // A send is confirmed once the server has a successful send report for this
                    // waybill's shipping note.
                    for (JsonObject r : server.store.of(HomeApi.Reports.class).items) {
                        if ("send".equals(r.get("action").getAsString()) && "success".equals(r.get("status").getAsString())
                                && "T203001010106".equals(r.get("shipping_note_number").getAsString())) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            // Only one send happens before the interval passes.
            assertFalse(sent() > before + 1);
            // 61 seconds of scheduler time passes the interval once, so exactly one more send is
            // expected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            TestSupport.waitUntil("sent again", () -> sent() == before + 2);
        } finally {
            // Destroyed even if a wait fails, so the service stops before the next test.
            service.destroy();
        }
    }

    /**
     * Counts the library's sent reports for this waybill's shipping note number.
     */
    private static int sent() {
        int n = 0;
        for (ShippingNoteInfo info : LocationOpenApi.sentReports()) {
            n += "T203001010106".equals(info.getShippingNoteNumber()) ? 1 : 0;
        }
        return n;
    }
}
