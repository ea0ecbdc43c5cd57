package com.framework_library.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.FrameWorkApplication;

/**
 * The app's prompts: one loading dialog, one progress dialog with a message, and two-button
 * common dialogs. The loading and progress dialogs are shared: dismissing closes the one open,
 * whatever context is passed.
 */
public class PromptManager {

    private static final PromptManager IMPL = new PromptManager();

    private Dialog mLoadingDialog;
    private Dialog mProgressDialog;

    /**
     * Two-button dialog callback: onOkClick for the first label's button, onNoClick for the
     * second's.
     */
    public static abstract class CommonDialogCallback {
        public void onOkClick() {
        }

        public void onNoClick() {
        }
    }

    public static PromptManager getIMPL() {
        return IMPL;
    }

    public void showLoading(Context context) {
        if (isShowing(mLoadingDialog) && mLoadingDialog.getOwnerActivity() == activityOf(context)) {
            return;
        }
        dismiss(mLoadingDialog);
        mLoadingDialog = createLoadingDialog(context, null, false);
        show(mLoadingDialog);
    }

    public void dismissLoadingDialog(Context context) {
        dismiss(mLoadingDialog);
        mLoadingDialog = null;
    }

    public void showProgressDialog(Context context, String message, boolean cancelable) {
        dismiss(mProgressDialog);
        mProgressDialog = createLoadingDialog(context, message, cancelable);
        show(mProgressDialog);
    }

    public void dismissProgressDialog(Context context) {
        dismiss(mProgressDialog);
        mProgressDialog = null;
    }

    public void showCommonDialog(Context context, String title, String content, String okText, String noText,
                                 CommonDialogCallback callback) {
        showCommonDialog(context, title, content, okText, noText, false, callback);
    }

    /**
     * A dialog with a title (hidden when empty), the content and two buttons: okText on the left
     * calls onOkClick, noText on the right calls onNoClick; an empty label hides its button. Either
     * button closes the dialog. cancelable lets Back and a touch outside close it without a call.
     */
    public void showCommonDialog(Context context, String title, String content, String okText, String noText,
                                 boolean cancelable, CommonDialogCallback callback) {
        Dialog dialog = newDialog(context, R.layout.framework_dialog_common, cancelable);
        TextView titleView = dialog.findViewById(R.id.framework_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.framework_dialog_content)).setText(content);
        bindButton(dialog, R.id.framework_dialog_ok, okText, () -> {
            if (callback != null) {
                callback.onOkClick();
            }
        });
        bindButton(dialog, R.id.framework_dialog_no, noText, () -> {
            if (callback != null) {
                callback.onNoClick();
            }
        });
        show(dialog);
    }

    private static void bindButton(Dialog dialog, int id, String text, Runnable action) {
        Button button = dialog.findViewById(id);
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            dismiss(dialog);
            action.run();
        });
    }

    private static Dialog createLoadingDialog(Context context, String message, boolean cancelable) {
        Dialog dialog = newDialog(context, R.layout.framework_dialog_loading, cancelable);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) dialog.findViewById(R.id.framework_loading_text)).setText(message);
        }
        return dialog;
    }

    private static Dialog newDialog(Context context, int layout, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Activity activity = activityOf(context);
        if (activity != null) {
            dialog.setOwnerActivity(activity);
        }
        return dialog;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * A dialog can only show over a live activity.
     */
    private static void show(Dialog dialog) {
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && !owner.isFinishing() && !owner.isDestroyed()) {
            dialog.show();
        }
    }

    private static void dismiss(Dialog dialog) {
        if (!isShowing(dialog)) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        // The window of a destroyed activity, or of an earlier start of the application, is gone
        // already, and so is the dialog.
        if (owner == null || (!owner.isDestroyed() && owner.getApplication() == FrameWorkApplication.getContext())) {
            dialog.dismiss();
        }
    }

    private static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }
}
