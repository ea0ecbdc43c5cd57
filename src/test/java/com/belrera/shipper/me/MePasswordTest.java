/*
 * Exercises the two password screens against the test server. The renew page needs the old
 * password, a new password and its repeat. EditPasswordFragment opened with flag 1 takes only the
 * new pair and stores it as the pay password. The submit helper fills the fields, taps the button
 * and returns the current toast, so client-side refusals can be read at once while server replies
 * are awaited.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.MyEditText2;
import com.belrera.shipper.me.ui.EditPasswordFragment;
import com.belrera.shipper.me.ui.RenewPasswordFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Server;
import backend.Store;

/** Login password renewal (old, new, repeat) and the pay password, with the password rules. */
@RunWith(RobolectricTestRunner.class)
public class MePasswordTest {
    private Server server;
    private Store.User user;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The driver's starting login password is Abc12345, which the tests compare against after
        // each attempt.
        user = MeSteps.driver(server, "13900000022", u -> { });
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    private static void fill(PageActivity host, int id, String text) {
        ((MyEditText2) host.findViewById(id)).setContent(text);
    }

    /**
     * Reads the login password under the store's lock, as every store access in these tests does.
     */
    private String password() {
        synchronized (server.store) {
            return user.password;
        }
    }

    private static String submit(PageActivity host, String old, String password, String repeat) {
        // A null old password skips that field, for the pay password page, which has none.
        if (old != null) {
            fill(host, R.id.old_password, old);
        }
        fill(host, R.id.new_password, password);
        fill(host, R.id.repetition_password, repeat);
        click(host.findViewById(R.id.btn));
        return TestSupport.toast();
    }

    @Test
    public void rightOldPasswordAndStrongNewOneChangeTheLoginPassword() {
        PageActivity host = TestSupport.open(RenewPasswordFragment.class, null);
        submit(host, "Abc12345", "Xyz98765", "Xyz98765");
        TestSupport.waitUntil("page closed", host::isFinishing);
        assertEquals("Xyz98765", password());
    }

    @Test
    public void weakOrMismatchedPasswordsAreRefusedBeforeSending() {
        PageActivity host = TestSupport.open(RenewPasswordFragment.class, null);
        // Each case breaks one rule: 3 characters is under 8; the repeat differs in its last
        // digit; then no capital, no lower case, and no digit.
        assertEquals("密码不能少于 8 个字符", submit(host, "Abc12345", "Ab1", "Ab1"));
        assertEquals("两次密码输入不一致", submit(host, "Abc12345", "Xyz98765", "Xyz98766"));
        assertEquals("密码需包含大小写和数字", submit(host, "Abc12345", "abcdefg1", "abcdefg1"));
        assertEquals("密码需包含大小写和数字", submit(host, "Abc12345", "ABCDEFG1", "ABCDEFG1"));
        assertEquals("密码需包含大小写和数字", submit(host, "Abc12345", "Abcdefgh", "Abcdefgh"));
        // None of these reached the server: the page stays open and the stored password is
        // unchanged.
        assertFalse(host.isFinishing());
        assertEquals("Abc12345", password());
    }

    @Test
    public void wrongOldPasswordShowsTheServerReply() {
        PageActivity host = TestSupport.open(RenewPasswordFragment.class, null);
        submit(host, "Wrong1234", "Xyz98765", "Xyz98765");
        // The old password is checked by the server, so its reply arrives as a later toast.
        TestSupport.waitUntil("reply shown", () -> "原密码错误".equals(TestSupport.toast()));
        assertFalse(host.isFinishing());
        assertEquals("Abc12345", password());
    }

    @Test
    public void payPasswordFollowsTheSameRulesAndIsStored() {
        Bundle args = new Bundle();
        args.putInt("flag", 1);
        PageActivity host = TestSupport.open(EditPasswordFragment.class, args);
        // Eight digits meet the length rule but lack letters, so the complexity message appears
        // and nothing is stored.
        assertEquals("密码需包含大小写和数字", submit(host, null, "12345678", "12345678"));
        synchronized (server.store) {
            assertNull(user.str("pay_password"));
        }
        submit(host, null, "Pay12345", "Pay12345");
        TestSupport.waitUntil("page closed", host::isFinishing);
        synchronized (server.store) {
            assertEquals("Pay12345", user.str("pay_password"));
        }
        // Setting the pay password leaves the login password untouched.
        assertEquals("Abc12345", password());
    }
}
