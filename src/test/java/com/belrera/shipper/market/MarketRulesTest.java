/*
 * Checks the market's list and detail pages through their real views against the server
 * replacement, reusing MarketTest's static helpers for clicks, frame runs, popups and adapter
 * items. Most tests open a page, wait until the list's item ids read as an expected string, drive
 * a filter, sort or search popup, then wait for the new id string, so each expectation is the
 * server's seeded data as narrowed by what the popup sent. setUp starts a fresh server and saves
 * the area dictionary before any page opens; tearDown logs out and stops the server, so no test
 * sees another's added items.
 */
package com.belrera.shipper.market;

import static com.belrera.shipper.market.MarketTest.click;
import static com.belrera.shipper.market.MarketTest.frames;
import static com.belrera.shipper.market.MarketTest.items;
import static com.belrera.shipper.market.MarketTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.constans.Constant;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.market.fragment.PartsDetailFragment;
import com.belrera.shipper.market.fragment.PartsListFragment;
import com.belrera.shipper.market.fragment.StorageDetailFragment;
import com.belrera.shipper.market.fragment.StorageListFragment;
import com.belrera.shipper.market.fragment.VehicleListFragment;
import com.belrera.shipper.market.model.PartsItem;
import com.belrera.shipper.market.model.StorageItem;
import com.belrera.shipper.market.model.VehicleItem;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.common_client.R;
import com.event.EventBus;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.MarketApi;
import backend.Server;
import com.squareup.otto.Subscribe;

/** The rules the market's lists and details rest on: each filter popup's parameters, sort codes, paging's end. */
@RunWith(RobolectricTestRunner.class)
public class MarketRulesTest {

    /**
     * Area dictionary saved to prefs in setUp: two provinces, two cities under province 1, one
     * county under each city. The storage test's wheel positions and its expected "江苏省苏州市" rest on
     * this order.
     */
    private static final String AREAS = "{\"code\":0,\"data\":{"
            + "\"provinces\":[{\"id\":1,\"name\":\"江苏省\"},{\"id\":2,\"name\":\"浙江省\"}],"
            + "\"cities\":[{\"id\":11,\"name\":\"南京市\",\"province_id\":1},{\"id\":12,\"name\":\"苏州市\",\"province_id\":1}],"
            + "\"counties\":[{\"id\":111,\"name\":\"江宁区\",\"city_id\":11},{\"id\":121,\"name\":\"吴中区\",\"city_id\":12}]}}";

    /**
     * Replaced for every test in setUp and stopped in tearDown.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Saved before any page opens, so pages that read the stored areas find them from their
        // first frame.
        AccountManager.getInstance().saveAreaInfoToPrefs(AREAS);
    }

    @After
    public void tearDown() {
        // Logging out comes before the server stops, while the server can still answer.
        TestSupport.logout();
        server.stop();
    }

    /**
     * Joins the adapter's item ids in display order with single spaces, e.g. three storage rows
     * give "s1 s2 s3" and an empty list gives "". Any item that is neither a VehicleItem nor a
     * StorageItem is cast to PartsItem, so the helper serves only the three market lists.
     */
    private static String ids(Activity host) {
        StringBuilder sb = new StringBuilder();
        for (Object o : items(host)) {
            String id = o instanceof VehicleItem ? ((VehicleItem) o).id
                    : o instanceof StorageItem ? ((StorageItem) o).id : ((PartsItem) o).id;
            sb.append(id).append(' ');
        }
        return sb.toString().trim();
    }

    private static void waitFor(Activity host, String ids) {
        // Matches the whole string exactly: an extra row, a missing row or another order keeps it
        // waiting until TestSupport.waitUntil gives up.
        TestSupport.waitUntil("list " + ids, () -> ids(host).equals(ids));
    }

