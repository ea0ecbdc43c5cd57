package com.belrera.shipper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bean.UserInfo;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.login.loader.LoginLoader;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.PageActivity;
import com.manager.UserInfoManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Opens a page in the page host, as Navigation.navigationOpen does, and returns the host. */
    public static PageActivity open(Class<?> page, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class);
        intent.putExtra(PageActivity.EXTRA_PAGE, page.getName());
        if (args != null) {
            intent.putExtra(PageActivity.EXTRA_ARGS, args);
        }
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The page shown by a page host. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(Activity host) {
        Fragment f = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.framework_page_container);
        assertNotNull("no page in the host", f);
        return (T) f;
    }

    /** Starts the activity the app asked for last (e.g. a page opened by a click) and returns it. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A followNextActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        try {
            Class<A> type = (Class<A>) Class.forName(next.getComponent().getClassName());
            A activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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

    /** Forgets the session kept by the process-wide managers (Robolectric keeps static state between tests). */
    public static void logout() {
        UserInfoManager.getInstance().setToken(null);
        AccountManager.getInstance().loginOut();
    }
}
