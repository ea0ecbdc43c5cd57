/*
 * Drives an agent's truck screens against a test server started fresh in setUp, then checks the
 * server's stored trucks and uploads. tearDown closes the pages, logs out and stops the server.
 * addCar fills the add form up to submit with a chosen number of pictures. trucks reads back only
 * the company's trucks, so each test can compare what the UI did with what the backend recorded.
 * Reads of the store happen inside synchronized blocks on it.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.me.ui.agent.AddCarFragment;
import com.belrera.shipper.me.ui.agent.AddCarHangFragment;
import com.belrera.shipper.me.ui.agent.CarManagerFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** Car management: a truck added with its three pictures uploaded one by one, listed, deactivated; the hang form. */
@RunWith(RobolectricTestRunner.class)
public class AgentCarTest {
    /**
     * Started anew for each test; its store holds the state the assertions read.
     */
    private Server server;
    private Store.User agent;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The logged-in agent whose profile counter is checked once a truck is saved.
        agent = ShipperSteps.agent(server, "13900000141");
    }

    @After
    public void tearDown() {
        // Pages are closed first, then the session, then the server, the reverse of setUp's order.
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /** Fills the new truck's form; pictures for the first `pictures` of the three photo views. */
    private PageActivity addCar(int pictures) {
        // Null arguments give the plain add form.
        PageActivity host = TestSupport.open(AddCarFragment.class, null);
        // The popup's submit accepts the first plate prefix it offers, which the saved number
        // shows as its first character.
        click(host.findViewById(R.id.btn_pop));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnSubmit));
        ((EditText) host.findViewById(R.id.edit_text)).setText("f88888");
        // Type and length each take their first option; the listing test shows these as the box
        // truck of 9.6 metres.
        MeSteps.pickFirst(host.findViewById(R.id.car_type_select_view));
        MeSteps.pickFirst(host.findViewById(R.id.car_length_select_view));
        // Order matters: the views feed pic_license_id1, pic_license_id2 and pic_permit_id, so
        // pictures = 2 leaves the permit view empty.
        int[] views = {R.id.driving_license_home_view, R.id.driving_license_second_view, R.id.navicert_view};
        for (int i = 0; i < pictures; i++) {
            // Each picture gets its own file name, truck0.png up to truck2.png.
            MeSteps.photo(host, host.findViewById(views[i]), "truck" + i + ".png");
        }
        // Submits without waiting; callers wait for the page to finish or for a toast.
        click(host.findViewById(R.id.btn));
        return host;
    }

    /**
     * Counts only entries that carry a wl_company_id, so trucks stored without one are left out.
     */
    private List<JsonObject> trucks() {
        synchronized (server.store) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.store.of(TaskApi.State.class).trucks) {
                if (e.getAsJsonObject().has("wl_company_id")) {
                    list.add(e.getAsJsonObject());
                }
            }
            return list;
        }
    }

    @Test
    public void aTruckIsSavedAfterItsPicturesInOrder() {
        PageActivity host = addCar(3);
        // The page finishing is the sign the save succeeded.
        TestSupport.waitUntil("truck saved", host::isFinishing);
        List<JsonObject> trucks = trucks();
        assertEquals(1, trucks.size());
        JsonObject truck = trucks.get(0);
        assertEquals("京F88888", truck.get("number").getAsString());
        // A new truck is stored with status 1; deactivation later turns it into 3.
        assertEquals(1, truck.get("status").getAsInt());
        assertEquals("厢式货车", truck.getAsJsonObject("truck_type").get("type").getAsString());
        synchronized (server.store) {
            // The asserts below take the map's iteration order as the upload order.
            List<Store.Upload> ups = new ArrayList<>(server.store.uploads.values());
            assertEquals(3, ups.size());
            // Uploaded in the views' order, each before the truck got its id.
            assertEquals(ups.get(0).id, truck.get("pic_license_id1").getAsInt());
            assertEquals(ups.get(1).id, truck.get("pic_license_id2").getAsInt());
            assertEquals(ups.get(2).id, truck.get("pic_permit_id").getAsInt());
            // The last picture's id is below the truck's id, so every upload finished before the
            // truck was created.
            assertTrue(ups.get(2).id < truck.get("id").getAsInt());
            // The agent's truck_count rose to one.
            assertEquals(1, agent.profile.get("truck_count").getAsInt());
        }
    }

    @Test
    public void aMissingPictureStopsTheTruck() {
        // Two pictures only, so the permit view stays empty.
        PageActivity host = addCar(2);
        // The refusal comes as a toast instead of a save.
        TestSupport.waitUntil("refused", () -> "请填写完整资料".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(host.isFinishing());
        // No company truck was stored.
        assertTrue(trucks().isEmpty());
    }

    @Test
    public void theHangFormTakesThePlatePrefixFromTheWindow() {
        // The hang form is opened alone, with no arguments.
        PageActivity host = TestSupport.open(AddCarHangFragment.class, null);
        click(host.findViewById(R.id.btn_pop));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnSubmit));
        // The prefix accepted in the popup lands in car_address.
        assertEquals("京", ((TextView) host.findViewById(R.id.car_address)).getText().toString());
    }

    @Test
    public void aListedTruckIsDeactivated() {
        // A full three-picture truck must be saved before the list can show it.
        TestSupport.waitUntil("truck saved", addCar(3)::isFinishing);
        PageActivity list = TestSupport.open(CarManagerFragment.class, null);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Rows load asynchronously; waits for exactly the one truck.
        TestSupport.waitUntil("listed", () -> MeSteps.rows(rows).size() == 1);
        // Row text joins the row's fields with "|": status label, number with type and length,
        // then the driver.
        assertEquals("等待认证|京F88888  厢式货车 9.6 米|未指派司机", MeSteps.rows(rows).get(0));
        click(rows.getChildAt(0));
        // Tapping the row starts the car's page as a new activity.
        PageActivity car = TestSupport.followNextActivity();
        click(car.findViewById(R.id.btnStop));
        TestSupport.waitUntil("deactivated", car::isFinishing);
        // Stopping the truck leaves it stored with status 3.
        assertEquals(3, trucks().get(0).get("status").getAsInt());
    }
}
