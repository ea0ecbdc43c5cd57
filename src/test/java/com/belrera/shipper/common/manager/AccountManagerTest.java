/*
 * Checks that AccountManager writes the signed-in user and token to storage and that a fresh
 * instance reads them back. The fresh instance comes from the private constructor rather than
 * getInstance(), so it holds only what was stored and nothing kept in memory by the singleton.
 * Logging out, or an update whose JSON can't be parsed, must leave no user for such a fresh
 * instance.
 */
package com.belrera.shipper.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bean.UserInfo;
import com.framework_library.FrameWorkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;

/** The signed-in user survives a restart through the stored JSON, and logging out forgets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FrameWorkApplication.class)
public class AccountManagerTest {

    /**
     * A login reply in the server's envelope, with the user and truck nested under data; every
     * value asserted after the restart comes from here.
     */
    private static final String LOGIN_REPLY = "{\"code\":0,\"message\":\"ok\",\"data\":{\"token\":\"tk-42\","
            + "\"user\":{\"id\":42,\"name\":\"张三\",\"mobile\":\"13800000000\",\"status\":2,"
            + "\"truck\":{\"id\":7,\"number\":\"京A12345\",\"status\":0}}}}";

    /** What the next start of the app reads from the preferences. */
    private static AccountManager restarted() throws Exception {
        // getDeclaredConstructor finds the constructor whatever its access, and setAccessible lets
        // the test call it, so each call gives an instance that has never been handed a user.
        Constructor<AccountManager> c = AccountManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    @Test
    public void aLoggedInUserAndTokenAreReadBackAfterARestart() throws Exception {
        // Login goes through the singleton, which has to store the user for the next instance to
        // see it.
        AccountManager.getInstance().login(UserInfo.GSON.fromJson(LOGIN_REPLY, UserInfo.class));

        AccountManager next = restarted();
        assertEquals("tk-42", next.getToken());
        assertEquals("张三", next.getName());
        assertEquals("13800000000", next.getMobile());
        assertEquals(Integer.valueOf(42), next.getUserId());
        assertEquals("京A12345", next.getTruckNum());
        // For this reply, with truck status 0, the user is not a company driver.
        assertFalse(next.isCompanyDriver());
    }

    @Test
    public void logoutOrAnUnreadableUserLeavesNoUserForTheNextStart() throws Exception {
        AccountManager.getInstance().login(UserInfo.GSON.fromJson(LOGIN_REPLY, UserInfo.class));
        AccountManager.getInstance().loginOut();
        // Each restarted() call reads storage afresh, so both checks see the state left by
        // loginOut.
        assertNull(restarted().getUserInfo());
        // An absent token comes back as an empty string, not null.
        assertEquals("", restarted().getToken());

        // A readable update first sets a user, so the next line shows that unreadable input
        // removes one rather than just leaving nothing there.
        AccountManager.getInstance().updateUserInfo(LOGIN_REPLY);
        AccountManager.getInstance().updateUserInfo("{not json");
        assertNull(AccountManager.getInstance().getUserInfo());
        assertNull(restarted().getUserInfo());
    }
}
