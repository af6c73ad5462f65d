package unnamed;

import com.ss.android.socialbase.downloader.g.c;

/**
 * Told of a download.
 */
public interface DownloadCallback {
    void onEvent(c downloadInfo);
}
