package unnamed;

import com.ss.android.socialbase.downloader.g.c;

/**
 * Dispatcher class that forwards download notification events to appropriate handlers
 */
public class DownloadNotificationDispatcher implements DownloadNotifier {

    public final DownloadManager notifier;
    public final NotificationDelegate delegate;

    public DownloadNotificationDispatcher(DownloadManager notifier, NotificationDelegate delegate) {
        this.notifier = notifier;
        this.delegate = delegate;
    }

    @Override
    public void onNotify(int downloadId, c downloadInfo, String rawNotification, String hashCode) {
        // Ids 1, 3, 5, 6 and 7 all reach handleEvent with ab() and xa(). Ids 8, 9 and 10 go to
        // their own handlers, and any other id is dropped.
        if (downloadId != 1 && downloadId != 3) {
            switch (downloadId) {
                case 5:
                case 6:
                case 7:
                    // handled together with 1 and 3 below
                    break;
                case 8:
                    delegate.handleDetailedEvent(downloadId, downloadInfo.jb(), rawNotification, hashCode);
                    return;
                case 9:
                    // Only this path passes the app context instead of data from downloadInfo.
                    delegate.handleContextEvent(AppContext.getContext(), rawNotification);
                    return;
                case 10:
                    delegate.handleDownloadInfo(downloadInfo);
                    return;
                default:
                    return;
            }
        }
        delegate.handleEvent(downloadId, rawNotification, downloadInfo.ab(), downloadInfo.xa());
    }

    @Override
    public boolean handleConfirm(boolean curIsWifi) {
        return delegate.handleConfirm(curIsWifi);
    }

    @Override
    public String getChannelName() {
        return delegate.getChannelName();
    }
}
