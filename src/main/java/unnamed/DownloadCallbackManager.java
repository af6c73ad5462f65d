package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The callbacks told of a download's file.
 */
public class DownloadCallbackManager {
    public final CopyOnWriteArrayList<DownloadCallback> callbacks = new CopyOnWriteArrayList<>();

    public static CopyOnWriteArrayList<DownloadCallback> getCallbacks(DownloadCallbackManager manager) {
        return manager.callbacks;
    }
}
