package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What a download's header callback fills: both header maps, the lock released once they are in, and the
 * downloader it clears.
 */
public class CallbackHolder {
    public final Map<String, String> requestHeaders = new HashMap<>();
    public final Map<String, String> responseHeaders = new HashMap<>();
    public final Semaphore headerLock = new Semaphore(0);
    public final AtomicReference<FileDownloader> downloaderRef = new AtomicReference<>();
}