    /** Taps the tag with this label in a TagLayout/RadioLayout of a popup, once its dictionary has arrived. */
    private static void tag(View popup, int layoutId, String label) {
        // layoutId picks the tag group inside the popup; its flow_layout holds one TextView per
        // tag.
        ViewGroup flow = popup.findViewById(layoutId).findViewById(R.id.flow_layout);
        TestSupport.waitUntil("tag " + label, () -> TestSupport.texts(flow).contains(label));
        // Every child whose text equals the label exactly is clicked, so a label that appears
        // twice is tapped twice.
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (label.equals(((TextView) flow.getChildAt(i)).getText().toString())) {
                flow.getChildAt(i).performClick();
            }
        }
    }

    private static Activity open(Class<?> page, Bundle args, String firstIds) {
        Activity host = TestSupport.open(page, args == null ? new Bundle() : args);
        waitFor(host, firstIds);
        return host;
    }

    @Test
    public void vehicleFilterSendsTypeAndPriceRanges() {
        // The four seeded vehicles, in the order the server returns them.
        Activity host = open(VehicleListFragment.class, null, "v1 v2 v3 v4");
        click(host, R.id.btn_filter);
        View filter = popup();
        tag(filter, R.id.truck_type_layout, "牵引车");
        // Two price tags are chosen together; only v4 falls in them with the tractor type.
        tag(filter, R.id.vehicle_price_layout, "8-15万");
        tag(filter, R.id.vehicle_price_layout, "15-20万");
        filter.findViewById(R.id.btn_ok).performClick();
        waitFor(host, "v4");

        // The filter popup opens on the last choice; an open-ended price range ("45万以上") reaches past its bound.
        click(host, R.id.btn_filter);
        // The popup is looked up again because the latest popup window is the one now shown.
        filter = popup();
        tag(filter, R.id.truck_type_layout, "牵引车");
        tag(filter, R.id.vehicle_price_layout, "45万以上");
        tag(filter, R.id.vehicle_length_layout, "8米-9.6米");
        filter.findViewById(R.id.btn_ok).performClick();
        waitFor(host, "v3");
    }

    @Test
    public void storageFilterSendsTypesRangesLicenceAndArea() {
        // The three seeded storage items before any filter.
        Activity host = open(StorageListFragment.class, null, "s1 s2 s3");
        click(host, R.id.btn_filter);
        View filter = popup();
        tag(filter, R.id.stash_type_layout, "常温仓");
        tag(filter, R.id.stash_type_layout, "恒温仓");
        // Bounds typed the wrong way round are sent in order: [0.5,2].
        ((TextView) filter.findViewById(R.id.et_price_min)).setText("2");
        ((TextView) filter.findViewById(R.id.et_price_max)).setText("0.5");
        // The address button opens a second popup; after frames() the latest popup is the city
        // picker, while filter still holds the filter popup's view.
        filter.findViewById(R.id.btn_address).performClick();
        frames();
        View city = popup();
        ((WheelView) city.findViewById(R.id.province)).setCurrentItem(1);
        ((WheelView) city.findViewById(R.id.city)).setCurrentItem(2);
        // The county wheel stays on "全区": no county is sent.
        city.findViewById(R.id.btnSubmit).performClick();
        // Province wheel 1 and city wheel 2 yield the first province and its second city, so each
        // wheel has one entry ahead of the listed areas.
        assertEquals("江苏省苏州市", ((TextView) filter.findViewById(R.id.btn_address)).getText().toString());
        filter.findViewById(R.id.btn_ok).performClick();
        waitFor(host, "s3");

        click(host, R.id.btn_filter);
        filter = popup();
        // Reset clears only the tags whose dictionary has come; the reopened popup then shows the last choice.
        View types = filter.findViewById(R.id.stash_type_layout);
        // Waits for the type tags first, so reset meets a group whose dictionary has arrived.
        TestSupport.waitUntil("storage types", () -> TestSupport.texts(types).contains("常温仓"));
        filter.findViewById(R.id.btn_reset).performClick();
        // The list goes back to all three items right after reset, before ok is pressed.
        waitFor(host, "s1 s2 s3");
        ((TextView) filter.findViewById(R.id.et_area_min)).setText("1000");
        // The licence group is tapped like the type groups.
        tag(filter, R.id.yt_type_layout, "否");
        // "全国" picks the whole country: no area filter.
        filter.findViewById(R.id.btn_address).performClick();
        frames();
        // Submitting the city picker with its wheels untouched leaves the whole-country entry
        // chosen.
        popup().findViewById(R.id.btnSubmit).performClick();
        filter.findViewById(R.id.btn_ok).performClick();
        // Only s2 meets the area bound and the licence choice.
        waitFor(host, "s2");
    }

    @Test
    public void partsFilterNamesTheCategoryAndSendsPartTypesOnlyForOtherParts() {
        Bundle args = new Bundle();
        // Type 5 opens the category whose first tag group is labelled by brand and whose second
        // group, part types, is shown.
        args.putInt("type", 5);
        Activity host = open(PartsListFragment.class, args, "p4 p5");
        click(host, R.id.btn_filter);
        View filter = popup();
        assertEquals("配件品牌", ((TextView) filter.findViewById(R.id.tag_layout1).findViewById(R.id.text_label)).getText().toString());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.tag_layout2).getVisibility());
        tag(filter, R.id.tag_layout2, "电器配件");
        filter.findViewById(R.id.btn_ok).performClick();
        waitFor(host, "p5");

        // The same Bundle is reused; type 1 overwrites 5 and a second page is opened for tyres.
        args.putInt("type", 1);
        Activity tyres = open(PartsListFragment.class, args, "p1 p2");
        click(tyres, R.id.btn_filter);
        filter = popup();
        assertEquals("轮胎品牌", ((TextView) filter.findViewById(R.id.tag_layout1).findViewById(R.id.text_label)).getText().toString());
        // For tyres the part-type group is hidden, so only the brand narrows the list.
        assertEquals(View.GONE, filter.findViewById(R.id.tag_layout2).getVisibility());
        tag(filter, R.id.tag_layout1, "恒途");
        filter.findViewById(R.id.btn_ok).performClick();
        waitFor(tyres, "p2");
    }

    @Test
    public void sortCodesOrderByPriceAndTime() {
        Activity host = open(StorageListFragment.class, null, "s1 s2 s3");
        // entries and orders pair by index: each sort entry expects the order at the same
        // position.
        int[] entries = {R.id.sortByPriceHighToLow, R.id.sortByPriceLowToHigh, R.id.sortByTimeDesc, R.id.sortByTimeAsc};
        // Prices 1.2, 45, 0.9; published s1 first, then s3, then s2.
        String[] orders = {"s2 s1 s3", "s3 s1 s2", "s2 s3 s1", "s1 s3 s2"};
        for (int i = 0; i < entries.length; i++) {
            // Each pass opens the sort popup anew and picks the next entry from it.
            click(host, R.id.btn_sort);
            popup().findViewById(entries[i]).performClick();
            waitFor(host, orders[i]);
        }
    }

    @Test
    public void pagingStopsAfterTheLastPageAndASearchStartsAgainFromTheFirst() {
        // Module keys pair with pages by index: each page reads its items from the store under the
        // key at its index.
        String[] modules = {"qcmy", "ckzl", "qxpj"};
        Class<?>[] pages = {VehicleListFragment.class, StorageListFragment.class, PartsListFragment.class};
        Bundle args = new Bundle();
        // Type 5 is passed to every page and set on every added item, so the parts page, which is
        // opened by type, lists them too.
        args.putInt("type", 5);
        for (int m = 0; m < modules.length; m++) {
            // Twelve added items outlast the first page of ten, leaving a last page that ends with
            // x9 x10 x11.
            for (int i = 0; i < 12; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", "x" + i);
                item.addProperty("title", "x" + i);
                item.addProperty("type", 5);
                // The store is shared with the server's thread, so it is written under its lock.
                synchronized (server.store) {
                    server.store.of(MarketApi.Market.class).add(modules[m], item);
                }
            }
            Activity host = TestSupport.open(pages[m], args);
            TestSupport.waitUntil("first page", () -> items(host).size() == 10);
            RecyclerView list = host.findViewById(R.id.recycler_view);
            // Three scrolls to the end: once the last page has come, further scrolls must leave
            // the list still ending with x11, so no page past the last is appended.
            for (int i = 0; i < 3; i++) {
                list.smoothScrollToPosition(items(host).size() - 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                TestSupport.waitUntil("second page", () -> ids(host).endsWith("x9 x10 x11"));
            }
            ((TextView) host.findViewById(R.id.edit_search)).setText("x11");
            click(host, R.id.btn_search);
            waitFor(host, "x11");
        }
    }

    @Test
    public void detailsShowEachKindsFields() {
        Bundle args = new Bundle();
        args.putString("id", "s1");
        // Reads the storage detail's price, address, equipment and type for s1.
        Activity storage = TestSupport.open(StorageDetailFragment.class, args);
        TestSupport.waitUntil("storage detail", () -> TestSupport.texts(storage).contains("仓库详情"));
        String texts = TestSupport.texts(storage);
        assertTrue(texts, texts.contains("1.2元/㎡/天") && texts.contains("江苏省南京市江宁区") && texts.contains("货架/叉车")
                && texts.contains("常温仓"));

        args.putString("id", "p4");
        Activity parts = TestSupport.open(PartsDetailFragment.class, args);
        TestSupport.waitUntil("parts detail", () -> TestSupport.texts(parts).contains("配件详情"));
        texts = TestSupport.texts(parts);
        assertTrue(texts, texts.contains("固达") && texts.contains("FD-220") && texts.contains("底盘配件"));
        // The price group is hidden for p4.
        assertEquals(View.GONE, parts.findViewById(R.id.price_group).getVisibility());

        // An unknown id leaves the page empty and the contact button shows no picker.
        args.putString("id", "nope");
        // An id the store lacks.
        Activity gone = TestSupport.open(PartsDetailFragment.class, args);
        frames();
        gone.findViewById(R.id.btn_contact).performClick();
        frames();
        assertFalse(TestSupport.texts(gone).contains("配件详情"));
        // Passes when no popup was ever shown or the latest one is not showing.
        assertFalse(shadowOf(gone.getApplication()).getLatestPopupWindow() != null
                && shadowOf(gone.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void typePickerWithoutListenerPostsItsTypeEvent() {
        Activity host = TestSupport.open(StorageListFragment.class, new Bundle());
        // Holds the event the bus delivers, read after submit.
        AtomicReference<TypeEvent> got = new AtomicReference<>();
        Object subscriber = new Object() {
            @Subscribe
            public void on(TypeEvent e) {
                got.set(e);
            }
        };
        // The subscriber is unregistered in finally, so a failed assertion still removes it from
        // the shared bus.
        EventBus.get().register(subscriber);
        try {
            // The window is built with type 5 and no listener; the chosen item then reaches the
            // bus as a TypeEvent.
            TruckTypeWindow.init(host, 5, Constant.PATTERN_SELECTOR);
            frames();
            View window = popup();
            ((WheelView) window.findViewById(R.id.options1)).setCurrentItem(2);
            window.findViewById(R.id.btnSubmit).performClick();
            // Wheel position 2 gives this label, and the event carries the type given to init.
            assertEquals("一口价", got.get().str);
            assertEquals(5, got.get().type);
        } finally {
            EventBus.get().unregister(subscriber);
        }
    }
}
