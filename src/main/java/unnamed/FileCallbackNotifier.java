/*
 * Runnable that passes one download info object to each DownloadCallback held by a
 * DownloadCallbackManager, in iteration order, on whichever thread runs it.
 */
package unnamed;

import com.ss.android.socialbase.downloader.g.c;

import java.util.Iterator;

public class FileCallbackNotifier implements Runnable {

    public final DownloadCallbackManager callbackManager;
    public final c downloadInfo;

    public FileCallbackNotifier(DownloadCallbackManager callbackManager, c downloadInfo) {
        this.callbackManager = callbackManager;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void run() {
        Iterator<DownloadCallback> iterator =
                callbackManager.callbacks.iterator();

        while (iterator.hasNext()) {
            DownloadCallback callback = iterator.next();
            // An exception from one callback ends the loop before the later callbacks run.
            callback.onEvent(downloadInfo);
        }
    }
}
