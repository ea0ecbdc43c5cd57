package com.belrera.shipper.me;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.common_client.R;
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

    /** Picks the first entry of the wheel popup the row opens, once the row's list has loaded. */
    static void pickFirst(ItemSelectView row) {
        TestSupport.waitUntil("list loaded", () -> {
            TestSupport.click(row);
            TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.btnSubmit));
            return !row.getText().isEmpty();
        });
    }

    /**
     * Taps the photo view and chooses the album in its menu (camera and storage allowed), then hands the page the
     * album's answer with a new picture of this name, as the album screen does.
     */
    static String photo(PageActivity host, UploadPhotoView view, String name) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(view.mPhoto);
        TestSupport.choose("从相册选择");
        String path = picture(name);
        TestSupport.page(host).onActivityResult(1002, Activity.RESULT_OK, albumResult(path));
        return path;
    }

    /** The album's answer: the chosen path under "select_result". */
    static Intent albumResult(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        return new Intent().putStringArrayListExtra("select_result", paths);
    }
}
