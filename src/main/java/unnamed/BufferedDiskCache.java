package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A disk cache with a staging area of images not yet written to their files.
 */
public class BufferedDiskCache {

    public final Map<CacheKey, EncodedImage> stagingArea = new ConcurrentHashMap<>();
    public final Map<CacheKey, File> fileCache = new ConcurrentHashMap<>();
}
