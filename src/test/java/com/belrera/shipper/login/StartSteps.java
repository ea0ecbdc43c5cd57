package com.belrera.shipper.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belrera.shipper.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps of the start and login tests: the launcher, time passing, toasts awaited, the exit refused. */
public final class StartSteps {

    private static final List<ActivityController<? extends Activity>> LAUNCHED = new ArrayList<>();

    private StartSteps() {
    }

    /** Starts the manifest's launcher activity, as the device's launcher does. */
    public static Activity launch() {
        return launch(new Bundle());
    }

    /** Starts the launcher activity with these extras, as another app may. */
    public static Activity launch(Bundle extras) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtras(extras);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(TestSupport.launched(intent), intent).setup();
        LAUNCHED.add(c);
        TestSupport.idle();
        return c.get();
    }

    /** Back on the last launched screen: it finishes and goes, as on a device. */
    public static void back() {
        ActivityController<? extends Activity> c = LAUNCHED.get(LAUNCHED.size() - 1);
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** The next activity the app starts (e.g. home after a server reply), waited for but not built. */
    public static Intent next() {
        TestSupport.waitUntil("an activity started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets time pass on the main looper (delays, countdowns). */
    public static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Ends a test: the login screens show the keyboard from a TaskEngine timer task 200 ms after they open, and
     * that task fails on a screen already destroyed, which stops the process-wide timer; so wait for it first.
     */
    public static void end() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        TestSupport.idle();
        for (ActivityController<? extends Activity> c : LAUNCHED) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        LAUNCHED.clear();
        TestSupport.logout();
    }

    /** Waits for a toast with this text (e.g. the server's answer). */
    public static void waitToast(String text) {
        TestSupport.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the action and tells whether it asked the JVM to exit (the exit itself is refused). */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the refused exit
        } finally {
            System.setSecurityManager(before);
        }
        return exited[0];
    }
}
