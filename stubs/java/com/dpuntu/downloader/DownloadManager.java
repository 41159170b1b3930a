// Stand-in for the dpuntu downloader's DownloadManager: runs Downloader tasks with OkHttp into their
// files (a paused task resumes where its file ends, with a Range request) and reports each task's
// progress to the Observers subscribed to its id, on the main thread.
package com.dpuntu.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private static final Map<String, Task> TASKS = new ConcurrentHashMap<>();
    private static final Map<String, List<Observer>> OBSERVERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Adds the tasks; a task id already downloading keeps its running task. */
    public static void addDownloader(List<Downloader> downloaders) {
        if (downloaders == null) return;
        for (Downloader d : downloaders) {
            if (d == null || d.taskId == null) continue;
            Task old = TASKS.get(d.taskId);
            if (old == null || !old.running) TASKS.put(d.taskId, new Task(d));
        }
    }

    public static void start(String taskId) {
        Task task = taskId == null ? null : TASKS.get(taskId);
        if (task == null) {
            emit(taskId, new Event() {
                void to(Observer o, String key) {
                    o.onError(key, "no download task " + key, 0, 0);
                }
            });
            return;
        }
        synchronized (task) {
            if (task.running) return;
            task.running = true;
            task.paused = false;
        }
        emit(taskId, new Event() {
            void to(Observer o, String key) {
                o.onReady(key);
            }
        });
        Thread t = new Thread(task, "download-" + taskId);
        t.setDaemon(true);
        t.start();
    }

    public static void pause(String taskId) {
        Task task = taskId == null ? null : TASKS.get(taskId);
        if (task == null || !task.running) return;
        task.paused = true;
        Call call = task.call;
        if (call != null) call.cancel();
    }

    public static void subjectTask(String taskId, Observer observer) {
        if (taskId == null || observer == null) return;
        List<Observer> list = OBSERVERS.get(taskId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            OBSERVERS.put(taskId, list);
        }
        if (!list.contains(observer)) list.add(observer);
    }

    public static void removeTaskObserver(String key, Observer observer) {
        List<Observer> list = key == null ? null : OBSERVERS.get(key);
        if (list != null) list.remove(observer);
    }

    private abstract static class Event {
        abstract void to(Observer o, String key);
    }

    private static void emit(final String key, final Event event) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<Observer> list = key == null ? null : OBSERVERS.get(key);
                if (list == null) return;
                for (Observer o : list) event.to(o, key);
            }
        });
    }

    private static String speed(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / 1048576.0);
        return (bytesPerSecond / 1024) + "KB/s";
    }

    private static final class Task implements Runnable {
        final Downloader d;
        volatile boolean running, paused;
        volatile Call call;
        volatile long total = -1, current;

        Task(Downloader d) {
            this.d = d;
        }

        @Override
        public void run() {
            try {
                download();
            } catch (Exception e) {
                running = false;
                if (paused) {
                    reportPause();
                } else {
                    final String msg = String.valueOf(e.getMessage());
                    final long t = total, c = current;
                    emit(d.taskId, new Event() {
                        void to(Observer o, String key) {
                            o.onError(key, msg, t, c);
                        }
                    });
                }
            }
        }

        private void download() throws IOException {
            if (d.url == null || d.url.isEmpty()) throw new IOException("no download url");
            File dir = new File(d.filePath != null ? d.filePath : ".");
            if (!dir.exists() && !dir.mkdirs() && !dir.exists()) throw new IOException("cannot create " + dir);
            File file = new File(dir, d.fileName != null ? d.fileName : d.taskId);
            long have = file.isFile() ? file.length() : 0;
            Request.Builder rb = new Request.Builder().url(d.url);
            if (have > 0) rb.header("Range", "bytes=" + have + "-");
            call = d.client.newCall(rb.build());
            if (paused) call.cancel();
            try (Response resp = call.execute()) {
                if (resp.code() == 416 && have > 0) {       // the file is already whole
                    total = current = have;
                    finish();
                    return;
                }
                if (!resp.isSuccessful()) throw new IOException("HTTP " + resp.code());
                boolean append = resp.code() == 206;
                if (!append) have = 0;
                ResponseBody body = resp.body();
                long len = body == null ? -1 : body.contentLength();
                total = len >= 0 ? have + len : -1;
                current = have;
                emit(d.taskId, new Event() {
                    void to(Observer o, String key) {
                        o.onCreate(key);
                    }
                });
                if (body == null) throw new IOException("empty response");
                long lastTime = System.currentTimeMillis(), lastBytes = current;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (!paused && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        current += n;
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= 300) {
                            reportLoading((current - lastBytes) * 1000 / (now - lastTime));
                            lastTime = now;
                            lastBytes = current;
                        }
                    }
                }
                if (paused) {
                    running = false;
                    reportPause();
                    return;
                }
                if (total >= 0 && current < total) throw new IOException("connection closed early");
                if (total < 0) total = current;
                long elapsed = Math.max(1, System.currentTimeMillis() - lastTime);
                reportLoading((current - lastBytes) * 1000 / elapsed);
                finish();
            }
        }

        private void finish() {
            running = false;
            emit(d.taskId, new Event() {
                void to(Observer o, String key) {
                    o.onFinish(key);
                }
            });
        }

        private void reportLoading(long bytesPerSecond) {
            final String s = speed(bytesPerSecond);
            final long t = total < 0 ? current : total, c = current;
            emit(d.taskId, new Event() {
                void to(Observer o, String key) {
                    o.onLoading(key, s, t, c);
                }
            });
        }

        private void reportPause() {
            final long t = total < 0 ? current : total, c = current;
            emit(d.taskId, new Event() {
                void to(Observer o, String key) {
                    o.onPause(key, t, c);
                }
            });
        }
    }
}
