/*
 * Sends a POST with the given body to the image host URL plus "/" and path, after ApiHost.rewrite,
 * and reports back through a RequestListerner on the main thread. A network failure, a body that
 * cannot be read and a status outside 200 to 299 all go to onHttpRequestFailed, success gets the
 * body text, and onHttpRequestComplete follows in every case.
 */
package com.belrera.shipper.me.ui.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.framework_library.network.ApiHost;
import com.belrera.shipper.common.constans.ConstantUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain POST of a body to a path under the app's domain, answered through a RequestListerner.
 */
public class OkhttpUtils {

    /**
     * One client shared by every instance, so all calls reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void doPost(RequestBody body, String path, RequestListerner listener) {
        // HttpUrl.get throws IllegalArgumentException on the caller's thread if the joined string
        // is not a valid http or https URL.
        HttpUrl url = ApiHost.rewrite(HttpUrl.get(ConstantUrl.IMG_URL() + "/" + path));
        CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, false, null, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    deliver(listener, false, null, response);
                    return;
                }
                deliver(listener, response.isSuccessful(), text, response);
            }
        });
    }

    private static void deliver(RequestListerner listener, boolean ok, String text, Response response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                listener.onHttpRequestSuccess(text, response);
            } else {
                listener.onHttpRequestFailed(text, response);
            }
            listener.onHttpRequestComplete(text, response);
        });
    }
}
