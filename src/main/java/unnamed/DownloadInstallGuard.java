/*
 * Lazily created singleton that acts only when the download setting
 * forbid_invalidte_download_file_install equals 1. In that case it deletes the file for the given
 * info, clears that download's data through DownloadEngine, and posts an InvalidDownloadNotifier
 * to the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.g.c;

import java.io.File;

public class DownloadInstallGuard {
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    public static volatile DownloadInstallGuard mInstance;
    public Handler handler = null;

    public static DownloadInstallGuard getInstance() {
        if (mInstance == null) {
            synchronized (DownloadInstallGuard.class) {
                if (mInstance == null) {
                    mInstance = new DownloadInstallGuard();
                }
            }
        }
        return mInstance;
    }

    public boolean isInstallForbidden() {
        return DownloadSettings.getSettings().optInt("forbid_invalidte_download_file_install", 0) == 1;
    }

    public void deleteInvalidDownloadFile(Context context, c info) {
        if (!isInstallForbidden()) {
            return;
        }
        if (info == null) {
            return;
        }
        try {
            File file = new File(info.Va(), info.Sa());
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            // A failed delete is only printed; clearing and notification still run.
            e.printStackTrace();
        }
        // Created on first use and bound to the main looper, so the notifier runs on the UI
        // thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        final String downloadLabel = info.Ua();
        DownloadEngine.getInstance(context).clearDownloadData(info.Ra());
        handler.post(new InvalidDownloadNotifier(this, downloadLabel));
    }
}
