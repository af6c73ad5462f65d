/*
 * Callbacks for download notifications, keyed by download id or carrying the download's details.
 * handleConfirm returns a yes-or-no answer, given whether the current network is Wi-Fi.
 */
package unnamed;

import android.content.Context;

import com.ss.android.socialbase.downloader.g.c;

/**
 * Handles the download notifications that a dispatcher routes to it.
 */
public interface NotificationDelegate {
    void handleEvent(int downloadId, String notification, String url, String extra);

    void handleDetailedEvent(int downloadId, String packageName, String notification, String title);

    void handleContextEvent(Context context, String notification);

    void handleDownloadInfo(c downloadInfo);

    boolean handleConfirm(boolean curIsWifi);

    String getChannelName();
}
