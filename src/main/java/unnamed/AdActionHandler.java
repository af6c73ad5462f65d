/*
 * Builds the JSON ad requests for splash and feed slots, fires tracking URLs for ad events, and
 * drives the APK download-and-install flow for ads that deliver an app. Request builders and
 * tracking senders share the userAgent field, which is read once from a throwaway WebView and then
 * reused as the User-Agent header on every tracking call. Tracking goes through sendTrackByType,
 * which picks the first TrackBean of a given type and routes it to dispatchTrack (GET) or
 * dispatchTrackWithSource (POST); these call the senders, which skip any URL list already in the
 * static visitedUrls. A download starts with startDownloadTask, which reports the start and runs
 * DownloadTask on a new thread. installAndTrack then opens the system installer, saves install and
 * launch URLs to preferences per ad type, and registers a package receiver once per type.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.renvetia.sdk.receiver.BootReceiver;
import com.renvetia.sdk.receiver.BootReceiver1;
import com.renvetia.sdk.receiver.BootReceiver2;
import com.game.strategy.ui.bean.ad.AdSlotBean;
import com.game.strategy.ui.bean.ad.AdSplashData;
import com.game.strategy.ui.bean.ad.SplashAd;
import com.google.gson.JsonObject;
import com.renvetia.sdk.util.AdManager;
import com.renvetia.sdk.util.DensityUtil;
import com.renvetia.sdk.util.MacUtil;
import com.renvetia.sdk.util.ScreenUtil;
import com.renvetia.sdk.util.Utils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 广告操作工具
 *
 * <p>封装页面中的广告相关逻辑：
 * <ul>
 *   <li>JSON 请求体构建（开屏与信息流）</li>
 *   <li>外部应用安装检测与启动</li>
 *   <li>APK 下载任务（带通知栏进度）与安装</li>
 *   <li>上报链路调度（按类型 + GET/POST）</li>
 *   <li>网络 IP 获取</li>
 * </ul>
 */
public class AdActionHandler {

    /** 已执行过上报的 URL 列表，用于去重，防止重复上报 */
    public static List<List<String>> visitedUrls;

    /** Activity 引用，用于 Toast / startActivity / PackageManager / 广播注册等 */
    public Activity activity;

    /**
     * Browser User-Agent string, filled by the request builders or lazily by most senders and sent
     * with every tracking request; sendClickTrack does not fill it, so it relies on an earlier
     * call having set it.
     */
    public String userAgent;

    public int progress;

    /** APK 下载目录 */
    public String downloadDir;

    /**
     * Package receiver for splash ads (infoType 1); set once by installAndTrack and kept, so later
     * installs for that type skip registering again.
     */
    public BroadcastReceiver splashReceiver;

    /**
     * Package receiver for banner ads (infoType 2), registered at most once by installAndTrack,
     * like splashReceiver.
     */
    public BroadcastReceiver bannerReceiver;

    /**
     * Package receiver for feed ads (infoType 3), registered at most once by installAndTrack, like
     * splashReceiver.
     */
    public BroadcastReceiver inforReceiver;

    public int requestCount = 0;

    public boolean cancelled = false;

    /** 下载保存的 APK 文件名 */
    public String apkFileName = "saierda_down.apk";

    /**
     * Formats dates as a four-digit year followed by two digits each for month, day, hour, minute
     * and second: 14 characters with no separators.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Each call replaces the static visitedUrls with an empty list, so creating a second handler
     * clears the duplicate history for every handler.
     */
    public static AdActionHandler create(Activity activity) {
        AdActionHandler handler = new AdActionHandler();
        handler.activity = activity;
        visitedUrls = new ArrayList<>();
        return handler;
    }

    // ================================================================
    //  JSON 请求体构建
    // ================================================================

