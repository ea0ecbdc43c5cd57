package com.framework_library.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.event.EventBus;
import com.framework_library.FrameWorkApplication;
import com.framework_library.manager.PromptManager;
import com.framework_library.widgets.ToastCompat;
import com.utils.ScreenUtils;

/**
 * A screen of the app. Opened alone through {@link Navigation} (in a {@link PageActivity}) or as a
 * tab of a {@link TabActivity}.
 */
public class PageFragment extends Fragment {

    /**
     * Closes the activity that shows this page.
     */
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void showToast(String message) {
        ToastCompat.makeText(context(), message).show();
    }

    public void registerBus() {
        EventBus.get().register(this);
    }

    public void unRegisterBus() {
        EventBus.get().unregister(this);
    }

    public void dissmissLoading() {
        PromptManager.getIMPL().dismissLoadingDialog(context());
    }

    public int dp2px(float dp) {
        return ScreenUtils.dp2px(context(), dp);
    }

    public void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The page's context, or the application's once the page has left its activity (replies that
     * arrive after the page closed still show their toast).
     */
    private Context context() {
        Context context = getContext();
        return context != null ? context : FrameWorkApplication.getContext();
    }
}
