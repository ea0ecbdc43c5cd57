package com.framework_library.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bean.Entity;
import com.event.DissmissDialogEvent;
import com.event.EventBus;
import com.event.JumpWebViewEvent;
import com.event.StartLoginEvent;
import com.event.UpdatePasswdEvent;
import com.framework_library.network.ApiHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.manager.UserInfoManager;
import com.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. Requests carry the login token in the "token" header; replies are read
 * into the given class (a bean, org.json JSONObject or Gson JsonObject).
 * <p>
 * Listener callbacks run on the main thread: onSuccess for every HTTP 200 reply whatever its
 * code, but for the two notices below; onFailure(401) after posting StartLoginEvent when the server refuses the token;
 * onFailure(-2) after posting DissmissDialogEvent when the reply cannot be read; onFailure(-1)
 * when the server cannot be reached; onFailure(status) for any other HTTP status.
 * <p>
 * Two reply codes are notices to the whole app, posted before onFailure with that code: 620 (the
 * user must renew the password) posts UpdatePasswdEvent, 621 (the server asks to show the page
 * data.jumpUrl) posts JumpWebViewEvent with the reply.
 */
public class BaseLoader {

    private static final String TAG = "BaseLoader";

    private static final int ERROR_NETWORK = -1;
    private static final int ERROR_PARSE = -2;
    private static final int ERROR_TOKEN = 401;
    private static final int CODE_RENEW_PASSWORD = 620;
    private static final int CODE_JUMP_WEB = 621;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface Listener<T> {
        void onSuccess(T t);

        void onFailure(int errorCode);
    }

    public <T> void getValues(String url, Map<String, String> params, Listener<T> listener, Class<T> clazz) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverFailure(listener, ERROR_NETWORK);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        enqueue(request(builder.build()).get().build(), listener, clazz);
    }

    public <T> void postValues(String url, String json, Listener<T> listener, Class<T> clazz) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverFailure(listener, ERROR_NETWORK);
            return;
        }
        enqueue(request(httpUrl).post(RequestBody.create(JSON, json == null ? "" : json)).build(), listener, clazz);
    }

    /**
     * Blocking POST; call it off the main thread. Returns the parsed reply of an HTTP 200 that is
     * not a notice, else null (posting the same events as the asynchronous calls).
     */
    public <T> T syncPost(String url, String json, Class<T> clazz) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        Request request = request(httpUrl).post(RequestBody.create(JSON, json == null ? "" : json)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            Result<T> result = read(response, clazz);
            postEvent(result);
            return result.value;
        } catch (IOException e) {
            Logger.e(TAG, request.url() + " " + e);
            return null;
        }
    }

    private static Request.Builder request(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(ApiHost.rewrite(url));
        String token = UserInfoManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder;
    }

    private static <T> void enqueue(Request request, Listener<T> listener, Class<T> clazz) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, request.url() + " " + e);
                deliverFailure(listener, ERROR_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Result<T> result;
                try {
                    result = read(response, clazz);
                } catch (IOException e) {
                    Logger.e(TAG, request.url() + " " + e);
                    result = new Result<>(ERROR_NETWORK, null, null);
                } finally {
                    response.close();
                }
                Result<T> r = result;
                runOnMain(() -> {
                    postEvent(r);
                    if (listener == null) {
                        return;
                    }
                    if (r.code == 0) {
                        listener.onSuccess(r.value);
                    } else {
                        listener.onFailure(r.code);
                    }
                });
            }
        });
    }

    /**
     * Reads the reply: code 0 with the parsed value for HTTP 200, the notice's code for a notice,
     * else the error code.
     */
    private static <T> Result<T> read(Response response, Class<T> clazz) throws IOException {
        if (response.code() != 200) {
            return new Result<>(response.code(), null, null);
        }
        String body = response.body() == null ? "" : response.body().string();
        try {
            T value = parse(body, clazz);
            if (value != null) {
                JSONObject reply = asObject(body);
                int code = reply == null ? 0 : reply.optInt("code");
                boolean notice = code == CODE_RENEW_PASSWORD || code == CODE_JUMP_WEB;
                return new Result<>(notice ? code : 0, notice ? null : value, reply);
            }
        } catch (Exception e) {
            Logger.e(TAG, response.request().url() + " unreadable reply: " + e);
        }
        return new Result<>(ERROR_PARSE, null, null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Class<T> clazz) throws Exception {
        if (clazz == JSONObject.class) {
            return (T) new JSONObject(body);
        }
        if (clazz == JsonObject.class) {
            return (T) JsonParser.parseString(body).getAsJsonObject();
        }
        return Entity.GSON.fromJson(body, clazz);
    }

    private static JSONObject asObject(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    private static void postEvent(Result<?> result) {
        if (result.code == ERROR_TOKEN) {
            EventBus.get().post(new StartLoginEvent());
        } else if (result.code == ERROR_PARSE) {
            EventBus.get().post(new DissmissDialogEvent());
        } else if (result.reply != null && result.reply.optInt("code") == CODE_RENEW_PASSWORD) {
            EventBus.get().post(new UpdatePasswdEvent());
        } else if (result.reply != null && result.reply.optInt("code") == CODE_JUMP_WEB) {
            JumpWebViewEvent event = new JumpWebViewEvent();
            event.jsonObject = result.reply;
            EventBus.get().post(event);
        }
    }

    private static <T> void deliverFailure(Listener<T> listener, int code) {
        if (listener != null) {
            runOnMain(() -> listener.onFailure(code));
        }
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class Result<T> {
        final int code;
        final T value;
        /** The reply read as JSON, for the notices in it. */
        final JSONObject reply;

        Result(int code, T value, JSONObject reply) {
            this.code = code;
            this.value = value;
            this.reply = reply;
        }
    }
}
