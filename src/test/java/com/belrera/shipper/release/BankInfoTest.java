/*
 * Drives the bank info screen against the test server. setUp logs in a driver, opens
 * BankInfoFragment with 张三 as the account holder, and follows to its host activity. pickBank
 * searches banks in the dialog and takes the first hit, and save enters the card number and
 * confirms. The tests then read the saved fields from the user in the store.
 */
package com.belrera.shipper.release;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.release.ui.BankInfoFragment;
import com.common_client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Server;
import backend.Store;

/** Bank info: the bank searched and picked in SearchSelectDialog, the card number, confirm, saved on the user. */
@RunWith(RobolectricTestRunner.class)
public class BankInfoTest {
    private Server server;
    private Store.User user;
    private Activity host;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = TestSupport.loginDriver(server, "13900000001");
        // Only the holder name is given; the other arguments are null.
        BankInfoFragment.open(RuntimeEnvironment.getApplication(), null, null, "张三", null, null);
        host = TestSupport.followNextActivity();
    }

    @After
    public void tearDown() {
        host.finish();
        TestSupport.logout();
        server.stop();
    }

    private void pickBank(String keyword) {
        click(host.findViewById(R.id.bank_name_parent));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_edit)).setText(keyword);
        ListView list = dialog.findViewById(R.id.list_view);
        // Search results arrive asynchronously, so the list is polled until its adapter holds at
        // least one bank.
        TestSupport.waitUntil("banks found", () -> list.getAdapter().getCount() > 0);
        // Clicks position 0, the first search result; idle then lets the dialog close and the row
        // update.
        list.performItemClick(null, 0, 0);
        TestSupport.idle();
    }

    private void save(String number) {
        ((ClassifyBoxEditView) host.findViewById(R.id.bank_number)).setContent(number);
        click(host.findViewById(R.id.save_btn));
        // "是否保存？": the right button confirms.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.framework_dialog_no));
    }

    @Test
    public void pickedBankAndCardAreSaved() {
        assertEquals("张三", ((TextView) host.findViewById(R.id.bank_account)).getText().toString());
        pickBank("招商");
        assertEquals("招商银行北京分行营业部", ((TextView) host.findViewById(R.id.bank_name)).getText().toString());
        save("6225880012345678");
        // Closing the screen marks a successful save. The bank code and location code come from
        // the picked bank's entry on the server.
        TestSupport.waitUntil("screen closed", host::isFinishing);
        synchronized (server.store) {
            assertEquals("招商银行北京分行营业部", user.str("bank_name"));
            assertEquals("6225880012345678", user.str("bank_number"));
            assertEquals("308100005019", user.str("bank_code"));
            assertEquals("1000", user.str("bank_location_code"));
        }
    }

    @Test
    public void refusedCardKeepsTheFormOpenWithTheServerMessage() {
        pickBank("建设");
        // A four-digit card number is sent and refused by the server, whose message is shown as a
        // toast.
        save("1234");
        TestSupport.waitUntil("reply shown", () -> "请输入正确的银行卡号".equals(TestSupport.toast()));
        assertFalse(host.isFinishing());
        synchronized (server.store) {
            // Nothing is written on refusal.
            assertNull(user.str("bank_number"));
        }
    }
}
