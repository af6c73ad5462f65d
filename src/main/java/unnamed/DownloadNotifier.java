package unnamed;

import com.ss.android.socialbase.downloader.g.c;

public interface DownloadNotifier {
    /**
     * The implementation names these parameters differently; only their order matters.
     */
    void onNotify(int downloadId, c downloadInfo,
                  String mChannelName, String mNotifiTitle);

    boolean handleConfirm(boolean isInternetAvailable);

    String getChannelName();
}
