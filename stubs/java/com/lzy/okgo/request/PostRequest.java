// Stand-in for the outside library com.lzy.okgo, written from the app's calls only.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** A form POST; execute() enqueues it and reports back on the Android main looper. */
public class PostRequest<T> {

    /** The one client shared by all requests (default settings, so JVM proxy properties apply). */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Only onSuccess or onError is ever posted, once per call, whereas OkGo also calls the
     * callback's onStart before the request and onFinish after the result; this stub never calls
     * either.
     */
    public void execute(final StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String key = e.getKey() == null ? "" : e.getKey();
            String value = e.getValue() == null ? "" : e.getValue();
            form.add(key, value);
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        if (tag != null) {
            builder.tag(tag);
        }
        final Handler main = new Handler(Looper.getMainLooper());

        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, new Response<String>(null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body = null;
                boolean read = true;
                try {
                    ResponseBody rb = response.body();
                    body = rb == null ? null : rb.string();
                } catch (IOException e) {
                    read = false;
                } finally {
                    response.close();
                }
                deliver(main, callback, new Response<String>(body), read && response.isSuccessful());
            }
        });
    }

    private static void deliver(Handler main, final StringCallback callback,
                                final Response<String> result, final boolean success) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
        });
    }
}
