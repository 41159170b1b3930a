// Stand-in for the dpuntu downloader's Downloader: one download task (id, URL, target file, the
// OkHttpClient to use), built with Downloader.Builder and run by DownloadManager.
package com.dpuntu.downloader;

import okhttp3.OkHttpClient;

public class Downloader {
    final OkHttpClient client;
    final String fileName, filePath, taskId, url;

    private Downloader(Builder b) {
        client = b.client != null ? b.client : new OkHttpClient();
        fileName = b.fileName;
        filePath = b.filePath;
        taskId = b.taskId;
        url = b.url;
    }

    public static class Builder {
        private OkHttpClient client;
        private String fileName, filePath, taskId, url;

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Downloader build() {
            return new Downloader(this);
        }
    }
}
