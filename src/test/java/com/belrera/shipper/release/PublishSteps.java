package com.belrera.shipper.release;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.bean.UserInfo;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.PageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Server;
import backend.Store;

/** Steps the publish tests share: clicks, the windows and dialogs the screens open, toasts. */
final class PublishSteps {

    private PublishSteps() {
    }

    private static final Deque<ActivityController<PageActivity>> SCREENS = new ArrayDeque<>();

    /** Opens a page in the page host as Navigation does, and keeps it for {@link #back()} and {@link #closeAll()}. */
    static PageActivity open(Class<?> page, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class);
        intent.putExtra(PageActivity.EXTRA_PAGE, page.getName());
        if (args != null) {
            intent.putExtra(PageActivity.EXTRA_ARGS, args);
        }
        return start(intent);
    }

    /** Starts the screen the app asked for last. */
    static PageActivity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return start(next);
    }

    private static PageActivity start(Intent intent) {
        if (!SCREENS.isEmpty()) {
            SCREENS.peek().pause();
        }
        ActivityController<PageActivity> c = Robolectric.buildActivity(PageActivity.class, intent).setup();
        SCREENS.push(c);
        TestSupport.idle();
        return c.get();
    }

    /** The top screen closed itself: it goes, and the one below comes back (onResume). */
    static PageActivity back() {
        ActivityController<PageActivity> top = SCREENS.pop();
        assertTrue("the screen did not close", top.get().isFinishing());
        top.pause().stop().destroy();
        SCREENS.peek().resume();
        TestSupport.idle();
        return SCREENS.peek().get();
    }

    static void closeAll() {
        while (!SCREENS.isEmpty()) {
            ActivityController<PageActivity> c = SCREENS.pop();
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** A driver with a session whom the publish screens let in: verified, truck checked, location allowed. */
    static Store.User verifiedUser(Server server, String mobile, boolean nh) {
        Store.User u = TestSupport.loginDriver(server, mobile);
        synchronized (server.store) {
            u.profile.addProperty("name", "张三");
            u.profile.addProperty("status", 2);
            u.profile.addProperty("is_nh", nh ? 1 : 0);
            u.profile.add("truck", Server.obj("status", 0));
        }
        AtomicBoolean done = new AtomicBoolean();
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo res) {
                AccountManager.getInstance().updateUserInfo(res.toString());
                done.set(true);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
        TestSupport.waitUntil("user refreshed", done::get);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        loadAreas();
        return u;
    }

    private static final Map<Integer, Long> CLICKED = new HashMap<>();

    /** Clicks as a user does: the screens drop a second click on the same view id within 500 ms. */
    static void click(View v) {
        Long last = CLICKED.get(v.getId());
        long wait = last == null ? 0 : last + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        TestSupport.idle();
        v.performClick();
        CLICKED.put(v.getId(), System.currentTimeMillis());
        TestSupport.idle();
    }

    /** The view under root showing exactly this text, or null. */
    static View withText(View root, String text) {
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
    static void choose(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = withText(d.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p;
    }

    /** Stores the areas as the app does at start, for CityPickerWindow. */
    static void loadAreas() {
        AccountManager.getInstance().saveAreaInfoToPrefs("{\"code\":0,\"data\":" + Server.readData("areas.json") + "}");
    }

    /** Picks in the open CityPickerWindow the province, city and county at these wheel positions. */
    static void pickCity(int province, int city, int county) {
        View root = popup().getContentView();
        ((WheelView) root.findViewById(R.id.province)).setCurrentItem(province);
        ((WheelView) root.findViewById(R.id.city)).setCurrentItem(city);
        ((WheelView) root.findViewById(R.id.county)).setCurrentItem(county);
        click(root.findViewById(R.id.btnSubmit));
    }

    /** Submits the open DateTimePickerWindow at the same day and time next year. */
    static void pickTimeNextYear() {
        View root = popup().getContentView();
        ((WheelView) root.findViewById(R.id.year)).setCurrentItem(1);
        click(root.findViewById(R.id.btnSubmit));
    }

    /** On a stop form: region at these wheel positions, a time next year, weight; saves and goes back. */
    static PageActivity addStop(PageActivity form, int province, int city, int county, String weight) {
        click(form.findViewById(R.id.location_parent));
        pickCity(province, city, county);
        click(form.findViewById(R.id.time_parent));
        pickTimeNextYear();
        ((ClassifyBoxEditView) form.findViewById(R.id.weight_parent)).setContent(weight);
        click(form.findViewById(R.id.save_btn));
        return back();
    }

    /**
     * Opens the picker of a CargoInfoFragment row and submits the wheel positions given, again until the list the
     * screen loads has come and the row shows the choice.
     */
    static void pick(ClassifyBoxEditView row, int first, int second) {
        TestSupport.waitUntil("list loaded", () -> {
            click(row);
            View root = popup().getContentView();
            ((WheelView) root.findViewById(R.id.options1)).setCurrentItem(first);
            ((WheelView) root.findViewById(R.id.options2)).setCurrentItem(second);
            click(root.findViewById(R.id.btnSubmit));
            return !row.getContent().isEmpty();
        });
    }

    /** Fills the CargoInfoFragment opened from the order screen by this row, and goes back. */
    static PageActivity info(PageActivity order, int row, String first, int pick1, int pick2) {
        click(order.findViewById(row));
        PageActivity form = follow();
        ClassifyBoxEditView name = form.findViewById(R.id.name);
        ClassifyBoxEditView type = form.findViewById(R.id.type);
        if (first != null) {
            name.setContent(first);
        }
        pick(first != null ? type : name, pick1, pick2);
        click(form.findViewById(R.id.save_btn));
        return back();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        TestSupport.idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
