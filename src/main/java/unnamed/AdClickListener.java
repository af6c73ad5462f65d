/*
 * Handles a tap on an ad item in the strategy list. It reports the click once per list position,
 * then opens the ad either through its deeplink or according to its interaction type. Reports go
 * through activity.manager or through direct OkHttp GET requests, and read the touch coordinates,
 * click ID, user agent and listener held on the StrategyListActivity. State is shared through
 * fields of that activity: the set of reported positions, the two one-shot flags for the deeplink
 * reports, dstLink and keyword.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.activity.WebActivity;
import com.game.strategy.ui.adapter.WebViewAdAdapter;
import com.game.strategy.ui.bean.ad.AdSlotBean;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AdClickListener implements WebViewAdAdapter.AdItemClickListener {
    public final StrategyListActivity activity;
    public final AdSlotBean adSlot;

    public AdClickListener(StrategyListActivity activity, AdSlotBean adSlot) {
        this.activity = activity;
        this.adSlot = adSlot;
    }

    @Override
    public void onAdItemClick(int position, View itemView, AdSlotBean.DataBean.AdsBean ad) {
        //通过监测链获取相关跳转等参数
        String clickUrl = ad.getClickAdUrl();
        // The ad's track list feeds the manager reports below: type 2 for the click, and, when no
        // URL list is given, 17 after a deeplink opens and 16 when it does not resolve.
        List<AdSlotBean.DataBean.AdsBean.TrackBean> track = ad.getTracks();

            //特定的不需要上传点击（默认要上传点击）
            if (!activity.adIndexes.contains(position)) {
                //上传点击
                if (ad.getClickUrl() == null) {

                    // Without a dedicated click URL, the click is reported from the track list as
                    // type 2.
                    activity.manager.sendTrackByType(2, track, activity.upX, activity.upY, activity.downX, activity.downY, activity.clickId, activity.adListener);
                } else {
                    // A dedicated click URL is sent on its own, with the same coordinates, click
                    // ID and listener.
                    activity.manager.sendClickTrack(ad.getClickUrl(), activity.upX, activity.upY, activity.downX, activity.downY, activity.clickId, activity.adListener);
                }
                // The set is keyed by position, not by ad, so later taps at this position skip the
                // click report for as long as the set holds it.
                activity.adIndexes.add(position);
            }

            //标记监测链
            List<String> install_urls = ad.getInstall_urls();
            List<String> installed_urls = ad.getInstalled_urls();
            List<String> download_urls = ad.getDownload_urls();
            List<String> downloaded_urls = ad.getDownloaded_urls();
            List<String> started_urls = ad.getStarted_urls();
            // The app name is stored as keyword before any branch runs, so it is set even when the
            // deeplink fails to parse.
            activity.keyword = ad.getAppName();
            //判断是否有deeplink
            //判断时候能够点开
            if (!TextUtils.isEmpty(ad.getDeeplink())) {
                try {
                    // A malformed deeplink throws URISyntaxException, caught below; then nothing
                    // is opened and no deeplink report is sent.
                    Intent intent = Intent.parseUri(ad.getDeeplink(), 0);
                    // With the component and selector cleared and BROWSABLE required, the link can
                    // only reach activities that accept it as a browsable implicit intent, not a
                    // component named in the URI.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Any grant-URI-permission flags carried in the parsed URI are masked off, so
                    // the launched app gets no URI read or write grant through this intent.
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // A null result means no installed app handles the link, which sends the user
                    // to the web page instead.
                    ComponentName componentName = intent.resolveActivity(activity.context.getPackageManager());
                    if (componentName != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        List<String> deeplink_s = ad.getDeeplink_urls();
                        // With no deeplink URL list or no listener, success is reported through
                        // the manager as type 17; otherwise each listed URL is requested directly.
                        if (deeplink_s == null || activity.adListener == null) {
                            // adLoaded is set after the first success report and this listener
                            // never clears it, so later deeplink opens through this activity send
                            // no success report.
                            if (!activity.adLoaded) {
                                activity.manager.sendTrackByType(17, track, activity.upX, activity.upY, activity.downX, activity.downY, activity.clickId, activity.adListener);
                                activity.adLoaded = true;
                            }
                        } else {
                            if (!activity.adLoaded) {
                                for (int i = 0; i < deeplink_s.size(); i++) {
                                    // Both time placeholders get the current time in epoch
                                    // milliseconds, read by two separate Date calls, so the two
                                    // values can differ slightly.
                                    String url = deeplink_s.get(i)
                                            .replaceAll("__TIME_START__", new Date().getTime() + "")
                                            .replaceAll("__TIME_END__", new Date().getTime() + "");
                                    // When clickId is empty, the click ID placeholder is left in
                                    // the URL.
                                    if (!TextUtils.isEmpty(activity.clickId)) {
                                        url = url.replaceAll("__CLICK_ID__", activity.clickId);
                                    }
                                    Log.i("okhttp上报-deeplink_s", url);
                                    // Each URL gets a new OkHttpClient and an asynchronous GET
                                    // whose User-Agent is replaced by activity.userAgent;
                                    // responses go to activity.adListener, which is non-null on
                                    // this branch.
                                    new OkHttpClient().newCall(new Request.Builder().url(url).removeHeader("User-Agent").addHeader("User-Agent", activity.userAgent).get().build()).enqueue(activity.adListener);
                                }
                                activity.adLoaded = true;
                            }

                        }
                    } else {
                        // When the deeplink does not resolve, the click URL opens in WebActivity
                        // and the failure is reported once, guarded by adEnabled the same way
                        // adLoaded guards success.
                        activity.startActivity(new Intent(activity.context, WebActivity.class)
                                .putExtra("url", clickUrl));
                        List<String> deeplink_failed_urls = ad.getDeeplink_failed_urls();
                        if (deeplink_failed_urls == null || activity.adListener == null) {
                            if (!activity.adEnabled) {
                                activity.manager.sendTrackByType(16, track, activity.upX, activity.upY, activity.downX, activity.downY, activity.clickId, activity.adListener);
                                activity.adEnabled = true;
                            }
                        } else {
                            if (!activity.adEnabled) {
                                for (int i = 0; i < deeplink_failed_urls.size(); i++) {
                                    String url = deeplink_failed_urls.get(i)
                                            .replaceAll("__TIME_START__", new Date().getTime() + "")
                                            .replaceAll("__TIME_END__", new Date().getTime() + "");
                                    if (!TextUtils.isEmpty(activity.clickId)) {
                                        url = url.replaceAll("__CLICK_ID__", activity.clickId);
                                    }
                                    Log.i("okhttp上报-deeplink_fail", url);
                                    new OkHttpClient().newCall(new Request.Builder().url(url).removeHeader("User-Agent").addHeader("User-Agent", activity.userAgent).get().build()).enqueue(activity.adListener);
                                }
                                activity.adEnabled = true;
                            }
                        }


                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else {
                // Type 1 opens a VIEW intent, type 2 opens WebActivity, and any other type
                // launches or offers to download the app. In types 1 and 2, a non-empty
                // activity.dstLink wins over the click URL.
                if (ad.getInteractionType() == 1) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    //获取url
                    if (TextUtils.isEmpty(activity.dstLink)) {
                        Uri url = Uri.parse(ad.getClickAdUrl());
                        intent.setData(url);
                    } else {
                        Uri content_url = Uri.parse(activity.dstLink);
                        intent.setData(content_url);
                    }

                    activity.startActivity(intent);
                } else if (ad.getInteractionType() == 2) {
                    Intent intent = new Intent(activity.activity, WebActivity.class);
                    if (TextUtils.isEmpty(activity.dstLink)) {
                        intent.putExtra("url", clickUrl);
                    } else {
                        intent.putExtra("url", activity.dstLink);
                    }
                    activity.startActivity(intent);
                } else {
                    //检查是否已安装该app
                    if (activity.manager.isPackageInstalled(activity.activity, ad.getPackageName())) {
                        // An installed package is launched directly, and no download dialog is
                        // shown.
                        activity.manager.launchApp(ad.getPackageName());
                        Log.e("dev", "存在app" + ad.getPackageName());

                    } else {
                        if (TextUtils.isEmpty(activity.dstLink)) {
                            // An empty dstLink is filled with the click URL before the dialog,
                            // while a non-empty one is kept; since types 1 and 2 prefer dstLink,
                            // this also changes what they open on later clicks.
                            activity.dstLink = clickUrl;
                        }
                        // The five URL lists gathered above are used only here, handed to the
                        // dialog along with the track list.
                        activity.showTipDialog(activity.activity, "是否前往下载？", 2, download_urls, downloaded_urls, install_urls, installed_urls, started_urls, track);
                    }
                }
            }

    }
}
