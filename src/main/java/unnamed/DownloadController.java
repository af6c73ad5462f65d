package unnamed;

import com.ss.android.socialbase.downloader.g.c;

/**
 * Runs a download task.
 */
public interface DownloadController {
    void execute(c task);
}
