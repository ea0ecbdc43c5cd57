/*
 * Base for dialogs whose window has no title and a transparent background, centred at a fixed
 * size, with content from a subclass layout bound by ButterKnife. All setup runs in the
 * constructor. The window attributes are built, offered to the subclass through
 * updateWindowAttributes and then applied. After that the layout is inflated, bound, set as
 * content and passed to onViewCreated. dismiss unbinds the views, and the runOnUiThread helpers
 * post work to a main-thread Handler created on first use.
 */
package com.belrera.shipper.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.helper.BinderHelper;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

public abstract class BaseCommonDialog extends Dialog {

    /**
     * Set by the base updateWindowAttributes(LayoutParams) and checked in the constructor to prove
     * that an override called super.
     */
    private boolean superCalled;

    private Unbinder mUnbinder;

    private Handler mMainHandler;

    private View view;

    public BaseCommonDialog(@NonNull Context context) {
        super(context);
        // Runs before the subclass constructor body and field initialisers, so the overridden
        // hooks called from here must not depend on subclass fields.
        updateWindowAttributes(context);
    }

    private void updateWindowAttributes(@NonNull Context context) {
        // requestFeature must come before the setContentView call below, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setBackgroundResource(0);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // Default size is dp200 by dp280; subclasses change it in their override.
        layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.dp200);
        layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp280);
        updateWindowAttributes(layoutParams);
        // An override that skips super.updateWindowAttributes leaves the flag false, so
        // construction fails here.
        if (!superCalled) {
            throw new RuntimeException("you must call super.updateWindowAttributes()");
        }
        getWindow().setAttributes(layoutParams);
        ScreenUtils.setHideVirtualKey(getWindow().getDecorView());
        int layoutResourceId = getLayoutResourceId();
        // An invalid layout id from the subclass stops construction with IllegalArgumentException.
        if (!ViewUtil.isResourceIdValid(layoutResourceId)) {
            throw new IllegalArgumentException("getLayoutResourceId()返回值非法！！！");
        }
        view = LayoutInflater.from(context).inflate(layoutResourceId, null);
        mUnbinder = ButterKnife.bind(this, view);
        setContentView(view);
        onViewCreated(view);
    }

    @Override
    public void dismiss() {
        superCalled = false;
        BinderHelper.unbinder(mUnbinder);
        try {
            super.dismiss();
        } catch (Throwable e) {
            if (MyApplication.getContext().isDebuggable()) {
                throw e;
            } else {
                Logger.e(e.toString());
            }
        }
    }

    public void showToast(String str) {
        // Toasts show only while the dialog is visible.
        if (isShowing()) {
            ToastCompat.makeText(getContext(), str).show();
        }
    }

    protected void updateWindowAttributes(WindowManager.LayoutParams layoutParams) {
        superCalled = true;
    }

    @LayoutRes
    public abstract int getLayoutResourceId();

    /**
     * 视图创建完成之后回调
     */
    public void onViewCreated(View view) {

    }

    public final void runOnUiThread(Runnable action) {
        if (action == null) {
            return;
        }
        // Off the main thread the action is posted; on it, the action runs at once, synchronously.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ensureMainHandler();
            mMainHandler.post(action);
        } else {
            action.run();
        }
    }

    public final void removeRunnableFromMainHandler(Runnable action) {
        // Does nothing before a handler exists, since nothing can have been posted to it yet.
        if (action != null && mMainHandler != null) {
            mMainHandler.removeCallbacks(action);
        }
    }

    public final void runOnUiThread(Runnable action, long delayMillis) {
        if (action == null) {
            return;
        }
        // Always posts, even when called on the main thread, so the action never runs
        // synchronously.
        ensureMainHandler();
        mMainHandler.postDelayed(action, delayMillis);
    }

    public final Handler getMainHandler() {
        ensureMainHandler();
        return mMainHandler;
    }

    /**
     * Bound to the main looper, so posted actions run on the UI thread whatever thread the caller
     * is on.
     */
    private void ensureMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public View getContentView() {
        return view;
    }
}
