/*
 * Sends install and launch tracking reports that other code has queued in shared preferences under
 * the banner prefix, and launches the newly installed package. On PACKAGE_ADDED, onReceive builds
 * the preference keys from keyPrefix and reads a stored count for each list. It reads and deletes
 * that many indexed URLs, fills in the time and click-id placeholders, and sends each URL as an
 * asynchronous GET with the stored user agent. Install reports go out first, then startApp runs,
 * then the start reports. PACKAGE_REMOVED is only logged.
 */
package com.renvetia.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.renvetia.sdk.util.SharepreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BootReceiver1 extends BroadcastReceiver {

    /**
     * Both lists are cleared and refilled from the indexed preference entries on each install
     * broadcast, before any URL is sent.
     */
    public List<String> installedUrls;
    public List<String> startUrls;
    /**
     * These keys stay empty until onReceive rebuilds them from keyPrefix, for example
     * banner_installedSize, or banner_installed0 and banner_installed1 for the entries.
     */
    public String installedSizeKey = "";
    public String installedKey = "";
    public String startSizeKey = "";
    public String startKey = "";
    public String clickId;
    public String userAgent;
    /**
     * This prefix decides which queued lists this receiver drains. BootReceiver and BootReceiver2
     * run the same logic with other prefixes.
     */
    public String keyPrefix = "banner";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // The data string has the form package:<name>, and the prefix is stripped before
            // startApp. The name is not compared with anything stored, so which URLs are sent
            // depends only on the keys.
            String packageName = intent.getDataString();
            System.out.println("安装了:" + packageName + "包名的程序2");
            Log.i("broadcast_abc", "安装应用");
            installedSizeKey = keyPrefix + "_installedSize";
            startSizeKey = keyPrefix + "_startSize";
            installedKey = keyPrefix + "_installed";
            startKey = keyPrefix + "_start";
            // clickId and userAgent are read once per broadcast and shared by both lists. OkHttp
            // rejects a null header value, so a user agent must be stored.
            clickId = SharepreferenceUtils.getInfo("clickId", context);
            userAgent = SharepreferenceUtils.getInfo("userAgent", context);
            String installedSize = SharepreferenceUtils.getInfo(installedSizeKey, context);
            String startSize = SharepreferenceUtils.getInfo(startSizeKey, context);
            // An empty or missing count skips the install reports. A count that is not a number
            // throws NumberFormatException out of onReceive before the app is launched. For
            // example, a count of 2 reads banner_installed0 and banner_installed1.
            if (!TextUtils.isEmpty(installedSize)) {
                int installedSize_value = Integer.parseInt(installedSize);
                if (installedUrls == null) {
                    installedUrls = new ArrayList<>();
                }
                installedUrls.clear();
                // Each entry is deleted as soon as it is read, so a later broadcast will not send
                // it again, even if this request fails.
                for (int i = 0; i < installedSize_value; i++) {
                    String url = SharepreferenceUtils.getInfo(installedKey + i, context);
                    SharepreferenceUtils.removeKey(installedKey + i, context);
                    installedUrls.add(url);
                }
                if (installedUrls != null) {
                    for (int i = 0; i < installedUrls.size(); i++) {
                        String url = installedUrls.get(i);
                        // Each placeholder gets its own Date, so the start and end times can
                        // differ by a millisecond. replaceAll treats clickId as a regex
                        // replacement, so a $ or \ in it is interpreted.
                        url = url.replaceAll("__TIME_START__", new Date().getTime() + "");//开始时间
                        url = url.replaceAll("__TIME_END__", new Date().getTime() + "");//结束时间
                        url = TextUtils.isEmpty(clickId) ? url : url.replaceAll("__CLICK_ID__", clickId);//点击id
                        Log.i("okhttp上报-click-installe", url);
                        // 创建okhttpClient对象
                        Call newCall = new OkHttpClient().newCall(new Request.Builder().url(url).removeHeader("User-Agent").addHeader("User-Agent", userAgent).get().build());
                        // The call runs asynchronously and its callbacks only log, so a failed
                        // report is neither retried nor queued again.
                        newCall.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call httpCall, IOException e) {
                                Log.e("call", String.valueOf(e.getLocalizedMessage()));
                            }

                            @Override
                            public void onResponse(Call httpCall, Response httpResponse) throws IOException {
                                Log.i("call", "成功");
                            }
                        });
                    }
                }
                // The count is cleared only when it was present; its indexed entries are already
                // gone.
                SharepreferenceUtils.removeKey(installedSizeKey, context);
            }
            //若安装成功，则此时启动应用程序
            startApp(context, packageName.replaceAll("package:", ""));
            // Start reports go out after startApp has tried to launch the package, whether or not
            // a launch intent existed. For example, a count of 1 reads and deletes banner_start0.
            if (!TextUtils.isEmpty(startSize)) {
                int startSize_value = Integer.parseInt(startSize);
                if (startUrls == null) {
                    startUrls = new ArrayList<>();
                }
                startUrls.clear();
                // Same read-then-delete drain as the install list, so each start URL is sent at
                // most once.
                for (int i = 0; i < startSize_value; i++) {
                    String url = SharepreferenceUtils.getInfo(startKey + i, context);
                    SharepreferenceUtils.removeKey(startKey + i, context);
                    startUrls.add(url);
                }
                if (startUrls != null) {
                    for (int i = 0; i < startUrls.size(); i++) {
                        String url = startUrls.get(i);
                        // Same placeholder filling as the install reports, with a fresh timestamp
                        // for each URL.
                        url = url.replaceAll("__TIME_START__", new Date().getTime() + "");//开始时间
                        url = url.replaceAll("__TIME_END__", new Date().getTime() + "");//结束时间
                        url = TextUtils.isEmpty(clickId) ? url : url.replaceAll("__CLICK_ID__", clickId);//点击id
                        Log.i("okhttp上报-click-start", url);
                        // 创建okhttpClient对象
                        Call newCall = new OkHttpClient().newCall(new Request.Builder().url(url).removeHeader("User-Agent").addHeader("User-Agent", userAgent).get().build());
                        newCall.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call httpCall, IOException e) {
                                Log.e("call", String.valueOf(e.getLocalizedMessage()));
                            }

                            @Override
                            public void onResponse(Call httpCall, Response httpResponse) throws IOException {
                                Log.i("call", "成功");
                            }
                        });
                    }
                }
            }
            // Removed whether or not a start count was present, unlike the install count, which is
            // removed only inside its branch.
            SharepreferenceUtils.removeKey(startSizeKey, context);
        }
        // Uninstalls are only logged, and any queued lists stay in preferences.
        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            String packageName = intent.getDataString();
            System.out.println("卸载了:" + packageName + "包名的程序");
            Log.i("broadcast", "卸载应用");
        }
    }

    /**
     * Starts the package's launcher activity in a new task, which a receiver context requires. It
     * does nothing when getLaunchIntentForPackage returns null, for example for a package with no
     * launcher activity.
     */
    public void startApp(Context mContext, String packageName) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.putExtra("type", "110");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
