/*
 * Drives the agent's company address book. AddressFragment saves an entry, and CompanyBookFragment
 * lists entries, edits them through AddressFragment and deletes them. In pick mode a tapped row is
 * posted as a BookEvent. A listener on the shared EventBus keeps the last such event; it is
 * registered in setUp and unregistered in tearDown. The region comes from a posted CityEvent, and
 * without one the form refuses to save.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.event.BookEvent;
import com.belrera.shipper.common.widgets.MyEditText2;
import com.belrera.shipper.me.ui.AddressFragment;
import com.belrera.shipper.me.ui.CompanyBookFragment;
import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.Server;
import com.squareup.otto.Subscribe;

/** The company address book: add and edit in AddressFragment, list and delete, pick mode posting BookEvent. */
@RunWith(RobolectricTestRunner.class)
public class CompanyBookTest {
    private Server server;
    /**
     * Null until a pick posts a BookEvent.
     */
    private final AtomicReference<BookEvent> picked = new AtomicReference<>();
    private final Object bookListener = new Object() {
        @Subscribe
        public void onBook(BookEvent event) {
            picked.set(event);
        }
    };

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        ShipperSteps.agent(server, "13900000101");
        // Registered before any page opens, so a pick during the test reaches it.
        EventBus.get().register(bookListener);
    }

    @After
    public void tearDown() {
        // Unregistered first, so the shared bus drops this test's listener.
        EventBus.get().unregister(bookListener);
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    private static void fill(PageActivity host, int id, String text) {
        ((MyEditText2) host.findViewById(id)).setContent(text);
    }

    private void addAddress(String address, String name, String phone) {
        PageActivity host = TestSupport.open(AddressFragment.class, null);
        // The posted CityEvent gives the open form its province, city and district.
        EventBus.get().post(new CityEvent("河北省", "石家庄市", "长安区"));
        fill(host, R.id.address_edit, address);
        fill(host, R.id.name_edit, name);
        fill(host, R.id.phone_edit, phone);
        click(host.findViewById(R.id.btn));
        // The page finishes once the entry is saved.
        TestSupport.waitUntil("address saved", host::isFinishing);
    }

    /**
     * Waits until exactly count rows show, then reads them; a count of 0 waits for an empty list.
     */
    private List<String> rows(PageActivity host, int count) {
        RecyclerView list = host.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(count + " rows", () -> MeSteps.rows(list).size() == count);
        return MeSteps.rows(list);
    }

    @Test
    public void addressesAreAddedEditedListedAndDeleted() {
        addAddress("中山路1号", "王五", "13912345678");
        PageActivity book = TestSupport.open(CompanyBookFragment.class, null);
        // Row text: the delete action, the region joined with the address, then name and phone.
        assertEquals("删除|河北省 石家庄市 长安区 中山路1号|王五 13912345678", rows(book, 1).get(0));

        // A row opens the entry in AddressFragment; the edit replaces it.
        RecyclerView list = book.findViewById(R.id.recycler_view);
        click(list.getChildAt(0).findViewById(R.id.root_view));
        PageActivity edit = TestSupport.followNextActivity();
        // The edit form opens filled with the stored entry.
        assertEquals("13912345678", ((MyEditText2) edit.findViewById(R.id.phone_edit)).getContent());
        fill(edit, R.id.phone_edit, "13987654321");
        click(edit.findViewById(R.id.btn));
        TestSupport.waitUntil("edit saved", edit::isFinishing);
        // Every page is closed, so the book reopened next loads the list again.
        TestSupport.closeAll();

        book = TestSupport.open(CompanyBookFragment.class, null);
        assertEquals("删除|河北省 石家庄市 长安区 中山路1号|王五 13987654321", rows(book, 1).get(0));
        list = book.findViewById(R.id.recycler_view);
        click(list.getChildAt(0).findViewById(R.id.btnDelete));
        // After the delete the list is empty and the empty view shows.
        rows(book, 0);
        assertEquals(View.VISIBLE, book.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void pickModeHandsTheAddressOnAndCloses() {
        addAddress("建设大街8号", "赵六", "13911112222");
        // Opening with argument 1 starts the book in pick mode as a new activity.
        CompanyBookFragment.open(RuntimeEnvironment.getApplication(), 1);
        PageActivity book = TestSupport.followNextActivity();
        rows(book, 1);
        RecyclerView list = book.findViewById(R.id.recycler_view);
        click(list.getChildAt(0).findViewById(R.id.root_view));
        // Read right after the tap, with no wait.
        BookEvent e = picked.get();
        assertNotNull("no BookEvent", e);
        // location holds the region joined by spaces; the street address is separate.
        assertEquals("河北省 石家庄市 长安区", e.location);
        assertEquals("建设大街8号", e.address);
        assertEquals("赵六", e.name);
        assertEquals("13911112222", e.phone);
        // A pick also finishes the book.
        assertTrue(book.isFinishing());
    }

    @Test
    public void anAddressWithoutRegionIsNotSent() {
        // No CityEvent is posted, so the form has no region.
        PageActivity host = TestSupport.open(AddressFragment.class, null);
        fill(host, R.id.address_edit, "中山路1号");
        fill(host, R.id.name_edit, "王五");
        fill(host, R.id.phone_edit, "13912345678");
        click(host.findViewById(R.id.btn));
        // Checked at once after the click: the refusal comes without waiting on the server.
        assertEquals("请选择所在位置", TestSupport.toast());
        assertFalse(host.isFinishing());
        PageActivity book = TestSupport.open(CompanyBookFragment.class, null);
        // The empty view shows that nothing was saved.
        TestSupport.waitUntil("list loaded", () -> book.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }
}
