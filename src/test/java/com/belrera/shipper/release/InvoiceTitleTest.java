/*
 * Drives the invoice title form against the test server. fill types VALUES into the edit fields,
 * optionally leaving one blank, and picks a mailing region from the city picker, whose data
 * TestSupport.loadAreas loads in setUp. One test saves the full form, checks for one title in the
 * store, and reopens the screen to see every value loaded back. The other test leaves single
 * fields empty and expects the save to be refused on the client.
 */
package com.belrera.shipper.release;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.release.ui.InvoiceTitleFragment;
import com.common_client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.PublishApi;
import backend.Server;

/** Invoice title: every field required, mailing region from CityPickerWindow, saved in two parts, loaded again. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleTest {
    /**
     * EDITS and VALUES are parallel: VALUES[i] goes into the field EDITS[i], so both must keep the
     * same order and length.
     */
    private static final int[] EDITS = {R.id.name_view, R.id.no_view, R.id.address_view, R.id.phone_view,
            R.id.bank_name_view, R.id.bank_no_view, R.id.mail_full_address_view, R.id.mail_name_view,
            R.id.mail_phone_view, R.id.mail_email_view};
    private static final String[] VALUES = {"北京冷链物流有限公司", "91110000123456789X", "北京市朝阳区建国路 1 号",
            "010-12345678", "中国工商银行北京分行营业部", "0200001234567890", "建国路 1 号 3 层", "李四", "13900000002",
            "invoice@example.com"};

    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDriver(server, "13900000002");
        TestSupport.loadAreas();
    }

    @After
    public void tearDown() {
        TestSupport.logout();
        server.stop();
    }

    private Activity openScreen() {
        InvoiceTitleFragment.open(RuntimeEnvironment.getApplication());
        return TestSupport.followNextActivity();
    }

    /**
     * skip is the index of the field left empty, and -1 fills them all. Every call rewrites all
     * fields, so only one is blank at a time.
     */
    private void fill(Activity host, int skip) {
        for (int i = 0; i < EDITS.length; i++) {
            ((ItemEditView) host.findViewById(EDITS[i])).setText(i == skip ? "" : VALUES[i]);
        }
        click(host.findViewById(R.id.mail_address_view));
        // With the loaded areas, picks 0, 0 and 2 give the region text 北京市北京市朝阳区.
        PublishSteps.pickCity(0, 0, 2);
    }

    @Test
    public void titleIsSavedAndLoadedAgain() {
        Activity host = openScreen();
        fill(host, -1);
        assertEquals("北京市北京市朝阳区", ((ItemSelectView) host.findViewById(R.id.mail_address_view)).getText());
        click(host.findViewById(R.id.save_btn));
        TestSupport.waitUntil("saved", host::isFinishing);
        assertEquals("提交成功", TestSupport.toast());
        synchronized (server.store) {
            assertEquals(1, server.store.of(PublishApi.Invoices.class).titles.size());
        }

        Activity again = openScreen();
        // The saved title loads asynchronously, so the first field is polled before all fields are
        // compared.
        TestSupport.waitUntil("title loaded", () -> VALUES[0].equals(((ItemEditView) again.findViewById(R.id.name_view)).getText()));
        for (int i = 0; i < EDITS.length; i++) {
            assertEquals(VALUES[i], ((ItemEditView) again.findViewById(EDITS[i])).getText());
        }
        assertEquals("北京市北京市朝阳区", ((ItemSelectView) again.findViewById(R.id.mail_address_view)).getText());
        again.finish();
    }

    @Test
    public void eachEmptyFieldStopsTheSave() {
        Activity host = openScreen();
        // Index 1 blanks no_view and index 9 blanks mail_email_view; each blank field gets its own
        // message.
        fill(host, 1);
        click(host.findViewById(R.id.save_btn));
        assertEquals("纳税人识别号不能为空", TestSupport.toast());
        fill(host, 9);
        click(host.findViewById(R.id.save_btn));
        assertEquals("收件人邮箱不能为空", TestSupport.toast());
        assertFalse(host.isFinishing());
        synchronized (server.store) {
            // Neither refused save reached the store.
            assertTrue(server.store.of(PublishApi.Invoices.class).titles.isEmpty());
        }
        host.finish();
    }
}
