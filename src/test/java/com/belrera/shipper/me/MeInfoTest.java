/*
 * Drives the profile screen against a local test server. Each test logs in a fresh driver, opens
 * MeInfoFragment in a page host, and checks both the screen and the server's store. An Otto
 * subscriber on the app's EventBus is registered before the page opens. It records whether an
 * ExitAppEvent was posted, and the logout and deletion tests read that flag. Store reads happen
 * inside synchronized blocks on the store, the same lock the driver setup takes while shaping the
 * profile.
 */
package com.belrera.shipper.me;

import static com.belrera.shipper.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.event.ExitAppEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.ui.MeInfoFragment;
import com.belrera.shipper.me.ui.RenewPasswordFragment;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.Server;
import backend.Store;
import com.squareup.otto.Subscribe;

/** The profile: avatar upload, voice switch, password row, logout and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class MeInfoTest {
    private Server server;
    private Store.User user;
    private PageActivity host;
    /**
     * An AtomicBoolean keeps the flag visible whichever thread delivers the event.
     */
    private final AtomicBoolean exited = new AtomicBoolean();
    private final Object exitListener = new Object() {
        @Subscribe
        public void onExit(ExitAppEvent event) {
            exited.set(true);
        }
    };

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The no-op consumer keeps the default profile, whose name and mobile the first test
        // expects to see on screen.
        user = MeSteps.driver(server, "13900000021", u -> { });
        // Registered before the page opens so that an exit posted at any point in the test is
        // caught; tearDown unregisters it so it does not outlive this test.
        EventBus.get().register(exitListener);
        host = TestSupport.open(MeInfoFragment.class, null);
    }

    @After
    public void tearDown() {
        EventBus.get().unregister(exitListener);
        TestSupport.closeAll();
        TestSupport.logout();
        server.stop();
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndBecomesTheUsers() {
        String texts = TestSupport.texts(host);
        assertTrue(texts, texts.contains("张三") && texts.contains("13900000021"));
        MeInfoFragment page = TestSupport.page(host);
        // 1002 is the request code that MeSteps.photo also uses for the album's answer. Calling
        // onActivityResult directly skips the album screen.
        page.onActivityResult(1002, Activity.RESULT_OK, MeSteps.albumResult(MeSteps.picture("avatar.png")));
        TestSupport.waitUntil("avatar shown", () -> "上传成功".equals(TestSupport.toast()));
        // The uploaded path must be both stored on the user and loaded into AccountManager.
        synchronized (server.store) {
            assertTrue(user.str("avatar_url").startsWith("/upload/"));
            assertEquals(user.str("avatar_url"), AccountManager.getInstance().getPhoto());
        }
    }

    @Test
    public void afterLogoutTheNextUserSeesHisOwnAvatar() {
        Context app = RuntimeEnvironment.getApplication();
        app.startActivity(HomeActivity.getIntent(app));
        Activity home = TestSupport.followNextActivity();
        click(home.findViewById(R.id.home_tab_me));
        click(home.findViewById(R.id.userInfo_parent));
        PageActivity info = TestSupport.followNextActivity();
        TestSupport.page(info).onActivityResult(1002, Activity.RESULT_OK, MeSteps.albumResult(MeSteps.picture("avatar.png")));
        TestSupport.waitUntil("avatar uploaded", () -> "上传成功".equals(TestSupport.toast()));
        click(info.findViewById(R.id.login_out));
        // Waiting for the home screen to finish shows the logout has completed before the next
        // driver logs in.
        TestSupport.waitUntil("home closed", home::isFinishing);

        // The profile and Me pages show IMG_URL plus this path.
        MeSteps.driver(server, "13900000022", u -> u.profile.addProperty("avatar_url", "/upload/other.png"));
        // The second driver's photo must be his own stored path, not the one the first driver
        // uploaded.
        assertEquals("/upload/other.png", AccountManager.getInstance().getPhoto());
    }

    @Test
    public void voiceSwitchIsKeptAndThePasswordRowOpensTheRenewPage() {
        CompoundButton voice = host.findViewById(R.id.switch_button);
        boolean before = voice.isChecked();
        voice.performClick();
        // The stored flag defaults to true when absent. After one click it must equal the switch's
        // new state.
        assertEquals(!before, SPUtil.getBoolean("belrera_app", "isOpenVoice", true));
        click(host.findViewById(R.id.password_parent));
        assertEquals(RenewPasswordFragment.class.getName(),
                TestSupport.followNextActivity().getIntent().getStringExtra(PageActivity.EXTRA_PAGE));
    }

    @Test
    public void logoutEndsTheSessionAndAsksTheAppToClose() {
        click(host.findViewById(R.id.login_out));
        TestSupport.waitUntil("session ended", () -> {
            synchronized (server.store) {
                // Polls until no token maps to this user, meaning the server has ended his
                // session.
                return !server.store.tokens.containsValue(user);
            }
        });
        assertTrue(exited.get());
        assertTrue(host.isFinishing());
    }

    @Test
    public void confirmedDeletionRemovesTheAccount() {
        click(host.findViewById(R.id.delete_account_btn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with the positive button is what sends the deletion.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitUntil("account deleted", () -> {
            synchronized (server.store) {
                return server.store.userByMobile("13900000021") == null;
            }
        });
        // The exit event is awaited rather than read once; then the host must be finishing.
        TestSupport.waitUntil("app asked to close", exited::get);
        assertTrue(host.isFinishing());
    }
}
