package com.framework_library.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens screens: a {@link PageFragment} in a new {@link PageActivity}, or any activity intent.
 */
public class Navigation {

    public static void navigationOpen(Context context, Class<? extends PageFragment> page) {
        navigationOpen(context, page, null);
    }

    public static void navigationOpen(Context context, Class<? extends PageFragment> page, Bundle args) {
        Intent intent = new Intent(context, PageActivity.class);
        intent.putExtra(PageActivity.EXTRA_PAGE, page.getName());
        if (args != null) {
            intent.putExtra(PageActivity.EXTRA_ARGS, args);
        }
        navigationOpen(context, intent);
    }

    public static void navigationOpen(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the intent from the activity that context is; the result comes back to that
     * activity (a PageActivity hands it to its page).
     */
    public static void navigationOpenForResult(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            navigationOpen(context, intent);
        }
    }
}