    /**
     * 构建开屏广告请求 JSON 数据
     *
     * @param ip       设备 IP 地址
     * @param callback 回调（为空时不处理，否则调用 callback.onRequestBuilt(jsonObject)）
     */
    public void requestSplashAd(String ip, AdSlotPresenter callback) {
        // One SplashAd supplies the app, device and slot values used below; the same instance also
        // provides requestId and apiVersion for the root object.
        AdSplashData splashAd = new SplashAd();

        // ---- appInfo ----
        JsonObject appInfo = new JsonObject();
        // The app id is a fixed string; the banner request uses its own fixed id under the same
        // key.
        appInfo.addProperty("appId", "YOUR_SPLASH_APP_ID");
        appInfo.addProperty("appName", splashAd.getAppName(activity));
        appInfo.addProperty("packageName", splashAd.getPackgeName(activity));
        appInfo.addProperty("version", splashAd.getVersion(activity));
        appInfo.addProperty("storeUrl", splashAd.getStoreUrl());

        // ---- deviceInfo ----
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("deviceId", splashAd.getDeviceId(activity));
        deviceInfo.addProperty("imei", splashAd.getImei(activity));
        deviceInfo.addProperty("imsi", MacUtil.getIMSI(activity));
        deviceInfo.addProperty("deviceType", splashAd.getDeviceType());
        deviceInfo.addProperty("os", splashAd.getOs());
        deviceInfo.addProperty("osVersion", splashAd.getOsVersion());
        deviceInfo.addProperty("vendor", splashAd.getVendor());
        deviceInfo.addProperty("model", splashAd.getModel());
        deviceInfo.addProperty("language", splashAd.getLanguage());
        deviceInfo.addProperty("connType", splashAd.getConnType(activity));
        deviceInfo.addProperty("screenWidth", splashAd.getScreenWidth(activity));
        deviceInfo.addProperty("screenHeight", splashAd.getScreenHeight(activity));
        deviceInfo.addProperty("mac", MacUtil.getMacAddress(activity));
        deviceInfo.addProperty("pixel", MacUtil.getDpi(activity));
        deviceInfo.addProperty("operatorType", MacUtil.getOperator(activity));
        deviceInfo.addProperty("oaid", AdManager.oaid);

        // ---- adSlotInfo（开屏固定 type=3） ----
        JsonObject adSlotInfo = new JsonObject();
        // adType is a string: "3" for this splash request, "2" in requestBannerAd.
        adSlotInfo.addProperty("adType", "3");
        adSlotInfo.addProperty("position", splashAd.getPosition());
        adSlotInfo.addProperty("width", splashAd.getWidth());
        adSlotInfo.addProperty("height", splashAd.getHeight());

        // ---- 根对象 ----
        JsonObject jsonObject = new JsonObject();
        // The User-Agent comes from a WebView made and destroyed here, so this method must run on
        // the main thread; the value is kept in userAgent for the tracking senders.
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        userAgent = settings.getUserAgentString();
        webView.destroy();

        // The root object holds userAgent, requestId, apiVersion, the optional ip, the integer
        // channelId and the three nested objects under the keys appInfoParam, deviceInfoParam and
        // adSlotInfoParam.
        jsonObject.addProperty("userAgent", userAgent);
        jsonObject.addProperty("requestId", splashAd.getRequestId());
        jsonObject.addProperty("apiVersion", splashAd.getApiVersion());
        // ip is added only when non-empty, so a null from sendLocalIp leaves the key out of the
        // request.
        if (!TextUtils.isEmpty(ip)) {
            jsonObject.addProperty("ip", ip);
        }
        jsonObject.addProperty("channelId", 26);
        jsonObject.add("appInfoParam", appInfo);
        jsonObject.add("deviceInfoParam", deviceInfo);
        jsonObject.add("adSlotInfoParam", adSlotInfo);

        // With no callback the JSON is built and dropped, and nothing is logged; the userAgent
        // field is still updated.
        if (callback == null) {
            return;
        }
        callback.onRequestBuilt(jsonObject);
        Log.v("请求数据", jsonObject.toString());
    }

    /**
     * Builds the feed request like requestSplashAd but with adType "2", position "3", a slot size
     * taken from the screen, and fewer device fields (no pixel or operatorType); passes the result
     * to callback.onRequestBuilt unless callback is null.
     */
    public void requestBannerAd(String ip, AdSlotPresenter callback) {

        // The device and app fields come from the same SplashAd used by requestSplashAd.
        AdSplashData splashAd = new SplashAd();


        // ---- appInfo ----
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("appId", "YOUR_BANNER_APP_ID");
        appInfo.addProperty("appName", splashAd.getAppName(activity));
        appInfo.addProperty("packageName", splashAd.getPackgeName(activity));
        appInfo.addProperty("version", splashAd.getVersion(activity));
        appInfo.addProperty("storeUrl", splashAd.getStoreUrl());

        // ---- deviceInfo ----
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("deviceId", splashAd.getDeviceId(activity));
        // Unlike the splash request, imei is a fixed literal here rather than a value read from
        // SplashAd.
        deviceInfo.addProperty("imei", "866182040339854");
        deviceInfo.addProperty("imsi", MacUtil.getIMSI(activity));
        deviceInfo.addProperty("deviceType", splashAd.getDeviceType());
        deviceInfo.addProperty("os", splashAd.getOs());
        deviceInfo.addProperty("osVersion", splashAd.getOsVersion());
        deviceInfo.addProperty("vendor", splashAd.getVendor());
        deviceInfo.addProperty("model", splashAd.getModel());
        deviceInfo.addProperty("language", splashAd.getLanguage());
        deviceInfo.addProperty("connType", splashAd.getConnType(activity));
        deviceInfo.addProperty("screenWidth", splashAd.getScreenWidth(activity));
        deviceInfo.addProperty("screenHeight", splashAd.getScreenHeight(activity));
        deviceInfo.addProperty("mac", MacUtil.getMacAddress(activity));
        deviceInfo.addProperty("oaid", AdManager.oaid);

        // ---- adSlotInfo（信息流固定 type=2） ----
        JsonObject adSlotInfo = new JsonObject();
        adSlotInfo.addProperty("adType", "2");
        adSlotInfo.addProperty("position", "3");
        // Slot width is the screen width minus 20dp; for a 1080px-wide screen where dp2px gives 60
        // for 20dp, width is 1020.
        adSlotInfo.addProperty("width", new ScreenUtil(activity).getScreenSize("width")-DensityUtil.dp2px(activity,20.0F));
        // Height is half the width, computed again the same way; in the 1080px example it is 1020
        // / 2 = 510, and integer division drops any odd pixel.
        adSlotInfo.addProperty("height", (new ScreenUtil(activity).getScreenSize("width")-DensityUtil.dp2px(activity,20.0F))/2);


        // ---- 根对象 ----
        JsonObject jsonObject = new JsonObject();
        // Reads the User-Agent from a short-lived WebView as requestSplashAd does, so this also
        // needs the main thread.
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        userAgent = settings.getUserAgentString();
        webView.destroy();

        jsonObject.addProperty("userAgent", userAgent);
        jsonObject.addProperty("requestId", splashAd.getRequestId());
        jsonObject.addProperty("apiVersion", splashAd.getApiVersion());
        if (!TextUtils.isEmpty(ip)) {
            jsonObject.addProperty("ip", ip);
        }
        jsonObject.addProperty("channelId", 26);
        jsonObject.add("appInfoParam", appInfo);
        jsonObject.add("deviceInfoParam", deviceInfo);
        jsonObject.add("adSlotInfoParam", adSlotInfo);

        // A null callback ends the method with the JSON built but unused.
        if (callback == null) {
            return;
        }
        callback.onRequestBuilt(jsonObject);
        Log.v("请求数据", jsonObject.toString());
    }



