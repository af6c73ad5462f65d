/*
 * Builds ad requests from app, device and slot data, sends tracking reports to ad URLs after
 * filling in their placeholders, and downloads and installs advertised APKs. One shared instance
 * holds the current activity, the user agent, the touch coordinates, the download directory and
 * the notification objects, so getInstance must be called with an activity before anything else.
 * Tracking runs from requestType, which picks the first track entry of a given type, into the GET
 * or POST reporters, which enqueue one OkHttp call per URL. downloadAPK streams the file on a
 * worker thread, reports type 3 at start and type 4 at the end, then installApk opens the
 * installer, reports type 5 and registers a package receiver for the ad location. getNetIp and
 * getWifiIp look up an IP address and post it to a Handler as a message whose what is 0x11.
 */
package com.renvetia.sdk.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.renvetia.sdk.R;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.bean.AdSplashData;
import com.renvetia.sdk.bean.SplashAd;
import com.renvetia.sdk.presenter.AdPresenter;
import com.renvetia.sdk.receiver.BootReceiver;
import com.renvetia.sdk.receiver.BootReceiver1;
import com.renvetia.sdk.receiver.BootReceiver2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;

/**
 * All fields are public and mutable, and every caller shares the one instance, so a value set by
 * one ad flow, such as coordinates or the user agent, is seen by all the others.
 */
public class AdUtils {

    /**
     * Created on the first getInstance call and never cleared in this class.
     */
    public static AdUtils sharedInstance;
    /**
     * Replaced on every getInstance call and used as the Context for preferences, WebViews,
     * notifications, startActivity and receiver registration.
     */
    public Activity activity;

    /**
     * Percent of the current download, recomputed after each chunk on the download thread.
     */
    public int progress;
    /**
     * Set by the download thread to the external storage root plus AdManager.packageName, and read
     * by installApk; while still null, new File(null, apkName) resolves apkName against the
     * working directory instead.
     */
    public String downloadDir;

    /**
     * Incremented once per getWifiIp attempt that gets past the index check.
     */
    public int count = 0;
    /**
     * Created once in downloadAPK and reused for later downloads, so the content title set from
     * the first appName stays for all of them.
     */
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * When true, the read loop stops before the next chunk; the partial file is kept and no
     * completion report or install follows.
     */
    public boolean cancelled = false;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Every download writes to this same name, so each new download overwrites the previous file.
     */
    public String apkName = "down.apk";

    /**
     * One receiver per ad location (banner, splash, info), each created and registered at most
     * once by installApk.
     */
    public BroadcastReceiver bannerReceiver;
    public BroadcastReceiver splashReceiver;
    public BroadcastReceiver inforReceiver;

    /**
     * -999 marks coordinates that were never set; the reporters insert this value into URLs
     * unchanged, as "-999" for ints or "-999.0" for floats.
     */
    public int intDownX = -999;
    public int intDownY = -999;
    public int intUpX = -999;
    public int intUpY = -999;
    public float floatDownX = -999f;
    public float floatDownY = -999f;
    public float floatUpX = -999f;
    public float floatUpY = -999f;

    /**
     * Chooses which coordinate set the type-based reporters use: the int fields when true, the
     * float fields when false.
     */
    public boolean reportCoordinatesInteger = true;

    /**
     * Filled lazily from a temporary WebView by the reporters; requestAd overwrites it on every
     * call.
     */
    public String userAgent;

    /**
     * Used only as the slot id for reward video requests.
     */
    public String posId;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * Only creation and the activity swap are synchronized; the last caller's activity is used by
     * all later work, including work already running on background threads.
     */
    public static synchronized AdUtils getInstance(Activity act) {
        if (sharedInstance == null) {
            sharedInstance = new AdUtils();
        }
        sharedInstance.activity = act;
        return sharedInstance;
    }

    /**
     * Stores each list as a count key plus one key per index under the prefix: with prefix
     * "banner_" and two installed URLs, it writes banner_installedSize = "2", banner_installed0
     * and banner_installed1. A null or empty list writes nothing, so values stored earlier for
     * that prefix remain.
     */
    public final void saveTrackUrls(String prefix, List<String> installed, List<String> start) {
        if (installed != null && installed.size() > 0) {
            SharepreferenceUtils.putInfo(activity, prefix + "installedSize", "" + installed.size());
            for (int i = 0; i < installed.size(); i++) {
                SharepreferenceUtils.putInfo(activity, prefix + "installed" + i, installed.get(i));
            }
            Log.i("okhttp上报 保存安装完成上报url", "------------------6--------------------");
        }
        if (start != null && start.size() > 0) {
            SharepreferenceUtils.putInfo(activity, prefix + "startSize", "" + start.size());
            for (int i = 0; i < start.size(); i++) {
                SharepreferenceUtils.putInfo(activity, prefix + "start" + i, start.get(i));
            }
            Log.i("okhttp上报 保存激活上报url", "------------------7--------------------");
        }
    }

