package com.belrera.shipper.manage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bean.UserInfo;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.common_client.R;

import com.framework_library.navigation.PageActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Server;
import backend.Store;
import backend.TaskApi;

/** Steps the waybill and task detail tests share. */
public final class WaybillSteps {

    /** The driver named by the seeded tasks of stubs/backend/data/tasks.json. */
    public static final String DRIVER = "13800000001";
    /** The shipper named by the seeded tasks. */
    public static final String SHIPPER = "13900000009";

    private WaybillSteps() {
    }

    /** Starts the screen the app asked for last (TestSupport's, under the name some tests still call). */
    public static PageActivity follow() {
        return TestSupport.followNextActivity();
    }

    public static void closeAll() {
        TestSupport.closeAll();
    }

    /** Logs in the seeded driver (or shipper), verified (status 2) so that list rows open details. */
    public static Store.User login(Server server, String mobile) {
        synchronized (server.store) {
            Store.User u = server.store.userByMobile(mobile);
            if (u != null) {
                server.store.users.remove(u);
            }
        }
        Store.User u = TestSupport.loginDriver(server, mobile);
        synchronized (server.store) {
            u.profile.addProperty("status", 2);
            u.profile.addProperty("is_admin", 1);
            u.profile.addProperty("name", mobile.equals(DRIVER) ? "张师傅" : "华北钢铁");
        }
        // The app keeps the user it logged in with: it now reads verified, as after a refresh of "me".
        UserInfo info = AccountManager.getInstance().getUserInfo();
        info.data.user.status = 2;
        info.data.user.is_admin = 1;
        AccountManager.getInstance().updateUserInfo(info.toString());
        // The rows and details ask for the location first, as a driver's phone gives it.
        TestSupport.allowLocation();
        return u;
    }

    /** Clicks v, or the nearest parent that listens for clicks (a list row). */
    public static void click(View v) {
        assertNotNull("no view to click", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertTrue("not clickable: " + v, v.performClick());
        TestSupport.idle();
    }

    /** The first visible view under root whose text contains text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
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

    public static View withText(Activity host, String text) {
        return withText(host.getWindow().getDecorView(), text);
    }

    /** The last visible row button (id btn) under root that reads text. */
    public static View button(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == R.id.btn && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        View found = null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = button(((ViewGroup) root).getChildAt(i), text);
                found = v != null ? v : found;
            }
        }
        return found;
    }

    /** Answers the latest common dialog with its right-hand button (the one that confirms). */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        click(dialog.findViewById(R.id.framework_dialog_no));
    }

    public static void waitToast(String text) {
        TestSupport.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A stored task of the server replacement, read under its lock. */
    public static int status(Server server, int taskId) {
        synchronized (server.store) {
            return server.store.of(TaskApi.State.class).task(taskId).get("status").getAsInt();
        }
    }

    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
