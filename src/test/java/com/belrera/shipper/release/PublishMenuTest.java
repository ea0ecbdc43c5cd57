/*
 * Drives the two publish menus in Robolectric against a local test server, which is started before
 * each test and stopped after it, with the user logged out in between. Each test prepares a user
 * through PublishSteps, opens a menu page and clicks an entry. It then checks which order form
 * starts next, or that an auth popup or a settings dialog blocks the start.
 */
package com.belrera.shipper.release;

import static com.belrera.shipper.TestSupport.click;
import static com.belrera.shipper.TestSupport.followNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.window.DriverAuthWidow;
import com.belrera.shipper.release.ui.NHPublishFragment;
import com.belrera.shipper.release.ui.PublishFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Server;

/** The publish menus: each entry opens the order form in its mode, once the user is verified and location is on. */
@RunWith(RobolectricTestRunner.class)
public class PublishMenuTest {
    private Server server;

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

    @Test
    public void menuEntriesOpenTheFormInTheirModes() {
        PublishSteps.verifiedUser(server, "13900000051", false);
        PageActivity menu = TestSupport.open(PublishFragment.class, null);
        // The two arrays pair by index: clicking entries[i] must open a form whose texts include
        // titles[i].
        int[] entries = {R.id.ll1, R.id.ll2, R.id.ll3};
        String[] titles = {"系统派单", "一口价运单", "竞价运单"};
        for (int i = 0; i < 3; i++) {
            click(menu.findViewById(entries[i]));
            assertTrue(TestSupport.texts(followNextActivity()).contains(titles[i]));
            // Each click moves on to the order form, so every page is closed and a fresh menu is
            // opened before the next entry; the next pass clicks the reassigned menu.
            TestSupport.closeAll();
            menu = TestSupport.open(PublishFragment.class, null);
        }
    }

    @Test
    public void nhMenuOpensBiddingWithTheErpNumber() {
        // This user is flagged nh; the bidding form reached from the NH menu must show its ERP
        // number row as VISIBLE.
        PublishSteps.verifiedUser(server, "13900000052", true);
        PageActivity menu = TestSupport.open(NHPublishFragment.class, null);
        click(menu.findViewById(R.id.ll1));
        PageActivity order = followNextActivity();
        assertTrue(TestSupport.texts(order).contains("竞价运单"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.erp_no_parent).getVisibility());
    }

    @Test
    public void unverifiedUserOrLocationOffOpensNothing() {
        // This user is only logged in, not verified, so the click must raise a DriverAuthWidow
        // popup and start no activity.
        TestSupport.loginDriver(server, "13900000053");
        PageActivity menu = TestSupport.open(PublishFragment.class, null);
        click(menu.findViewById(R.id.ll2));
        assertTrue(PublishSteps.popup() instanceof DriverAuthWidow);
        Application app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf(app).getNextStartedActivity());

        TestSupport.closeAll();
        PublishSteps.verifiedUser(server, "13900000054", false);
        // verifiedUser allows location, so GPS is switched off afterwards; the click then shows a
        // dialog containing 去设置 and still starts nothing.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        menu = TestSupport.open(PublishFragment.class, null);
        click(menu.findViewById(R.id.ll3));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去设置"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
