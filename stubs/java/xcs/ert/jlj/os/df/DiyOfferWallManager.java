// Stand-in for the offer-wall SDK's DiyOfferWallManager: the offers come from the local server named
// by the system property hongbao.server (GET /offerwall/list?type=&page=&count= and
// /offerwall/detail?id=); without it, loads report failure. openOrDownloadApp opens an installed
// app, else installs a finished download, else downloads the offer's file with OkHttp (resuming a
// partial one) and reports start, progress, success or failure, and a later install, to the
// registered DiyAppNotify listeners. All callbacks run on the main thread.
package xcs.ert.jlj.os.df;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DiyOfferWallManager {
    private static final String TAG = "DiyOfferWall";
    private static DiyOfferWallManager instance;

    private final Context app;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DiyAppNotify> listeners = new CopyOnWriteArrayList<>();
    private final Set<Integer> downloading = Collections.synchronizedSet(new HashSet<Integer>());
    private final Map<String, Integer> awaitingInstall = new ConcurrentHashMap<>();
    private boolean installWatch;

    private DiyOfferWallManager(Context context) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DiyOfferWallManager getInstance(Context context) {
        if (instance == null) instance = new DiyOfferWallManager(context);
        return instance;
    }

    /** Nothing to fetch ahead: the offers are asked for on each load. */
    public void checkDiyOffersAdConfig() {
    }

    public void onAppLaunch() {
    }

    public void registerListener(DiyAppNotify listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DiyAppNotify listener) {
        listeners.remove(listener);
    }

    public void loadOfferWallAdList(int type, int page, int count, final AppSummaryDataInterface callback) {
        String server = server();
        if (server == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoadAppSumDataFailed();
                }
            });
            return;
        }
        get(server + "/offerwall/list?type=" + type + "&page=" + page + "&count=" + count, new Result() {
            @Override
            void ok(String body) throws JSONException {
                final AppSummaryObjectList list = parseList(body);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadAppSumDataSuccess(app, list);
                    }
                });
            }

            @Override
            void failed(final int code) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code > 0) callback.onLoadAppSumDataFailedWithErrorCode(code);
                        else callback.onLoadAppSumDataFailed();
                    }
                });
            }
        });
    }

    public void loadAppDetailData(AppSummaryObject summary, final AppDetailDataInterface callback) {
        String server = server();
        if (server == null || summary == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoadAppDetailDataFailed();
                }
            });
            return;
        }
        get(server + "/offerwall/detail?id=" + summary.adId, new Result() {
            @Override
            void ok(String body) throws JSONException {
                final AppDetailObject detail = new AppDetailObject();
                fill(detail, new JSONObject(body.trim()).getJSONObject("offer"));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadAppDetailDataSuccess(app, detail);
                    }
                });
            }

            @Override
            void failed(final int code) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code > 0) callback.onLoadAppDetailDataFailedWithErrorCode(code);
                        else callback.onLoadAppDetailDataFailed();
                    }
                });
            }
        });
    }

    public void openOrDownloadApp(Activity activity, AppDetailObject detail) {
        if (detail == null) return;
        Context ctx = activity != null ? activity : app;
        if (detail.packageName != null && !detail.packageName.isEmpty()) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(detail.packageName);
            if (launch != null) {
                if (!(ctx instanceof Activity)) launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(launch);
                return;
            }
        }
        File apk = apkFile(detail.adId);
        if (apk.isFile()) {
            install(ctx, apk);
            return;
        }
        if (!downloading.add(detail.adId)) return;
        download(detail);
    }

    // ---- download and install ----

    private void download(final AppDetailObject detail) {
        final int adId = detail.adId;
        tell(new Event() {
            @Override
            void to(DiyAppNotify l) {
                l.onDownloadStart(adId);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(detail, apkFile(adId));
                    downloading.remove(adId);
                    if (detail.packageName != null && !detail.packageName.isEmpty()) watchInstall(detail.packageName, adId);
                    tell(new Event() {
                        @Override
                        void to(DiyAppNotify l) {
                            l.onDownloadSuccess(adId);
                        }
                    });
                } catch (Exception e) {
                    Log.w(TAG, "download of offer " + adId + " failed", e);
                    downloading.remove(adId);
                    tell(new Event() {
                        @Override
                        void to(DiyAppNotify l) {
                            l.onDownloadFailed(adId);
                        }
                    });
                }
            }
        }, "offer-download-" + adId).start();
    }

    private void fetch(AppDetailObject detail, File apk) throws IOException {
        final int adId = detail.adId;
        if (detail.downloadUrl == null || detail.downloadUrl.isEmpty()) throw new IOException("offer has no download url");
        File part = new File(apk.getPath() + ".part");
        long have = part.isFile() ? part.length() : 0;
        Request.Builder rb = new Request.Builder().url(detail.downloadUrl);
        if (have > 0) rb.header("Range", "bytes=" + have + "-");
        try (Response resp = client.newCall(rb.build()).execute()) {
            if (!resp.isSuccessful()) throw new IOException("HTTP " + resp.code());
            boolean append = resp.code() == 206;
            if (!append) have = 0;
            ResponseBody body = resp.body();
            if (body == null) throw new IOException("empty response");
            long len = body.contentLength();
            final long total = len >= 0 ? have + len : -1;
            long current = have, lastTime = System.currentTimeMillis(), lastBytes = have;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, append)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 300 || (total >= 0 && current == total)) {
                        progress(adId, current, total, (current - lastBytes) * 1000 / Math.max(1, now - lastTime));
                        lastTime = now;
                        lastBytes = current;
                    }
                }
            }
            if (total >= 0 && current < total) throw new IOException("connection closed early");
        }
        if (!part.renameTo(apk)) throw new IOException("cannot move " + part + " to " + apk);
    }

    private void progress(final int adId, final long current, final long total, final long speed) {
        final long t = total >= 0 ? total : current;
        final int percent = t > 0 ? (int) (current * 100 / t) : 0;
        tell(new Event() {
            @Override
            void to(DiyAppNotify l) {
                l.onDownloadProgressUpdate(adId, current, t, percent, speed);
            }
        });
    }

    private File apkFile(int adId) {
        File dir = app.getExternalFilesDir("offerwall");
        if (dir == null) dir = new File(app.getCacheDir(), "offerwall");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "offer_" + adId + ".apk");
    }

    private void install(Context ctx, File apk) {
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
            ctx.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "cannot start the installer for " + apk, e);
        }
    }

    private synchronized void watchInstall(String packageName, int adId) {
        awaitingInstall.put(packageName, adId);
        if (installWatch) return;
        installWatch = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Uri data = intent.getData();
                final Integer adId = data == null ? null : awaitingInstall.remove(data.getSchemeSpecificPart());
                if (adId == null) return;
                tell(new Event() {
                    @Override
                    void to(DiyAppNotify l) {
                        l.onInstallSuccess(adId);
                    }
                });
            }
        }, filter);
    }

    private abstract static class Event {
        abstract void to(DiyAppNotify listener);
    }

    private void tell(final Event event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DiyAppNotify l : listeners) event.to(l);
            }
        });
    }

    // ---- server ----

    private static String server() {
        String s = System.getProperty("hongbao.server");
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    private abstract static class Result {
        abstract void ok(String body) throws JSONException;

        /** code > 0: the server's HTTP status; 0: no answer or an answer that can't be read. */
        abstract void failed(int code);
    }

    private void get(String url, final Result result) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.failed(0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        result.failed(r.code());
                        return;
                    }
                    result.ok(r.body() == null ? "" : r.body().string());
                } catch (Exception e) {
                    Log.w(TAG, "bad answer from " + call.request().url(), e);
                    result.failed(0);
                }
            }
        });
    }

    // ---- JSON: {"offers":[OFFER,...]} and {"offer":OFFER}, as the local server sends them ----

    static AppSummaryObjectList parseList(String body) throws JSONException {
        AppSummaryObjectList list = new AppSummaryObjectList();
        JSONArray arr = new JSONObject(body.trim()).getJSONArray("offers");
        for (int i = 0; i < arr.length(); i++) {
            AppSummaryObject s = new AppSummaryObject();
            fill(s, arr.getJSONObject(i));
            list.add(s);
        }
        return list;
    }

    static void fill(AppSummaryObject s, JSONObject j) {
        s.adId = j.optInt("id");
        s.appName = j.optString("name");
        s.packageName = j.optString("packageName");
        s.iconUrl = j.optString("iconUrl");
        s.adSlogan = j.optString("slogan");
        s.versionName = j.optString("version");
        s.appSize = j.optString("size");
        s.taskSteps = j.optString("taskSteps");
        s.points = j.optInt("points");
        s.adTaskStatus = j.optInt("status");
        s.rewardsCount = j.optInt("rewardsCount");
        s.downloadUrl = j.optString("downloadUrl");
        s.extraTaskList = new AppExtraTaskObjectList();
        JSONArray extra = j.optJSONArray("extraTasks");
        for (int i = 0; extra != null && i < extra.length(); i++) {
            JSONObject e = extra.optJSONObject(i);
            AppExtraTaskObject t = new AppExtraTaskObject();
            t.adText = e.optString("desc");
            t.points = e.optInt("points");
            t.status = e.optInt("status");
            s.extraTaskList.add(t);
        }
    }
}
