/*
 * A bottom-sheet dialog whose content is a WebView that loads the disclaimer address after ApiHost
 * rewrites it. Both close and agree dismiss the dialog; only agree then calls the listener.
 */
package com.belrera.shipper.common.dailog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.common_client.R;
import com.framework_library.network.ApiHost;
import com.belrera.shipper.common.constans.ConstantUrl;

import okhttp3.HttpUrl;

/**
 * Shows the disclaimer page; agree closes it and tells the OnSuccessListener, close only closes.
 */
public class DisclaimerDialog extends BaseBottomDialogFragment {
    WebView mWebView;
    private OnSuccessListener mOnSuccessListener;

    public static DisclaimerDialog newInstance() {
        return new DisclaimerDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_disclaimer, null);
        dialog.setContentView(view);
        // Binding must come before loadUrl, since mWebView stays null until ButterKnife sets it
        // from the inflated view.
        ButterKnife.bind(this, view);
        mWebView.loadUrl(ApiHost.rewrite(HttpUrl.get(ConstantUrl.DISCLAINMER_URL())).toString());
        return dialog;
    }

    public void close() {
        dismiss();
    }

    public void agree() {
        dismiss();
        // setOnSuccessListner must have been called first; with no listener set, this call throws
        // after the dialog has already been dismissed.
        mOnSuccessListener.onSuccess();
    }

    public void setOnSuccessListner(OnSuccessListener onSuccessListener) {
        mOnSuccessListener = onSuccessListener;
    }

    public interface OnSuccessListener {
        void onSuccess();
    }
}
