package com.belrera.shipper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bean.UserInfo;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.loader.LoginLoader;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.PageActivity;
import com.manager.UserInfoManager;
import com.utils.ViewUtil;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Server;
import backend.Store;

/** Shared steps of the tests: the server replacement, the page host, waiting for replies, a logged-in driver. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server replacement on a free loopback port and points the app at it (the api.host setting). */
    public static Server startServer() {
        Server server = Server.start(0);
        System.setProperty("api.host", server.baseUrl());
        return server;
    }

    /** The screens a test started, top last; {@link #logout()} destroys them. */
    private static final Deque<ActivityController<? extends Activity>> SCREENS = new ArrayDeque<>();
    /** When each view id was last clicked through {@link #click}. */
    private static final Map<Integer, Long> CLICKED = new HashMap<>();

    /** Opens a page in the page host, as Navigation.navigationOpen does, and returns the host. */
    public static PageActivity open(Class<?> page, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class);
        intent.putExtra(PageActivity.EXTRA_PAGE, page.getName());
        if (args != null) {
            intent.putExtra(PageActivity.EXTRA_ARGS, args);
        }
        return start(PageActivity.class, intent);
    }

    /** The activity class that an intent for the launcher's alias runs: the alias's target. */
    public static Class<? extends Activity> launched(Intent launcher) {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo;
        try {
            return Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The page shown by a page host. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(Activity host) {
        Fragment f = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.framework_page_container);
        assertNotNull("no page in the host", f);
        return (T) f;
    }

    /** Starts the activity the app asks for next (e.g. a page opened by a click or a reply), waiting for it. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A followNextActivity() {
        waitUntil("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return start((Class<A>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a screen over the current one, which pauses as on a device, and lets its first requests be answered. */
    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        if (!SCREENS.isEmpty() && !SCREENS.peek().get().isDestroyed()) {
            SCREENS.peek().pause();
        }
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        SCREENS.push(c);
        settle();
        return c.get();
    }

    /** The top screen closed itself: it goes, and the one below comes back (onResume). */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A back() {
        ActivityController<? extends Activity> top = SCREENS.pop();
        assertTrue("the screen did not close", top.get().isFinishing());
        top.pause().stop().destroy();
        SCREENS.peek().resume();
        idle();
        return (A) SCREENS.peek().get();
    }

    /** Destroys every screen the test started (their pages leave the event bus). */
    public static void closeAll() {
        List<ActivityController<? extends Activity>> screens = new ArrayList<>(SCREENS);
        SCREENS.clear();
        for (ActivityController<? extends Activity> c : screens) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 s. A condition that throws (e.g. reads a view the
     * screen builds once a reply has come) counts as not yet; the last such error is the cause of the failure.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        Throwable last = null;
        while (true) {
            idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (AssertionError | RuntimeException e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what, last);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the app has no request in flight and every reply has been handed to the screens. A screen that asks
     * twice (e.g. on create and on resume) can otherwise answer a later step with a reply read before it.
     */
    public static void settle() {
        waitUntil("replies", () -> {
            try {
                Field f = BaseLoader.class.getDeclaredField("CLIENT");
                f.setAccessible(true);
                return ((OkHttpClient) f.get(null)).dispatcher().runningCallsCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        idle();
    }

    /** The texts of the visible TextViews (buttons and fields included) under a view, one per line. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /**
     * Registers a driver with a password on the server replacement, logs in through the app's LoginLoader and keeps
     * the session as the login screen does (token and user in UserInfoManager and AccountManager).
     */
    public static Store.User loginDriver(Server server, String mobile) {
        Store.User user;
        synchronized (server.store) {
            user = server.store.addUser(mobile);
            user.password = "Abc12345";
        }
        AtomicReference<UserInfo> reply = new AtomicReference<>();
        new LoginLoader().login(mobile, "Abc12345", new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo res) {
                reply.set(res);
            }

            @Override
            public void onFailure(int errorCode) {
                fail("login failed: " + errorCode);
            }
        });
        waitUntil("login reply", () -> reply.get() != null);
        UserInfo res = reply.get();
        UserInfoManager.getInstance().setToken(res.data.token);
        AccountManager.getInstance().setToken(res.data.token);
        AccountManager.getInstance().updateUserInfo(res.toString());
        return user;
    }

    /** Reloads the logged-in user into AccountManager, as the app's pages do. */
    public static void refreshUser() {
        AtomicReference<UserInfo> reply = new AtomicReference<>();
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo res) {
                reply.set(res);
            }

            @Override
            public void onFailure(int errorCode) {
                fail("user refresh failed: " + errorCode);
            }
        });
        waitUntil("user refreshed", () -> reply.get() != null);
        AccountManager.getInstance().updateUserInfo(reply.get().toString());
    }

    /** The location a driver's phone gives: permission granted, GPS on. */
    public static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Stores the areas of stubs/backend/data/areas.json as the app does at start, for the city pickers. */
    public static void loadAreas() {
        AccountManager.getInstance().saveAreaInfoToPrefs("{\"code\":0,\"data\":" + Server.readData("areas.json") + "}");
    }

    /** Clicks as a user does: the screens drop a second click on the same view id within 500 ms (ViewUtil). */
    public static void click(View v) {
        Long last = CLICKED.get(v.getId());
        long wait = last == null ? 0 : last + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        v.performClick();
        CLICKED.put(v.getId(), System.currentTimeMillis());
        idle();
    }

    /** The view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the row of the last dialog (e.g. a MoreFuncWindow) that shows this text. */
    public static void choose(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = withText(d.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The text of the latest toast, once the main looper has run. */
    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Ends a test (every test class calls it in @After): destroys the screens it started, lets clicks in again and
     * forgets the session kept by the process-wide managers. Robolectric keeps static state between tests but drops
     * what is left on the main looper, such as ButterKnife's runnable that ends its process-wide click debounce.
     */
    public static void logout() {
        closeAll();
        try {
            Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // ViewUtil's double-click guard now holds no view id.
        ViewUtil.isFastDoubleClick(null);
        CLICKED.clear();
        UserInfoManager.getInstance().setToken(null);
        AccountManager.getInstance().loginOut();
    }
}
