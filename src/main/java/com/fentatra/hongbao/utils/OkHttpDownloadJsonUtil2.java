/*
 * Same GET path as OkHttpDownloadJsonUtil, using its client, URL check and main-thread handler.
 * The listener contract differs: a successful body goes to onsendJson, and any failure goes to
 * onFailed with a text naming the cause.
 */
package com.fentatra.hongbao.utils;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Like OkHttpDownloadJsonUtil, but a failure reaches onFailed with a message; both run on the
 * main thread.
 */
public class OkHttpDownloadJsonUtil2 {

    public interface onOkHttpDownloadListener {
        void onsendJson(String json);

        void onFailed(String message);
    }

    public static void downloadJson(Context context, String url, final onOkHttpDownloadListener listener) {
        OkHttpDownloadJsonUtil.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport error or malformed URL reaches here; the exception's message follows
                // a network-error prefix.
                deliver(null, "网络异常:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        deliver(response.body().string(), null);
                    } else {
                        // For example, a 404 response calls onFailed with a server-error prefix
                        // followed by 404.
                        deliver(null, "服务器错误:" + response.code());
                    }
                } finally {
                    response.close();
                }
            }

            // A null error selects the success branch; every failure call above passes a non-null
            // message, so the two cases never mix.
            private void deliver(final String body, final String error) {
                OkHttpDownloadJsonUtil.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            listener.onsendJson(body);
                        } else {
                            listener.onFailed(error);
                        }
                    }
                });
            }
        });
    }
}
