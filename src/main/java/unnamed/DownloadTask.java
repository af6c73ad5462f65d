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
    public final List extraNames;
    public final List extraSizes;
    public final List extraUrls;
    public final Callback sourceInfo;
    public final List primaryUrls;
    public final String fileName;
    public final List backupUrls;
    public final int pageSize;
    public final int retryCount;
    public final String url;
    public final int segmentIndex;
    public final int segmentCount;
    public final AdActionHandler owner;

    public DownloadTask(AdActionHandler owner, String url, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager, int notificationId,

                        List primaryUrls, Callback sourceInfo, String fileName, List backupUrls, int segmentIndex, int segmentCount,

                        int pageSize, int retryCount, List extraUrls, List extraNames, List extraSizes) {
        this.owner = owner;
        this.url = url;
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.primaryUrls = primaryUrls;
        this.sourceInfo = sourceInfo;
        this.fileName = fileName;
        this.backupUrls = backupUrls;
        this.segmentIndex = segmentIndex;
        this.segmentCount = segmentCount;
        this.pageSize = pageSize;
        this.retryCount = retryCount;
        this.extraUrls = extraUrls;
        this.extraNames = extraNames;
        this.extraSizes = extraSizes;
    }

    @Override
    public void run() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String sdCardDir = Environment.getExternalStorageDirectory() + "/";
                AdActionHandler.setDownloadDir(owner, sdCardDir + "gameStrategy");
                File file = new File(AdActionHandler.getDownloadDir(owner));

                if (!file.exists()) {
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
                        AdActionHandler.getDownloadDir(owner), AdActionHandler.getApkFileName(owner)));

                while (true) {
                    if (AdActionHandler.isCancelled(owner)){
                        break;
                    }
                    int len = is.read(buffer);
                    length = length + len;
                    AdActionHandler.setProgress(owner, (int) ((float) length / totalSize * 100));
                    notificationBuilder.setProgress(100,
                            AdActionHandler.getProgress(owner), false);
                    notificationManager.notify(notificationId,
                            notificationBuilder.build());
                    if (len >= 0) {
                        fos.write(buffer, 0, len);
                    } else {

                        if (primaryUrls == null || sourceInfo == null) {
                            owner.sendTrackByType(
                                    4, backupUrls,
                                    segmentIndex, segmentCount, pageSize,
                                    retryCount, fileName, sourceInfo);
                        } else {
                            owner.sendShowTrack(primaryUrls, fileName, sourceInfo);
                        }

                        owner.installAndTrack(extraUrls, extraNames,
                                extraSizes, backupUrls, segmentIndex,
                                segmentCount, pageSize,
                                retryCount, fileName, sourceInfo, notificationId);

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
            notificationBuilder.setProgress(0, 0, false).setContentText("下载失败");
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

}
