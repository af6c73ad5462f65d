package unnamed;

/**
 * The downloader's manager, one per process, holding the listener told of each download's status.
 */
public class DownloadManager {
    public static final DownloadManager instance = new DownloadManager();
    public DownloadListener listener;

    public static DownloadManager getInstance() {
        return instance;
    }

    public DownloadListener getListener() {
        return listener;
    }
}
