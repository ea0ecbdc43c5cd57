/*
 * Drives the market's entry tiles, parts category grid, market home, vehicle list and vehicle
 * detail under Robolectric against the server replacement, checking which page each click starts
 * and what each list or detail shows. Pages run inside PageActivity hosts: a started page is known
 * by the class name in PageActivity.EXTRA_PAGE and its arguments by EXTRA_ARGS. Its
 * package-private static helpers (click, frames, next, items, titles, popup) also serve
 * MarketRulesTest. Each test starts its own server and logs out and stops it afterwards.
 */
package com.belrera.shipper.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.market.fragment.MarketFragment;
import com.belrera.shipper.market.fragment.MarketHomeFragment;
import com.belrera.shipper.market.fragment.PartsTypeFragment;
import com.belrera.shipper.market.fragment.StorageDetailFragment;
import com.belrera.shipper.market.fragment.VehicleDetailFragment;
import com.belrera.shipper.market.fragment.VehicleListFragment;
import com.belrera.shipper.market.model.MarketItem;
import com.belrera.shipper.market.model.VehicleItem;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Server;

/** The market's jobs, opened as the app opens them, against the server replacement's market data. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.logout();
        server.stop();
    }

    static void click(Activity host, int id) {
        // The click is followed by frames() so posted work and popups it starts have run before
        // the caller looks.
        host.findViewById(id).performClick();
        frames();
    }

    /** Runs the main looper through a few frames (layout, posted clicks, popups). */
    static void frames() {
        // Advances the main looper 300 ms of virtual time, running every task due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The page shown by the activity the app started last, and its kind. */
    static PageActivity next(Class<?> page) {
        // peekNextStartedActivity leaves the intent queued, so the page name is checked before
        // followNextActivity starts that activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(page.getName(), intent.getStringExtra(PageActivity.EXTRA_PAGE));
        return TestSupport.followNextActivity();
    }

    static List<Object> items(Activity host) {
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // A null adapter gives an empty list, so polling before the first page arrives does not
        // throw; the items are copied into a new list.
        return list.getAdapter() == null ? new ArrayList<>() : new ArrayList<>(((MultiTypeAdapter) list.getAdapter()).getItems());
    }

    static String titles(Activity host) {
        StringBuilder sb = new StringBuilder();
        for (Object o : items(host)) {
            // Appends ids despite the method's name; any item other than a VehicleItem is cast to
            // MarketItem.
            sb.append(o instanceof VehicleItem ? ((VehicleItem) o).id : ((MarketItem) o).id).append(' ');
        }
        return sb.toString().trim();
    }

    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails unless the latest popup of the application exists and is still showing.
        assertTrue("no popup shown", window != null && window.isShowing());
        return window.getContentView();
    }

    @Test
    public void tilesOpenTheirMarkets() {
        Activity host = TestSupport.open(MarketFragment.class, null);
        click(host, R.id.group_vehicle);
        // The vehicle tile opens the market home with type 1, the storage tile with type 2.
        assertEquals(1, next(MarketHomeFragment.class).getIntent().getBundleExtra(PageActivity.EXTRA_ARGS).getInt("type"));
        click(host, R.id.group_storage);
        assertEquals(2, next(MarketHomeFragment.class).getIntent().getBundleExtra(PageActivity.EXTRA_ARGS).getInt("type"));
        click(host, R.id.group_parts);
        next(PartsTypeFragment.class);
        // WeChat is not installed here: the SDK refuses the mini program and nothing is started.
        click(host, R.id.group_oil);
        // getNextStartedActivity returns null when nothing was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void partsCategoryOpensItsHome() {
        Activity host = TestSupport.open(PartsTypeFragment.class, new Bundle());
        GridView grid = host.findViewById(R.id.grid_view);
        // Clicks the first category cell, building its view from the grid's own adapter.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Activity home = next(MarketHomeFragment.class);
        TestSupport.waitUntil("parts suggestions", () -> !items(home).isEmpty());
        // Only the tyres (type 1) of the market: p3 is an oil.
        assertEquals("p1 p2", titles(home));
        // The more button is labelled for the chosen category.
        assertEquals("更多汽修配件", ((TextView) home.findViewById(R.id.btn_more)).getText().toString());
    }

    @Test
    public void homeShowsBannerAndSuggestionsAndOpensThem() {
        Bundle args = new Bundle();
        args.putInt("type", 2);
        Activity home = TestSupport.open(MarketHomeFragment.class, args);
        TestSupport.waitUntil("suggestions", () -> !items(home).isEmpty());
        // Storage home (type 2) suggests s1 and s2.
        assertEquals("s1 s2", titles(home));
        TestSupport.waitUntil("logo", () -> home.findViewById(R.id.img_logo).getVisibility() == View.VISIBLE);
        // The banner's first child is its ViewPager, which holds one page per banner entry, two
        // here.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.xbanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // Runs frames so the banner's pages are laid out before one is clicked.
        frames();

        banner.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue, so the row check below sees only
        // the row's own start.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StorageDetailFragment.class.getName(), detail.getStringExtra(PageActivity.EXTRA_PAGE));
        assertEquals("s1", detail.getBundleExtra(PageActivity.EXTRA_ARGS).getString("id"));

        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Row 1 holds s2, so its click starts the detail with id s2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("s2", detail.getBundleExtra(PageActivity.EXTRA_ARGS).getString("id"));

        click(home, R.id.btn_more);
        Activity more = next(com.belrera.shipper.market.fragment.StorageListFragment.class);
        // The more button opens the full storage list of three items.
        TestSupport.waitUntil("storage list", () -> items(more).size() == 3);
    }

    @Test
    public void listSearchesSortsAndPages() {
        // Adds x0 to x11, all tractors, priced 50 to 61 with one day between creation times, so
        // price and time give the same order among them.
        for (int i = 0; i < 12; i++) {
            com.google.gson.JsonObject item = new com.google.gson.JsonObject();
            item.addProperty("id", "x" + i);
            item.addProperty("title", "牵引车 x" + i);
            item.addProperty("truck_type", "1");
            item.addProperty("price", String.valueOf(50 + i));
            item.addProperty("create_time", "2023-01-" + (10 + i) + " 08:00:00");
            synchronized (server.store) {
                server.store.of(backend.MarketApi.Market.class).add("qcmy", item);
            }
        }
        Activity host = TestSupport.open(VehicleListFragment.class, new Bundle());
        TestSupport.waitUntil("first page", () -> items(host).size() == 10);

        ((TextView) host.findViewById(R.id.edit_search)).setText("牵引车");
        click(host, R.id.btn_search);
        // The search keeps v1 and v4 with the added items; the first page starts v1 v4 x0.
        TestSupport.waitUntil("found page", () -> titles(host).startsWith("v1 v4 x0"));
        click(host, R.id.btn_sort);
        popup().findViewById(R.id.sortByPriceLowToHigh).performClick();
        // Sorted by rising price, v4 and v1 come before x0 to x11, whose prices are 50 to 61 in
        // order.
        TestSupport.waitUntil("sorted page", () -> titles(host).startsWith("v4 v1 x0"));
        // Page one holds ten: two seeded vehicles and x0 to x7.
        assertEquals("v4 v1 x0 x1 x2 x3 x4 x5 x6 x7", titles(host));

        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Scrolling to row 9, the last on page one, loads the next page within the 3 s of looper
        // time.
        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 14 = 10 + the four items left, x8 to x11.
        TestSupport.waitUntil("next page", () -> items(host).size() == 14);
        assertTrue(titles(host).endsWith("x8 x9 x10 x11"));
    }

    @Test
    public void detailShowsTheItemAndCallsTheChosenContact() {
        Bundle args = new Bundle();
        args.putString("id", "v1");
        Activity host = TestSupport.open(VehicleDetailFragment.class, args);
        TestSupport.waitUntil("detail", () -> TestSupport.texts(host).contains("远航牵引车 6x4 国六"));
        String texts = TestSupport.texts(host);
        // Price, type and power are read from the rendered detail text.
        assertTrue(texts, texts.contains("32.5万") && texts.contains("牵引车") && texts.contains("480马力"));

        click(host, R.id.btn_contact);
        View window = popup();
        // The contact picker's wheel lists one entry per contact.
        WheelView wheel = window.findViewById(R.id.options1);
        // The second contact has no name: the picker shows the phone instead.
        wheel.setCurrentItem(1);
        window.findViewById(R.id.btnSubmit).performClick();
        frames();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent carries the second contact's phone number.
        assertEquals("tel:13800000002", call.getData().toString());
    }
}
