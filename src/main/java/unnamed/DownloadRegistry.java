package unnamed;

import android.content.Context;
import android.util.SparseArray;

/**
 * The notifiers of the downloads, by download id, one registry per process.
 */
public class DownloadRegistry {
    public static DownloadRegistry instance;
    public final SparseArray<DownloadNotifier> notifiers = new SparseArray<>();

    public static synchronized DownloadRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadRegistry();
        }
        return instance;
    }

    public DownloadNotifier getNotifier(int downloadId) {
        return notifiers.get(downloadId);
    }
}
