/*
 * Checks the message screen's two tab lists against notifications seeded in the test server's
 * store. setUp adds two unread notifications for a fresh driver. The test opens MessageFragment,
 * taps the first unread row, and expects it to move to the read tab and be marked read in the
 * store.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.me.ui.MessageFragment;
import com.belrera.shipper.me.ui.MessageListFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.MeApi;
import backend.Server;
import backend.Store;

/** Messages: unread and read notifications on two tabs; a tap reads one. */
@RunWith(RobolectricTestRunner.class)
public class MeMessageTest {
    private Server server;
    private Store.User user;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = MeSteps.driver(server, "13900000024", u -> { });
        synchronized (server.store) {
            // Added in this order, so the second one is the newer; the test expects it first in
            // the unread list.
            MeApi.notify(server.store, user.id, "运单提醒", "运单 T1 已到达");
            MeApi.notify(server.store, user.id, "结算提醒", "运单 T2 已结算");
        }
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /**
     * Finds the child MessageListFragment whose type argument matches the tab: page 0 is unread,
     * any other value is read. Throws AssertionError when no such child is attached.
     */
    private static RecyclerView list(PageActivity host, int page) {
        MessageFragment screen = TestSupport.page(host);
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment && f.getArguments().getString("type").equals(page == 0 ? "unread" : "read")) {
                return ((MessageListFragment) f).getRootView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void tappedUnreadMessageMovesToTheReadTab() {
        PageActivity host = TestSupport.open(MessageFragment.class, null);
        RecyclerView unread = list(host, 0);
        // The list fills asynchronously, so its rows are polled until both notifications appear.
        TestSupport.waitUntil("unread listed", () -> MeSteps.rows(unread).size() == 2);
        List<String> rows = MeSteps.rows(unread);
        assertTrue(rows.toString(), rows.get(0).startsWith("结算提醒|运单 T2 已结算"));
        click(unread.getChildAt(0));
        // Tapping the top row reads it, leaving only the older notification unread.
        TestSupport.waitUntil("one left", () -> MeSteps.rows(unread).size() == 1);
        assertTrue(MeSteps.rows(unread).get(0).startsWith("运单提醒"));

        click(host.findViewById(R.id.tab_2));
        assertTrue(host.findViewById(R.id.tab_2).isSelected());
        RecyclerView read = list(host, 1);
        TestSupport.waitUntil("read listed", () -> MeSteps.rows(read).size() == 1);
        assertTrue(MeSteps.rows(read).get(0).startsWith("结算提醒"));
        synchronized (server.store) {
            // Exactly one notification in the store should be flagged read after the single tap.
            assertEquals(1, server.store.of(MeApi.State.class).notifications.stream()
                    .filter(n -> n.get("read").getAsBoolean()).count());
        }
    }
}
