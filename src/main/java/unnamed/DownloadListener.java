package unnamed;

/**
 * Told of a download's status: its id, the status, the package name, a code and the download's extra.
 */
public interface DownloadListener {
    void onStatus(int downloadId, int status, String packageName, int code, String extra);
}
