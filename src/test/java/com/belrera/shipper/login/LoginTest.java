/*
 * Exercises the login flow against a local test server. Phone entry routes to the password or SMS
 * page by what the server knows of the number; after that come password login, SMS register and
 * login, and the resend countdown driven by the main looper's clock. Users and sent codes are read
 * and written in server.store under its lock. A successful login is checked by matching the token
 * the app keeps against the store's token map. StartSteps supplies the launch, the waits and the
 * teardown.
 */
package com.belrera.shipper.login;

import static com.belrera.shipper.TestSupport.click;
import static com.belrera.shipper.login.StartSteps.later;
import static com.belrera.shipper.login.StartSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.verification.VerificationCodeView;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.LoginFragment;
import com.belrera.shipper.login.ui.RegisterFragment;
import com.common_client.R;
import com.manager.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Server;
import backend.Store;

/** Phone entry and its routing, password login, SMS register and login, the resend countdown. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        SPUtil.setPrivacyAgreed();
    }

    @After
    public void tearDown() {
        StartSteps.end();
        server.stop();
    }

    /**
     * Adds the user under the store lock; a null password sends the number to the SMS login page
     * instead of the password page.
     */
    private Store.User user(String mobile, String password) {
        synchronized (server.store) {
            Store.User u = server.store.addUser(mobile);
            u.password = password;
            return u;
        }
    }

    /** The session the server gave the user: stored by the app, and home opened. */
    private void assertLoggedInAndHome(Store.User u) {
        // Home is started but not built, so its intent is read from the started-activity queue.
        Intent home = StartSteps.next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        String token = AccountManager.getInstance().getToken();
        synchronized (server.store) {
            // The token the app holds must be one the server issued for this user.
            assertEquals(u, server.store.tokens.get(token));
        }
        // Both managers have to carry the same token.
        assertEquals(token, UserInfoManager.getInstance().getToken());
        assertEquals(u.mobile, AccountManager.getInstance().getMobile());
    }

    private Activity smsScreen(String mobile, int type) {
        // Type 0 opens the page for registering and 1 for logging in, as the two SMS tests use it.
        RegisterFragment.open(RuntimeEnvironment.getApplication(), mobile, type);
        Activity screen = TestSupport.followNextActivity();
        // Opening the page sends a code; the wait ends once the server has stored it.
        TestSupport.waitUntil("code sent", () -> sentCode(mobile) != null);
        TestSupport.settle();
        return screen;
    }

    private String sentCode(String mobile) {
        synchronized (server.store) {
            return server.store.smsCodes.get(mobile);
        }
    }

    private static void typeCode(Activity screen, String code) {
        ((VerificationCodeView) screen.findViewById(R.id.icv_1)).getEditText().setText(code);
    }

    private static int seconds(TextView countdown) {
        String text = countdown.getText().toString();
        // The text must read "N 秒后重新获取"; "50 秒后重新获取" gives 50.
        assertTrue(text, text.matches("\\d+ 秒后重新获取"));
        return Integer.parseInt(text.split(" ")[0]);
    }

    @Test
    public void phoneEntryRoutesByTheServersAnswer() {
        user("13900001211", "Abc12345");
        user("13900001212", null);
        StartSteps.launch();
        // The launcher screen moves on after a delay; three seconds of looper time let it open the
        // login page.
        later(3);
        Activity login = TestSupport.followNextActivity();
        MyEditText phone = login.findViewById(R.id.edit_view);
        View next = login.findViewById(R.id.btn);

        click(next);
        // The stored privacy agreement does not tick this page's checkbox, so next is refused
        // until it is checked.
        assertEquals("尚未同意隐私政策", TestSupport.toast());
        ((CheckBox) login.findViewById(R.id.agree_check)).setChecked(true);
        click(next);
        waitToast("请输入手机号");
        // Not a mobile: the server's refusal is shown and the screen stays.
        phone.editText.setText("2345");
        click(next);
        waitToast("请输入正确的11位手机号");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(login.isFinishing());

        // Each case pairs a number with text its page must show: an unknown number goes to
        // register, one with a password to the password page, one without to the SMS login page.
        String[][] cases = {{"13900001210", "注册"}, {"13900001211", "请输入密码"}, {"13900001212", "登录"}};
        for (String[] c : cases) {
            phone.editText.setText("");
            // Typed one digit at a time so the field's formatting runs per keystroke, grouping
            // 3-4-4: 13900001210 shows as 139 0000 1210.
            for (char digit : c[0].toCharArray()) {
                phone.editText.append(String.valueOf(digit));
            }
            assertEquals(c[0].substring(0, 3) + " " + c[0].substring(3, 7) + " " + c[0].substring(7),
                    phone.editText.getText().toString());
            click(next);
            Activity screen = TestSupport.followNextActivity();
            // Only the password case lands on LoginFragment; register and SMS login share
            // RegisterFragment.
            Class<?> page = c[1].equals("请输入密码") ? LoginFragment.class : RegisterFragment.class;
            assertEquals(page, TestSupport.page(screen).getClass());
            assertTrue(c[0] + ": " + TestSupport.texts(screen), TestSupport.texts(screen).contains(c[1]));
        }
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        Store.User u = user("13900001213", "Abc12345");
        LoginFragment.open(RuntimeEnvironment.getApplication(), u.mobile, 0);
        Activity screen = TestSupport.followNextActivity();
        MyEditText password = screen.findViewById(R.id.edit_view);
        password.editText.setText("Abc00000");
        click(screen.findViewById(R.id.btn));
        waitToast("密码错误");
        // A refused password leaves no token stored.
        assertTrue(TextUtils.isEmpty(AccountManager.getInstance().getToken()));

        password.editText.setText("Abc12345");
        click(screen.findViewById(R.id.btn));
        assertLoggedInAndHome(u);
        assertTrue(screen.isFinishing());

        // With the server out of reach, the failure is told and the loading dialog goes.
        LoginFragment.open(RuntimeEnvironment.getApplication(), u.mobile, 0);
        screen = TestSupport.followNextActivity();
        // Stopped after the screen opens, so the click's request finds no server.
        server.stop();
        click(screen.findViewById(R.id.btn));
        // The unreachable server shows as the toast -1.
        waitToast("-1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void smsCodeRegistersTheDriver() {
        String mobile = "13900001214";
        Activity screen = smsScreen(mobile, 0);
        String code = sentCode(mobile);
        // The code comes by SMS alone: the app does not fetch it and show it.
        assertFalse(ShadowToast.showedToast("本次验证码:" + code));
        assertTrue(TestSupport.texts(screen).contains("短信验证码已发送至 " + mobile));

        // Picks a code that cannot equal the sent one: 111111 when the sent code is 000000,
        // otherwise 000000.
        typeCode(screen, code.equals("000000") ? "111111" : "000000");
        click(screen.findViewById(R.id.btn));
        waitToast("验证码错误");
        synchronized (server.store) {
            // A wrong code creates no user.
            assertEquals(null, server.store.userByMobile(mobile));
        }

        typeCode(screen, code);
        click(screen.findViewById(R.id.btn));
        // Registration ends with the app storing the mobile; only then is the user looked up.
        TestSupport.waitUntil("registered", () -> !AccountManager.getInstance().getMobile().isEmpty());
        Store.User u;
        synchronized (server.store) {
            u = server.store.userByMobile(mobile);
        }
        assertLoggedInAndHome(u);
    }

    @Test
    public void smsCodeLogsInARegisteredDriver() {
        Store.User u = user("13900001215", null);
        Activity screen = smsScreen(u.mobile, 1);
        // In login mode the register button is hidden, and btn_login submits the code.
        assertEquals(View.GONE, screen.findViewById(R.id.btn).getVisibility());
        typeCode(screen, sentCode(u.mobile));
        click(screen.findViewById(R.id.btn_login));
        assertLoggedInAndHome(u);
    }

    @Test
    public void resendWaitsSixtySeconds() {
        Activity screen = smsScreen("13900001216", 0);
        TextView resend = screen.findViewById(R.id.btn_get_yzm);
        // The first code went out on open, so resend starts disabled and counting.
        assertFalse(resend.isClickable());
        int start = seconds(resend);
        later(10);
        // Ten looper seconds take exactly ten off the count.
        assertEquals(start - 10, seconds(resend));
        // At 59 seconds in all the button is still disabled; the 60th ends the countdown.
        later(49);
        assertFalse(resend.isClickable());
        later(1);
        assertEquals("获取验证码", resend.getText().toString());
        assertTrue(resend.isClickable());

        synchronized (server.store) {
            // Clearing the codes lets the wait below see only the code the resend asks for.
            server.store.smsCodes.clear();
        }
        click(resend);
        assertFalse(resend.isClickable());
        TestSupport.waitUntil("new code sent", () -> sentCode("13900001216") != null);
    }
}
