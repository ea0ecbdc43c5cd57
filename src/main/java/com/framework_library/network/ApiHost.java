package com.framework_library.network;

import okhttp3.HttpUrl;

/**
 * The one setting of the app's HTTP traffic: when the system property api.host is set (for
 * example http://127.0.0.1:18080), every request goes to its scheme, host and port, keeping its
 * own path and query. Without it URLs stay as given.
 */
public class ApiHost {

    public static HttpUrl rewrite(HttpUrl url) {
        String host = System.getProperty("api.host");
        HttpUrl base = host == null || host.isEmpty() ? null : HttpUrl.parse(host);
        if (base == null) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
