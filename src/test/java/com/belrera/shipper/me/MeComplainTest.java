/*
 * Covers three flows that write to the server's complaint list, read back through complaints().
 * The first is a complaint started from a waybill via ComplainAddFragment.open; the second submits
 * the same form incomplete; the third uses the feedback form. The waybill case continues into
 * ComplainListFragment, where tapping the saved row opens a dialog with its handling state and
 * content. Validation is checked through the toast each refused submit shows: type first, then
 * object, and for feedback the description.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.me.ui.ComplainAddFragment;
import com.belrera.shipper.me.ui.ComplainListFragment;
import com.belrera.shipper.me.ui.FeedBackFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.MeApi;
import backend.Server;

/** Complaints: a new one about a waybill, the list and a complaint's handling; feedback; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class MeComplainTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        MeSteps.driver(server, "13900000026", u -> { });
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    /**
     * Returns the store's own list, not a copy, so the tests read whatever the server has stored
     * by the time they look.
     */
    private List<JsonObject> complaints() {
        synchronized (server.store) {
            return server.store.of(MeApi.State.class).complaints;
        }
    }

    @Test
    public void complaintAboutAWaybillIsListedWithItsHandling() {
        // open starts the form with the waybill number, so the test follows the started activity
        // instead of opening the fragment itself.
        ComplainAddFragment.open(RuntimeEnvironment.getApplication(), "T203001010101");
        PageActivity form = TestSupport.followNextActivity();
        click(form.findViewById(R.id.type_select_view));
        TestSupport.choose("运费结算");
        click(form.findViewById(R.id.obj_select_view));
        TestSupport.choose("货主");
        ((EditText) form.findViewById(R.id.content_view)).setText("运费迟迟未结");
        click(form.findViewById(R.id.btn));
        TestSupport.waitUntil("form closed", form::isFinishing);
        // The saved complaint keeps the labels of its type and object, the waybill number, and the
        // driver's phone as its contact.
        JsonObject c = complaints().get(0);
        assertEquals("运费结算", c.get("type_cn").getAsString());
        assertEquals("货主", c.get("obj_cn").getAsString());
        assertEquals("T203001010101", c.get("task_no").getAsString());
        assertEquals("13900000026", c.get("contract_phone").getAsString());

        PageActivity list = TestSupport.open(ComplainListFragment.class, null);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TestSupport.waitUntil("complaint listed", () -> MeSteps.rows(rows).size() == 1);
        assertTrue(MeSteps.rows(rows).get(0).startsWith("运费结算|"));
        click(rows.getChildAt(0));
        // The detail dialog can appear before its data, so the wait checks both that a dialog
        // exists and that it shows the pending state.
        TestSupport.waitUntil("detail shown", () -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("处理状态：待处理"));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("内容：运费迟迟未结"));
    }

    @Test
    public void incompleteComplaintIsNotSent() {
        PageActivity form = TestSupport.open(ComplainAddFragment.class, null);
        ((EditText) form.findViewById(R.id.content_view)).setText("司机态度");
        click(form.findViewById(R.id.btn));
        // Type is checked first even though content is filled. After a type is chosen, the object
        // is asked for next, and the form stays open with nothing sent.
        assertEquals("请选择投诉类型", TestSupport.toast());
        click(form.findViewById(R.id.type_select_view));
        TestSupport.choose("服务态度");
        click(form.findViewById(R.id.btn));
        assertEquals("请选择投诉对象", TestSupport.toast());
        assertFalse(form.isFinishing());
        assertTrue(complaints().isEmpty());
    }

    @Test
    public void feedbackReachesThePlatformAsAComplaint() {
        PageActivity form = TestSupport.open(FeedBackFragment.class, null);
        click(form.findViewById(R.id.btn));
        // An empty description is refused with a toast, and the form stays open for the second
        // try.
        assertEquals("请填写问题描述", TestSupport.toast());
        ((EditText) form.findViewById(R.id.content_view)).setText("回单上传失败");
        click(form.findViewById(R.id.btn));
        TestSupport.waitUntil("form closed", form::isFinishing);
        JsonObject c = complaints().get(0);
        // Feedback is stored as a complaint with the fixed type 问题反馈 and object 平台, and its text
        // goes in setting.
        assertEquals("问题反馈", c.get("type_cn").getAsString());
        assertEquals("平台", c.get("obj_cn").getAsString());
        assertEquals("回单上传失败", c.get("setting").getAsString());
    }
}
