/*
 * Reports free space on the internal data directory and on external storage through a shared
 * singleton. Both directories are resolved, and StatFs objects created, once on first use under a
 * lock. After that, the stats are refreshed at most once per interval. Reads come from the
 * volatile StatFs fields, so callers see the latest refresh without waiting on the lock.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class StorageInfo {

    public enum StorageType {
        INTERNAL, EXTERNAL,
    }

    /**
     * Stats older than two minutes (120,000 ms of uptime) are refreshed on the next read.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(2);

    public volatile StatFs internalStat = null;
    public volatile StatFs externalStat = null;
    public volatile boolean initialized = false;
    public volatile File dataDirectory;
    public volatile File externalDirectory;
    public long lastRefreshTime;
    public final Lock lock = new ReentrantLock();
    public static StorageInfo instance;

    public static synchronized StorageInfo getInstance() {
        if(instance==null){
            instance = new StorageInfo();
        }
        return instance;
    }

    public final void initStorageDirs() {
        // Double-checked: the unlocked check skips locking after setup, and the locked check stops
        // two racing threads from both initializing.
        if (!initialized) {
            lock.lock();

            try {
                if (!initialized) {
                    dataDirectory = Environment.getDataDirectory();
                    externalDirectory = Environment.getExternalStorageDirectory();
                    refreshStats();
                    initialized = true;
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public final void refreshStatsIfStale() {
        // tryLock means a thread that finds another refresh in progress skips refreshing and reads
        // the existing stats instead of blocking.
        if (lock.tryLock()) {
            try {
                final long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastRefreshTime > REFRESH_INTERVAL_MS) {
                    refreshStats();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public final void refreshStats() {
        // Reuses existing StatFs objects by restat, or creates them on first call. A missing
        // directory or a failed stat stores null.
        internalStat = updateStatFs(internalStat, dataDirectory);
        externalStat = updateStatFs(externalStat, externalDirectory);
        // Uses uptime, not wall-clock time, so changes to the device clock do not affect the
        // interval.
        lastRefreshTime = SystemClock.uptimeMillis();
    }

    public boolean isLowSpace(StorageType storageType, long threshold) {
        initStorageDirs();
        final long availableBytes = getAvailableBytes(storageType);
        // Missing stats yield 0 available bytes, which counts as low space whatever the threshold.
        return availableBytes <= 0 || availableBytes < threshold;
    }

    @SuppressLint("DeprecatedMethod")
    public long getAvailableBytes(StorageType storageType) {
        initStorageDirs();
        refreshStatsIfStale();

        final StatFs availableStat = (storageType == StorageType.INTERNAL) ? internalStat : externalStat;
        if (availableStat != null) {
            final long blockSize, availableBlocks;
            // The long getters exist from API 18 (JELLY_BEAN_MR2); older devices use the int
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = availableStat.getBlockSizeLong();
                availableBlocks = availableStat.getAvailableBlocksLong();
            } else {
                blockSize = availableStat.getBlockSize();
                availableBlocks = availableStat.getAvailableBlocks();
            }
            // Example: 1,000 available blocks of 4,096 bytes give 4,096,000 bytes.
            return availableBlocks * blockSize;
        }
        return 0;
    }

    public final StatFs updateStatFs(StatFs statFs, File path) {
        StatFs updatedStatFs = null;
        // A null or nonexistent path returns null, and so does an IllegalArgumentException from
        // StatFs. Any other Throwable is rethrown.
        if (path != null && path.exists()) {
            try {
                if (statFs == null) {
                    statFs = createStatFs(path.getAbsolutePath());
                } else {
                    statFs.restat(path.getAbsolutePath());
                }
                updatedStatFs = statFs;
            } catch (IllegalArgumentException ignored) {
                // suppressed
            } catch (Throwable e) {
                ThrowableUtils.propagate(e);
                // propagate never returns normally
                throw null;
            }
        }
        return updatedStatFs;
    }

    public static StatFs createStatFs(String path) {
        return new StatFs(path);
    }
}
