/*
 * A PopupWindow base whose constructor checks the context and the subclass layout id, then builds
 * the window. It makes the popup focusable and dismissable by outside touch, lets subclasses
 * adjust the size through updateWindowAttributes, inflates and binds the layout, dims the host
 * activity and calls onViewCreated. dismiss undoes that work: it restores the activity's alpha,
 * unbinds views and drops the context when releaseNeeded allows it, and clears anything posted to
 * the handler. The main-looper Handler is created lazily and is shared by runOnUiThread,
 * getMainHandler and removeRunnableFromMainHandler. Subclass hooks run inside the superclass
 * constructor, before the subclass's own field initializers.
 */
package com.belrera.shipper.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.helper.BinderHelper;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

@SuppressWarnings("unused")
public abstract class BaseCommonPopupWindow extends PopupWindow {

    private Handler mMainHandler;
    protected Context mContext;
    protected Unbinder mUnBinder;
    private boolean superCalled;

    public BaseCommonPopupWindow(@NonNull Context context) {
        super(context);
        mContext = context;
        // The null check runs only after super(context) has already received the value.
        if (context == null) {
            throw new NullPointerException("context is null !!!");
        }
        // getLayoutResourceId is called during construction, so an override must not depend on
        // subclass fields.
        if (!ViewUtil.isResourceIdValid(getLayoutResourceId())) {
            throw new IllegalArgumentException("layout resources id is invalid !!!");
        }
        setDefaultAttributeInternal();
    }

    @ColorInt
    private int generateBackgroundColor(float alpha) {
        // Clamps alpha to 0..1, scales it to 0..255 and pads it to two hex digits to build an ARGB
        // black. For example, 0.5 rounds 127.5 to 128, giving "80" and "#80000000". A value of
        // 0.02 gives 5, which is padded to "05".
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        int color = Math.round(alpha * 255);
        String ret = Integer.toHexString(color);
        if (1 == ret.length()) {
            ret = String.format("0%s", ret);
        }
        ret = String.format("#%s000000", ret);
        return Color.parseColor(ret);
    }

    private void setDefaultAttributeInternal() {
        setFocusable(true);
        setOutsideTouchable(true);
        // A scratch LayoutParams that is not attached to any window; only its width, height and
        // alpha are read back afterwards.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 0.00f;
        updateWindowAttributes(params);
        // superCalled is set only by the base updateWindowAttributes, so every override must call
        // super or construction fails here.
        if (!superCalled) {
            throw new RuntimeException("you must call super.updateWindowAttributes()");
        }
        setWidth(params.width);
        setHeight(params.height);
        update();
        setAnimationStyle(R.style.mediaTypePlayDialogStyle);
        // With the default alpha of 0, the colour is "#00000000", a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(generateBackgroundColor(params.alpha)));
        int id = getLayoutResourceId();
        View content = LayoutInflater.from(mContext).inflate(id, null);
        // Binding happens before onViewCreated, so bound fields are usable inside that hook.
        mUnBinder = ButterKnife.bind(this, content);
        // Dims the host activity when the popup is constructed, not when it is shown.
        setAlpha(0.7f);
        setContentView(content);
        onViewCreated(content);
    }

    /*
       修改透明度
     */
    public void setAlpha(float alpha) {
        // Casting mContext to Activity throws for any other context; the throwable is rethrown in
        // debuggable builds and only logged otherwise. An alpha of 1 or more clears
        // FLAG_DIM_BEHIND, and lower values set it.
        try {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            if (alpha >= 1f) {
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            ((Activity) mContext).getWindow().setAttributes(lp);
        } catch (Throwable e) {
            if (MyApplication.getContext().isDebuggable()) throw e;
            else Logger.e(e.toString());
        }
    }

    /**
     * 子类实现界面布局文件的
     *
     * @return
     */
    public abstract int getLayoutResourceId();

    /**
     * View 创建 调用
     *
     * @param view
     */
    protected void onViewCreated(@NonNull View view) {
    }

    protected void updateWindowAttributes(@NonNull WindowManager.LayoutParams params) {
        superCalled = true;
    }

    @Override
    public void dismiss() {
        // After a releasing dismiss, mContext is null, so a second dismiss skips restoring the
        // alpha.
        if (null != mContext) {
            setAlpha(1.0f);
        }
        // A subclass that returns false keeps its bindings and context, so it can be shown again.
        if (releaseNeeded()) {
            BinderHelper.unbinder(mUnBinder);
            mContext = null;
        }
        if (null != mMainHandler) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        try {
            View view = getContentView();
            // The platform dismiss is reached only while the popup is showing and its content's
            // root view is attached.
            if (isShowing() && null != view && ViewCompat.isAttachedToWindow(view.getRootView())) {
                super.dismiss();
            }
        } catch (Throwable e) {
            if (MyApplication.getContext().isDebuggable()) throw e;
            else Logger.e(e.toString());
        }
    }

    public void show() {
        try {
            // Centers the popup with zero offsets, using its own content view as the parent;
            // failures are printed rather than rethrown.
            showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Virtual keys are hidden only after the platform has shown the popup.
        ScreenUtils.setHideVirtualKey(getContentView());
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        ScreenUtils.setHideVirtualKey(getContentView());
    }

    protected boolean releaseNeeded() {
        return true;
    }


    public void showToast(String msg) {
        // Toasts appear only while the popup is showing, using the stored context.
        if (isShowing()) {
            ToastCompat.makeText(getContext(), msg).show();
        }
    }

    public final void removeRunnableFromMainHandler(Runnable runnable) {
        if (runnable != null && mMainHandler != null) {
            mMainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * A null runnable is ignored; the runnable runs on the main looper after delay milliseconds,
     * whatever thread calls this.
     */
    public final void runOnUiThread(final Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        ensureMainHandler();
        mMainHandler.postDelayed(runnable, delay);
    }

    public final Handler getMainHandler() {
        ensureMainHandler();
        return mMainHandler;
    }

    private void ensureMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public final Context getContext() {
        return mContext;
    }
}
