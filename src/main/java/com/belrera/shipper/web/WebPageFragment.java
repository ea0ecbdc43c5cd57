package com.belrera.shipper.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.framework_library.network.ApiHost;
import com.belrera.shipper.common.base.BaseCommonBackFragment;

import okhttp3.HttpUrl;

/**
 * Shows a web page, or HTML text, under the title bar. An empty title is replaced by the page's
 * own title once it is known.
 */
public class WebPageFragment extends BaseCommonBackFragment {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    WebView mWebView;

    public static void open(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putString(EXTRA_TITLE, title);
        Navigation.navigationOpen(context, WebPageFragment.class, bundle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_web_page;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        String title = getArguments().getString(EXTRA_TITLE);
        mTitleView.setTitleText(title);
        mWebView = getRootView().findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (TextUtils.isEmpty(title)) {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    mTitleView.setTitleText(pageTitle);
                }
            });
        }
    }

    /**
     * A web address goes through the api.host setting like every request of the app; anything
     * else is shown as HTML.
     */
    @Override
    protected void requestDatas() {
        String url = getArguments().getString(EXTRA_URL);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            mWebView.loadUrl(ApiHost.rewrite(httpUrl).toString());
        } else {
            mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        mWebView.destroy();
        super.onDestroyView();
    }
}
