/*
 * When called, removes one key from a BufferedDiskCache, first from its staging area and then from
 * its file cache, and always returns null; while tracing is on, the work is wrapped in a trace
 * section.
 */
package unnamed;

import java.util.concurrent.Callable;

public class BufferedDiskCacheRemoveCallable implements Callable<Void> {

    public final BufferedDiskCache bufferedDiskCache;
    public final CacheKey cacheKey;

    public BufferedDiskCacheRemoveCallable(
            BufferedDiskCache bufferedDiskCache,
            CacheKey cacheKey) {
        this.bufferedDiskCache = bufferedDiskCache;
        this.cacheKey = cacheKey;
    }

    @Override
    public Void call() throws Exception {
        try {
            if (Tracer.isTracing()) {
                Tracer.beginSection("BufferedDiskCache#remove");
            }
            bufferedDiskCache.stagingArea.remove(cacheKey);
            bufferedDiskCache.fileCache.remove(cacheKey);
        } finally {
            if (Tracer.isTracing()) {
                Tracer.endSection();
            }
        }
        return null;
    }
}
