/*
 * Click handler for a dialog that always dismisses it and, only for action 2, sets up download
 * notification state on a StrategyListActivity and starts a download through the activity's
 * manager. The notification manager and builder are written into the activity's fields and then
 * read back from them for startDownloadTask. That call also gets the activity's link, touch
 * coordinates, listener and ids, plus the URL and tracking lists held here. On Android O and later
 * the notification goes through a silent channel; on earlier versions the builder itself is
 * silenced.
 */
package unnamed;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.game.strategy.R;
import com.game.strategy.ui.activity.StrategyListActivity;

import java.util.List;

public class DownloadNotificationClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int action;
    /**
     * These raw lists are not read here; they are handed unchanged to startDownloadTask.
     */
    public final List downloadUrls;
    public final List downloadedUrls;
    public final List installUrls;
    public final List installedUrls;
    public final List startedUrls;
    public final List tracks;

    public DownloadNotificationClickListener(StrategyListActivity strategyListActivity, Dialog dialog, int action,
                                             List downloadUrls, List downloadedUrls, List installUrls, List installedUrls,
                                             List startedUrls, List tracks) {
        this.strategyListActivity = strategyListActivity;
        this.dialog = dialog;
        this.action = action;
        this.downloadUrls = downloadUrls;
        this.downloadedUrls = downloadedUrls;
        this.installUrls = installUrls;
        this.installedUrls = installedUrls;
        this.startedUrls = startedUrls;
        this.tracks = tracks;
    }

    /**
     * Its fields are both read and overwritten by onClick.
     */
    public final StrategyListActivity strategyListActivity;

    @Override
    public void onClick(View v) {
        // The dialog is always dismissed; only action 2 starts a download.
        dialog.dismiss();
        if (action == 2) {
            // The manager must be stored on the activity first, because the later steps read it
            // back from notificationManager.
            this.strategyListActivity.notificationManager = (NotificationManager) this.strategyListActivity.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26, so a channel is created only on this
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The id "1" matches the channel id given to both builders below, which ties the
                // notifications to this channel.
                String str = String.valueOf(1);
                // Minimum importance, no sound and a gray light keep the download notification
                // unobtrusive.
                NotificationChannel notificationChannel = new NotificationChannel(str, "通知", NotificationManager.IMPORTANCE_MIN);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(ContextCompat.getColor(this.strategyListActivity.activity, R.color.gray));
                notificationChannel.setShowBadge(true);
                notificationChannel.setDescription("android 26+");
                notificationChannel.setSound(null, null);
                this.strategyListActivity.notificationManager.createNotificationChannel(notificationChannel);
                this.strategyListActivity.notificationBuilder = new NotificationCompat.Builder(this.strategyListActivity.activity, String.valueOf(1));
                // TextUtils.isEmpty is also true for null, so a null or empty keyword falls back
                // to the fixed title.
                this.strategyListActivity.notificationBuilder.setContentTitle(!TextUtils.isEmpty(this.strategyListActivity.keyword) ? this.strategyListActivity.keyword : "内容下载")
                        .setContentText("下载中，请稍等")
                        .setSmallIcon(R.drawable.logo);
            } else {
                // Before O, NotificationCompat ignores the channel id, so sound, vibration and
                // lights are switched off on the builder instead.
                this.strategyListActivity.notificationBuilder = new NotificationCompat.Builder(this.strategyListActivity.activity, String.valueOf(1));
                this.strategyListActivity.notificationBuilder.setContentTitle(!TextUtils.isEmpty(this.strategyListActivity.keyword) ? this.strategyListActivity.keyword : "内容下载")
                        .setContentText("下载中，请稍等")
                        .setSmallIcon(R.drawable.logo);
                this.strategyListActivity.notificationBuilder.setVibrate(null);
                // This call replaces the previous one, leaving a one-element zero pattern.
                this.strategyListActivity.notificationBuilder.setVibrate(new long[]{0L});
                this.strategyListActivity.notificationBuilder.setSound(null);
                this.strategyListActivity.notificationBuilder.setLights(0, 0, 0);
                // Zero clears the default sound, vibration and lights flags.
                this.strategyListActivity.notificationBuilder.setDefaults(0);
            }
            // Reads back the manager and builder just stored on the activity.
            this.strategyListActivity.manager.startDownloadTask(this.strategyListActivity.dstLink, this.strategyListActivity.notificationBuilder, this.strategyListActivity.notificationManager, this.strategyListActivity.upX, this.strategyListActivity.upY, this.strategyListActivity.downX, this.strategyListActivity.downY, downloadUrls, downloadedUrls, installUrls, installedUrls, startedUrls, tracks, this.strategyListActivity.adListener, this.strategyListActivity.clickId, this.strategyListActivity.infoType);
        }
    }
}
