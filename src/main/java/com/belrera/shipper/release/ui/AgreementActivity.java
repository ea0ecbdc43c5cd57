/*
 * Shows the disclaimer page, after ApiHost.rewrite, in a WebView and reports the choice as the
 * activity result: agree sets RESULT_OK before finishing, while close finishes with no result set,
 * which the caller receives as RESULT_CANCELED.
 */
package com.belrera.shipper.release.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.common_client.R;
import com.framework_library.base.BaseActivity;
import com.framework_library.network.ApiHost;
import com.belrera.shipper.common.constans.ConstantUrl;

import okhttp3.HttpUrl;

/**
 * The disclaimer page as a screen of its own: agree closes it with RESULT_OK, close only closes.
 */
public class AgreementActivity extends BaseActivity {
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_disclaimer);
        // mWebView gets no value in this class, so this bind must come before the loadUrl call
        // that uses it.
        ButterKnife.bind(this);
        mWebView.loadUrl(ApiHost.rewrite(HttpUrl.get(ConstantUrl.DISCLAINMER_URL())).toString());
    }

    public void close() {
        finish();
    }

    public void agree() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
