/*
 * Launches the app under Robolectric against the stub server and follows what the splash starts.
 * StartSteps.launch opens the splash, later advances the clock, and followNextActivity or
 * StartSteps.next picks up the page started next. A stored session leads to home, and a new
 * install leads to login with a consent dialog. pushStarted reads a preferences flag to tell
 * whether push set-up ran, so the tests can show that nothing starts before consent or after
 * declining.
 */
package com.belrera.shipper.splash;

import static com.belrera.shipper.TestSupport.click;
import static com.belrera.shipper.login.StartSteps.exits;
import static com.belrera.shipper.login.StartSteps.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.manager.DictManager;
import com.belrera.shipper.common.utils.SPUtil;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.StartSteps;
import com.belrera.shipper.login.ui.LoginHomeFragment;
import com.belrera.shipper.me.ui.EditPasswordFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Server;

/** The start from the launcher: splash, then login (new install, privacy consent) or home (stored session). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * A fresh stub server for each test; storedSessionOpensHome logs a driver into it.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The launch state is ended before the server stops, reversing the order of setUp.
        StartSteps.end();
        server.stop();
    }

    private static boolean pushStarted() {
        // The flag defaults to false while it has never been written, so false means push set-up
        // has not run in this install.
        return RuntimeEnvironment.getApplication().getSharedPreferences("push_info", Context.MODE_PRIVATE)
                .getBoolean("inited", false);
    }

    @Test
    public void newInstallShowsSplashThenLogin() {
        Activity splash = StartSteps.launch();
        String texts = TestSupport.texts(splash);
        assertTrue(texts, texts.contains("冷易通司机") && texts.contains("冷易通车货匹配平台") && texts.contains("版权所有"));
        ImageView icon = splash.findViewById(R.id.image);
        // The icon must be drawn from the resource id that AccountManager names for the splash.
        assertEquals(AccountManager.getInstance().getSplashIcon(), shadowOf(icon.getDrawable()).getCreatedFromResId());

        later(2);
        // Nothing has started after later(2), and the login page has after one more, so the splash
        // hands over between those two points.
        assertNull("left the splash too early", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        later(1);
        Activity login = TestSupport.followNextActivity();
        assertTrue(splash.isFinishing());
        assertTrue(TestSupport.page(login) instanceof LoginHomeFragment);
        assertTrue(TestSupport.texts(login).contains("输入手机号码以进行注册或登录"));
    }

    @Test
    public void leavingTheSplashOpensNothingLater() {
        StartSteps.launch();
        // Leaving the splash must cancel its pending hand-over: later(3) passes the point where
        // login would start, yet nothing is queued.
        StartSteps.back();
        later(3);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void anotherAppOpensOnlyTheSplashThroughTheLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // PageActivity is not exported, so another app cannot open a page directly; even a launch
        // intent naming EditPasswordFragment in EXTRA_PAGE shows the splash.
        assertFalse(app.getPackageManager().getActivityInfo(new ComponentName(app, PageActivity.class), 0).exported);
        Bundle extras = new Bundle();
        extras.putString(PageActivity.EXTRA_PAGE, EditPasswordFragment.class.getName());
        assertTrue(TestSupport.page(StartSteps.launch(extras)) instanceof SplashFragment);
    }

    @Test
    public void storedSessionOpensHome() {
        TestSupport.loginDriver(server, "13900001201");
        StartSteps.launch();
        later(3);
        // The next intent is checked by class name only, without starting home.
        assertEquals(HomeActivity.class.getName(), StartSteps.next().getComponent().getClassName());
    }

    @Test
    public void agreeingStoresConsentAndStartsThePlatforms() {
        StartSteps.launch();
        later(3);
        TestSupport.followNextActivity();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is up on the login page and the push flag is still unset, so nothing has
        // started ahead of the answer.
        assertFalse("started before consent", pushStarted());

        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertTrue(SPUtil.isPrivacyAgreed());
        // Time is advanced so the set-up that consent triggers can run; the dictionaries load
        // asynchronously and are awaited.
        later(10);
        assertTrue(pushStarted());
        TestSupport.waitUntil("dictionaries loaded", () -> DictManager.getInstance().getDict("vehicle_class") != null);

        // agreed once, the next start asks no more
        StartSteps.launch();
        later(3);
        TestSupport.followNextActivity();
        // No new dialog is created on the second start, so the latest one is still the first.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backDoesNotDismissTheConsentDialog() {
        StartSteps.launch();
        later(3);
        TestSupport.followNextActivity();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back is sent to the dialog itself; after idling it must still show, and no consent may
        // be stored.
        dialog.onBackPressed();
        TestSupport.idle();
        assertTrue("the dialog closed without a choice", dialog.isShowing());
        assertFalse(SPUtil.isPrivacyAgreed());
    }

    @Test
    public void decliningExitsWithNothingStarted() {
        StartSteps.launch();
        later(3);
        Activity login = TestSupport.followNextActivity();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative click is run through StartSteps.exits, which must report true.
        assertTrue(exits(() -> click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE))));
        assertTrue(login.isFinishing());
        assertFalse(SPUtil.isPrivacyAgreed());
        // Even after ten more units of time the push flag stays unset.
        later(10);
        assertFalse(pushStarted());
    }
}
