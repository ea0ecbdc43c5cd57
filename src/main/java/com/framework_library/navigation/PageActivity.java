package com.framework_library.navigation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.framework_library.base.BaseActivity;

/**
 * Hosts one {@link PageFragment}: the class named by the intent's string extra "page", its
 * arguments the intent's Bundle extra "args" (an empty Bundle when there is none). Started through
 * the launcher's alias, the one component that other apps may start, or without a page in the
 * intent, it shows the one named by the component's manifest meta-data "page" (the splash page).
 * Activity results go to the page.
 */
public class PageActivity extends BaseActivity {

    public static final String EXTRA_PAGE = "page";
    public static final String EXTRA_ARGS = "args";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framework_activity_page);
        if (savedInstanceState != null) {
            return;
        }
        String page = getComponentName().getClassName().equals(PageActivity.class.getName())
                ? getIntent().getStringExtra(EXTRA_PAGE) : null;
        if (page == null) {
            page = manifestPage();
        }
        Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
        Fragment fragment = Fragment.instantiate(this, page, args != null ? args : new Bundle());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.framework_page_container, fragment)
                .commitNow();
    }

    private String manifestPage() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            return info.metaData.getString(EXTRA_PAGE);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests that a fragment started itself carry its index in the upper bits and have
        // already been delivered to it by super.
        if ((requestCode >> 16) != 0) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.framework_page_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
