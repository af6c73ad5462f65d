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
import com.game.strategy.ui.activity.SplashActivity;

/**
 * Click handler for the download prompt. Every click dismisses the dialog and clears the
 * activity's paused flag, but only action 2 goes on to start a download.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;
    public final int action;

    public DownloadClickListener(SplashActivity activity, Dialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
        activity.isPaused = false;


        // Any action other than 2 only closes the dialog.
        if (action == 2) {

            //这里创建通知栏;
            // 创建通知管理器
            activity.notificationManager = (NotificationManager) activity.activity.getSystemService(Context.NOTIFICATION_SERVICE);

            // 创建通知构造
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "通知";
                int importance = NotificationManager.IMPORTANCE_MIN;
                // Channel id "1" must match the id given to the builder below, or on API 26+ the
                // notification would point at a channel that does not exist. IMPORTANCE_MIN and a
                // null sound keep the progress notification quiet.
                NotificationChannel mChannel = new NotificationChannel(String.valueOf(1), channelName, importance);
                mChannel.enableLights(true);
                mChannel.setLightColor(ContextCompat.getColor(activity.activity, R.color.gray));
                mChannel.setShowBadge(true);
                mChannel.setDescription("android 26+");
                mChannel.setSound(null,null);
                activity.notificationManager.createNotificationChannel(mChannel);
                activity.notificationBuilder = new NotificationCompat.Builder(activity.activity, String.valueOf(1));
                activity.notificationBuilder.setContentTitle(TextUtils.isEmpty(activity.appName) ? "内容下载" : activity.appName)//设置通知栏标题
                        .setContentText("下载中，请稍等") //设置通知栏显示内容
                        .setSmallIcon(R.drawable.logo); //设置通知小ICON



            } else {
                // Before API 26 there are no channels, so the quiet settings go on the builder
                // itself: a single zero vibrate entry, no sound and no lights.
                activity.notificationBuilder = new NotificationCompat.Builder(activity.activity, String.valueOf(1));
                activity.notificationBuilder.setContentTitle(TextUtils.isEmpty(activity.appName) ? "内容下载" : activity.appName)//设置通知栏标题
                        .setContentText("下载中，请稍等") //设置通知栏显示内容
                        .setSmallIcon(R.drawable.logo); //设置通知小ICON
                activity.notificationBuilder.setVibrate(null);
                long[] vibrate = {0};
                activity.notificationBuilder.setVibrate(vibrate);
                activity.notificationBuilder.setSound(null);
                activity.notificationBuilder.setLights(0, 0, 0);
                activity.notificationBuilder.setDefaults(0);
            }



            // The builder and manager set up above are handed to the task so it can update the
            // same notification.
            activity.adRequester.startDownloadTask(activity.apkUrl,
                    activity.notificationBuilder,
                    activity.notificationManager,
                    activity.upX, activity.upY, activity.downX, activity.downY,
                    activity.downloadUrls, activity.downloadedUrls,
                    activity.installUrls, activity.installedUrls,
                    activity.startedUrls, activity.tracks,
                    activity.adCallback,
                    activity.clickId, activity.infoType);

        }
    }

}