    /**
     * adLocation 1, 2 or 3 selects splash, banner or info storage and receiver; any other value
     * still opens the installer but saves no URLs and registers nothing. downloadAPK passes its
     * notifyId here, so the notification id decides the location.
     */
    public void installApk(List<AdSlotBean.DataBean.AdsBean.TrackBean> trackBeans,
                           String clickId, Callback callback, int adLocation) {
        // The type 5 report is sent before the file check, so it goes out even when there is
        // nothing to install.
        requestType(5, trackBeans, clickId, callback);
        List<String> installedUrl = null, startUrl = null;
        // The loop does not break, so if several entries share type 6 or 7, the last one's URLs
        // are kept.
        for (AdSlotBean.DataBean.AdsBean.TrackBean b : trackBeans) {
            if (b.getType() == 6)
                installedUrl = b.getUrls();
            if (b.getType() == 7)
                startUrl = b.getUrls();
        }
        File file = new File(downloadDir, apkName);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.parse("file://" + file.toString());
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
        // Each receiver listens for PACKAGE_ADDED and PACKAGE_REMOVED; the "package" data scheme
        // is needed because these broadcasts carry a package: URI, and a filter without a scheme
        // would not match them.
        IntentFilter intentFilter = new IntentFilter();
        switch (adLocation) {
            case 1:
                saveTrackUrls("splash_", installedUrl, startUrl);
                // The URLs are saved before this check, so a later install refreshes them, but the
                // receiver is registered only once per location; nothing in this class unregisters
                // it.
                if (splashReceiver != null)
                    return;
                splashReceiver = new BootReceiver();
                intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                intentFilter.addDataScheme("package");
                activity.registerReceiver(splashReceiver, intentFilter);
                break;
            case 2:
                saveTrackUrls("banner_", installedUrl, startUrl);
                if (bannerReceiver != null)
                    return;
                bannerReceiver = new BootReceiver1();
                intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                intentFilter.addDataScheme("package");
                activity.registerReceiver(bannerReceiver, intentFilter);
                break;
            case 3:
                saveTrackUrls("infor_", installedUrl, startUrl);
                if (inforReceiver != null)
                    return;
                inforReceiver = new BootReceiver2();
                intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                intentFilter.addDataScheme("package");
                activity.registerReceiver(inforReceiver, intentFilter);
                break;
        }
    }

