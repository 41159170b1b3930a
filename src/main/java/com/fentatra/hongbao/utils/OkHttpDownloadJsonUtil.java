/*
 * Fetches a URL with GET on OkHttp's background threads and returns the result as text on the main
 * thread. downloadJson hands the body to the listener. A transport failure or malformed URL gives
 * "1", and a non-2xx status gives "2". get and the shared client and handler are package-visible,
 * and OkHttpDownloadJsonUtil2 reuses them for the same request path with a different listener
 * contract.
 */
package com.fentatra.hongbao.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET through OkHttp whose body reaches the listener on the main thread. A failure hands "1"
 * (no answer) or "2" (an HTTP error) to the listener instead.
 */
public class OkHttpDownloadJsonUtil {
    /**
     * One client for every request, so connections and threads are pooled and shared. Connecting
     * may take up to 10 s and reading up to 20 s.
     */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    /**
     * Posting through this handler is what moves callbacks from OkHttp's threads onto the UI
     * thread.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface onOkHttpDownloadListener {
        void onsendJson(String json);
    }

    public static void downloadJson(Context context, String url, final onOkHttpDownloadListener listener) {
        get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver("1");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read here, on the background thread; only the resulting string
                    // crosses to the main thread.
                    deliver(response.isSuccessful() ? response.body().string() : "2");
                } finally {
                    // Closing in finally releases the connection, even when reading the body
                    // throws.
                    response.close();
                }
            }

            private void deliver(final String body) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onsendJson(body);
                    }
                });
            }
        });
    }

    static void get(String url, Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL makes the builder throw. It is reported as an ordinary failure with
            // a null Call, synchronously on the caller's thread, so listeners still see it through
            // the posted path.
            callback.onFailure(null, new IOException(e.getMessage(), e));
            return;
        }
        // enqueue returns at once; the callback runs later on an OkHttp worker thread.
        CLIENT.newCall(request).enqueue(callback);
    }
}
