/*
 * Runnable that downloads a URL into a directory on external storage and updates a notification's
 * progress bar after each chunk. When the stream ends it sends tracking through the owning
 * AdActionHandler, starts installAndTrack, and marks the notification as finished. It writes the
 * owner's downloadDir and progress and polls the owner's cancelled flag on each pass, so another
 * thread can stop the download by setting that flag. The owner's apkFileName names the output file
 * and must be set before run. Any exception switches the notification to a failure message.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import okhttp3.Callback;

public class DownloadTask implements Runnable {

    public final NotificationCompat.Builder notificationBuilder;
    public final NotificationManager notificationManager;
    public final int notificationId;
    public final List installedUrls;
    public final List startedUrls;
    public final List installUrls;
    public final Callback callback;
    public final List downloadedUrls;
    public final String clickId;
    public final List trackBeans;
    public final int downX;
    public final int downY;
    public final String url;
    public final int upX;
    public final int upY;
    public final AdActionHandler owner;

    public DownloadTask(AdActionHandler owner, String url, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager, int notificationId,

                        List downloadedUrls, Callback callback, String clickId, List trackBeans, int upX, int upY,

                        int downX, int downY, List installUrls, List installedUrls, List startedUrls) {
        this.owner = owner;
        this.url = url;
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.downloadedUrls = downloadedUrls;
        this.callback = callback;
        this.clickId = clickId;
        this.trackBeans = trackBeans;
        this.upX = upX;
        this.upY = upY;
        this.downX = downX;
        this.downY = downY;
        this.installUrls = installUrls;
        this.installedUrls = installedUrls;
        this.startedUrls = startedUrls;
    }

    @Override
    public void run() {
        try {
            // When external storage is not mounted, run returns without downloading or touching
            // the notification.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String sdCardDir = Environment.getExternalStorageDirectory() + "/";
                owner.downloadDir = sdCardDir + "gameStrategy";
                File file = new File(owner.downloadDir);

                if (!file.exists()) {
                    // mkdir creates only the last directory level, and its result is not checked.
                    file.mkdir();
                }
                URL u = new URL(url);
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.connect();
                InputStream is = c.getInputStream();
                int totalSize = c.getContentLength();
                int length = 0;
                byte[] buffer = new byte[1024];
                FileOutputStream fos = new FileOutputStream(new File(
                        owner.downloadDir, owner.apkFileName));

                while (true) {
                    // Cancellation is checked before each read; breaking here skips tracking and
                    // install and leaves the partial file in place.
                    if (owner.cancelled){
                        break;
                    }
                    int len = is.read(buffer);
                    length = length + len;
                    // Percentage of bytes read so far; e.g. 512 of 2048 bytes gives 25.
                    owner.progress = (int) ((float) length / totalSize * 100);
                    notificationBuilder.setProgress(100,
                            owner.progress, false);
                    notificationManager.notify(notificationId,
                            notificationBuilder.build());
                    // read returns a negative count at the end of the stream, which is the only
                    // path to tracking and install.
                    if (len >= 0) {
                        fos.write(buffer, 0, len);
                    } else {

                        // If either downloadedUrls or callback is null, type-4 tracking is sent
                        // from trackBeans; otherwise the downloaded URLs are reported with
                        // sendShowTrack.
                        if (downloadedUrls == null || callback == null) {
                            owner.sendTrackByType(
                                    4, trackBeans,
                                    upX, upY, downX,
                                    downY, clickId, callback);
                        } else {
                            owner.sendShowTrack(downloadedUrls, clickId, callback);
                        }

                        // Install and its tracking start only after the download tracking above
                        // has been sent.
                        owner.installAndTrack(installUrls, installedUrls,
                                startedUrls, trackBeans, upX,
                                upY, downX,
                                downY, clickId, callback, notificationId);

                        // A zero maximum removes the progress bar, and the text says the download
                        // is complete.
                        notificationBuilder.setProgress(0, 0, false)
                                .setContentText("已经下载完成");

                        notificationManager.notify(
                                notificationId, notificationBuilder.build());
                        break;
                    }
                }

                fos.close();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The notification text says the download failed, and the bar is removed.
            notificationBuilder.setProgress(0, 0, false).setContentText("下载失败");
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

}
