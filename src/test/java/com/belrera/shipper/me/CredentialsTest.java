/*
 * Checks the credentials page reached from the Me page: the personal and company verification
 * labels, the reviewer's latest remark, and which page each row opens. The first test builds the
 * credentials activity itself from the intent the Me page started. That lets it pause and resume
 * the page after a second review and see the new verdict; tearDown then drives that controller
 * through the rest of its lifecycle. opened clears the recorded activity starts before each tap,
 * so the intent it returns belongs to that tap.
 */
package com.belrera.shipper.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.ui.CredentialsInfoFragment;
import com.belrera.shipper.me.ui.EnterCompanyFragment;
import com.belrera.shipper.me.ui.MeFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.MeShipperApi;
import backend.Server;
import backend.Store;

/** Credentials: the personal and company verification states, the reviewer's last words, where the rows lead. */
@RunWith(RobolectricTestRunner.class)
public class CredentialsTest {
    private Server server;
    /**
     * Set only by the first test; otherwise null, and tearDown skips it.
     */
    private ActivityController<PageActivity> screen;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work before tearing down.
        TestSupport.idle();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        MeSteps.closeAll();
        TestSupport.logout();
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row and gives the intent of the page it opened (null: none). */
    private static Intent opened(Activity a, int row) {
        // Cleared first, so the result is this tap's intent, or null if the tap started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(row).performClick();
        TestSupport.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theMePageOpensTheStatesAndTheRejectionAndAReturnShowsTheNewVerdict() {
        Store.User user = ShipperSteps.agent(server, "13900000081");
        synchronized (server.store) {
            // With status 2 the personal row shows the verified label checked below.
            user.profile.addProperty("status", 2);
            user.profile.addProperty("id_number", "110101199001011234");
            // A rejecting review whose remark the hint later shows.
            MeShipperApi.review(server.store, user, false, "营业执照照片不清晰");
        }
        // Refreshed so the Me page reads the updated profile.
        MeSteps.refreshUser();
        PageActivity me = MeSteps.open(MeFragment.class, null);
        Intent next = opened(me, R.id.info_parent);
        // EXTRA_PAGE names the fragment the started activity hosts.
        assertEquals(CredentialsInfoFragment.class.getName(), next.getStringExtra(PageActivity.EXTRA_PAGE));
        // The activity is built from that intent rather than followed, so the test holds its
        // controller.
        screen = Robolectric.buildActivity(PageActivity.class, next).setup();
        PageActivity page = screen.get();
        // The history loads asynchronously; the hint shows once it arrives.
        TestSupport.waitUntil("history", () -> page.findViewById(R.id.hint).getVisibility() == View.VISIBLE);
        assertEquals("营业执照照片不清晰", text(page, R.id.hint));
        assertEquals("已认证", text(page, R.id.credential_type_view));
        assertEquals("110101199001011234", text(page, R.id.content_text));
        assertEquals("运达物流", text(page, R.id.company_content_text));
        assertEquals("已驳回", text(page, R.id.company_credential_type_view));
        // The rejected company's row opens a web page, with the URL passed in its args.
        Intent cert = opened(page, R.id.company_parent);
        assertEquals(WebPageFragment.class.getName(), cert.getStringExtra(PageActivity.EXTRA_PAGE));
        assertEquals("https://api.example/company_cert/900.html", cert.getBundleExtra(PageActivity.EXTRA_ARGS).getString("url"));
        TestSupport.settle();

        synchronized (server.store) {
            // A second, approving review of the same user.
            MeShipperApi.review(server.store, user, true, "审核通过");
        }
        // Pausing and resuming makes the page read its state again, so the company label changes
        // without reopening the page.
        screen.pause().resume();
        TestSupport.waitUntil("passed", () -> "已通过".contentEquals(text(page, R.id.company_credential_type_view)));
    }

    @Test
    public void withoutVerificationOrCompanyTheRowsLeadToRegisteringAndEnteringOne() {
        // Status 0 and no company bound.
        MeSteps.driver(server, "13900000082", u -> u.profile.addProperty("status", 0));
        PageActivity page = MeSteps.open(CredentialsInfoFragment.class, null);
        assertEquals("未认证", text(page, R.id.credential_type_view));
        // With no review there is no remark, so the hint stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.hint).getVisibility());
        // The personal row leads to registering.
        assertEquals(RegisterUserFragment.class.getName(),
                opened(page, R.id.user_parent).getStringExtra(PageActivity.EXTRA_PAGE));
        Intent enter = opened(page, R.id.company_parent);
        assertEquals(EnterCompanyFragment.class.getName(), enter.getStringExtra(PageActivity.EXTRA_PAGE));
        // The company row opens the entry form with index 1, the new-entry mode.
        assertEquals(1, enter.getBundleExtra(PageActivity.EXTRA_ARGS).getInt("index"));
    }
}
