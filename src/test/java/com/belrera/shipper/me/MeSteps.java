package com.belrera.shipper.me;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bean.UserInfo;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.PageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import android.content.Intent;

import backend.Server;
import backend.Store;

/** Steps shared by the driver "me" tests: screens that are closed again, clicks, the refreshed user. */
final class MeSteps {

    private static final List<ActivityController<PageActivity>> SCREENS = new ArrayList<>();

    private MeSteps() {
    }

    /** Opens a page in the page host; {@link #closeAll} destroys it. */
    static PageActivity open(Class<?> page, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class);
        intent.putExtra(PageActivity.EXTRA_PAGE, page.getName());
        if (args != null) {
            intent.putExtra(PageActivity.EXTRA_ARGS, args);
        }
        return start(intent);
    }

    /** Starts the screen the app opened last. */
    static PageActivity follow() {
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return start(next);
    }

    private static PageActivity start(Intent intent) {
        ActivityController<PageActivity> c = Robolectric.buildActivity(PageActivity.class, intent).setup();
        SCREENS.add(c);
        TestSupport.idle();
        return c.get();
    }

    static void closeAll() {
        for (ActivityController<PageActivity> c : SCREENS) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        SCREENS.clear();
    }

    /** A user's click: the screens drop a second click on a view of the same id within 500 ms. */
    static void click(View v) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        TestSupport.idle();
        v.performClick();
        TestSupport.idle();
    }

    static String toast() {
        TestSupport.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs a driver in and lets the test shape his stored profile, then loads it into AccountManager. */
    static Store.User driver(Server server, String mobile, java.util.function.Consumer<Store.User> profile) {
        Store.User u = TestSupport.loginDriver(server, mobile);
        synchronized (server.store) {
            u.profile.addProperty("name", "张三");
            profile.accept(u);
        }
        refreshUser();
        return u;
    }

    /** Reloads the user into AccountManager as the app's pages do. */
    static void refreshUser() {
        AtomicBoolean done = new AtomicBoolean();
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo res) {
                AccountManager.getInstance().updateUserInfo(res.toString());
                done.set(true);
            }

            @Override
            public void onFailure(int errorCode) {
                done.set(true);
            }
        });
        TestSupport.waitUntil("user refreshed", done::get);
    }

    /** The rows of a list, as their texts. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(TestSupport.texts(list.getChildAt(i)).trim().replace('\n', '|'));
        }
        return rows;
    }

    /** Clicks the view showing this text in the last dialog (e.g. a MoreFuncWindow row). */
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

    /** A small picture file, as the camera or album hands it back. */
    static String picture(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f.getAbsolutePath();
    }

    /** The album's answer: the chosen path under "select_result". */
    static Intent albumResult(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        return new Intent().putStringArrayListExtra("select_result", paths);
    }
}
