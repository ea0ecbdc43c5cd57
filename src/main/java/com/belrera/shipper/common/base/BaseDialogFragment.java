/*
 * A DialogFragment base that shows itself through an immediate transaction which tolerates state
 * loss, after resetting the framework's dismissed and shown flags by reflection. It tracks
 * visibility in its own mIsShowing flag. Every dismiss is routed through dismissAllowingStateLoss
 * with exception handling. The transaction-based show is disabled, and getContext falls back to
 * the application context.
 */
package com.belrera.shipper.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belrera.shipper.MyApplication;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.reflect.FieldUtils;

/**
 * <p>描述：</p>
 * <br></br>
 * <p>
 *
 * <ul>
 * <li>Activity 为空时 getContext 返回 Application 的 Context</li>
 * <li>dismiss 时捕获异常</li>
 * <li>隐藏虚拟按键</li>
 * </ul>
 * </br>
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private boolean mIsShowing;

    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            mIsShowing = true;
            // 通过反射重置 DialogFragment 内部的 mDismissed 和 mShownByMe 状态
            Object mDismissed = FieldUtils.readField(this, "mDismissed", true);
            if (null != mDismissed) {
                FieldUtils.writeField(this, "mDismissed", false);
            }
            Object mShownByMe = FieldUtils.readField(this, "mShownByMe", true);
            if (null != mShownByMe) {
                FieldUtils.writeField(this, "mShownByMe", true);
            }
            // 使用 commitNowAllowingStateLoss 提交，允许在状态保存后执行
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // The fragment is added synchronously even after state is saved;
            // executePendingTransactions then flushes any other queued transactions.
            transaction.commitNowAllowingStateLoss();
            manager.executePendingTransactions();
        } catch (Exception e) {
            // Failures are logged and never rethrown.
            Logger.e(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScreenUtils.setHideVirtualKey(view);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Always throws, so callers must use a FragmentManager overload.
        throw new RuntimeException("this method doesn't supported , please use show(FragmentManager manager, String tag) method !!!");
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // The flag is cleared before the framework dismiss, so isShowing reports false even if
            // that call throws.
            mIsShowing = false;
            super.dismissAllowingStateLoss();
        } catch (Throwable e) {
            if (MyApplication.getContext().isDebuggable()) throw e;
            else Logger.e(e.toString());
        }
    }

    @Override
    public final Context getContext() {
        // Prefers the activity, then the fragment's own context, and finally the application
        // context.
        Context context = super.getActivity();
        if (context == null) {
            context = super.getContext();
        }
        return context == null ? MyApplication.getContext() : context;
    }

    /**
     * Reflects only calls made through show and dismissAllowingStateLoss on this class.
     */
    public final boolean isShowing() {
        return mIsShowing;
    }
}
