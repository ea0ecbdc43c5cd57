/*
 * Builds routes on the order form through the stop form, the address book and the region and time
 * pickers. It then checks the stop list, the summed weight and volume, and the task nodes the
 * server stores. setUp gives every test a verified user, whose profile later steps extend under
 * the store lock. The row helper lets the main looper run before reading a text from the stop
 * list.
 */
package com.belrera.shipper.release;

import static com.belrera.shipper.release.PublishOrderTest.order;
import static com.belrera.shipper.release.PublishSteps.addStop;
import static com.belrera.shipper.TestSupport.back;
import static com.belrera.shipper.TestSupport.click;
import static com.belrera.shipper.TestSupport.followNextActivity;
import static com.belrera.shipper.release.PublishSteps.text;
import static com.belrera.shipper.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.me.bean.AddOwnerAddressBean;
import com.belrera.shipper.me.loader.CompanyBookLoader;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Server;
import backend.Store;

/** Stops: added from the address book and the pickers, listed start / waypoint / end, edited, sent in order. */
@RunWith(RobolectricTestRunner.class)
public class StopsTest {
    private Server server;
    private Store.User user;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = PublishSteps.verifiedUser(server, "13900000041", false);
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /**
     * position is a child index of the RecyclerView, that is, the nth laid-out row.
     */
    private static String row(PageActivity order, int position, int id) {
        // Lets a frame pass, so the list has laid out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = order.findViewById(R.id.recycler_view);
        return ((android.widget.TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void stopsFromBookAndPickersAreListedEditedAndSentInOrder() {
        // The profile gets company id 77, and the address below is added under that id; the book
        // opened from the stop form must then list it.
        synchronized (server.store) {
            user.profile.add("wl_company", Server.obj("id", 77, "name", "北京冷链物流有限公司"));
        }
        AtomicBoolean added = new AtomicBoolean();
        // The test waits for a success response with code 0; a failure leaves the flag false until
        // waitUntil gives up.
        new CompanyBookLoader().addOwnerCompanyAddress(null, "建国路 1 号", "北京市", "北京市", "朝阳区", "李四",
                "13900000099", "77", "", new BaseLoader.Listener<AddOwnerAddressBean>() {
                    @Override
                    public void onSuccess(AddOwnerAddressBean res) {
                        added.set(res.code == 0);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }
                });
        TestSupport.waitUntil("address added", added::get);

        PageActivity order = order(0);
        click(order.findViewById(R.id.single_parent));
        PageActivity form = followNextActivity();
        assertEquals("装货信息", text(form, R.id.title_hint));
        // Before the book is used, the contact name is prefilled from the profile name that
        // verifiedUser set.
        assertEquals("张三", ((ClassifyBoxEditView) form.findViewById(R.id.name_parent)).getContent());
        click(form.findViewById(R.id.book_parent));
        PageActivity book = followNextActivity();
        RecyclerView entries = book.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("book listed", () -> entries.getChildCount() > 0);
        click(entries.getChildAt(0));
        form = back();
        // Choosing the first book entry replaces the region and the contact with the entry's own.
        assertEquals("北京市 北京市 朝阳区", ((ClassifyBoxRightView) form.findViewById(R.id.location_parent)).getContent());
        assertEquals("李四", ((ClassifyBoxEditView) form.findViewById(R.id.name_parent)).getContent());
        click(form.findViewById(R.id.time_parent));
        PublishSteps.pickTimeNextYear();
        ((ClassifyBoxEditView) form.findViewById(R.id.weight_parent)).setContent("10");
        click(form.findViewById(R.id.save_btn));
        order = back();
        click(order.findViewById(R.id.add_click_view));
        // The waypoint at wheel (2,0,0) is sent as 石家庄市 with action 0, like the loading start.
        order = addStop(followNextActivity(), 2, 0, 0, "5");
        click(order.findViewById(R.id.add_xie_view));
        order = addStop(followNextActivity(), 1, 0, 0, "");

        // Total weight sums the stop weights: 10 + 5 = 15.0, and the unloading stop's empty weight
        // adds nothing.
        assertEquals("15.0", text(order, R.id.weight_view));
        String[] kinds = {"起运", "经停", "终点"};
        for (int i = 0; i < 3; i++) {
            // Rows are numbered 1 to 3 and labelled start, waypoint and end in list order.
            assertEquals(String.valueOf(i + 1), row(order, i, R.id.no_type));
            assertEquals(kinds[i], row(order, i, R.id.transit_type));
        }
        assertEquals("卸货点", row(order, 2, R.id.type));
        // The limit of 4 keeps the street part whole even though it contains spaces; the first
        // three pieces are the region.
        assertEquals("建国路 1 号", row(order, 0, R.id.address).split(" ", 4)[3]);

        // Editing the waypoint replaces it in place.
        row(order, 1, R.id.info);
        // The row call above is made only for its looper idle, so the second child exists before
        // it is clicked.
        RecyclerView list = order.findViewById(R.id.recycler_view);
        click(list.getChildAt(1).findViewById(R.id.parent_view));
        form = followNextActivity();
        assertEquals("5.0", ((ClassifyBoxEditView) form.findViewById(R.id.weight_parent)).getContent());
        ((ClassifyBoxEditView) form.findViewById(R.id.weight_parent)).setContent("8");
        click(form.findViewById(R.id.save_btn));
        order = back();
        // Editing replaces the waypoint's weight rather than adding a stop: 10 + 8 = 18.0.
        assertEquals("18.0", text(order, R.id.weight_view));
        assertEquals("8.0 吨 ", row(order, 1, R.id.info));

        order = PublishSteps.info(order, R.id.info_parent, "冻肉", 0, 0);
        click(order.findViewById(R.id.release_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        TestSupport.waitUntil("published", order::isFinishing);
        assertTrue(TestSupport.texts(followNextActivity()).contains("1 个经停"));
        JsonArray nodes = PublishOrderTest.lastTask(server).getAsJsonArray("task_nodes");
        String[] cities = {"北京市", "石家庄市", "天津市"};
        // Nodes keep list order, with action 0 for the two loading stops and 1 for the unloading
        // end.
        int[] actions = {0, 0, 1};
        for (int i = 0; i < 3; i++) {
            assertEquals(cities[i], nodes.get(i).getAsJsonObject().get("city_name").getAsString());
            assertEquals(actions[i], nodes.get(i).getAsJsonObject().get("action").getAsInt());
        }
        // The first node's contact is the book entry's, not the profile name.
        assertEquals("李四", nodes.get(0).getAsJsonObject().get("contactor").getAsString());
        assertEquals(8, nodes.get(1).getAsJsonObject().get("weight").getAsDouble(), 0);
    }

    @Test
    public void stopFormAsksForWhatEachKindNeeds() {
        PageActivity order = order(0);
        click(order.findViewById(R.id.single_parent));
        PageActivity form = followNextActivity();
        View save = form.findViewById(R.id.save_btn);
        // Save checks the fields in this order: location, time, contact name, then weight or
        // volume.
        click(save);
        assertEquals("请选择装货位置~", toast());
        click(form.findViewById(R.id.location_parent));
        PublishSteps.pickCity(0, 0, 0);
        click(save);
        assertEquals("请填写装货时间~", toast());
        click(form.findViewById(R.id.time_parent));
        PublishSteps.pickTimeNextYear();
        ((ClassifyBoxEditView) form.findViewById(R.id.name_parent)).setContent("");
        click(save);
        assertEquals("请填写完整信息~", toast());
        ((ClassifyBoxEditView) form.findViewById(R.id.name_parent)).setContent("张三");
        click(save);
        assertEquals("重量和体积需要至少录入一项~", toast());
        // A weight of "." alone is no number: refused, the form stays open.
        ((ClassifyBoxEditView) form.findViewById(R.id.weight_parent)).setContent(".");
        click(save);
        assertEquals("请填写完整信息~", toast());
        assertFalse(form.isFinishing());
        ((ClassifyBoxEditView) form.findViewById(R.id.weight_parent)).setContent("");
        ((ClassifyBoxEditView) form.findViewById(R.id.volume_parent)).setContent("20");
        // Volume alone is enough for a loading stop; the form saves and returns to the order.
        click(save);
        order = back();
        // An unloading stop needs neither weight nor volume.
        click(order.findViewById(R.id.add_xie_view));
        order = addStop(followNextActivity(), 1, 0, 0, "");
        // The order sums volume the same way, so 20.0 comes from the loading stop alone.
        assertEquals("20.0", text(order, R.id.volume_view));
        // With two stops, the unloading one is row 1 and is labelled end.
        assertEquals("终点", row(order, 1, R.id.transit_type));
    }
}
