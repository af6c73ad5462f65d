package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The callbacks told of a download's file.
 */
public class DownloadCallbackManager {
    public final CopyOnWriteArrayList<DownloadCallback> callbacks = new CopyOnWriteArrayList<>();
}
