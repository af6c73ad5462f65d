/*
 * Lazily created, process-wide holder of downloads keyed by id. getInstance is synchronized, so
 * concurrent first calls still create a single engine.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.g.c;

/**
 * The downloads the downloader knows, by id, one engine per process.
 */
public class DownloadEngine {
    public static DownloadEngine instance;
    public final SparseArray<c> downloads = new SparseArray<>();

    public static synchronized DownloadEngine getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadEngine();
        }
        return instance;
    }

    public void clearDownloadData(int downloadId) {
        // Removing an id that is not present does nothing.
        downloads.remove(downloadId);
    }
}
