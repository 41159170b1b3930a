// Stand-in for Bugly's upgrade service (com.tencent.bugly.beta.Beta): init() asks the local server
// named by the system property hongbao.server (GET /upgrade?versionCode=<the app's>); a newer
// version is kept as getUpgradeInfo() and handed to Beta.upgradeListener on the main thread.
// startDownload() downloads its APK for real with OkHttp into the app's external files (or cache)
// dir, pausing and resuming (Range) on later calls, and installs a finished one; progress goes to
// the registered DownloadListener on the main thread. Without hongbao.server no check is made.
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Beta {
    private static final String TAG = "BetaStandIn";
    private static final int NOT_STARTED = 0, DONE = 1, DOWNLOADING = 2, PAUSED = 3, FAILED = 5;

    /** Set by the app; told when init() finds a newer version. */
    public static UpgradeListener upgradeListener;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Context app;
    private static volatile UpgradeInfo upgradeInfo;
    private static volatile Task task;
    private static volatile DownloadListener downloadListener;

    public static void init(Context context, boolean debug) {
        // debug is ignored here; in Bugly it turns on the SDK's debug logging.
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String server = server();
        if (server == null) {
            Log.i(TAG, "hongbao.server not set: no upgrade check");
            return;
        }
        final int current = appVersionCode();
        CLIENT.newCall(new Request.Builder().url(server + "/upgrade?versionCode=" + current).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "upgrade check failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) return;
                    JSONObject o = new JSONObject(r.body().string().trim());
                    if (!o.optBoolean("upgrade")) return;
                    UpgradeInfo info = new UpgradeInfo();
                    info.title = o.optString("title");
                    info.newFeature = o.optString("newFeature");
                    info.fileSize = o.optLong("fileSize");
                    info.versionCode = o.optInt("versionCode");
                    info.apkUrl = o.optString("apkUrl");
                    synchronized (Beta.class) {
                        UpgradeInfo old = upgradeInfo;
                        boolean same = old != null && old.versionCode == info.versionCode && old.apkUrl.equals(info.apkUrl);
                        if (same) {
                            if (info.fileSize <= 0) info.fileSize = old.fileSize;
                            task.info = info;
                        } else {
                            if (task != null) task.stop(NOT_STARTED);
                            task = new Task(info);
                        }
                        upgradeInfo = info;
                    }
                    final UpgradeInfo found = info;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            UpgradeListener l = upgradeListener;
                            // ret is always 0, and isManual and isSilence are always false here,
                            // since this check only runs from init(); in Bugly they report the
                            // check's result and whether the user asked for the check or it ran
                            // silently.
                            if (l != null) l.onUpgrade(0, found, false, false);
                        }
                    });
                } catch (Exception e) {
                    Log.w(TAG, "bad upgrade answer", e);
                }
            }
        });
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /** The upgrade's download task (status 0 when there is nothing to download yet). */
    public static DownloadTask getStrategyTask() {
        Task t = task;
        return t != null ? t : new Task(null);
    }

    /** Not started, paused or failed: starts (or resumes); downloading: pauses; done: installs. */
    public static synchronized DownloadTask startDownload() {
        Task t = task;
        if (t == null) return new Task(null);
        switch (t.status) {
            case DOWNLOADING:
                t.stop(PAUSED);
                break;
            case DONE:
                if (t.apk().isFile()) t.install();
                else t.start();
                break;
            default:
                t.start();
                break;
        }
        return t;
    }

    /** Stops the download and drops what was downloaded so far (a finished APK is kept). */
    public static synchronized void cancelDownload() {
        Task t = task;
        if (t == null || t.status == DONE) return;
        t.stop(NOT_STARTED);
        t.part().delete();
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }

    private static String server() {
        String s = System.getProperty("hongbao.server");
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    @SuppressWarnings("deprecation")
    private static int appVersionCode() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private static final class Task extends DownloadTask implements Runnable {
        volatile UpgradeInfo info;
        volatile int status = NOT_STARTED;
        volatile int generation;
        volatile Call call;

        Task(UpgradeInfo info) {
            this.info = info;
            if (info != null && apk().isFile()) status = DONE;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public long getSavedLength() {
            if (info == null) return 0;
            File f = status == DONE ? apk() : part();
            return f.isFile() ? f.length() : 0;
        }

        File apk() {
            File dir = app.getExternalFilesDir("upgrade");
            if (dir == null) dir = new File(app.getCacheDir(), "upgrade");
            if (!dir.exists()) dir.mkdirs();
            return new File(dir, "upgrade_" + info.versionCode + ".apk");
        }

        File part() {
            return new File(apk().getPath() + ".part");
        }

        void start() {
            status = DOWNLOADING;
            generation++;
            Thread t = new Thread(this, "bugly-upgrade-download");
            t.setDaemon(true);
            t.start();
        }

        void stop(int newStatus) {
            generation++;
            status = newStatus;
            Call c = call;
            if (c != null) c.cancel();
        }

        @Override
        public void run() {
            final int gen = generation;
            try {
                download(gen);
            } catch (final Exception e) {
                if (gen != generation) return;     // paused or cancelled meanwhile
                status = FAILED;
                Log.w(TAG, "upgrade download failed", e);
                post(new Runnable() {
                    @Override
                    public void run() {
                        DownloadListener l = downloadListener;
                        if (l != null) l.onFailed(Task.this, FAILED, String.valueOf(e.getMessage()));
                    }
                });
            }
        }

        private void download(int gen) throws IOException {
            if (info.apkUrl == null || info.apkUrl.isEmpty()) throw new IOException("no apkUrl");
            File part = part();
            long have = part.isFile() ? part.length() : 0;
            Request.Builder rb = new Request.Builder().url(info.apkUrl);
            if (have > 0) rb.header("Range", "bytes=" + have + "-");
            call = CLIENT.newCall(rb.build());
            if (gen != generation) return;
            try (Response resp = call.execute()) {
                if (!resp.isSuccessful()) throw new IOException("HTTP " + resp.code());
                boolean append = resp.code() == 206;
                if (!append) have = 0;
                ResponseBody body = resp.body();
                if (body == null) throw new IOException("empty response");
                long len = body.contentLength();
                long total = len >= 0 ? have + len : -1;
                if (total > 0 && info.fileSize <= 0) info.fileSize = total;
                long current = have, last = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, append)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (gen != generation) return;
                        out.write(buf, 0, n);
                        current += n;
                        long now = System.currentTimeMillis();
                        if (now - last >= 300) {
                            last = now;
                            receive();
                        }
                    }
                }
                if (gen != generation) return;
                if (total >= 0 && current < total) throw new IOException("connection closed early");
                if (info.fileSize <= 0) info.fileSize = current;
            }
            if (!part.renameTo(apk())) throw new IOException("cannot move the download to " + apk());
            status = DONE;
            post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener l = downloadListener;
                    if (l != null) {
                        l.onReceive(Task.this);
                        l.onCompleted(Task.this);
                    }
                }
            });
        }

        private void receive() {
            post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener l = downloadListener;
                    if (l != null) l.onReceive(Task.this);
                }
            });
        }

        private void post(Runnable r) {
            MAIN.post(r);
        }

        void install() {
            File apk = apk();
            Uri uri;
            try {
                uri = android.support.v4.content.FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apk);
            } catch (Exception e) {
                uri = Uri.fromFile(apk);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                app.startActivity(intent);
            } catch (Exception e) {
                Log.w(TAG, "cannot start the installer for " + apk, e);
            }
        }
    }
}
