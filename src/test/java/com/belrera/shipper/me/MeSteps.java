package com.belrera.shipper.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrera.shipper.TestSupport;
import com.framework_library.navigation.PageActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Server;
import backend.Store;

/** Steps shared by the "me" tests: a driver with a shaped profile, list rows, pictures. Screens, clicks: TestSupport. */
final class MeSteps {

    private MeSteps() {
    }

    // The screens, clicks and refresh below are TestSupport's, under the names some "me" tests still call.

    static PageActivity open(Class<?> page, Bundle args) {
        return TestSupport.open(page, args);
    }

    static PageActivity follow() {
        return TestSupport.followNextActivity();
    }

    static void closeAll() {
        TestSupport.closeAll();
    }

    static void click(View v) {
        TestSupport.click(v);
    }

    static void refreshUser() {
        TestSupport.refreshUser();
    }

    /** Logs a driver in and lets the test shape his stored profile, then loads it into AccountManager. */
    static Store.User driver(Server server, String mobile, java.util.function.Consumer<Store.User> profile) {
        Store.User u = TestSupport.loginDriver(server, mobile);
        synchronized (server.store) {
            u.profile.addProperty("name", "张三");
            profile.accept(u);
        }
        TestSupport.refreshUser();
        return u;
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
