package com.belrera.shipper.me.ui.okhttp;

import okhttp3.Response;

/**
 * Callbacks of an OkhttpUtils request, on the main thread: success or failed, then complete. The
 * string is the reply body (null when there is none); the response is null when no reply came.
 */
public class RequestListerner {

    public void onHttpRequestSuccess(String o, Response response) {
    }

    public void onHttpRequestFailed(String o, Response response) {
    }

    public void onHttpRequestComplete(String o, Response response) {
    }
}
