/*
 * Exercises the driver's truck pages against the local server: the own-truck page shown and
 * unbound, the truck form filled in with its photos, and a refused truck deactivated. An anonymous
 * listener registered on the app's EventBus in setUp records each SubordinateCarEvent and
 * UpdateUserEvent as text in events, so a test can assert which events fired and in what order.
 * tearDown unregisters it before closing pages. Server state is read from the store's truck list
 * and the user's profile under the store's lock.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.event.SubordinateCarEvent;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.me.ui.driver.DriverCarFragment;
import com.belrera.shipper.me.ui.driver.SubordinateCarFragment;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.TaskApi;
import backend.Server;
import backend.Store;
import com.squareup.otto.Subscribe;

/** The driver's truck: the form with its photos, the truck's state, unbinding and deactivating it. */
@RunWith(RobolectricTestRunner.class)
public class DriverTruckTest {
    private Server server;
    private Store.User user;
    private final List<Object> events = new ArrayList<>();
    /**
     * Each event becomes a string, either "car" with its isVis flag or "user", so the list can be
     * compared to a bracketed string such as [car false, user].
     */
    private final Object listener = new Object() {
        @Subscribe
        public void onCar(SubordinateCarEvent e) {
            events.add("car " + e.isVis);
        }

        @Subscribe
        public void onUser(UpdateUserEvent e) {
            events.add("user");
        }
    };

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        EventBus.get().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.get().unregister(listener);
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /** A driver whose own truck (number 京A12345, 厢式货车 9.6 m) is in this state. */
    private void driverWithTruck(int status) {
        // The truck is written twice: to the server's truck list, bound to the driver through
        // driver_admin, and to the profile without that binding. Both entries hold the same
        // truck_type object.
        user = MeSteps.driver(server, "13900000029", u -> {
            JsonObject type = Server.obj("type", "厢式货车", "length", 9.6);
            server.store.of(TaskApi.State.class).trucks.add(Server.obj("id", 500, "number", "京A12345",
                    "status", status, "truck_type", type, "driver_admin", Server.obj("admin_id", u.id)));
            u.profile.add("truck", Server.obj("id", 500, "number", "京A12345", "status", status, "truck_type", type));
        });
    }

    /**
     * Searches linearly by plate number and throws AssertionError rather than returning null, so a
     * missing truck fails the test with its number. Each caller in this class holds the store's
     * lock.
     */
    private JsonObject storedTruck(String number) {
        for (JsonElement e : server.store.of(TaskApi.State.class).trucks) {
            if (number.equals(e.getAsJsonObject().get("number").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no truck " + number);
    }

    private boolean hasTruck() {
        synchronized (server.store) {
            return user.profile.has("truck");
        }
    }

    @Test
    public void ownTruckIsShownAndUnbound() {
        driverWithTruck(0);
        PageActivity host = TestSupport.open(SubordinateCarFragment.class, null);
        // All of the page's texts are gathered into one string, so the check passes whichever
        // views hold each part.
        String texts = TestSupport.texts(host);
        assertTrue(texts, texts.contains("京A12345") && texts.contains("厢式货车车") && texts.contains("9.6 米"));
        click(host.findViewById(R.id.un_bind_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.framework_dialog_no));
        TestSupport.waitUntil("page closed", host::isFinishing);
        assertEquals("已解绑", TestSupport.toast());
        assertFalse(hasTruck());
        synchronized (server.store) {
            assertFalse(storedTruck("京A12345").has("driver_admin"));
        }
        // Unbinding posts a car event with isVis false, followed by a user update, in that order.
        assertEquals("[car false, user]", events.toString());
    }

    @Test
    public void truckFormWithItsPhotosAddsATruckWaitingForVerification() {
        user = MeSteps.driver(server, "13900000030", u -> { });
        PageActivity host = TestSupport.open(DriverCarFragment.class, null);
        // With no truck yet, the info block that shows a truck's state stays hidden.
        assertEquals(View.GONE, host.findViewById(R.id.info_parent).getVisibility());
        click(host.findViewById(R.id.btn_pop));
        // Confirming the province picker unchanged puts 京 in front of the typed number.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnSubmit));
        assertEquals("京", ((TextView) host.findViewById(R.id.car_address)).getText().toString());
        ((EditText) host.findViewById(R.id.edit_text)).setText("b67890");
        MeSteps.pickFirst(host.findViewById(R.id.car_type_select_view));
        MeSteps.pickFirst(host.findViewById(R.id.car_length_select_view));

        // The first submit has no photos, so the page refuses it with the fill-in toast. The three
        // photos are then attached, and the second submit goes through.
        click(host.findViewById(R.id.btn));
        TestSupport.waitUntil("photos asked for", () -> "请填写完整资料".equals(TestSupport.toast()));
        MeSteps.photo(host, host.findViewById(R.id.driving_license_home_view), "home.png");
        MeSteps.photo(host, host.findViewById(R.id.driving_license_second_view), "second.png");
        MeSteps.photo(host, host.findViewById(R.id.navicert_view), "permit.png");
        click(host.findViewById(R.id.btn));
        TestSupport.waitUntil("page closed", host::isFinishing);
        // Adding a truck fires only the user update, whereas unbinding and deactivating also fire
        // the car event.
        assertEquals("[user]", events.toString());
        synchronized (server.store) {
            // The number was typed as b67890 and is stored with the province prefix and in upper
            // case, as 京B67890.
            JsonObject truck = storedTruck("京B67890");
            // The new truck waits for verification with status 1, both in the server's list and in
            // the profile's copy.
            assertEquals(1, truck.get("status").getAsInt());
            assertEquals("厢式货车", truck.getAsJsonObject("truck_type").get("type").getAsString());
            // pic_permit_id indexes the store's uploads, which shows that the permit photo was
            // uploaded and linked to the truck.
            assertTrue(server.store.uploads.get(truck.get("pic_permit_id").getAsInt()).url.endsWith(".png"));
            assertEquals("1", user.profile.getAsJsonObject("truck").get("status").getAsString());
        }
    }

    @Test
    public void refusedTruckShowsItsStateAndCanBeDeactivated() {
        // Status 2 is a refused truck, so the info block is visible and shows the refusal title.
        driverWithTruck(2);
        PageActivity host = TestSupport.open(DriverCarFragment.class, null);
        assertEquals(View.VISIBLE, host.findViewById(R.id.info_parent).getVisibility());
        assertEquals("认证未通过", ((TextView) host.findViewById(R.id.reject_title_view)).getText().toString());
        assertEquals("京", ((TextView) host.findViewById(R.id.car_address)).getText().toString());
        // btnStop deactivates the truck: the page closes, the profile loses its truck, and the
        // server's entry moves to status 3 instead of being removed.
        click(host.findViewById(R.id.btnStop));
        TestSupport.waitUntil("page closed", host::isFinishing);
        assertFalse(hasTruck());
        synchronized (server.store) {
            assertEquals(3, storedTruck("京A12345").get("status").getAsInt());
        }
        assertEquals("[car false, user]", events.toString());
    }
}
