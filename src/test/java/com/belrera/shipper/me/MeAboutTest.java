/*
 * Opens the About page for a seeded driver and checks two paths. The first is the version check:
 * the server's release version is raised above the app's, and the page offers it with a download
 * link. The second is the rows that start other activities, read from Robolectric's queue of
 * started intents through next(). setUp seeds the driver before any page opens, and tearDown
 * closes pages, logs out and stops the server.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.me.ui.AboutFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.HomeApi;
import backend.Server;

/** About: the version check against the server's release, the service phone and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class MeAboutTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        MeSteps.driver(server, "13900000023", u -> { });
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /**
     * Each call takes and removes the oldest started intent, so calls must follow the clicks in
     * order; it returns null if nothing was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newerReleaseIsOfferedAndOpensItsDownload() {
        synchronized (server.store) {
            // The version is raised under the store's lock before the page opens, so the first
            // version request already sees v3.0.0 while the app reports v2.9.0.
            server.store.of(HomeApi.Version.class).version = "v3.0.0";
        }
        PageActivity host = TestSupport.open(AboutFragment.class, null);
        assertTrue(TestSupport.texts(host).contains("版本号：v2.9.0"));
        View newVersion = host.findViewById(R.id.new_ver_Layout);
        // The newer-version row appears only after the server answers, hence the wait.
        TestSupport.waitUntil("new version shown", () -> newVersion.getVisibility() == View.VISIBLE);
        assertEquals("最新版本：v3.0.0", ((TextView) host.findViewById(R.id.new_version)).getText().toString());
        click(host.findViewById(R.id.update_button));
        Intent download = next();
        // The update button hands the download link to an ACTION_VIEW intent rather than opening a
        // page in the app.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://api.example/download/driver.apk", download.getDataString());
    }

    @Test
    public void serviceRowDialsAndAgreementRowsOpenTheirPages() {
        PageActivity host = TestSupport.open(AboutFragment.class, null);
        click(host.findViewById(R.id.service_parent));
        Intent dial = next();
        // The service row uses ACTION_DIAL, which opens the dialer with the number filled in
        // instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        click(host.findViewById(R.id.protocol_parent));
        Intent page = next();
        assertEquals(WebPageFragment.class.getName(), page.getStringExtra(PageActivity.EXTRA_PAGE));
        click(host.findViewById(R.id.user_privacy_parent));
        // Each agreement row opens WebPageFragment; which document each one loads is not checked.
        assertEquals(WebPageFragment.class.getName(), next().getStringExtra(PageActivity.EXTRA_PAGE));
    }
}
