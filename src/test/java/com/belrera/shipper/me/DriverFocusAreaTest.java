/*
 * Drives the start-shipment page for a driver with no focus areas. It opens the page, waits for
 * the empty note, adds one area through the popup picker's confirm button, then deletes it by
 * tapping its row. Each step is checked on screen and against focus_area_count in the stored
 * profile, read through count(). setUp loads the area data before the picker is used, and tearDown
 * closes pages, logs out and stops the server.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.me.ui.agent.StartShipmentFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Server;
import backend.Store;

/** Focus areas: added through the city picker, deleted by a tap, kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class DriverFocusAreaTest {
    private Server server;
    private Store.User user;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = MeSteps.driver(server, "13900000028", u -> { });
        TestSupport.loadAreas();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /**
     * Reads focus_area_count under the store's lock, and a profile without the key counts as 0
     * rather than failing.
     */
    private int count() {
        synchronized (server.store) {
            return user.profile.has("focus_area_count") ? user.profile.get("focus_area_count").getAsInt() : 0;
        }
    }

    @Test
    public void pickedAreaIsListedAndATapDeletesIt() {
        PageActivity host = TestSupport.open(StartShipmentFragment.class, null);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        View empty = host.findViewById(R.id.empty_view);
        // The list loads asynchronously, and the empty note becoming visible shows the first load
        // finished with no areas.
        TestSupport.waitUntil("empty note", () -> empty.getVisibility() == View.VISIBLE);
        click(host.findViewById(R.id.btn));
        // The picker is a PopupWindow, so it is reached through Robolectric's record of the latest
        // popup rather than through the activity's views.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without scrolling accepts the picker's initial choice, which the row then
        // shows as 北京市 twice.
        click(picker.getContentView().findViewById(R.id.btnSubmit));
        TestSupport.waitUntil("area listed", () -> MeSteps.rows(list).size() == 1);
        assertEquals("北京市   北京市|删除", MeSteps.rows(list).get(0));
        assertEquals(1, count());
        assertEquals(View.GONE, empty.getVisibility());

        // Tapping the row itself starts the deletion, and the empty note reappearing marks its
        // completion.
        click(list.getChildAt(0));
        TestSupport.waitUntil("area deleted", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), MeSteps.rows(list));
        assertEquals(0, count());
    }
}