    // ================================================================
    //  网络工具
    // ================================================================

    /**
     * 获取当前网络类型并通过 Handler 将 IP 回传（what = 17）
     */
    public void sendLocalIp(int position, Handler handler) {
        // Delivers one what=17 message to handler with the IP string or null; the branch depends
        // on the active network's type.
        ConnectivityManager connect = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connect.getActiveNetworkInfo();
        // No active network, or one that is not connected, sends what=17 with a null obj from the
        // final else.
        if (netInfo != null && netInfo.isConnected()) {
            // On mobile data, scans every interface and sends the first non-loopback IPv4 address
            // it finds, then returns at once so only one message goes out.
            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                         en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                             enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // IPv6 and loopback addresses are skipped; an interface with only
                            // those leaves the scan to go on to the next interface.
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                Message message = new Message();
                                message.obj = inetAddress.getHostAddress();
                                message.what = 17;
                                handler.sendMessage(message);
                                return;
                            }
                        }
                    }
                } catch (SocketException e) {
                    // A SocketException drops out of the scan and falls through to the null
                    // message below.
                    e.printStackTrace();
                }
                // Reached when no interface yields a usable IPv4 address or the scan threw; the
                // caller still gets a what=17 message, with obj null.
                Message message = new Message();
                message.obj = null;
                message.what = 17;
                handler.sendMessage(message);
            } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // On Wi-Fi, no message is sent from this thread; startIpFetch hands handler to a
                // background task, and position is used only on this path.
                startIpFetch(position, handler);
            } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                // On Ethernet the address comes from Utils.getLocalIp() and is sent at once on the
                // calling thread.
                Message message = new Message();
                message.obj = Utils.getLocalIp();
                message.what = 17;
                handler.sendMessage(message);
            } else {
                // Any other connection type sends a null IP.
                Message message = new Message();
                message.obj = null;
                message.what = 17;
                handler.sendMessage(message);
            }
        } else {
            Message message = new Message();
            message.obj = null;
            message.what = 17;
            handler.sendMessage(message);
        }
    }

    /** 在子线程中获取 IP 并通过 Handler 回传 */
    public void startIpFetch(int position, Handler handler) {
        // Runs NetworkAddressTask on a new thread built for each call, passing this handler,
        // position and the Handler that receives the result.
        new Thread(new NetworkAddressTask(this, position, handler)).start();
    }

    // ================================================================
    //  上报链路
    // ================================================================

    /**
     * 发送上报URL（GET）
     * <p>处理链路：
     * URL 去重 → GET 请求 + userAgent</p>
     *
     * @param urls       上报URL列表（可含坐标、时间与 __CLICK_ID__ 占位符）
     * @param upX        替换 __AUP_X__ / __UP_X__ 的坐标
     * @param upY        替换 __AUP_Y__ / __UP_Y__ 的坐标
     * @param downX      替换 __ADOWN_X__ / __DOWN_X__ 的坐标
     * @param downY      替换 __ADOWN_Y__ / __DOWN_Y__ 的坐标
     * @param clickId    点击链接 id
     * @param callback   回调
     */
    public void sendTrackGet(List<String> urls, int upX, int upY, int downX, int downY,
                             String clickId, Callback callback) {
        // Duplicate check uses List.equals, so a different list with the same URLs in the same
        // order also counts as sent; the list is marked before the null check below, so a null
        // list is recorded too.
        if (visitedUrls.contains(urls)) return;
        visitedUrls.add(urls);
        // With no callback given, a TrackCallback bound to this handler receives every response
        // from this batch.
        if (callback == null) {
            callback = new TrackCallback(this);
        }
        // Fetches the User-Agent only if no earlier call set it; this needs a WebView and so the
        // main thread.
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            userAgent = settings.getUserAgentString();
            webView.destroy();
        }
        if (urls == null) return;
        for (int i = 0; i < urls.size(); i++) {
            // Each URL gets the tap coordinates and the current time in milliseconds; the
            // __A-prefixed and plain placeholders take the same values, e.g. upX 120 fills both
            // __AUP_X__ and __UP_X__ with "120".
            String newUrl = urls.get(i)
                    .replaceAll("__AUP_X__", String.valueOf(upX))
                    .replaceAll("__AUP_Y__", String.valueOf(upY))
                    .replaceAll("__ADOWN_X__", String.valueOf(downX))
                    .replaceAll("__ADOWN_Y__", String.valueOf(downY))
                    .replaceAll("__UP_X__", String.valueOf(upX))
                    .replaceAll("__UP_Y__", String.valueOf(upY))
                    .replaceAll("__DOWN_X__", String.valueOf(downX))
                    .replaceAll("__DOWN_Y__", String.valueOf(downY))
                    .replaceAll("__TIME_START__", new Date().getTime() + "")
                    .replaceAll("__TIME_END__", new Date().getTime() + "");
            // __CLICK_ID__ is replaced only when clickId is non-empty; otherwise the placeholder
            // stays in the URL as sent.
            if (!TextUtils.isEmpty(clickId)) {
                newUrl = newUrl.replaceAll("__CLICK_ID__", clickId);
            }

            Log.i("okhttp上报-get-", newUrl);
            // removeHeader before addHeader makes the handler's userAgent the only User-Agent
            // header set on the builder.
            Request request = new Request.Builder()
                    .url(newUrl)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .get()
                    .build();
            // Every URL gets its own OkHttpClient and is enqueued asynchronously, so responses can
            // reach the shared callback in any order and off the main thread.
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Finds the first TrackBean whose type equals type and sends only that one; for beans [type 1
     * get, type 3 post, type 3 get] and type 3, the second bean is sent by POST and the third is
     * never used.
     */
    public void sendTrackByType(int type, List<AdSlotBean.DataBean.AdsBean.TrackBean> trackBeans,
                                int upX, int upY, int downX, int downY, String clickId,
                                Callback defaultCallback) {
        if (trackBeans == null) return;
        for (AdSlotBean.DataBean.AdsBean.TrackBean trackBean : trackBeans) {
            // Any TrackBean with no matching type means nothing is sent.
            if (trackBean.getType() == type) {
                String method = trackBean.getMethod();
                // Only the exact lowercase "post" picks POST; any other value, including null or
                // "POST", takes the GET path.
                if ("post".equals(method)) {
                    dispatchTrackWithSource(type, trackBean.getUrls(), trackBean.getContent(), upX, upY, downX, downY, clickId, defaultCallback);
                } else {
                    dispatchTrack(type, trackBean.getUrls(), upX, upY, downX, downY, clickId, defaultCallback);
                }
                // The break ends the search after the first match, so later beans of the same type
                // are ignored.
                break;
            }
        }
    }

    // ================================================================
    //  APK 下载任务
    // ================================================================

    /**
     * 提示开始下载、发送下载开始上报并显示通知栏进度
     */
    public void beginDownload(List<String> response, String clickId, Callback callback,
                              NotificationCompat.Builder notification, NotificationManager notificationManager,
                              int notifyId, List<AdSlotBean.DataBean.AdsBean.TrackBean> trackBeans,
                              int upX, int upY, int downX, int downY) {
        // The toast uses activity, so this must be called on the main thread.
        Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
        // Download-start URLs from the response win when both they and a callback are present; if
        // either is null, the start is reported through the type 3 TrackBean instead.
        if (response != null && callback != null) {
            sendShowTrack(response, clickId, callback);
        } else {
            sendTrackByType(3, trackBeans, upX, upY, downX, downY, clickId, callback);
        }
        // Shows a determinate bar at 0 of 100 so the notification appears before the download
        // thread updates it.
        notification.setProgress(100, 0, false);
        // notifyId is the id the download thread must reuse to update this same notification.
        notificationManager.notify(notifyId, notification.build());
    }

    /**
     * 发送下载开始上报并启动下载子线程
     */
    public void startDownloadTask(String downloadUrl, NotificationCompat.Builder notification,
                                  NotificationManager notificationManager,
                                  int upX, int upY, int downX, int downY,
                                  List<String> downloadUrls, List<String> downloadedUrls,
                                  List<String> installUrls, List<String> installedUrls,
                                  List<String> startedUrls,
                                  List<AdSlotBean.DataBean.AdsBean.TrackBean> trackBeans,
                                  Callback callback, String clickId, int infoType) {
        // Reports the start and posts the notification on the calling thread before the worker
        // starts, so the 0% bar is in place before any progress update.
        beginDownload(downloadUrls, clickId, callback,
                notification, notificationManager, infoType, trackBeans, upX, upY, downX, downY);
        // infoType serves as the notification id here and is also handed to the task, which gets
        // all the tracking lists and coordinates it needs for the later events.
        DownloadTask task = new DownloadTask(this, downloadUrl, notification, notificationManager, infoType, downloadedUrls, callback, clickId, trackBeans, upX, upY, downX, downY, installUrls, installedUrls, startedUrls);
        // Each download runs on its own new thread; nothing here stops two downloads for the same
        // infoType from running at once.
        new Thread(task).start();
    }

    // ================================================================
    //  安装跳转
    // ================================================================

    /**
     * 安装已下载的 APK，并保存安装/启动上报链接、注册安装广播
     *
     * @param installUrls      未使用
     * @param installedUrls    trackBeans 中没有类型 6 时使用的安装上报 URL 列表
     * @param startedUrls      trackBeans 中没有类型 7 时使用的启动上报 URL 列表
     * @param trackBeans       上报链路配置
     * @param upX              坐标X
     * @param upY              坐标Y
     * @param downX            坐标X
     * @param downY            坐标Y
     * @param clickId          点击ID
     * @param callback         回调
     * @param infoType         广告类型 1=开屏 2=banner 3=信息流
     */
    public void installAndTrack(List<String> installUrls, List<String> installedUrls, List<String> startedUrls,
                                List<AdSlotBean.DataBean.AdsBean.TrackBean> trackBeans,
                                int upX, int upY, int downX, int downY, String clickId,
                                Callback callback, int infoType) {

        // The type 5 event is sent before the file check, so it is reported even when the APK is
        // missing and the install is skipped.
        sendTrackByType(5, trackBeans, upX, upY, downX, downY, clickId, callback);

        Log.i("devlog", "----------------------安装上报1-------------------------");
        // The APK path joins downloadDir and apkFileName; downloadDir must be set before this
        // runs, as a null parent leaves just the bare file name.
        File file = new File(downloadDir, apkFileName);
        // With no file, the method returns before the installer opens and before any install or
        // launch URLs are saved or receivers registered.
        if (!file.exists()) return;

        Log.i("devlog", "----------------------安装上报1.1-------------------------");
        Intent install = new Intent(Intent.ACTION_VIEW);
        // From Android N on, the file must be shared through a content URI; the authority
        // packageName + ".myprovider" must match a FileProvider declared in the app's manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".myprovider", file);
            // Grants the installer read access to the content URI; without it the installer cannot
            // open the file.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.parse("file://" + file.toString()),
                    "application/vnd.android.package-archive");
        }

        Log.i("devlog", "----------------------安装上报2-------------------------");
        activity.startActivity(install);

        // One filter is shared by the three branches, but only the branch for the current infoType
        // adds actions to it.
        IntentFilter filter = new IntentFilter();
        // infoType 1 stores under the splash_ prefix and uses splashReceiver; 2 and 3 repeat the
        // same steps with the banner_ and infor_ prefixes, and any other value stores nothing and
        // registers no receiver.
        if (infoType == 1) {
            // The first type 6 TrackBean's URLs replace installedUrls; trackBeans is iterated
            // directly here, so callers pass a non-null list.
            List<String> installed = installedUrls;
            for (AdSlotBean.DataBean.AdsBean.TrackBean trackBean : trackBeans) {
                if (trackBean.getType() == 6) {
                    Log.i("okhttp上报", "------------------6--------------------");
                    installed = trackBean.getUrls();
                    break;
                }
            }
            // Stores the count under splash_installedSize and each URL under splash_installed0 to
            // splash_installed(n-1); an empty or null list leaves earlier entries untouched, and
            // entries past the new count from a longer earlier list stay behind.
            if (installed != null && installed.size() > 0) {
                PrefsHelper.putString(activity, "splash_installedSize", installed.size()+"");
                for (int n = 0; n < installed.size(); n++) {
                    PrefsHelper.putString(activity, "splash_installed"+n, installed.get(n));
                }
            }

            Log.i("okhttp安装中", "---------------a----------");
            // The first type 7 TrackBean's URLs replace startedUrls; this is the launch event that
            // dispatchTrack and dispatchTrackWithSource skip.
            List<String> started = startedUrls;
            for (AdSlotBean.DataBean.AdsBean.TrackBean trackBean : trackBeans) {
                if (trackBean.getType() == 7) {
                    Log.i("okhttp上报", "------------------7--------------------");
                    started = trackBean.getUrls();
                    break;
                }
            }
            Log.i("okhttp安装中", "--------------b-----------");
            // Saved like the install URLs, as splash_startSize plus splash_start0 onward.
            if (started != null && started.size() > 0) {
                PrefsHelper.putString(activity, "splash_startSize", started.size()+"");
                for (int m = 0; m < started.size(); m++) {
                    PrefsHelper.putString(activity, "splash_start"+m, started.get(m));
                }
            }
            Log.i("okhttp安装中", "--------------c-----------");
            // Registered only once per handler; a second install of a splash ad reuses the
            // existing receiver.
            if (splashReceiver == null) {
                splashReceiver = new BootReceiver();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // The package scheme is needed because package-added and package-removed
                // broadcasts carry a package: data URI, and a filter without it does not match
                // them.
                filter.addDataScheme("package");
                activity.registerReceiver(splashReceiver, filter);
            }
            Log.i("okhttp安装中", "--------------d-----------");

        } else if (infoType == 2) {
            // Same choice as the splash branch: the first type 6 bean overrides installedUrls.
            List<String> installed = installedUrls;
            for (AdSlotBean.DataBean.AdsBean.TrackBean trackBean : trackBeans) {
                if (trackBean.getType() == 6) {
                    Log.i("okhttp上报", "------------------6--------------------");
                    installed = trackBean.getUrls();
                    break;
                }
            }
            // Saves install URLs under banner_installedSize and banner_installed0 onward.
            if (installed != null && installed.size() > 0) {
                PrefsHelper.putString(activity, "banner_installedSize", installed.size()+"");
                for (int n = 0; n < installed.size(); n++) {
                    PrefsHelper.putString(activity, "banner_installed"+n, installed.get(n));
                }
            }

            List<String> started = startedUrls;
            for (AdSlotBean.DataBean.AdsBean.TrackBean trackBean : trackBeans) {
                if (trackBean.getType() == 7) {
                    Log.i("okhttp上报", "------------------7--------------------");
                    started = trackBean.getUrls();
                    break;
                }
            }
            // Saves launch URLs under banner_startSize and banner_start0 onward.
            if (started != null && started.size() > 0) {
                PrefsHelper.putString(activity, "banner_startSize", started.size()+"");
                for (int m = 0; m < started.size(); m++) {
                    PrefsHelper.putString(activity, "banner_start"+m, started.get(m));
                }
            }

            // bannerReceiver is registered at most once per handler with the same package actions
            // and scheme.
            if (bannerReceiver == null) {
                bannerReceiver = new BootReceiver1();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                filter.addDataScheme("package");
                activity.registerReceiver(bannerReceiver, filter);
            }
        } else if (infoType == 3) {
            // The first type 6 bean overrides installedUrls for feed ads.
            List<String> installed = installedUrls;
            for (AdSlotBean.DataBean.AdsBean.TrackBean trackBean : trackBeans) {
                if (trackBean.getType() == 6) {
                    Log.i("okhttp上报", "------------------6--------------------");
                    installed = trackBean.getUrls();
                    break;
                }
            }
            // Saves install URLs under infor_installedSize and infor_installed0 onward.
            if (installed != null && installed.size() > 0) {
                PrefsHelper.putString(activity, "infor_installedSize", installed.size()+"");
                for (int n = 0; n < installed.size(); n++) {
                    PrefsHelper.putString(activity, "infor_installed"+n, installed.get(n));
                }
            }

            List<String> started = startedUrls;
            for (AdSlotBean.DataBean.AdsBean.TrackBean trackBean : trackBeans) {
                if (trackBean.getType() == 7) {
                    Log.i("okhttp上报", "------------------7--------------------");
                    started = trackBean.getUrls();
                    break;
                }
            }
            // Saves launch URLs under infor_startSize and infor_start0 onward.
            if (started != null && started.size() > 0) {
                PrefsHelper.putString(activity, "infor_startSize", started.size()+"");
                for (int m = 0; m < started.size(); m++) {
                    PrefsHelper.putString(activity, "infor_start"+m, started.get(m));
                }
            }

            // inforReceiver is registered at most once per handler for feed installs.
            if (inforReceiver == null) {
                inforReceiver = new BootReceiver2();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                filter.addDataScheme("package");
                activity.registerReceiver(inforReceiver, filter);
            }
        }
        Log.i("devlog", "----------------------安装上报3-------------------------");
    }

    // ================================================================
    //  应用安装状态与外链启动
    // ================================================================

    /** 判断指定包名的应用是否已安装 */
    public boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Lists every installed package with flags 0, copies the names, and matches packageName
        // exactly; a null list yields false.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                pName.add(packageInfoList.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    /** 启动外部应用 */
    public void launchApp(String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        // A null launch intent means the package has no launcher entry or is not present, and the
        // method does nothing.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // The extra "type" is set to "110" on the launch intent; FLAG_ACTIVITY_NEW_TASK starts
            // it as its own task.
            intent.putExtra("type", "110");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }




    /**
     * 发送点击上报URL（GET）
     *
     * @param urls       上报URL列表（可含坐标、时间与 __CLICK_ID__ 占位符）
     * @param upX        替换 __AUP_X__ / __UP_X__ 的坐标
     * @param upY        替换 __AUP_Y__ / __UP_Y__ 的坐标
     * @param downX      替换 __ADOWN_X__ / __DOWN_X__ 的坐标
     * @param downY      替换 __ADOWN_Y__ / __DOWN_Y__ 的坐标
     * @param clickId    点击链接 id
     * @param callback   回调（null 时使用默认 TrackCallback）
     */
    public void sendClickTrack(List<String> urls, int upX, int upY, int downX, int downY,
                               String clickId, Callback callback) {
        // Same duplicate rule as sendTrackGet: an equal list sent before is skipped, and the list
        // is marked before sending.
        if (visitedUrls.contains(urls)) return;
        visitedUrls.add(urls);
        if (callback == null) {
            callback = new TrackCallback(this);
        }
        // There is no null check or User-Agent fetch here, unlike sendTrackGet; this relies on
        // urls being non-null and userAgent already set.
        for (int i = 0; i < urls.size(); i++) {
            // Placeholder substitution matches sendTrackGet: coordinates, then start and end time
            // in milliseconds.
            String newUrl = urls.get(i)
                    .replaceAll("__AUP_X__", String.valueOf(upX))
                    .replaceAll("__AUP_Y__", String.valueOf(upY))
                    .replaceAll("__ADOWN_X__", String.valueOf(downX))
                    .replaceAll("__ADOWN_Y__", String.valueOf(downY))
                    .replaceAll("__UP_X__", String.valueOf(upX))
                    .replaceAll("__UP_Y__", String.valueOf(upY))
                    .replaceAll("__DOWN_X__", String.valueOf(downX))
                    .replaceAll("__DOWN_Y__", String.valueOf(downY))
                    .replaceAll("__TIME_START__", new Date().getTime() + "")
                    .replaceAll("__TIME_END__", new Date().getTime() + "");
            // __CLICK_ID__ stays in the URL when clickId is null or empty.
            if (!TextUtils.isEmpty(clickId)) {
                newUrl = newUrl.replaceAll("__CLICK_ID__", clickId);
            }

            Log.i("okhttp上报-click", newUrl);
            Request request = new Request.Builder()
                    .url(newUrl)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .get()
                    .build();
            // One new client and one asynchronous call per URL, all reporting to the same
            // callback.
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }


    /**
     * 根据响应配置发送上报 URL
     *
     * @param response  上报URL列表（可含 __CLICK_ID__ 占位符）
     * @param clickId   点击链接 id
     * @param callback  回调（null 时使用默认 TrackCallback）
     */
    public void sendShowTrack(List<String> response, String clickId, Callback callback) {
        // Skips a list already sent and records this one before sending, shared with the other GET
        // and POST senders.
        if (visitedUrls.contains(response)) return;
        visitedUrls.add(response);
        if (callback == null) {
            callback = new TrackCallback(this);
        }
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            userAgent = settings.getUserAgentString();
            webView.destroy();
        }
        for (int i = 0; i < response.size(); i++) {
            // Only the time placeholders and click id are filled; coordinate placeholders pass
            // through as they are.
            String newUrl = response.get(i)
                    .replaceAll("__TIME_START__", new Date().getTime() + "")
                    .replaceAll("__TIME_END__", new Date().getTime() + "");
            if (!TextUtils.isEmpty(clickId)) {
                newUrl = newUrl.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报---------", newUrl);
            Request request = new Request.Builder()
                    .url(newUrl)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .get()
                    .build();
            // Requests are queued asynchronously, one new OkHttpClient per URL.
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * 执行展示上报 POST（不去重）
     */
    public void sendPostShowTrack(List<AdSlotBean.DataBean.AdsBean.PostUrlBean> response, int upX,
                                  int upY, int downX, int downY, Callback callback) {
        // No duplicate check here, so each call sends every entry again.
        if (callback == null) {
            callback = new TrackCallback(this);
        }
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            userAgent = settings.getUserAgentString();
            webView.destroy();
        }
        // Each entry posts its own content to its own showUrl; the click id is never filled, so
        // __CLICK_ID__ in the content stays.
        for (int i = 0; i < response.size(); i++) {
            String url = response.get(i).getShowUrl();
            // getContent is used directly, so each PostUrlBean must carry a non-null body.
            String newJson = response.get(i).getContent()
                    .replaceAll("__AUP_X__", String.valueOf(upX))
                    .replaceAll("__AUP_Y__", String.valueOf(upY))
                    .replaceAll("__ADOWN_X__", String.valueOf(downX))
                    .replaceAll("__ADOWN_Y__", String.valueOf(downY))
                    .replaceAll("__UP_X__", String.valueOf(upX))
                    .replaceAll("__UP_Y__", String.valueOf(upY))
                    .replaceAll("__DOWN_X__", String.valueOf(downX))
                    .replaceAll("__DOWN_Y__", String.valueOf(downY))
                    .replaceAll("__TIME_START__", new Date().getTime() + "")
                    .replaceAll("__TIME_END__", new Date().getTime() + "");

            Log.i("okhttp上报-postShow", url);
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .post(RequestBody.create(null, newJson))
                    .build();
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    // ================================================================
    //  POST 上报
    // ================================================================

    /**
     * 执行 POST 类型上报
     * <p>处理链路：URL 去重 → 替换请求体中的坐标与时间 → POST 发送请求体</p>
     *
     * @param response   上报URL列表
     * @param upX        替换 __AUP_X__ / __UP_X__ 的坐标
     * @param upY        替换 __AUP_Y__ / __UP_Y__ 的坐标
     * @param downX      替换 __ADOWN_X__ / __DOWN_X__ 的坐标
     * @param downY      替换 __ADOWN_Y__ / __DOWN_Y__ 的坐标
     * @param clickId    点击链接 id
     * @param callback   回调（null 时使用默认 TrackCallback）
     * @param sourceInfo POST 请求体（可含 __CLICK_ID__ 占位符）
     */
    public void sendPostTrack(List<String> response, int upX, int upY, int downX, int downY,
                              String clickId, Callback callback, String sourceInfo) {
        // The list is marked as sent before the checks below, so a list rejected for an empty body
        // or null list is still skipped on later calls.
        if (visitedUrls.contains(response)) return;
        visitedUrls.add(response);
        if (callback == null) {
            callback = new TrackCallback(this);
        }
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            userAgent = settings.getUserAgentString();
            webView.destroy();
        }
        // An empty body or a null URL list ends the call with nothing sent.
        if (TextUtils.isEmpty(sourceInfo)) return;
        if (response == null) return;

        for (int i = 0; i < response.size(); i++) {
            String newUrl = response.get(i);
            // sourceInfo is rewritten in place, so after the first URL no placeholders remain;
            // every URL in the list gets the same body, with the time from the first pass.
            sourceInfo = sourceInfo
                    .replaceAll("__AUP_X__", String.valueOf(upX))
                    .replaceAll("__AUP_Y__", String.valueOf(upY))
                    .replaceAll("__ADOWN_X__", String.valueOf(downX))
                    .replaceAll("__ADOWN_Y__", String.valueOf(downY))
                    .replaceAll("__UP_X__", String.valueOf(upX))
                    .replaceAll("__UP_Y__", String.valueOf(upY))
                    .replaceAll("__DOWN_X__", String.valueOf(downX))
                    .replaceAll("__DOWN_Y__", String.valueOf(downY))
                    .replaceAll("__TIME_START__", new Date().getTime() + "")
                    .replaceAll("__TIME_END__", new Date().getTime() + "");
            // A non-empty clickId fills __CLICK_ID__ in the body; otherwise the placeholder stays.
            if (!TextUtils.isEmpty(clickId)) {
                sourceInfo = sourceInfo.replaceAll("__CLICK_ID__", clickId);
            }

            Log.i("okhttp上报-post-", newUrl + "\n" + sourceInfo);
            Request request = new Request.Builder()
                    .url(newUrl)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .post(RequestBody.create(null, sourceInfo))
                    .build();
            // Each URL is posted on its own new client, asynchronously, with the shared callback.
            new OkHttpClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * 按类型分发 GET 上报（1~5、16、17 发送，其余忽略）
     */
    public void dispatchTrack(int type, List<String> urls, int upX, int upY, int downX, int downY,
                              String clickId, Callback defaultCallback) {
        // Types 1 to 5, 16 and 17 all go to sendTrackGet; 6, 7, 8 and any other value send
        // nothing, since install and launch URLs are saved by installAndTrack instead.
        Log.i("okhttp上报", "------------------" + type + "--------------------");
        switch (type) {
            case 16: sendTrackGet(urls, upX, upY, downX, downY, clickId, defaultCallback); break;
            case 17: sendTrackGet(urls, upX, upY, downX, downY, clickId, defaultCallback); break;
            case 3:  sendTrackGet(urls, upX, upY, downX, downY, clickId, defaultCallback); break;
            case 1:  sendTrackGet(urls, upX, upY, downX, downY, clickId, defaultCallback); break;
            case 2:  sendTrackGet(urls, upX, upY, downX, downY, clickId, defaultCallback); break;
            case 4:  sendTrackGet(urls, upX, upY, downX, downY, clickId, defaultCallback); break;
            case 5:  sendTrackGet(urls, upX, upY, downX, downY, clickId, defaultCallback); break;
            case 6:  break;
            case 7:  break;
            case 8:  break;
        }
    }

    /**
     * 按类型分发 POST 上报（1~5 发送，其余忽略；请求体为空时不处理）
     */
    public void dispatchTrackWithSource(int type, List<String> urls, String sourceInfo, int upX, int upY, int downX, int downY,
                                        String clickId, Callback defaultCallback) {
        // An empty body stops the call before the type is looked at, so no type is sent without
        // one.
        if (TextUtils.isEmpty(sourceInfo)) return;

        Log.i("okhttp上报", "------------------" + type + "--------------------");
        // Only types 1 to 5 are posted; 16 and 17 are GET-only, and 6, 7, 8 and any unlisted value
        // are ignored.
        switch (type) {
            case 16: break;
            case 17: break;
            case 1: sendPostTrack(urls, upX, upY, downX, downY, clickId, defaultCallback, sourceInfo); break;
            case 2: sendPostTrack(urls, upX, upY, downX, downY, clickId, defaultCallback, sourceInfo); break;
            case 3: sendPostTrack(urls, upX, upY, downX, downY, clickId, defaultCallback, sourceInfo); break;
            case 4: sendPostTrack(urls, upX, upY, downX, downY, clickId, defaultCallback, sourceInfo); break;
            case 5: sendPostTrack(urls, upX, upY, downX, downY, clickId, defaultCallback, sourceInfo); break;
            case 6: break;
            case 7: break;
            case 8: break;
        }
    }
}