    /**
     * Sends a GET to each URL after filling in coordinate, time and click id placeholders. urls
     * must not be null, and userAgent must already be set because this method does not fill it and
     * OkHttp's addHeader rejects a null value.
     */
    public void clickAdSend(List<String> urls, int upx, int upy, int downx, int downy, String
            clickId, Callback callback) {
        // A no-op callback gives enqueue a target when the caller passes none; the responses are
        // then ignored.
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            // Both the A-prefixed and plain placeholder forms receive the same values; with downx
            // 120, "dx=__DOWN_X__" becomes "dx=120". replaceAll reads the first argument as a
            // regex, which these placeholder names match literally.
            url = url.replaceAll("__AUP_X__", String.valueOf(upx)).replaceAll("__AUP_Y__", String
                    .valueOf(upy))
                    .replaceAll("__ADOWN_X__", String.valueOf(downx)).replaceAll("__ADOWN_Y__",
                            String.valueOf(downy));
            url = url.replaceAll("__UP_X__", String.valueOf(upx)).replaceAll("__UP_Y__", String
                    .valueOf(upy))
                    .replaceAll("__DOWN_X__", String.valueOf(downx)).replaceAll("__DOWN_Y__",
                            String.valueOf(downy));
            // Each time placeholder gets its own clock read, so start and end may differ by a
            // millisecond.
            url = url.replaceAll("__TIME_START__", "" + new Date().getTime());
            url = url.replaceAll("__TIME_END__", "" + new Date().getTime());
            // When clickId is empty the placeholder stays in the URL; otherwise clickId is a
            // replaceAll replacement string, in which '$' and '\' have special meaning.
            if (!TextUtils.isEmpty(clickId)) {
                url = url.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报-click", url);
            // Entries are logged first and then skipped unless they begin with "http", a prefix
            // that https URLs also match.
            if (!url.startsWith("http")) {
                continue;
            }
            // Removing and then adding User-Agent leaves exactly one value, the WebView user
            // agent, instead of OkHttp's default.
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .get()
                    .build();
            // Each URL gets a new OkHttpClient, and enqueue returns at once; the callback runs
            // later on an OkHttp thread.
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    public void recptGetType(int type, List<String> list, String clickId, Callback callback) {
        Log.i("okhttp上报", "------------------" + type + "--------------------");
        // The flag decides which overload runs, so the int and float coordinate sets never mix in
        // one report.
        if (reportCoordinatesInteger)
            recptGetShowOrClickUrl(list, intUpX, intUpY, intDownX, intDownY, clickId, callback);
        else
            recptGetShowOrClickUrl(list, floatUpX, floatUpY, floatDownX, floatDownY, clickId,
                    callback);
        switch (type) {
            case 16:
            case 17:
                return;
        }
    }

    public void recptPostType(int type, List<String> urls, String body, String clickId,
                              Callback callback) {
        // An empty body means there is nothing to post, so no request is made and nothing is
        // logged.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        if (reportCoordinatesInteger)
            recptPostShowOrClickUrl(urls, intUpX, intUpY, intDownX, intDownY, clickId, callback,
                    body);
        else
            recptPostShowOrClickUrl(urls, floatUpX, floatUpY, floatDownX, floatDownY,
                    clickId, callback, body);
        Log.i("okhttp上报", "------------------" + type + "--------------------");
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, and then nothing starts. setFlags replaces any flags on the launch intent with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public void startApp(String pkg) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.putExtra("type", "110");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * 设置广告上报时使用的 float 类型坐标 x,y 值，
     * 在 {@link #setReportCoordinatesInterger(boolean)} 传入 false 时使用
     */
    public void setDownUpXY(float downX, float downY, float upX, float upY) {
        // Java picks this overload when float arguments are passed; these values are reported only
        // after setReportCoordinatesInterger(false).
        floatDownX = downX;
        floatDownY = downY;
        floatUpX = upX;
        floatUpY = upY;
    }

    /**
     * 设置广告上报时使用的 int 类型坐标 x,y 值，
     * 在 {@link #setReportCoordinatesInterger(boolean)} 传入 true(默认值) 时使用
     */
    public void setDownUpXY(int downX, int downY, int upX, int upY) {
        // Chosen for int arguments; these values are reported while the flag is true, its default.
        intDownX = downX;
        intDownY = downY;
        intUpX = upX;
        intUpY = upY;
    }

    /**
     * Shows a start toast, sends the type 3 tracking report and posts the notification at 0 of
     * 100, determinate, before any bytes arrive.
     */
    public void downloadSend(String clickId, Callback callback,
                             NotificationCompat.Builder builder,
                             NotificationManager notificationManager, int notifyId,
                             List<AdSlotBean.DataBean.AdsBean.TrackBean> beans) {
        Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
        requestType(3, beans, clickId, callback);
        builder.setProgress(100, 0, false);
        notificationManager.notify(notifyId, builder.build());
    }

    public void downloadAPK(final String downloadUrl, String appName, final List<AdSlotBean.DataBean
            .AdsBean.TrackBean> beans, final Callback callback, final String clickId, final int
                                    notifyId) {
        // The manager and channel are set up only once; on Android O and later a notification
        // needs a channel, and the id "1" created here is the one the builder uses.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) activity.getSystemService(Context
                    .NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "通知";
                String description = "android 26+";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(String.valueOf(1),
                        name, importance);
                mChannel.enableLights(true);
                mChannel.setLightColor(ContextCompat.getColor(activity, R.color.gray));
                mChannel.setShowBadge(true);
                // A null sound makes progress updates silent, since the notification is reposted
                // after every chunk.
                mChannel.setSound(null, null);
                mChannel.setDescription(description);
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(activity, String.valueOf(1));
            notificationBuilder.setContentTitle(TextUtils.isEmpty(appName) ? "内容下载" :
                    appName).setContentText("下载中，请稍等").setSmallIcon(AdManager.logo);
        }
        downloadSend(clickId, callback, notificationBuilder, notificationManager,
                notifyId, beans);
        // The network transfer and file writes run on a new thread, but downloadSend above has
        // already run on the caller's thread.
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // If external storage is not mounted, the thread ends without any download,
                    // report or notification change.
                    if (Environment.getExternalStorageState().equals(Environment
                            .MEDIA_MOUNTED)) {
                        final String down_url = downloadUrl, file_path = Environment
                                .getExternalStorageDirectory() + "/";
                        downloadDir = file_path + AdManager.packageName;
                        File downloadFile = new File(downloadDir);
                        if (!downloadFile.exists()) {
                            // mkdir creates only the last directory level, which is enough because
                            // the storage root already exists.
                            downloadFile.mkdir();
                        }
                        URL url = new URL(down_url);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        // getContentLength returns -1 when the server sends no length, which leads
                        // into the Location check below.
                        int fileSize = conn.getContentLength();
                        // Only one extra hop is followed, and only when a non-empty Location
                        // header is present; fileSize then comes from the new connection and may
                        // still be unknown.
                        if (fileSize <= 0) {
                            // 未返回长度时按 Location 头跟随跳转
                            Map<String, List<String>> map = conn.getHeaderFields();
                            Set<String> keys = map.keySet();
                            for (String key : keys) {
                                if (key == null) {
                                    continue;
                                }
                                Log.e("lzm", key + " ----------------------------- " + conn
                                        .getHeaderField(key));
                                if (key.equals("Location")) {

                                    // An empty Location ends the search, and the download reads
                                    // from the original connection.
                                    if (TextUtils.isEmpty(conn.getHeaderField(key))) {
                                        break;
                                    }

                                    URL url1 = new URL(conn.getHeaderField(key));
                                    conn = (HttpURLConnection) url1.openConnection();
                                    conn.connect();
                                    fileSize = conn.getContentLength();
                                    break;
                                }
                            }
                        }
                        is = conn.getInputStream();
                        File file = new File(downloadDir, apkName);
                        fos = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int len = 0, totalLen = 0;
                        // read returns -1 at the end of the stream, and that final -1 is also
                        // added to totalLen before the loop exits.
                        while (!cancelled) {
                            len = is.read(buffer);
                            totalLen += len;
                            // For example, totalLen 1,024,000 of fileSize 2,048,000 gives progress
                            // 50. When the size is unknown, the bar is marked indeterminate, so
                            // this value is not shown.
                            progress = (int) (totalLen / (float) fileSize * 100);
                            notificationBuilder.setProgress(100, progress,
                                    fileSize <= 0);
                            notificationManager.notify(notifyId,
                                    notificationBuilder.build());
                            // The last read of -1 takes the else branch, which reports type 4,
                            // starts the install and marks the notification as finished.
                            if (len >= 0) {
                                fos.write(buffer, 0, len);
                            } else {
                                //下载完成
                                requestType(4, beans, clickId, callback);
                                // installApk runs on this worker thread, so its startActivity and
                                // registerReceiver calls are made from here as well.
                                installApk(beans, clickId, callback, notifyId);
                                notificationBuilder.setProgress(0, 0, false).setContentText
                                        ("已经下载完成");
                                notificationManager.notify(notifyId,
                                        notificationBuilder.build());
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a bad URL or a failed connection, clears the progress
                    // bar and shows a failure text; no tracking report is sent for it.
                    e.printStackTrace();
                    notificationBuilder.setProgress(0, 0, false).setContentText("下载失败");
                    notificationManager.notify(notifyId,
                            notificationBuilder.build());
                } finally {
                    // The streams are closed before the connection is disconnected; after a
                    // redirect, conn is the second connection.
                    try {
                        if (fos != null) fos.close();
                        if (is != null) is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Int version of the GET reporter: it fills userAgent from a WebView if empty, returns on a
     * null list after that step, and enqueues one GET per http URL.
     */
    public void recptGetShowOrClickUrl(List<String> urls, int upx, int upy, int
            downx, int downy, String clickId, Callback callback) {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }

        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
        if (urls == null) {
            return;
        }

        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            url = url.replaceAll("__AUP_X__", String.valueOf(upx)).replaceAll("__AUP_Y__", String
                    .valueOf(upy))
                    .replaceAll("__ADOWN_X__", String.valueOf(downx)).replaceAll("__ADOWN_Y__",
                            String.valueOf(downy));
            url = url.replaceAll("__UP_X__", String.valueOf(upx)).replaceAll("__UP_Y__", String
                    .valueOf(upy))
                    .replaceAll("__DOWN_X__", String.valueOf(downx)).replaceAll("__DOWN_Y__",
                            String.valueOf(downy));
            url = url.replaceAll("__TIME_START__", "" + new Date().getTime());
            url = url.replaceAll("__TIME_END__", "" + new Date().getTime());
            if (!TextUtils.isEmpty(clickId)) {
                url = url.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报-get-", url);
            if (!url.startsWith("http")) {
                continue;
            }
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .get()
                    .build();
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Float version: String.valueOf(float) writes values such as "120.0", so the reported
     * coordinates always carry a decimal part.
     */
    public void recptGetShowOrClickUrl(List<String> urls, float upx, float upy, float
            downx, float downy, String clickId, Callback callback) {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
        if (urls == null) {
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            url = url.replaceAll("__AUP_X__", String.valueOf(upx)).replaceAll("__AUP_Y__", String
                    .valueOf(upy))
                    .replaceAll("__ADOWN_X__", String.valueOf(downx)).replaceAll("__ADOWN_Y__",
                            String.valueOf(downy));
            url = url.replaceAll("__UP_X__", String.valueOf(upx)).replaceAll("__UP_Y__", String
                    .valueOf(upy))
                    .replaceAll("__DOWN_X__", String.valueOf(downx)).replaceAll("__DOWN_Y__",
                            String.valueOf(downy));
            url = url.replaceAll("__TIME_START__", "" + new Date().getTime());
            url = url.replaceAll("__TIME_END__", "" + new Date().getTime());
            if (!TextUtils.isEmpty(clickId)) {
                url = url.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报-get-", url);
            if (!url.startsWith("http")) {
                continue;
            }
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .get()
                    .build();
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Posts the same filled-in body to every URL in the list, without checking that the URLs start
     * with http.
     */
    public void recptPostShowOrClickUrl(List<String> showUrl, float upx, float upy, float
            downx, float
                                                downy, String clickId, Callback callback, String
                                                postContent) {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }

        // An empty body ends the call before the null-list check, so no requests are sent.
        if (TextUtils.isEmpty(postContent)) {
            return;
        }

        if (showUrl == null) {
            return;
        }
        for (int i = 0; i < showUrl.size(); i++) {
            String url = showUrl.get(i);
            // postContent is overwritten in the loop, so after the first pass no placeholders
            // remain, and every URL gets the body with the first pass's values and timestamps.
            postContent = postContent.replaceAll("__AUP_X__", String.valueOf(upx)).replaceAll
                    ("__AUP_Y__", String.valueOf(upy))
                    .replaceAll("__ADOWN_X__", String.valueOf(downx)).replaceAll("__ADOWN_Y__",
                            String.valueOf(downy));
            postContent = postContent.replaceAll("__UP_X__", String.valueOf(upx)).replaceAll
                    ("__UP_Y__", String.valueOf(upy))
                    .replaceAll("__DOWN_X__", String.valueOf(downx)).replaceAll("__DOWN_Y__",
                            String.valueOf(downy));
            postContent = postContent.replaceAll("__TIME_START__", "" + new
                    Date().getTime());
            postContent = postContent.replaceAll("__TIME_END__", "" + new
                    Date().getTime());
            if (!TextUtils.isEmpty(clickId)) {
                postContent = postContent.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报-post-", url + "\n" + postContent);
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .post(RequestBody.create(null, postContent))
                    .build();
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Int version of the POST reporter; it behaves the same as the float version, except that
     * coordinates are written without a decimal part.
     */
    public void recptPostShowOrClickUrl(List<String> showUrl, int upx, int
            upy, int downx, int downy, String clickId, Callback callback, String
                                                postContent) {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }

        if (TextUtils.isEmpty(postContent)) {
            return;
        }

        if (showUrl == null) {
            return;
        }
        for (int i = 0; i < showUrl.size(); i++) {
            String url = showUrl.get(i);
            // As in the float version, this replacement only has an effect on the first pass,
            // because later passes find no placeholders left.
            postContent = postContent.replaceAll("__AUP_X__", String.valueOf(upx)).replaceAll
                    ("__AUP_Y__", String.valueOf(upy))
                    .replaceAll("__ADOWN_X__", String.valueOf(downx)).replaceAll("__ADOWN_Y__",
                            String.valueOf(downy));
            postContent = postContent.replaceAll("__UP_X__", String.valueOf(upx)).replaceAll
                    ("__UP_Y__", String.valueOf(upy))
                    .replaceAll("__DOWN_X__", String.valueOf(downx)).replaceAll("__DOWN_Y__",
                            String.valueOf(downy));
            postContent = postContent.replaceAll("__TIME_START__", "" + new
                    Date().getTime());
            postContent = postContent.replaceAll("__TIME_END__", "" + new
                    Date().getTime());
            if (!TextUtils.isEmpty(clickId)) {
                postContent = postContent.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报-post-", url + "\n" + postContent);
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .post(RequestBody.create(null, postContent))
                    .build();
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Fills in video placeholders and sends a GET to each URL, without a prefix check. videoView
     * must not be null when urls is non-empty.
     */
    public void reportUrl(List<String> urls, Callback callback, String clickId, VideoView
            videoView) {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
        if (urls == null || urls.size() == 0) return;
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            // getDuration is in milliseconds, so __VIDEO_TIME__ gets whole seconds through integer
            // division (15,500 becomes 15), while __VIDEO__END__TIME__ below keeps milliseconds.
            url = url.replaceAll("__VIDEO_TIME__", "" + videoView.getDuration() / 1000)
                    .replaceAll("__PLAY_FIRST_FRAME__", "1");
            // The frame, scene, type, behaviour, status and start-time placeholders always get the
            // fixed values written here.
            url = url.replaceAll("__PLAY_LAST_FRAME__", "1");
            url = url.replaceAll("__VIDEO__SCENE__", "2");
            url = url.replaceAll("__VIDEO__TYPE__", "1");
            url = url.replaceAll("__VIDEO__BEAVIOR__", "1");
            url = url.replaceAll("__VIDEO__STATUS__", "0");
            url = url.replaceAll("__TIME_START__", "" + new Date().getTime());
            url = url.replaceAll("__VIDEO__START__TIME__", "" + "" + 0);
            url = url.replaceAll("__TIME_END__", "" + new Date().getTime());
            url = url.replaceAll("__VIDEO__END__TIME__", "" + videoView.getDuration());
            if (!TextUtils.isEmpty(clickId)) {
                url = url.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报-click-", url);
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .get()
                    .build();
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Each entry supplies its own URL and body template. Neither postUrls nor any entry's content
     * may be null, and no click id is filled in here.
     */
    public void postSendAd(List<AdSlotBean.DataBean.AdsBean.PostUrlBean>
                                   postUrls, int upx, int upy, int
                                   downx, int downy, Callback callback) {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
        // Unlike the list POST reporters, the body is read fresh from each entry, so each URL gets
        // its own timestamps.
        for (int i = 0; i < postUrls.size(); i++) {
            String url = postUrls.get(i).getShowUrl();
            String postContent = postUrls.get(i).getContent();
            postContent = postContent.replaceAll("__AUP_X__", String.valueOf(upx)).replaceAll
                    ("__AUP_Y__", String.valueOf(upy))
                    .replaceAll("__ADOWN_X__", String.valueOf(downx)).replaceAll("__ADOWN_Y__",
                            String.valueOf(downy));
            postContent = postContent.replaceAll("__UP_X__", String.valueOf(upx)).replaceAll
                    ("__UP_Y__", String.valueOf(upy))
                    .replaceAll("__DOWN_X__", String.valueOf(downx)).replaceAll("__DOWN_Y__",
                            String.valueOf(downy));
            postContent = postContent.replaceAll("__TIME_START__", "" + new
                    Date().getTime());
            postContent = postContent.replaceAll("__TIME_END__", "" + new
                    Date().getTime());
            Log.i("okhttp上报-postShow", url);
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .post(RequestBody.create(null, postContent))
                    .build();
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Fills in only time and click id placeholders; coordinate placeholders stay in the URL. urls
     * must not be null.
     */
    public void listSendAd(List<String> urls, String clickId, Callback callback) {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            url = url.replaceAll("__TIME_START__", "" + new Date().getTime());
            url = url.replaceAll("__TIME_END__", "" + new Date().getTime());
            if (!TextUtils.isEmpty(clickId)) {
                url = url.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报---------", url);
            if (!url.startsWith("http")) {
                continue;
            }
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .get()
                    .build();
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Reports only the first entry whose type matches: for entries [type 2, type 3 GET, type 3
     * POST] and type 3, only the GET entry is sent. A method of exactly "post" selects POST, and
     * anything else, including null, selects GET.
     */
    public void requestType(int type, List<AdSlotBean.DataBean.AdsBean.TrackBean> trackBeans,
                            String clickId, Callback callback) {
        for (AdSlotBean.DataBean.AdsBean.TrackBean b : trackBeans) {
            if (b.getType() != type) {
                continue;
            }
            if ("post".equals(b.getMethod())) {
                recptPostType(type, b.getUrls(), b.getContent(), clickId, callback);
            } else {
                recptGetType(type, b.getUrls(), clickId, callback);
            }
            break;
        }
    }

    /**
     * Video variant: the first matching entry goes to reportUrl, which fills in duration-based
     * placeholders.
     */
    public void requestType(int type, List<AdSlotBean.DataBean.AdsBean.TrackBean> trackBeans,
                            String clickId, Callback callback, VideoView videoView) {
        for (AdSlotBean.DataBean.AdsBean.TrackBean b : trackBeans) {
            if (b.getType() == type) {
                reportUrl(b.getUrls(), callback, clickId, videoView);
                break;
            }
        }
    }

    /**
     * Each request wrapper passes fixed adType and position strings and a slot size; splash and
     * reward video use the full screen size.
     */
    public void requestSplashAd(String adip, AdPresenter adPresenter) {
        requestAd(adip, adPresenter, AdManager.apiSplashId, "3", "5"
                , new ScreenUtil(activity).
                        getScreenSize("width"), new ScreenUtil(activity).getScreenSize("height"));
    }

    public void requestRewardVideoAd(String adip, AdPresenter adPresenter) {
        requestAd(adip, adPresenter, posId, "6", "5"
                , new ScreenUtil(activity).
                        getScreenSize("width"), new ScreenUtil(activity).getScreenSize("height"));
    }

    /**
     * The banner slot is screen-wide and 90dp tall.
     */
    public void requestBannerAd(String adip, AdPresenter adPresenter) {
        requestAd(adip, adPresenter, AdManager.apiBannerId, "1", "2", new
                ScreenUtil(activity).getScreenSize("width"), DensityUtil.dp2px
                (activity, 90f));
    }

    /**
     * For a 1080 px screen at density 3, 30dp is 90 px, so the slot is 990 px wide and 495 px
     * tall, half its width.
     */
    public void requestInforAd(String adip, AdPresenter adPresenter) {
        requestAd(adip, adPresenter, AdManager.apiInforId, "2", "3", new
                ScreenUtil(activity).getScreenSize("width") - DensityUtil.dp2px(activity,
                30f), (new
                ScreenUtil(activity).getScreenSize("width") - DensityUtil.dp2px(activity,
                30f)) / 2);
    }

    /**
     * Builds one JSON payload with three nested objects (app info, device info and slot info) plus
     * top-level request fields, then hands it to the presenter, which performs the request.
     */
    public void requestAd(String adip, AdPresenter adPresenter, String apiId, String adType,
                          String position, int width, int height) {
        AdSplashData splashAd = new SplashAd();
        JsonObject map_app_message = new JsonObject();
        //应用信息
        map_app_message.addProperty("appId", apiId);
        map_app_message.addProperty("appName", splashAd.getAppName(activity));
        map_app_message.addProperty("packageName", splashAd.getPackgeName(activity));
        map_app_message.addProperty("version", splashAd.getVersion(activity));
        //设备位置经纬度
        Location location = Utils.location(activity);
        if (location != null) {
            map_app_message.addProperty("latitude", location.getLatitude());
            map_app_message.addProperty("longitude", location.getLongitude());
        }
        map_app_message.addProperty("storeUrl", splashAd.getStoreUrl());
        JsonObject map_device_message = new JsonObject();
        //设备信息
        map_device_message.addProperty("deviceId", splashAd.getDeviceId(activity));
        // A non-empty AdManager.imei takes priority over the value read from the device.
        map_device_message.addProperty("imei", TextUtils.isEmpty(AdManager.imei) ?
                splashAd.getImei(activity) : AdManager.imei);
        map_device_message.addProperty("oaid", AdManager.oaid);
        map_device_message.addProperty("imsi", MacUtil.getIMSI(activity));
        map_device_message.addProperty("deviceType", splashAd.getDeviceType());
        map_device_message.addProperty("os", splashAd.getOs());
        map_device_message.addProperty("osVersion", splashAd.getOsVersion());
        map_device_message.addProperty("vendor", splashAd.getVendor());
        map_device_message.addProperty("model", splashAd.getModel());
        map_device_message.addProperty("language", splashAd.getLanguage());
        map_device_message.addProperty("connType", splashAd.getConnType(activity));
        map_device_message.addProperty("screenWidth", splashAd.getScreenWidth
                (activity));
        map_device_message.addProperty("screenHeight", splashAd.getScreenHeight(activity));
        map_device_message.addProperty("mac", MacUtil.getMacAddress(activity));
        map_device_message.addProperty("operatorType", MacUtil.getOperator(activity));
        map_device_message.addProperty("romVersion", splashAd.getRomVersion());
        map_device_message.addProperty("ssid", splashAd.getSsid(activity));
        map_device_message.addProperty("wifiMac", splashAd.getWifiMac(activity));
        map_device_message.addProperty("sysCompling", splashAd.getSysComplingTime());
        map_device_message.addProperty("ppi", Utils.getPpi(activity));
        map_device_message.addProperty("dpi", MacUtil.getDpi(activity));
        JsonObject map_adslot_message = new JsonObject();
        //广告位信息
        map_adslot_message.addProperty("adType", adType);
        map_adslot_message.addProperty("position", position);
        map_adslot_message.addProperty("width", width);
        map_adslot_message.addProperty("height", height);
        JsonObject map = new JsonObject();
        //其他信息
        WebView webView = new WebView(activity);
        userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();
        map.addProperty("userAgent", userAgent);
        map.addProperty("requestId", splashAd.getRequestId());
        map.addProperty("apiVersion", splashAd.getApiVersion());
        map.addProperty("ip", adip);
        map.addProperty("channelId", AdManager.channelId);
        map.add("appInfoParam", map_app_message);
        map.add("deviceInfoParam", map_device_message);
        map.add("adSlotInfoParam", map_adslot_message);
        // Without a presenter, the payload is built and then dropped without being sent or logged.
        if (adPresenter == null) {
            return;
        }
        adPresenter.requestAd(map);
        Log.v("请求数据", map.toString());
    }

    /**
     * Collects every installed package name and checks membership; on Android 11 and later, the
     * installed list contains only packages visible to this app.
     */
    public boolean isAppInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);
    }

    /**
     * Runs on the caller's thread except for the Wi-Fi branch. Every branch ends by sending at
     * least one message with what 0x11, whose obj is the address or null.
     */
    public void getNetIp(final int index, final Handler handler) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // On mobile data, one message is sent for each non-loopback IPv4 address on
                    // every interface, so the handler may get several messages, or none if no such
                    // address exists.
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces();en.hasMoreElements();) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.
                                getInetAddresses();enumIpAddr.hasMoreElements();) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress
                                    instanceof Inet4Address) {
                                Message message = new Message();
                                message.obj = inetAddress
                                        .getHostAddress();
                                message.what = 0x11;
                                handler.sendMessage(message);
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                getWifiIp(index, handler);
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                String ip = Utils.getLocalIp();
                Message message = new Message();
                message.obj = ip;
                message.what = 0x11;
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.obj = null;
                message.what = 0x11;
                handler.sendMessage(message);
            }
        } else {
            Message message = new Message();
            message.obj = null;
            message.what = 0x11;
            handler.sendMessage(message);
        }
    }

    /**
     * Each attempt runs on a new thread and queries Constants.requestIps[index]; a bad status, an
     * unusable body or an exception moves on to index + 1, and once the index passes the end of
     * the array, a null result is sent.
     */
    public void getWifiIp(final int index, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (index >= Constants.requestIps.length) {
                        Message message = new Message();
                        message.obj = null;
                        message.what = 0x11;
                        handler.sendMessage(message);
                        return;
                    }

                    String httpUrl = Constants.requestIps[index];
                    count++;
                    URL netUrl = new URL(httpUrl);
                    HttpURLConnection connection = (HttpURLConnection) netUrl
                            .openConnection();
                    connection.setUseCaches(false);
                    // Only the read timeout is set, so a slow connect waits for the platform's
                    // default connect timeout.
                    connection.setReadTimeout(2000);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("user-agent", "Mozilla/5.0 " +
                            "(Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, " +
                            "like Gecko) Chrome/51.0.2704.7 Safari/537.36");
                    if (connection.getResponseCode() == 200) {
                        InputStream in = connection.getInputStream();
                        // 将流转化为字符串
                        BufferedReader reader = new BufferedReader(new
                                InputStreamReader(in));
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line + "\n");
                        }
                        reader.close();
                        connection.disconnect();
                        //方式1返回ip字符串
                        if (response.toString().replaceAll("\n", "").length() <= 15) {
                            String s = response.toString().replaceAll("\n", "");
                            Message message = new Message();
                            message.obj = s;
                            message.what = 0x11;
                            handler.sendMessage(message);
                            Log.e("提示", "您的IP地址是：" + s);
                            return;
                        }

                        //方式2返回json格式
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // Two JSON shapes are accepted: {"code":"0","data":{"ip":...}} and a
                        // top-level "ip"; a non-zero code or any other shape moves on to the next
                        // source.
                        if (jsonObject.has("code")) {
                            String code = jsonObject.getString("code");
                            LogUtil.e("提示：" + response.toString());
                            if (code.equals("0")) {
                                jsonObject = jsonObject.getJSONObject("data");
                                String ip = jsonObject.getString("ip");
                                Message message = new Message();
                                message.obj = ip;
                                message.what = 0x11;
                                handler.sendMessage(message);
                                Log.e("提示", "您的IP地址是：" + ip);
                            } else {
                                Log.e("提示", "IP接口异常，无法获取IP地址！");
                                getWifiIp(index + 1, handler);
                            }
                        } else if (jsonObject.has("ip")) {
                            String ip = jsonObject.getString("ip");
                            Message message = new Message();
                            message.obj = ip;
                            message.what = 0x11;
                            handler.sendMessage(message);
                            Log.e("提示", "您的IP地址是：" + ip);
                        } else {
                            getWifiIp(index + 1, handler);
                        }
                    } else {
                        Log.e("提示", "网络连接异常，无法获取IP地址！");
                        connection.disconnect();
                        getWifiIp(index + 1, handler);
                    }
                } catch (Exception e) {
                    Log.e("提示", "获取IP地址时出现异常，异常信息是：" + e
                            .toString());
                    getWifiIp(index + 1, handler);
                }
            }
        }).start();
    }

    /**
     * True (the default) reports the int coordinates, and false reports the float set stored by
     * the float setDownUpXY.
     */
    public void setReportCoordinatesInterger(boolean isInterger) {
        this.reportCoordinatesInteger = isInterger;
    }
}
